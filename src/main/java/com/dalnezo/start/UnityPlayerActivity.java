/*
 * Runs MainActivity's setup first, then creates the Unity player and makes it the whole content
 * view.
 */
package com.dalnezo.start;

import android.os.Bundle;

import com.dalnezo.framework.ads.activity.MainActivity;
import com.unity3d.player.UnityPlayer;

/**
 * The game screen: the Unity player view as content, with MainActivity's ads, login and pay.
 */
public class UnityPlayerActivity extends MainActivity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        // Replaces any content view set earlier in the onCreate chain.
        setContentView(mUnityPlayer);
    }
}
