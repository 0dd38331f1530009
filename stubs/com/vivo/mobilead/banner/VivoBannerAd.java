// Stand-in for the vivo ad SDK's banner: an empty position id fails; any other gives a plain
// placeholder view whose 关闭 control removes it and calls onAdClosed.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private LinearLayout mAdView;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        if (TextUtils.isEmpty(params.positionId)) {
            listener.onAdFailed(new VivoAdError(-1, "no banner position id"));
            return;
        }
        mAdView = new LinearLayout(activity);
        mAdView.setBackgroundColor(Color.rgb(30, 90, 200));
        TextView text = new TextView(activity);
        text.setText("Banner广告");
        text.setTextColor(Color.WHITE);
        mAdView.addView(text);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroy();
                listener.onAdClosed();
            }
        });
        mAdView.addView(close);
        listener.onAdReady();
    }

    public View getAdView() {
        return mAdView;
    }

    public void destroy() {
        if (mAdView != null && mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
    }
}
