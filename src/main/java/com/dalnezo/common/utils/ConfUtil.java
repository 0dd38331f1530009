/*
 * Reads ad position ids from the application's manifest meta-data, falling back to compiled
 * defaults. Single ids come back as strings. Interstitial and reward-video ids come as a
 * comma-separated list, split into a map whose keys start at 1; the default list joins two
 * constants, so it yields keys 1 and 2.
 */
package com.dalnezo.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.gamesdk.common.utils.DebugUtil;
import com.dalnezo.framework.ads.conf.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad positions from the manifest's application meta-data, with Constants.DefaultConfigValue as
 * defaults. A list of positions is comma-separated; its n-th id is keyed n, from 1.
 */
public class ConfUtil {
    private static final String TAG = "ConfUtil";

    public static String getSplashPositionId(Context context) {
        return getMetaData(context, Constants.ConfigureKey.SPLASH_POSITION_ID, Constants.DefaultConfigValue.SPLASH_POSITION_ID);
    }

    public static String getBannerPositionId(Context context) {
        return getMetaData(context, Constants.ConfigureKey.BANNER_POSITION_ID, Constants.DefaultConfigValue.BANNER_POSITION_ID);
    }

    public static Map<Integer, String> getInterstitialPositions(Context context) {
        return getPositions(context, Constants.ConfigureKey.INTERSTITIAL_POSITION_ID,
                Constants.DefaultConfigValue.INTERSTITIAL_POSITION_ID_1 + "," + Constants.DefaultConfigValue.INTERSTITIAL_POSITION_ID_2);
    }

    public static Map<Integer, String> getRewardVideoPositions(Context context) {
        return getPositions(context, Constants.ConfigureKey.VIDEO_POSITION_ID,
                Constants.DefaultConfigValue.VIDEO_POSITION_ID_1 + "," + Constants.DefaultConfigValue.VIDEO_POSITION_ID_2);
    }

    private static Map<Integer, String> getPositions(Context context, String key, String defValue) {
        Map<Integer, String> positions = new HashMap<>();
        // A limit of -1 keeps empty pieces: "a, b" gives {1=a, 2=b}, "a,,b" gives three entries
        // with 2 mapped to an empty string, and a trailing comma adds an empty last entry.
        String[] ids = getMetaData(context, key, defValue).split(",", -1);
        for (int i = 0; i < ids.length; i++) {
            positions.put(i + 1, ids[i].trim());
        }
        return positions;
    }

    private static String getMetaData(Context context, String key, String defValue) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                // Bundle.getString gives the default when the key is absent or its value is not a
                // String; a purely numeric android:value is stored as a number, so it falls back
                // to the default too.
                return metaData.getString(key, defValue);
            }
        } catch (PackageManager.NameNotFoundException e) {
            DebugUtil.e(TAG, e.getMessage());
        }
        return defValue;
    }
}
