/*
 * Asserts nothing and only prints, so it passes whatever MainActivity answers; system properties
 * given to the run, such as fygamesdk.config, gms.account or score, shape what it prints.
 */
package com.fy.ProductName;

import static org.robolectric.Shadows.shadowOf;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start: launches MainActivity as the launcher does, then makes the calls that the Unity
 * engine's scripts make and prints what each gives. Run with `mvn -q test -Dtest=UnityExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() {
        // With no fygamesdk.config set, the game config is empty, so the ids printed are the
        // defaults.
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = (MainActivity) UnityPlayer.currentActivity;
        System.out.println("getAdsID: " + activity.getAdsID());
        System.out.println("getImageUrl: " + activity.getImageUrl());
        System.out.println("getUmengID: " + activity.getUmengID());
        System.out.println("isEU: " + activity.isEU());
        // -Dscore=250 would post 250; without it, "100" is posted.
        String score = System.getProperty("score", "100");
        activity.postScoreToLeaderboard(score);
        System.out.println("postScoreToLeaderboard: " + score);
        activity.showLeaderboard();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Prints the started intent, its extras and its request code, which the tests expect to be
        // 9001 when signed out and 9004 when signed in.
        System.out.println("showLeaderboard: " + (started == null ? "no intent (signed out)"
                : started.intent + " " + started.intent.getExtras() + " for result " + started.requestCode));
    }
}
