/*
 * Calls SettingSp.init in onCreate, which Android runs before creating any activity of the
 * process.
 */
package com.dalnezo.start;

import android.app.Application;

import com.dalnezo.common.utils.SettingSp;

/**
 * Readies SettingSp before any activity is built: MainActivity's field initialiser reads it.
 */
public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SettingSp.init(this);
    }
}
