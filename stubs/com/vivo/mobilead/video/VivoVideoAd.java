// Stand-in for the vivo ad SDK's rewarded video: an empty position id fails to load; any other
// answers onAdLoad with a response that plays at once.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;

public class VivoVideoAd {
    private final VideoAdParams mParams;
    private final VideoAdListener mListener;
    private final ActivityBridge mActivityBridge = new ActivityBridge();

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(mParams.positionId)) {
            mListener.onAdFailed("no video position id");
        } else {
            mListener.onAdLoad(new VideoAdResponse(mListener));
        }
    }

    public ActivityBridge getActivityBridge() {
        return mActivityBridge;
    }
}
