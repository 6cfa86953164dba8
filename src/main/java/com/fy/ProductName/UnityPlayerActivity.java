/*
 * Creates a UnityPlayer over this activity in onCreate, shows it as the whole content view, and
 * forwards resume, pause and destroy to the player's resume, pause and quit.
 */
package com.fy.ProductName;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Puts the Unity engine's player on screen and hands the activity's life cycle on to it.
 */
public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // The player quits before super.onDestroy, reversing the order used in onCreate.
        mUnityPlayer.quit();
        super.onDestroy();
    }
}
