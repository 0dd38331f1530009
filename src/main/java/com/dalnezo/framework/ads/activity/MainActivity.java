/*
 * Runs a Unity game's Android host activity: it signs the player in through the vivo union SDK,
 * preloads and shows vivo banner, interstitial and rewarded-video ads, and runs in-app payments.
 * Ad state lives in static maps keyed by integer ad slot ids, filled by SDK callbacks and read by
 * the show methods, so an ad counts as ready only once its callback has stored it. All ad view and
 * SDK work is sent to the UI thread with runOnUiThread, and delays come from one-shot
 * java.util.Timer tasks. Results go back to the Unity object "SDKManager" through
 * UnityPlayer.UnitySendMessage.
 */
package com.dalnezo.framework.ads.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gamesdk.common.utils.DebugUtil;
import com.gamesdk.common.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.dalnezo.bean.OrderBean;
import com.dalnezo.bean.RoleInfoBean;
import com.dalnezo.common.dialog.UsualDialog;
import com.dalnezo.common.utils.ConfUtil;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.common.utils.VivoUnionHelper;
import com.dalnezo.framework.ads.conf.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The public show, pay and quit methods are entry points that any thread may call, since each one
 * sends its UI work to the UI thread.
 */
public class MainActivity extends AbstractActivity {
    private static final int WX_PAY = 1;
    private static final int AL_PAY = 2;
    private static final String UNCHECK_PAYREQUESTID_FILE = "pay_request_ids";
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private static final String TAG = "MainActivity";

    private ActivityBridge mActivityBridge;

    /**
     * Static, so timer tasks and SDK callbacks always reach the current instance; it is set first
     * thing in onCreate and cleared to null in quit just before the process exits.
     */
    public static MainActivity mActivity;

    private static RelativeLayout mRlBannerTop;

    private static VivoBannerAd mTopVivoBannerAd;

    /**
     * Both maps go from a slot id to the position id string that ConfUtil reads, and their key
     * sets decide which slots onCreate preloads.
     */
    private static Map<Integer, String> mInterstitialAdPosMaps;
    private static Map<Integer, String> mVideoADPosMaps;
    /**
     * An entry is added before load() is called and removed when loading fails, so a present,
     * non-null entry means the ad object exists but not that it has finished loading.
     */
    private static Map<Integer, VivoInterstitialAd> mVivoInterstitialAdMaps;
    /**
     * An entry here means a rewarded video is loaded and playable; it is added only in onAdLoad
     * and removed once the video is closed or requests become too frequent.
     */
    private static Map<Integer, VideoAdResponse> mVideoADResponseMaps;
    /**
     * Holds the VivoVideoAd that made each response, so playVideoAD can take its ActivityBridge; a
     * new preload for the same slot replaces it.
     */
    private static Map<Integer, VivoVideoAd> mVideoADMaps;

    /**
     * A 1-based goods index that pay sets and getOrderBean reads, so goodsId 1 selects array index
     * 0.
     */
    private static int mPayId = 1;

    private static int rewardVideoAdShowIndex = 1;

    private static UsualDialog mUsualDialog;

    private String[] mPayBillingInfo = new String[]{"钻石20", "钻石200", "钻石600", "钻石2000", "钻石6000", "钻石24200", "夜班经理"};
    private int[] mPayMoneyInfo = new int[]{1, 6, 12, 30, 68, 128, 12};

    private String cpPayOrderNumber;
    private String cpOrderAmount;

    private List<String> mNeedRequestPMSList = new ArrayList<>();

    @SuppressLint("UseSparseArrays")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything else because addBannerViewToContentView and every later
        // runnable go through the static reference.
        mActivity = this;

        // The container is added only when a banner position is configured; with an empty id, no
        // banner view or banner preload is ever set up.
        bannerId = ConfUtil.getBannerPositionId(this);
        if (!TextUtils.isEmpty(bannerId)) {
            addBannerViewToContentView(mActivity, Gravity.BOTTOM);
        }

