/*
 * Declares what the game activity must supply: ad preload hooks taking a position id, the
 * shop-button flag and quit, plus a toast that hops to the UI thread.
 */
package com.dalnezo.framework.ads.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Base of the game activity: the ad preloads and the answers Unity reads.
 */
public abstract class AbstractActivity extends Activity {

    protected abstract void preloadedBannerAd();

    protected abstract void preloadedInterstitialAd(int adPosId);

    protected abstract void preloadedRewardVideoAd(int adPosId);

    public abstract boolean isShowShopButton();

    public abstract void quit();

    /**
     * Unity calls in from its own thread, so the toast is posted to the UI thread.
     */
    public void showToast(final Context context, final String text) {
        // runOnUiThread runs the task at once when already on the UI thread, otherwise posts it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
