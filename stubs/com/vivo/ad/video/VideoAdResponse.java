// Stand-in for the vivo ad SDK's loaded video: it plays once, straight to completion, unless a
// test has the user close it early; played again, it answers onVideoError.
package com.vivo.ad.video;

import android.app.Activity;

public class VideoAdResponse {
    private static boolean sCloseNextEarly;
    private final VideoAdListener mListener;
    private boolean mPlayed;

    public VideoAdResponse(VideoAdListener listener) {
        mListener = listener;
    }

    /** The next playback is closed by the user before it completes. */
    public static void closeNextEarly() {
        sCloseNextEarly = true;
    }

    public void playVideoAD(Activity activity) {
        if (mPlayed) {
            mListener.onVideoError("video already played");
            return;
        }
        mPlayed = true;
        mListener.onVideoStart();
        if (sCloseNextEarly) {
            sCloseNextEarly = false;
            mListener.onVideoClose(0);
            return;
        }
        mListener.onVideoCompletion();
        mListener.onVideoCloseAfterComplete();
    }
}
