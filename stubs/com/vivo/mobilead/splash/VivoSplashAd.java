// Stand-in for the vivo ad SDK's splash ad: an empty position id answers onNoAD; any other shows
// a plain placeholder, calls onADPresent and, after the fetch timeout, onADDismissed.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    private final Activity mActivity;
    private final SplashAdListener mListener;
    private final SplashAdParams mParams;
    private TextView mAdView;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        mActivity = activity;
        mListener = listener;
        mParams = params;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mParams.positionId)) {
            mListener.onNoAD(new AdError("no splash position id"));
            return;
        }
        mAdView = new TextView(mActivity);
        mAdView.setText(mParams.appTitle + "\n" + mParams.appDesc + "\n开屏广告");
        mAdView.setGravity(Gravity.CENTER);
        mAdView.setBackgroundColor(Color.rgb(250, 200, 60));
        mAdView.setTextColor(Color.BLACK);
        mActivity.addContentView(mAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mListener.onADPresent();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onADDismissed();
            }
        }, mParams.fetchTimeout * 1000L);
    }

    public void close() {
        if (mAdView != null && mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
    }
}
