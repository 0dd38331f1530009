/*
 * Robolectric tests that drive a fully created UnityPlayerActivity through its ads, pay, login,
 * quit and message dialog. Results come from views, toasts, dialogs and log lines matched by
 * SplashTest.logged, since UnityPlayer.UnitySendMessage and the vivo SDK classes log their calls.
 * Ad tests first call waitForPreload, as ads become available only after a delay.
 */
package com.dalnezo.start;

import static com.dalnezo.start.SplashTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnezo.common.dialog.UsualDialog;
import com.dalnezo.framework.ads.activity.MainActivity;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        // setup() drives create, start and resume and makes the window visible, giving every test
        // a fresh game; login has already run by then.
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void bannerShowsAndCloses() throws Exception {
        waitForPreload();
        RelativeLayout container = bannerContainer();
        game.showBannerAd();
        assertEquals(1, container.getChildCount());
        game.closeBannerAd();
        assertEquals(0, container.getChildCount());

        // The user's own close reloads the banner too.
        game.showBannerAd();
        // The banner's own close button, found by its text; removing the banner and logging the
        // close must happen inside the click, as nothing is idled.
        find(container, "关闭").performClick();
        assertEquals(0, container.getChildCount());
        assertTrue(logged("MainActivity", "Banner广告关闭"));
        // A second show that adds a child shows the close also loaded a new banner.
        game.showBannerAd();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void interstitialShows() throws Exception {
        waitForPreload();
        game.showInterstitialAd(2);
        // A real-time wait and an idle of the main looper before checking; the interstitial is
        // expected to be the latest AlertDialog.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertTrue(logged("MainActivity", "插屏广告被曝光"));
    }

    @Test
    public void rewardVideoRewards() throws Exception {
        waitForPreload();
        game.showRewardVideoAd(1);
        // Idle runs any callbacks posted to the main looper. The expected line is what
        // UnitySendMessage logs for object SDKManager, method OnShowVideoSuccessed and an empty
        // argument.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Unity", "SDKManager.OnShowVideoSuccessed()"));
    }

    @Test
    public void rewardVideoClosedEarlyRewardsNothingThenPlaysAFreshOne() throws Exception {
        waitForPreload();
        VideoAdResponse.closeNextEarly();
        game.showRewardVideoAd(1);
        assertTrue(logged("MainActivity", "激励视频播放被用户中断"));
        // The substring OnShowVideo covers both the success and the failure message, so neither
        // was sent.
        assertFalse(logged("Unity", "OnShowVideo"));
        // A loaded VideoAdResponse refuses a second play with onVideoError, so this success,
        // checked without idling, needs a new video loaded after the interrupted one.
        game.showRewardVideoAd(1);
        assertFalse(logged("Unity", "OnShowVideoFailed"));
        assertTrue(logged("Unity", "SDKManager.OnShowVideoSuccessed()"));
    }

    @Test
    public void rewardVideoWithoutNetworkOrVideo() {
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        game.showRewardVideoAd(1);
        assertEquals("请连接网络观看视频获取奖励！", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("Unity", "OnShowVideo"));

        // Before the preload no video is loaded: the interstitial, a toast and a reload instead.
        shadowOf(cm).setActiveNetworkInfo(network);
        game.showRewardVideoAd(1);
        assertEquals("获取失败，请稍后重试...", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("MainActivity", "预加载插屏广告位adPosId=1"));
        assertFalse(logged("Unity", "OnShowVideo"));
        // No wait comes before this call, so the reload started by the failed attempt must already
        // have delivered a video.
        game.showRewardVideoAd(1);
        assertTrue(logged("Unity", "SDKManager.OnShowVideoSuccessed()"));
    }

    @Test
    public void payAnswersUnity() {
        game.pay(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("MainActivity", "金额:600, 商品:钻石200"));
        assertTrue(logged("Unity", "SDKManager.OnPayFailed()"));
        assertFalse(logged("Unity", "OnPaySuccessed"));

        // logged searches the whole log of the test, and the earlier OnPayFailed line stays there,
        // so each later block checks only lines it newly produces.
        VivoUnionSDK.setNextPayResult(0);
        game.pay(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("Unity", "SDKManager.OnPaySuccessed()"));
        assertTrue(logged("VivoUnionSDK", "sendCompleteOrderNotification"));

        VivoUnionSDK.setNextPayResult(-100);
        VivoUnionSDK.setNextQueryResult(0);
        game.pay(2);
        shadowOf(Looper.getMainLooper()).idle();
        // UnitySendMessage with argument "2", the product index passed to pay, expected when the
        // pay result is set to -100 and the query result to 0.
        assertTrue(logged("Unity", "SDKManager.PayOrderAttach(2)"));
    }

    @Test
    public void loginAtStartReportsTheRole() {
        // Asserted with no idle or wait, so login and the role report finish during setup;
        // showedToast matches any toast shown, not only the latest.
        assertTrue(logged("VivoUnionSDK", "reportRoleInfo 角色ID"));
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void quitCancelKeepsTheGame() {
        game.quit();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // An AlertDialog button click posts the dismissal, so idle lets it run before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void messageDialogShowsAndConfirmDismisses() throws Exception {
        // getDeclaredMethod finds only methods declared in the class it is called on, so it is
        // looked up on MainActivity, not UnityPlayerActivity; setAccessible lets the test call it.
        Method show = MainActivity.class.getDeclaredMethod("showMessageDialog", String.class);
        show.setAccessible(true);
        show.invoke(game, "网络异常");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UsualDialog);
        View content = dialog.getWindow().getDecorView();
        assertNotNull(find(content, "提示"));
        assertNotNull(find(content, "网络异常"));
        // UsualDialog never dismisses itself, so closing on this click shows that MainActivity's
        // confirm listener dismisses.
        find(content, "确定").performClick();
        assertFalse(dialog.isShowing());
    }

    private static void waitForPreload() throws InterruptedException {
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RelativeLayout bannerContainer() {
        ViewGroup root = (ViewGroup) game.getWindow().getDecorView().getRootView();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RelativeLayout) {
                return (RelativeLayout) root.getChildAt(i);
            }
        }
        throw new AssertionError("no banner container");
    }

    private static View find(View view, String text) {
        // Depth-first, and the first match wins; Buttons are TextViews, so they are found by their
        // label. Returns null when nothing matches, and calling performClick on that result
        // throws.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
