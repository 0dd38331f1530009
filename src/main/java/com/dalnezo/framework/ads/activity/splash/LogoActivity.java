/*
 * Shows the app icon full-screen, then opens UnityPlayerActivity after a delay. Below API 23 it
 * waits 3000 ms. From API 23 it first asks for the missing phone-state and storage permissions. It
 * waits 5000 ms when none are missing, or after the request when phone state is granted. If phone
 * state is denied it shows a toast, opens this app's system settings page and finishes without
 * starting the game. All delayed starts go through mHandler so onDestroy can cancel them.
 */
package com.dalnezo.framework.ads.activity.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalnezo.start.R;
import com.dalnezo.start.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class LogoActivity  extends Activity {
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Owns every delayed start; its queue is cleared in onDestroy.
     */
    private Handler mHandler = new Handler();
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    private LogoActivity mLogoActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView v = new ImageView(this);
        v.setBackgroundResource(R.mipmap.app_icon);
        setContentView(v);
        mLogoActivity = this;
        // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and later, where runtime
        // permissions apply.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(LogoActivity.this, UnityPlayerActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 3000);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left during the delay does not open the game.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Called once from onCreate, so the list starts empty; only missing permissions are added, and
     * they are requested together.
     */
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(LogoActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(LogoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(LogoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (mNeedRequestPMSList.size() == 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(LogoActivity.this, UnityPlayerActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 5000);

        } else {
            String[] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);
            ActivityCompat.requestPermissions(LogoActivity.this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored, leaving the screen on the icon.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {  //权限回调
            // The grant array is not read; the current state is checked again instead, so a denied
            // storage permission still lets the game start.
            if(hasNecessaryPMSGranted()) {
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = new Intent(LogoActivity.this, UnityPlayerActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 5000);

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mLogoActivity, "应用缺少SDK运行必须的READ_PHONE_STATE、WRITE_EXTERNAL_STORAGE两个权限！" +
                                "请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                    }
                });
                // Opens this package's details page in system settings so the user can grant the
                // permission, then finishes this screen.
                Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                settingsIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(settingsIntent);
                finish();
            }
        }
    }

    /**
     * Only READ_PHONE_STATE decides the result.
     */
    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(LogoActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }
}
