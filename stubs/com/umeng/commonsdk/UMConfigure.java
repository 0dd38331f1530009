// Stand-in for Umeng's configuration: it only logs.
package com.umeng.commonsdk;

import android.util.Log;

public class UMConfigure {
    public static void setLogEnabled(boolean enabled) {
        Log.i("Umeng", "setLogEnabled " + enabled);
    }
}
