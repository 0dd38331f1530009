// Stand-in for the vivo ad SDK's rewarded-video listener.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onVideoError(String msg);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int position);

    void onNetError(String msg);

    void onRequestLimit();

    void onFrequency();

    void onAdLoad(VideoAdResponse response);

    void onAdFailed(String msg);

    void onVideoCloseAfterComplete();
}
