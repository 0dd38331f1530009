// Stand-in for the vivo ad SDK's video bridge: the stand-in player needs no lifecycle events.
package com.vivo.ad.video;

public class ActivityBridge {
    public void onResume() {
    }

    public void onPause() {
    }

    public boolean onBackPressed() {
        return false;
    }
}
