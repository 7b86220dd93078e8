/*
 * Keeps the last fetch time, in milliseconds, for four data kinds in one private preferences file:
 * leaderboards, team leaderboards, challenges and competitions. Each getter and setter pair reads
 * and writes one long key. A getter returns 0 when no time was ever stored, so 0 means never
 * fetched.
 */
package com.cyrolix.bikeapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class DataFetchPreference {
    public static final DataFetchPreference$Companion Companion = new DataFetchPreference$Companion();
    public final SharedPreferences preferences;

    public DataFetchPreference(Context context) {
        // Throws NullPointerException at once when context is null, before any file is opened.
        context.getClass();
        // Mode 0 is Context.MODE_PRIVATE; renaming this file makes every stored time read back as
        // 0.
        this.preferences = context.getSharedPreferences("com.cyrolix.DataFetchPreference", 0);
    }

    public final long getLeaderboardsLastFetch() {
        return this.preferences.getLong("LEADERBOARDS_FETCH_TIMESTAMP_MS", 0L);
    }

    public final long getTeamLeaderboardsLastFetch() {
        return this.preferences.getLong("TEAM_LEADERBOARDS_FETCH_TIMESTAMP_MS", 0L);
    }

    public final long getChallengesLastFetch() {
        return this.preferences.getLong("CHALLENGES_FETCH_TIMESTAMP_MS", 0L);
    }

    public final void setChallengesLastFetch(long timestamp) {
        // apply updates the in-memory value at once, so the matching getter sees it straight away,
        // while the disk write happens later.
        this.preferences.edit().putLong("CHALLENGES_FETCH_TIMESTAMP_MS", timestamp).apply();
    }

    public final long getCompetitionsLastFetch() {
        return this.preferences.getLong("COMPETITIONS_FETCH_TIMESTAMP_MS", 0L);
    }

    public final void setCompetitionsLastFetch(long timestamp) {
        this.preferences.edit().putLong("COMPETITIONS_FETCH_TIMESTAMP_MS", timestamp).apply();
    }

    public final void setLeaderboardsLastFetch(long timestamp) {
        this.preferences.edit().putLong("LEADERBOARDS_FETCH_TIMESTAMP_MS", timestamp).apply();
    }

    public final void setTeamLeaderboardsLastFetch(long timestamp) {
        this.preferences.edit().putLong("TEAM_LEADERBOARDS_FETCH_TIMESTAMP_MS", timestamp).apply();
    }
}
