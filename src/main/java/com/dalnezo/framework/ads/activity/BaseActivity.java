/*
 * Base for the splash screens: onCreate runs the framework's setup, then the subclass's doInit,
 * and getActivityMetaData reads per-activity settings from the manifest.
 */
package com.dalnezo.framework.ads.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.gamesdk.common.utils.DebugUtil;

/**
 * Base of the splash screen: onCreate hands on to doInit.
 */
public abstract class BaseActivity extends Activity {
    private static final String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, recreation included; savedInstanceState is not passed on.
        doInit();
    }

    protected abstract void doInit();

    public abstract boolean needStatistics(boolean quicklyStart);

    /**
     * This activity's meta-data value under name, or null when it has none.
     */
    protected String getActivityMetaData(String name) {
        try {
            Bundle metaData = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                // getString gives null for a missing key and for a value that is not a String,
                // such as a purely numeric android:value.
                return metaData.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            DebugUtil.e(TAG, e.getMessage());
        }
        return null;
    }

    protected void showTip(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
