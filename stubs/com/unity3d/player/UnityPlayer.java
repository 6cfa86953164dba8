package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * A plain stand-in for the Unity engine's player, which is not rebuilt here: it shows one solid
 * colour in place of the game. The engine's scripts reach the activity through currentActivity.
 */
public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.rgb(32, 96, 160));
    }

    /** No game runs here, so there is nothing to resume. */
    public void resume() {
    }

    /** No game runs here, so there is nothing to pause. */
    public void pause() {
    }

    /** No game runs here, so there is nothing to stop. */
    public void quit() {
    }
}
