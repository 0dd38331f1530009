// Stand-in for the vivo ad SDK's interstitial: an empty position id fails to load; showAd shows a
// placeholder dialog and calls onAdShow, and closing it calls onAdClosed.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final Activity mActivity;
    private final InterstitialAdParams mParams;
    private final IAdListener mListener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void load() {
        if (TextUtils.isEmpty(mParams.positionId)) {
            mListener.onAdFailed(new VivoAdError(-1, "no interstitial position id"));
        } else {
            mListener.onAdReady();
        }
    }

    public void showAd() {
        new AlertDialog.Builder(mActivity)
                .setMessage("插屏广告")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mListener.onAdClosed();
                    }
                })
                .show();
        mListener.onAdShow();
    }
}
