/*
 * Holds the Room database and a SavedPlan insert adapter, both fixed at construction; the adapter
 * is a WorkTagDao_Impl$1 made with the byte value 11.
 */
package com.cyrolix.bikeapp.data.local;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.WorkTagDao_Impl$1;

public final class PlanHistoryDao_Impl implements PlanHistoryDao {
    public static final PlanHistoryDao_Impl$Companion Companion = new PlanHistoryDao_Impl$Companion();
    public final RoomDatabase __db;
    public final WorkTagDao_Impl$1 __insertAdapterOfSavedPlan;

    public PlanHistoryDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfSavedPlan = new WorkTagDao_Impl$1((byte) 11);
    }
}
