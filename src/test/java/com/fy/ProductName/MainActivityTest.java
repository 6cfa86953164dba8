/*
 * Robolectric tests of the methods MainActivity offers the engine's scripts. Each launch writes
 * its JSON to a fresh temp file named by fygamesdk.config, which FYGameSdk's init reads, while
 * gms.account and gms.events drive the sign-in and events behaviour. These are process-wide system
 * properties, which is why they are cleared after every test. Leaderboard checks read the intent
 * Robolectric records as started for result.
 */
package com.fy.ProductName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Only the adParams member, with no outer braces, so a test can wrap it as "{" + ADS + "}";
     * its four ids give the expected "g|i|r|b".
     */
    private static final String ADS = "\"adParams\":{\"unityAd\":{\"gameId\":\"g\"},"
            + "\"admob\":{\"insertScreen\":\"i\",\"rewardedVideo\":\"r\",\"banner\":\"b\"}}";

    @After
    public void clearProperties() {
        System.clearProperty("fygamesdk.config");
        System.clearProperty("gms.account");
        System.clearProperty("gms.events");
    }

    private static ActivityController<MainActivity> launch(String config) throws Exception {
        // A new file per launch lets two launches in one test use different configs, as the ads
        // test does.
        File file = File.createTempFile("fygamesdk", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), config.getBytes("UTF-8"));
        System.setProperty("fygamesdk.config", file.getPath());
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static ShadowActivity.IntentForResult showLeaderboard(MainActivity activity) {
        activity.showLeaderboard();
        // Gives null if nothing was started for result; each call consumes the recorded start, so
        // a second call sees only later ones.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void launchShowsTheEnginesPlayer() throws Exception {
        MainActivity activity = launch("{}").get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(UnityPlayer.class, content.getChildAt(0).getClass());
        // Building the player also records the activity in UnityPlayer.currentActivity, which is
        // how the engine's scripts find it.
        assertSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void umengIdComesFromTheManifest() throws Exception {
        assertEquals("YOUR_UMENG_APP_KEY", launch("{}").get().getUmengID());
    }

    @Test
    @Config(qualifiers = "en-rMT")
    public void euCountryIsEuWhateverItsLanguage() throws Exception {
        assertEquals("1", launch("{}").get().isEU());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void otherLocaleIsNotEu() throws Exception {
        assertEquals("0", launch("{}").get().isEU());
    }

    @Test
    public void adsIdComesFromTheConfigElseTheDefaults() throws Exception {
        assertEquals("g|i|r|b", launch("{" + ADS + "}").get().getAdsID());
        assertEquals("YOUR_UNITY_GAME_ID|YOUR_INTERSTITIAL_AD_UNIT_ID|YOUR_REWARDED_AD_UNIT_ID|YOUR_BANNER_AD_UNIT_ID",
                launch("{}").get().getAdsID());
    }

    @Test
    public void imageUrlComesFromAInfo() throws Exception {
        // Fields a, b and c are joined with '|' in that order, and the number 1 appears as "1".
        assertEquals("img|page|1", launch("{\"aInfo\":{\"a\":\"img\",\"b\":\"page\",\"c\":1}}").get().getImageUrl());
    }

    @Test
    public void imageUrlIsZeroInAuditModeOrOnBadData() throws Exception {
        assertEquals("0", launch("{\"audit\":true,\"aInfo\":{\"a\":\"img\",\"b\":\"page\",\"c\":1}}").get().getImageUrl());
        // An aInfo missing b also gives "0", not a partial string.
        assertEquals("0", launch("{\"aInfo\":{\"a\":\"img\",\"c\":1}}").get().getImageUrl());
    }

    @Test
    public void signedInScoreReachesTheLeaderboardAndEventsAreLogged() throws Exception {
        // A device account lets sign-in succeed with no prompt; gms.events supplies two events,
        // coins 7 and wins 2.
        System.setProperty("gms.account", "Ana");
        System.setProperty("gms.events", "coins=7,wins=2");
        MainActivity activity = launch("{}").get();
        activity.postScoreToLeaderboard("120");
        ShadowActivity.IntentForResult started = showLeaderboard(activity);
        assertEquals(9004, started.requestCode);
        assertEquals(activity.getString(R.string.leaderboard), started.intent.getStringExtra("leaderboardId"));
        // The string "120" comes back as the long 120, so the score was parsed and submitted
        // before the board was shown.
        assertEquals(120, started.intent.getLongExtra("score", 0));
        // Logged under tag TanC: one count line, then one "event: name -> value" line per event.
        List<String> logged = ShadowLog.getLogsForTag("TanC").stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(logged.containsAll(List.of("number of events: 2", "event: coins -> 7", "event: wins -> 2")));
    }

    @Test
    public void signedOutScoreIsDroppedAndSignInRetriedOnResume() throws Exception {
        ActivityController<MainActivity> controller = launch("{}");
        MainActivity activity = controller.get();
        activity.postScoreToLeaderboard("120");
        // While signed out, showLeaderboard starts an activity under 9001, the code the sign-in
        // result tests below pass to onActivityResult.
        assertEquals(9001, showLeaderboard(activity).requestCode);
        System.setProperty("gms.account", "Ana");
        // The account appears only now, so a board on the next call shows that resume retried
        // sign-in.
        controller.pause().resume();
        Intent board = showLeaderboard(activity).intent;
        assertEquals(activity.getString(R.string.leaderboard), board.getStringExtra("leaderboardId"));
        // No score extra: the 120 posted before sign-in was dropped, not queued.
        assertFalse(board.hasExtra("score"));
    }

    @Test
    public void signInResultWithAnAccountConnects() throws Exception {
        MainActivity activity = launch("{}").get();
        // RESULT_OK with an account name in the extras signs in, so the next score reaches the
        // board.
        activity.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", "Ana"));
        activity.postScoreToLeaderboard("55");
        assertEquals(55, showLeaderboard(activity).intent.getLongExtra("score", 0));
    }

    @Test
    public void failedSignInResultShowsItsMessageOrSignError() throws Exception {
        MainActivity activity = launch("{}").get();
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", "Network error"));
        assertEquals("Network error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // With no status the exception's message is null, and "sign error" is shown in its place.
        activity.onActivityResult(9001, Activity.RESULT_CANCELED, new Intent());
        assertEquals("sign error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
