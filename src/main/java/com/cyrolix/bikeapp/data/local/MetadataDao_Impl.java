package com.cyrolix.bikeapp.data.local;

import androidx.room.RoomDatabase;
import androidx.work.impl.model.WorkTagDao_Impl$1;

/**
 * Keeps the database it was built with. The insert adapter is created once per DAO instance and
 * reused.
 */
public final class MetadataDao_Impl {
    public static final MetadataDao_Impl$Companion Companion = new MetadataDao_Impl$Companion();
    public final RoomDatabase __db;
    public final WorkTagDao_Impl$1 __insertAdapterOfTableMetadata;

    public MetadataDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfTableMetadata = new WorkTagDao_Impl$1((byte) 9);
    }
}