        UMGameAgent.init(mActivity);
        UMConfigure.setLogEnabled(false);

        // The callback is registered before login so that the login result reaches
        // mAccountCallback, which as an instance field is already built by this point.
        VivoUnionSDK.registerAccountCallback(mActivity, mAccountCallback);
        VivoUnionSDK.login(mActivity);

        // The position maps and the three ad maps must exist before the timer fires, because the
        // preload loops and their callbacks read and write them.
        mInterstitialAdPosMaps = ConfUtil.getInterstitialPositions(this);
        mVideoADPosMaps = ConfUtil.getRewardVideoPositions(this);

        // 初始化广告依赖的参数
        mVivoInterstitialAdMaps = new HashMap<>();
        mVideoADResponseMaps = new HashMap<>();
        mVideoADMaps = new HashMap<>();

        // Preloading starts one second later on the timer's background thread; each preload method
        // then sends its SDK work back to the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 预加载广告
                if (!TextUtils.isEmpty(bannerId)) {
                    preloadedBannerAd();
                }
                // Each configured slot is preloaded once here; after that, reloads happen only for
                // slot 1, from the close callbacks and the show fallbacks.
                for(Integer posId : mInterstitialAdPosMaps.keySet()) {
                    preloadedInterstitialAd(posId);
                }
                for (Integer posId : mVideoADPosMaps.keySet()) {
                    preloadedRewardVideoAd(posId);
                }
                cancel();
            }
        }, 1000);
    }

    private void initParams() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UMGameAgent.init(mActivity);
                UMConfigure.setLogEnabled(false);

                if (Build.VERSION.SDK_INT > 22) {
                    checkAndRequestPermissions();
                }
            }
        }).start();
    }

    /**
     * Collects each of the three permissions that is not yet granted and asks for all of them in
     * one dialog; when all are granted, no request is made.
     */
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (mNeedRequestPMSList.size() != 0) {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The toast appears only when READ_PHONE_STATE is still denied, because
        // hasNecessaryPMSGranted tests that one permission alone; the result arrays are not read.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (!hasNecessaryPMSGranted()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 通知用户自己点击应用权限打开
                        Toast.makeText(mActivity, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }
    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
    protected void onResume() {
        super.onResume();
        // Umeng session tracking and the video player's bridge both follow the activity lifecycle,
        // and the bridge is null until a rewarded video has been played.
        MobclickAgent.onResume(this);
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The container and banner are static, so they are emptied and destroyed here to avoid
        // holding views of a destroyed activity.
        if (null != mRlBannerTop) {
            mRlBannerTop.setVisibility(View.INVISIBLE);
            mRlBannerTop.removeAllViews();
        }
        if (null != mTopVivoBannerAd) {
            mTopVivoBannerAd.destroy();
        }
    }

    public void onBackPressed() {
        // While a video ad is playing, its bridge can consume the back press so that the activity
        // does not close under it.
        if (mActivityBridge != null) {
            if (mActivityBridge.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    private void playVideoAD(int adPosId) {
        // A slot is playable only when its loaded response is present; the matching VivoVideoAd is
        // expected in mVideoADMaps because both entries come from the same preloadedRewardVideoAd
        // call.
        if(mVideoADResponseMaps.containsKey(adPosId) && mVideoADResponseMaps.get(adPosId) != null) {
            // The bridge is set before playback so that onResume, onPause and onBackPressed are
            // passed to the player while it runs.
            setActivityBridge(mVideoADMaps.get(adPosId).getActivityBridge());
            mVideoADResponseMaps.get(adPosId).playVideoAD(mActivity);
        } else {
            DebugUtil.e(TAG, "本地没有广告");
        }
    }

    public void setActivityBridge(ActivityBridge mActivityBridge) {
        this.mActivityBridge = mActivityBridge;
    }

    @Override
    protected void preloadedBannerAd() {
        DebugUtil.e(TAG, "Banner广告预加载...");
        // Banner objects are built on the UI thread because the method is also called from the
        // onCreate timer thread and from Timer tasks.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BannerAdParams.Builder builder = new BannerAdParams.Builder(bannerId);
                    builder.setRefreshIntervalSeconds(refreshInterval);
                    // Each call destroys and replaces mTopVivoBannerAd. refreshInterval is in
                    // seconds, 15 unless "banner_ad_time" is set.
                    if (null != mTopVivoBannerAd) {
                        mTopVivoBannerAd.destroy();
                    }
                    mTopVivoBannerAd = new VivoBannerAd(mActivity, builder.build(), new IAdListener() {
                        @Override
                        public void onAdShow() {
                            DebugUtil.e(TAG, "Banner广告展示成功");
                        }

                        @Override
                        public void onAdFailed(VivoAdError error) {
                            DebugUtil.e(TAG, "Banner广告加载失败：" + error);
                        }

                        @Override
                        public void onAdReady() {
                            DebugUtil.e(TAG, "Banner广告已准备ok");
                        }

                        @Override
                        public void onAdClick() {
                            DebugUtil.e(TAG, "Banner广告被点击");
                        }

                        @Override
                        public void onAdClosed() {
                            DebugUtil.e(TAG, "Banner广告关闭");
                            // When the user closes a banner, a fresh one is loaded and scheduled
                            // to reappear after two minutes through onRefreshBanner.
                            onRefreshBanner();
                        }
                    });
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    protected void preloadedInterstitialAd(final int adPosId) {
        DebugUtil.e(TAG, "预加载插屏广告位adPosId=" + adPosId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(mInterstitialAdPosMaps.get(adPosId));
                    // The new ad is put into the map before load() so that the get on the next
                    // line and the failure callback both refer to this instance.
                    mVivoInterstitialAdMaps.put(adPosId, new VivoInterstitialAd(mActivity, builder.build(), new IAdListener() {
                        @Override
                        public void onAdShow() {
                            DebugUtil.e(TAG, "插屏广告被曝光");
                        }

                        @Override
                        public void onAdReady() {
                            DebugUtil.e(TAG, "插屏广告加载成功回调，表示广告相关的资源已 经加载完毕");
                        }

                        @Override
                        public void onAdFailed(VivoAdError error) {
                            DebugUtil.e(TAG, "插屏广告加载失败：" + error.getErrorCode() + ":" + error.getErrorMsg());
                            // Removing the entry on failure makes showInterstitialAd take its
                            // preload branch next time instead of showing an ad that never loaded.
                            if(null != mVivoInterstitialAdMaps && mVivoInterstitialAdMaps.containsKey(adPosId)) {
                                mVivoInterstitialAdMaps.remove(adPosId);
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            DebugUtil.e(TAG, "插屏广告关闭");
                            // Slot 1 is reloaded after any interstitial closes, whatever adPosId
                            // this ad was loaded for, since slot 1 is the only one the show method
                            // reads.
                            preloadedInterstitialAd(1);
                        }

                        @Override
                        public void onAdClick() {
                            DebugUtil.e(TAG, "插屏广告被点击");
                        }
                    }));
                    mVivoInterstitialAdMaps.get(adPosId).load();
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    protected void preloadedRewardVideoAd(final int adPosId) {
        DebugUtil.e(TAG, "预加载激励视频adPosId=" + adPosId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the slot has no configured position, the map returns null; any exception
                    // raised while building or loading is caught below and only logged.
                    VideoAdParams.Builder builder = new VideoAdParams.Builder(mVideoADPosMaps.get(adPosId));
                    VivoVideoAd video = new VivoVideoAd(mActivity, builder.build(), new VideoAdListener() {
                        @Override
                        public void onVideoError(String s) {
                            DebugUtil.e(TAG, "激励视频播放错误：" + s);
                            // Unity is told that the show failed and receives an empty payload.
                            UnityPlayer.UnitySendMessage("SDKManager", "OnShowVideoFailed", "");
                        }

                        @Override
                        public void onVideoStart() {
                        }

                        @Override
                        public void onVideoCompletion() {
                            // 获取奖励
                            DebugUtil.e(TAG, "激励视频播放完成，奖励发放成功");
                            // The reward is signalled to Unity when playback completes, before the
                            // user closes the player.
                            UnityPlayer.UnitySendMessage("SDKManager", "OnShowVideoSuccessed", "");
                        }

                        @Override
                        public void onVideoClose(int i) {
                            DebugUtil.e(TAG, "激励视频播放被用户中断");
                            // The response is used up, so drop it and load slot 1 again.
                            mVideoADResponseMaps.remove(adPosId);
                            preloadedRewardVideoAd(1);
                        }

                        @Override
                        public void onNetError(String s) {
                            DebugUtil.e(TAG, s);
                        }

                        @Override
                        public void onRequestLimit() {
                        }

                        @Override
                        public void onFrequency() {
                            DebugUtil.e(TAG, "激励视频广告请求过于频繁");
                            // Throttling drops the stored response, so the slot reads as not ready
                            // until a later preload succeeds.
                            if(null != mVideoADResponseMaps && mVideoADResponseMaps.containsKey(adPosId)) {
                                mVideoADResponseMaps.remove(adPosId);
                            }
                        }

                        @Override
                        public void onAdLoad(VideoAdResponse videoAdResponse) {
                            DebugUtil.e(TAG, "激励视频广告请求成功");
                            // Storing the response is what makes showRewardVideoAd treat this slot
                            // as ready.
                            mVideoADResponseMaps.put(adPosId, videoAdResponse);
                        }

                        @Override
                        public void onAdFailed(String s) {
                            DebugUtil.e(TAG, "激励视频广告请求失败：" + s);
                        }

                        @Override
                        public void onVideoCloseAfterComplete() {
                            // 主动调取广告
                            DebugUtil.e(TAG, "激励视频播放完成，回到游戏界面");
                            preloadedRewardVideoAd(1);
                        }
                    });
                    // The video ad is stored after loadAd returns; the response arrives later
                    // through onAdLoad under the same adPosId.
                    video.loadAd();
                    mVideoADMaps.put(adPosId, video);
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * 支付接口
     */
    public void pay(int goodsId) {
        pay(goodsId, "");
    }

    /**
     * goodsDesc is only logged; the order content comes solely from goodsId through mPayId.
     */
    public void pay(int goodsId, String goodsDesc) {
        DebugUtil.e(TAG, "计费点序号:goodsId=" + goodsId + ", goodsDesc=" + goodsDesc);
        // mPayId must be set before getOrderBean, which uses it to index the goods arrays.
        mPayId = goodsId;
        OrderBean orderBean = getOrderBean();

        DebugUtil.e(TAG, "---------------------- 支付相关信息 Start ----------------------");
        DebugUtil.e(TAG, "订单号:" + orderBean.getCpOrderNumber() + ", 金额:" + orderBean.getOrderAmount() + ", 商品:" + orderBean.getProductName());
        DebugUtil.e(TAG, "---------------------- 支付相关信息 End ------------------------");
        // The -100 branch of mVivoPayCallback reads the goods id back under the order number.
        SettingSp.getInstance().setInt(orderBean.getCpOrderNumber(), goodsId);
        // The result arrives in mVivoPayCallback, which reads cpPayOrderNumber and cpOrderAmount
        // as set by the getOrderBean call just above.
        VivoUnionHelper.pay(mActivity, orderBean, mVivoPayCallback);
    }

    public OrderBean getOrderBean() {
        // The order number is the current time in milliseconds as a decimal string, so two orders
        // made in the same millisecond get the same number.
        cpPayOrderNumber = String.valueOf(System.currentTimeMillis());
        // Prices and names are read at index mPayId - 1; for example, pay(3) reads GOODS_PRICE[2]
        // and GOODS_INFO[2], and a goodsId of 0 or below throws ArrayIndexOutOfBoundsException.
        cpOrderAmount = String.valueOf(Constants.GoodsParam.GOODS_PRICE[mPayId - 1]);

        String productName = Constants.GoodsParam.GOODS_INFO[mPayId - 1];
        String productDesc = Constants.GoodsParam.GOODS_INFO[mPayId - 1];
        return new OrderBean(cpPayOrderNumber, "", "", cpOrderAmount, productName, productDesc, getRoleInfoBean());
    }

    public RoleInfoBean getRoleInfoBean() {
        // Returns fixed literal values, so the role sent with each order never depends on the
        // logged-in account.
        return new RoleInfoBean("0", "0", "0", "", "0", "", "");
    }

    @Override
    public boolean isShowShopButton() {
        return false;
    }

    public boolean isOpenShare() {
        return false;
    }

    public boolean isShowAdButton() {
        return true;
    }

    @Override
    public void quit() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the SDK exit dialog; cancelling does nothing, and confirming finishes the
                // activity and then ends the process.
                VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
                    @Override
                    public void onExitCancel() {
                        // 取消退出
                    }

                    @Override
                    public void onExitConfirm() {
                        // 确认退出游戏
                        mActivity.finish();
                        // System.exit(0) ends the process, so no code after it runs.
                        mActivity = null;
                        System.exit(0);
                    }
                });
            }
        });
    }

    /**
     * 显示Banner广告
     */
    public void showBannerAd() {
        showBannerAd("BOTTOM");
    }

    /**
     * param is only logged; the ad always goes into the single container that onCreate placed at
     * the bottom.
     */
    public void showBannerAd(String param) {
        DebugUtil.e(TAG, "展示Banner广告：" + param);
        // 展示广告
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The ad view replaces whatever the container holds; if the ad exists but has
                    // no view yet, nothing changes.
                    if (null != mTopVivoBannerAd) {
                        View adView = mTopVivoBannerAd.getAdView();
                        if (null != adView) {
                            // 展示广告前，移除已展示的广告
                            mRlBannerTop.removeAllViews();
                            mRlBannerTop.addView(adView);
                        }
                    } else {
                        DebugUtil.e(TAG, "mVivoBanner is null");
                        // With no banner object, this call only starts a preload, so nothing
                        // appears until a later showBannerAd call.
                        preloadedBannerAd();
                    }
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * 关闭Banner广告
     */
    public void closeBannerAd() {
        DebugUtil.e(TAG, "关闭Banner广告");
        // 移除广告
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mTopVivoBannerAd) {
                    mTopVivoBannerAd.destroy();
                }
                if(null != mRlBannerTop) {
                    mRlBannerTop.removeAllViews();
                }
            }
        });

        // Closing is only temporary: a new banner is preloaded and shown again two minutes later.
        onRefreshBanner();
    }

    /**
     * A new Timer each call, ended once it has run; 120000 ms = 2 minutes before showBannerAd runs.
     * Repeated calls stack up several delayed shows.
     */
    protected void onRefreshBanner() {
        preloadedBannerAd();

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                showBannerAd();
                timer.cancel();
            }
        }, 120000); // 2分钟
    }

    /**
     * 显示插播广告
     */
    private static int interstitialAdShowIndex = 1;
    /**
     * adPosId is only stored; the check and the show both use slot 1.
     */
    public void showInterstitialAd(int adPosId) {
        DebugUtil.e(TAG, "展示插屏广告位：adPosId=" + adPosId);
        interstitialAdShowIndex = adPosId;
        // The ad shows 300 ms later: the timer thread waits, then hands showAd to the UI thread.
        if (null != mVivoInterstitialAdMaps && mVivoInterstitialAdMaps.containsKey(1) && mVivoInterstitialAdMaps.get(1) != null) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mVivoInterstitialAdMaps.get(1).showAd();
                            } catch (Exception e) {
                                DebugUtil.e(TAG, e.getMessage());
                            }
                        }});
                    timer.cancel();
                }}, 300);
        } else {
            // Without a slot-1 ad, this call only starts a load, so the user sees nothing now and
            // a later call can show it.
            preloadedInterstitialAd(1);
        }
    }

    /**
     * 显示激励视频广告
     */
    public void showRewardVideoAd(int adPosId) {
        DebugUtil.e(TAG, "展示激励视频adPosId=" + adPosId);
        rewardVideoAdShowIndex = adPosId;
        // Without a network connection the user gets a toast and no reward message is sent to
        // Unity.
        if(!Utils.isNetworkConnected(mActivity)) {
            showToast(mActivity, "请连接网络观看视频获取奖励！");
            return;
        }

        // As with interstitials, only slot 1 is checked and played, whatever adPosId was passed.
        if(null != mVideoADResponseMaps && mVideoADResponseMaps.containsKey(1) && mVideoADResponseMaps.get(1) != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        playVideoAD(1);
                    } catch (Exception e) {
                        DebugUtil.e(TAG, e.getMessage());
                    }
                }
            });
        } else {
            // The fallback shows an interstitial if one is loaded, tells the user to retry, and
            // reloads slot 1 for the next call.
            showInterstitialAd(1);
            showToast(mActivity, "获取失败，请稍后重试...");
            preloadedRewardVideoAd(1);
        }
    }

    /**
     * Both restore hooks only log; the actual re-delivery is done by the -100 branch of
     * mVivoPayCallback through PayOrderAttach.
     */
    public void payOrderAttachStart() {
        // 如果是开始补单请调用此函数
        DebugUtil.e(TAG, "开始补单");
    }

    public void payOrderAttachSuccessed() {
        // 如果是补单正常完成请调用此函数
        DebugUtil.e(TAG, "补单成功");
    }

    /**
     * Static and set in onCreate; an empty value turns off the banner container and banner
     * preloading.
     */
    private static String bannerId = "";

    /**
     * Read when the instance is constructed, before onCreate, so a change to the stored value
     * takes effect only for a new activity instance.
     */
    private int refreshInterval = SettingSp.getInstance().getInt(Constants.ConfigureKey.BANNER_AD_TIME, Constants.DefaultConfigValue.BANNER_AD_TIME);

    /**
     * All three gravity branches build the same kind of container, so gravity only changes the
     * layout params.
     */
    protected void addBannerViewToContentView(Context ctx, final int gravity) {
        // 顶部Banner
        if (gravity == Gravity.TOP) {
            mRlBannerTop = new RelativeLayout(ctx);
        } else if (gravity == Gravity.BOTTOM) {
            mRlBannerTop = new RelativeLayout(ctx);
        } else {
            mRlBannerTop = new RelativeLayout(ctx);
        }
        // The container is added to the window's decor root, so it floats over the whole content,
        // including the Unity view.
        final ViewGroup rootView = (ViewGroup) ((Activity) ctx).getWindow().getDecorView().getRootView();
        final FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Horizontal centring is combined with the vertical gravity; for example, BOTTOM gives a
        // bottom-centre banner sized to its content.
        bannerLayoutParams.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gravity == Gravity.TOP) {
                    rootView.addView(mRlBannerTop, bannerLayoutParams);
                } else if (gravity == Gravity.BOTTOM) {
                    rootView.addView(mRlBannerTop, bannerLayoutParams);
                } else {
                    rootView.addView(mRlBannerTop, bannerLayoutParams);
                }
            }
        });
    }

    private void showMessageDialog(String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mUsualDialog = UsualDialog.Builder(mActivity)
                            .setTitle("提示")
                            .setMessage(message)
                            .setOnConfirmClickListener("确定", new UsualDialog.onConfirmClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mUsualDialog.dismiss();
                                }
                            })
                            .setOnCancelClickListener("取消", new UsualDialog.onCancelClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mUsualDialog.dismiss();
                                }
                            })
                            .build().shown();
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Built as an instance field initializer, so it already exists when onCreate registers it.
     */
    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String userName, String openId, String authToken) {
            // The openId is kept in mUid, and the role reported right after uses fixed literal
            // strings, not real account data.
            mUid = openId;
            VivoRoleInfo info = new VivoRoleInfo("角色ID", "角色等级", "角色名称", "区服ID", "区服名称");
            // 上报角色信息
            VivoUnionHelper.reportRoleInfo(info);

            Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onVivoAccountLoginCancel() {
        }

        @Override
        public void onVivoAccountLogout(int i) {
        }
    };

    private String mUid = "";

    private static int checkGoodsId = 1;

    private void addRequestIdToCache(String cpOrderNumber, int goodsId) {
        DebugUtil.e(TAG, "addRequestIdToCache requestId=" + cpOrderNumber + ", goodsId=" + goodsId);
        SharedPreferences sharedPreferences = getSharedPreferences(UNCHECK_PAYREQUESTID_FILE, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(cpOrderNumber, false).putInt(String.valueOf(goodsId), goodsId).commit();
    }

    private void removeCacheRequestId(String cpOrderNumber, int goodsId) {
        DebugUtil.e(TAG, "removeCacheRequestId requestId=" + cpOrderNumber + ", goodsId=" + goodsId);
        SharedPreferences sharedPreferences = getSharedPreferences(UNCHECK_PAYREQUESTID_FILE, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(cpOrderNumber).remove(String.valueOf(goodsId)).commit();
    }

    /**
     * Codes map to outcomes: 0 is success, -1 is a user cancel, -100 is an unknown state that
     * triggers a query, and any other code counts as a failure.
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
            DebugUtil.e(TAG, "onVivoPayResult: " + orderResultInfo.getTransNo());
            DebugUtil.e(TAG, "CpOrderNumber: " + cpPayOrderNumber);
            // On success Unity is told first, and then the SDK is notified that the order is
            // complete.
            if(code == 0) {
                Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();
                UnityPlayer.UnitySendMessage("SDKManager", "OnPaySuccessed", "");
                VivoUnionHelper.sendCompleteOrderNotification(orderResultInfo);
            } else if (code == -1) {
                Toast.makeText(mActivity, "取消支付", Toast.LENGTH_SHORT).show();
                UnityPlayer.UnitySendMessage("SDKManager", "OnPayFailed", "");
            } else if (code == -100) {
                Toast.makeText(mActivity, "未知状态，请查询订单", Toast.LENGTH_SHORT).show();
                // The query uses the most recent order number and amount held in the fields, so it
                // concerns the last order made by getOrderBean.
                VivoUnionHelper.queryOrderResult(cpPayOrderNumber, orderResultInfo.getTransNo(), cpOrderAmount, new QueryOrderCallback() {
                    @Override
                    public void onResult(int errCode, OrderResultInfo queryResultInfo) {
                        if(errCode == 0) {
                            DebugUtil.e(TAG, "补单onVivoPayResult: " + queryResultInfo.getTransNo());
                            DebugUtil.e(TAG, "补单CpOrderNumber: " + queryResultInfo.getCpOrderNumber());
                            // The goods id is looked up under the order number that pay saved; for
                            // example, after pay(3) this returns 3 and Unity receives "3". With no
                            // record it returns 0, so nothing is re-delivered, but the order is
                            // still marked complete.
                            int goodsId = SettingSp.getInstance().getInt(queryResultInfo.getCpOrderNumber(), 0);
                            if(goodsId > 0) {
                                // 补发货物
                                UnityPlayer.UnitySendMessage("SDKManager", "PayOrderAttach", String.valueOf(goodsId));
                            }
                            VivoUnionHelper.sendCompleteOrderNotification(queryResultInfo);
                        }
                    }
                });
            } else {
                // Any code other than 0, -1 or -100 is reported to Unity as a failed payment.
                Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                UnityPlayer.UnitySendMessage("SDKManager", "OnPayFailed", "");
            }
        }
    };
}
