package com.cyrolix.bikeapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.mapbox.geojson.Point$$ExternalSyntheticOutline1;

public final class DataFetchPreference {
    public static final DataFetchPreference$Companion Companion = new DataFetchPreference$Companion();
    public final SharedPreferences preferences;

    public DataFetchPreference(Context context) {
        context.getClass();
        // Mode 0 is MODE_PRIVATE; the file name must stay fixed, or timestamps written earlier are
        // no longer found.
        this.preferences = context.getSharedPreferences("com.cyrolix.DataFetchPreference", 0);
    }

    /**
     * Leaderboard and team leaderboard fetch times use separate keys, so setting one never touches
     * the other.
     */
    public final void setLeaderboardsLastFetch(long timestamp) {
        Point$$ExternalSyntheticOutline1.m(this.preferences, "LEADERBOARDS_FETCH_TIMESTAMP_MS", timestamp);
    }

    public final void setTeamLeaderboardsLastFetch(long timestamp) {
        Point$$ExternalSyntheticOutline1.m(this.preferences, "TEAM_LEADERBOARDS_FETCH_TIMESTAMP_MS", timestamp);
    }
}
