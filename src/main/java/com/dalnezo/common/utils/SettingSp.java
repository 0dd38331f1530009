/*
 * Wraps the private preferences file setting_sp in a process-wide singleton. init must run before
 * getInstance, which otherwise returns null; a second init replaces the instance.
 */
package com.dalnezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences. init runs in the Application's onCreate.
 */
public class SettingSp {
    private static final String SP_NAME = "setting_sp";
    private static SettingSp sInstance;
    private final SharedPreferences mSp;

    private SettingSp(Context context) {
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context keeps the singleton from holding an activity.
        sInstance = new SettingSp(context.getApplicationContext());
    }

    public static SettingSp getInstance() {
        return sInstance;
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background.
        mSp.edit().putInt(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return mSp.getString(key, defValue);
    }
}
