/*
 * Keeps the Room database and one upsert adapter for RoutePlanTextDetailsEntity, both set in the
 * constructor.
 */
package com.cyrolix.bikeapp.data.local;

import androidx.room.EntityUpsertAdapter;
import androidx.room.RoomDatabase;
import androidx.work.impl.model.WorkTagDao_Impl$1;

public final class RoutePlanTextDetailsDao_Impl {
    public static final RoutePlanTextDetailsDao_Impl$Companion Companion = new RoutePlanTextDetailsDao_Impl$Companion();
    public final RoomDatabase __db;
    public final EntityUpsertAdapter __upsertAdapterOfRoutePlanTextDetailsEntity;

    public RoutePlanTextDetailsDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // EntityUpsertAdapter pairs an insert adapter with an update adapter: an upsert tries the
        // insert, then updates when it hits a unique-key conflict.
        this.__upsertAdapterOfRoutePlanTextDetailsEntity = new EntityUpsertAdapter(new WorkTagDao_Impl$1((byte) 13), new TrackDao_Impl$12((byte) 3), (byte) 0);
    }
}
