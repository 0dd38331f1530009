/*
 * Shows a splash ad before opening the game screen. doInit reads the ad position id and, on API 23
 * and later, first asks for phone-state and storage permissions. It then builds the ad parameters
 * with fetchSplashAd and starts the request with loadAd, always in that order, because loadAd
 * reads the builder that fetchSplashAd fills. The listener's callbacks end the screen through next
 * or toNextActivity. canJump is shared by onPause, onResume and next, so the jump after the ad
 * closes waits until the screen is in the foreground.
 */
package com.dalnezo.framework.ads.activity.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.gamesdk.common.utils.DebugUtil;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.dalnezo.common.utils.ConfUtil;
import com.dalnezo.common.utils.SettingSp;
import com.dalnezo.framework.ads.activity.BaseActivity;
import com.dalnezo.framework.ads.conf.Constants;
import com.dalnezo.start.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseSplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    private String splashPositionId;
    /**
     * 是否可以跳转
     */
    public boolean canJump = false;

    /**
     * Holds the running ad so onNoAD can close it; it stays null until loadAd gets past its
     * finishing check.
     */
    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;

    /**
     * Counts onStart calls over this instance's life; needStatistics compares it with 1 or 2.
     */
    private int mStartedCount = 0;

    @Override
    protected void doInit() {
        //===========================获取开屏配置信息============================//
        splashPositionId = ConfUtil.getSplashPositionId(this);
        DebugUtil.e(TAG, "开屏广告位，splashPositionId=" + splashPositionId);

        //===========================开始加载广告==============================//
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission();
        } else {
            // Below API 23 permissions are granted at install time, so no request is made and the
            // ad loads at once.
            fetchSplashAd(BaseSplashActivity.this);
            loadAd(BaseSplashActivity.this, mSplashAdListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStartedCount++;
    }

    /**
     * Android 6.0 及以上申请运行时权限
     */
    @TargetApi(23)
    private void checkAndRequestPermission() {
        // Collects only the permissions not yet granted, in the order phone state, write storage,
        // read storage; an empty list means the ad can load right away.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // 权限都已经有了,那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAd(BaseSplashActivity.this);
            loadAd(BaseSplashActivity.this, mSplashAdListener);
        } else {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The result arrives in onRequestPermissionsResult, which matches this request by the
            // same code 1024.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false on the first denied entry; an array with no entries yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {    // 如果所需的权限都允许了
            //===============================获取闪屏广告构建参数==================================//
            fetchSplashAd(BaseSplashActivity.this);
            //===============================加载广告==================================//
            loadAd(BaseSplashActivity.this, mSplashAdListener);
        } else {
            // Reached on any denial and also on any other request code; the next activity then
            // opens without an ad.
            showTip("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。");
            toNextActivity();
        }
    }

    protected void fetchSplashAd(Activity activity) {
        try {
            builder = new SplashAdParams.Builder(splashPositionId);
            // Each setting comes from SettingSp with a value from Constants.DefaultConfigValue
            // passed alongside; with no stored splash_ad_time the fetch timeout is 3.
            builder.setFetchTimeout(SettingSp.getInstance().getInt(Constants.ConfigureKey.SPLASH_AD_TIME, Constants.DefaultConfigValue.SPLASH_AD_TIME));
            builder.setAppTitle(SettingSp.getInstance().getStringValue(Constants.ConfigureKey.APP_TITLE, Constants.DefaultConfigValue.APP_TITLE));
            builder.setAppDesc(SettingSp.getInstance().getStringValue(Constants.ConfigureKey.APP_DESC, Constants.DefaultConfigValue.APP_DESC));
            builder.setSplashOrientation(1);
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
            toNextActivity();
        }
    }

    protected void loadAd(Activity activity, final SplashAdListener listener) {
        // fetchSplashAd has already jumped on when the parameters failed.
        if (activity.isFinishing()) {
            return;
        }
        vivoSplashAd = new VivoSplashAd(activity, listener, builder.build());
        vivoSplashAd.loadAd();
    }

    /**
     * Two-step gate: a call while canJump is false only sets it, a call while it is true jumps.
     * Example: the ad closes while the screen is paused after a click, so next sets canJump; the
     * following onResume sees true and jumps.
     */
    private void next() {
        if (canJump) {
            toNextActivity();
        } else {
            canJump = true;
        }
    }

    /**
     * Resolves the "jump" meta-data as a class name; a name that Class.forName cannot find is
     * logged and UnityPlayerActivity is used, as it is when the value is empty. finish removes the
     * splash from the back stack.
     */
    private void toNextActivity() {
        Intent intent = null;
        String jump = getActivityMetaData("jump");
        if (!TextUtils.isEmpty(jump)) {
            Class jumpClass = null;
            try {
                jumpClass = Class.forName(jump);
            } catch (ClassNotFoundException e) {
                DebugUtil.e(TAG, e.getMessage());
            }
            if (jumpClass != null) {
                intent = new Intent(BaseSplashActivity.this, jumpClass);
            } else {
                intent = new Intent(BaseSplashActivity.this, UnityPlayerActivity.class);
            }
        } else {
            intent = new Intent(BaseSplashActivity.this, UnityPlayerActivity.class);
        }
        if (null != intent) {
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the gate so an ad closing while the screen is hidden does not start the next
        // activity in the background.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here only if next set the gate during the pause, meaning the ad already closed;
        // afterwards the gate is set so a later dismissal while visible jumps at once.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back so the user cannot leave the splash before it moves on; every other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private SplashAdListener mSplashAdListener = new SplashAdListener() {

        @Override
        public void onADDismissed() {
            DebugUtil.e(TAG, "开屏广告消失");
            next();
        }

        @Override
        public void onNoAD(AdError error) {
            DebugUtil.e(TAG, "没有广告：" + error.getErrorMsg());
            if (vivoSplashAd != null) {
                vivoSplashAd.close();
            }
            // With no ad the canJump gate is bypassed and the screen jumps at once, after closing
            // the ad object.
            toNextActivity();
        }

        @Override
        public void onADPresent() {
            DebugUtil.e(TAG, "onADPresent");
        }

        @Override
        public void onADClicked() {
            DebugUtil.e(TAG, "开屏广告被点击");
        }
    };

    @Override
    public boolean needStatistics(boolean quicklyStart) {
        // True while onStart has run fewer times than the threshold, 1 for a quick start and 2
        // otherwise. Example: after the first onStart the count is 1, so a quick start returns
        // false and a normal one true.
        if (quicklyStart) {
            if (mStartedCount < 1) {
                return true;
            }
        } else {
            if (mStartedCount < 2) {
                return true;
            }
        }

        return false;
    }
}
