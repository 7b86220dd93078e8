/*
 * Room entity for the table saved_plans, summarising one plan from a stored response: its
 * endpoints, a score, distance, duration, whether it was saved manually, and a timestamp. Rows are
 * keyed by the pair of responseId and planId, so a response can have several saved plans but each
 * plan id only once. Each responseId must match an existing PlanData row, and RESTRICT blocks
 * deleting that PlanData while any saved plan still references it.
 */
package com.cyrolix.bikeapp.data.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

import com.cyrolix.bikeapp.data.model.plan.PlanData;

@Entity(tableName = "saved_plans", primaryKeys = {"responseId", "planId"}, indices = @Index("responseId"),
        foreignKeys = @ForeignKey(entity = PlanData.class, parentColumns = "responseId", childColumns = "responseId", onDelete = ForeignKey.RESTRICT))
public final class SavedPlan {
    public static final int $stable = 0;
    private final double distanceMeters;
    private final int durationSeconds;
    @NonNull
    private final String end;
    // The field is match but the column is sustainability, so SQL queries must use the column
    // name.
    @ColumnInfo(name = "sustainability")
    private final double match;
    @NonNull
    private final String planId;
    @NonNull
    private final String responseId;
    private final boolean savedManually;
    @NonNull
    private final String start;
    private final long timestamp;

    public final double getDistanceMeters() {
        return this.distanceMeters;
    }

    public final int getDurationSeconds() {
        return this.durationSeconds;
    }

    public final String getEnd() {
        return this.end;
    }

    public final double getMatch() {
        return this.match;
    }

    public final String getPlanId() {
        return this.planId;
    }

    public final String getResponseId() {
        return this.responseId;
    }

    public final boolean getSavedManually() {
        return this.savedManually;
    }

    public final String getStart() {
        return this.start;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    // Stores values as given; responseId, planId, start and end are declared NonNull, so they map
    // to NOT NULL columns.
    public SavedPlan(String responseId, String planId, String start, String end, double match, double distanceMeters, int durationSeconds, boolean savedManually, long timestamp) {
        this.responseId = responseId;
        this.planId = planId;
        this.start = start;
        this.end = end;
        this.match = match;
        this.distanceMeters = distanceMeters;
        this.durationSeconds = durationSeconds;
        this.savedManually = savedManually;
        this.timestamp = timestamp;
    }
}
