/*
 * Robolectric tests of the start-up path. The launcher splash asks for permissions, shows its ad,
 * then opens the game or the activity named by its jump meta-data. LogoActivity opens the game
 * after a fixed delay, or the settings page when phone state is denied. Tests answer permission
 * requests by calling onRequestPermissionsResult directly and measure time by advancing the main
 * looper's clock; logged is shared with GameActivityTest.
 */
package com.dalnezo.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.dalnezo.framework.ads.activity.splash.BaseSplashActivity;
import com.dalnezo.framework.ads.activity.splash.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The README's start: the launcher as a new user meets it, the permission dialog granted. */
    @Test
    public void startsLikeANewUser() throws Exception {
        // Echoes every log line to standard output for this run; reset at the end.
        ShadowLog.stream = System.out;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so the test follows whatever the
        // manifest declares.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The permission request is started as an activity; taking it off the queue leaves the
        // splash's own next start for the checks below.
        Intent dialog = shadowOf(app).getNextStartedActivity();
        System.out.println("Permission dialog: " + dialog.getAction() + ", granted");
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        assertTrue(logged("SplashActivity", "onADPresent"));
        // Two seconds of looper time bring no new activity, then the third second dismisses the
        // ad: the splash lasts more than 2 s and at most 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app).peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logged("SplashActivity", "开屏广告消失"));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Showing: " + shown.getClass().getName());
        assertEquals(UnityPlayerActivity.class, shown.getClass());
        // Lets the game's delayed preloads run while its log lines still echo.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.stream = null;
    }

    @Test
    public void deniedPermissionShowsTipAndJumpsOn() {
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
        deny(splash);
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashSettingsThatFailToReadSkipTheAd() {
        // Stored as a String in the file SettingSp uses (mode 0 is MODE_PRIVATE), so a getInt on
        // this key throws ClassCastException; commit writes before returning, so the value is
        // there when the splash starts.
        app.getSharedPreferences("setting_sp", 0).edit().putString("splash_ad_time", "3").commit();
        BaseSplashActivity splash = Robolectric.buildActivity(BaseSplashActivity.class).setup().get();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).getNextStartedActivity();
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // The game starts straight after the result, and five more seconds bring no further start
        // and no ad.
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(logged("SplashActivity", "onADPresent"));
    }

    @Test
    public void jumpMetaDataChoosesTheNextActivity() throws Exception {
        // A jump naming an existing activity opens it; an unknown class name falls back to the
        // game.
        assertEquals(LogoActivity.class.getName(), nextWithJump(LogoActivity.class.getName()));
        assertEquals(UnityPlayerActivity.class.getName(), nextWithJump("com.dalnezo.start.NoSuchActivity"));
    }

    @Test
    public void logoOpensTheGameFiveSecondsAfterPhoneStateIsGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        PermissionsRequest request = shadowOf(logo).getLastRequestedPermission();
        shadowOf(app).getNextStartedActivity();
        logo.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // 4999 ms bring nothing and one more millisecond opens the game, so the delay after the
        // result is exactly 5000 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }

    @Test
    public void logoWithoutPhoneStateOpensTheSettingsPage() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        deny(logo);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("应用缺少SDK运行必须的READ_PHONE_STATE"));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this app's details page through a package: URI.
        assertEquals("package:com.dalnezo.start", settings.getDataString());
        assertTrue(logo.isFinishing());
    }

    private String nextWithJump(String jump) throws Exception {
        PackageManager pm = app.getPackageManager();
        // Fetches the activity info, replaces its meta-data with a bundle holding only jump and
        // stores it back through addOrUpdateActivity, so the next splash built sees it.
        ActivityInfo info = pm.getActivityInfo(new ComponentName(app, BaseSplashActivity.class), PackageManager.GET_META_DATA);
        info.metaData = new Bundle();
        info.metaData.putString("jump", jump);
        shadowOf(pm).addOrUpdateActivity(info);
        // A denied permission still moves the splash on, so deny is enough to learn the jump
        // target.
        deny(Robolectric.buildActivity(BaseSplashActivity.class).setup().get());
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private static void deny(Activity activity) {
        // Needs a permission request already made; it answers every permission with
        // PERMISSION_DENIED under the request's own code.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    static boolean logged(String tag, String text) {
        // Substring match over every line logged under tag so far in the current test, so a line
        // counts however many calls ago it was written.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
