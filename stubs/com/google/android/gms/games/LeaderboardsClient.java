package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google's sign-in and games services (Google Play services), not served here. Each
 * leaderboard's best score is kept in the app's SharedPreferences.
 */
public class LeaderboardsClient {

    private final SharedPreferences scores;

    LeaderboardsClient(Context context) {
        scores = context.getSharedPreferences("gms.leaderboards", Context.MODE_PRIVATE);
    }

    public void submitScore(String leaderboardId, long score) {
        // A higher score always wins here, whereas Google's follows each leaderboard's sort order,
        // where lower can be better.
        if (!scores.contains(leaderboardId) || score > scores.getLong(leaderboardId, 0)) {
            scores.edit().putLong(leaderboardId, score).apply();
        }
    }

    /** An intent that names the leaderboard and carries its best score, if any. */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId);
        if (scores.contains(leaderboardId)) {
            intent.putExtra("score", scores.getLong(leaderboardId, 0));
        }
        return Task.forResult(intent);
    }
}
