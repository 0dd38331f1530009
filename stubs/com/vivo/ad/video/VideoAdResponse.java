// Stand-in for the vivo ad SDK's loaded video: playing it runs straight to completion.
package com.vivo.ad.video;

import android.app.Activity;

public class VideoAdResponse {
    private final VideoAdListener mListener;

    public VideoAdResponse(VideoAdListener listener) {
        mListener = listener;
    }

    public void playVideoAD(Activity activity) {
        mListener.onVideoStart();
        mListener.onVideoCompletion();
        mListener.onVideoCloseAfterComplete();
    }
}
