/*
 * Room data access for table_metadata rows, looked up by foreignTableName.
 */
package com.cyrolix.bikeapp.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.cyrolix.bikeapp.data.model.TableMetadata;

/**
 * Keeps the database it was built with; room-compiler implements the queries.
 */
@Dao
public abstract class MetadataDao_Impl implements MetadataDao {
    public static final MetadataDao_Impl$Companion Companion = new MetadataDao_Impl$Companion();
    public final RoomDatabase __db;

    public MetadataDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
    }

    /**
     * REPLACE makes an insert with a clashing key delete the old row and write the new one instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(TableMetadata metadata);

    /**
     * Returns the matching row; when none matches, Room returns null for this single-object
     * result.
     */
    @Query("SELECT * FROM table_metadata WHERE foreignTableName = :foreignTableName")
    public abstract TableMetadata getMetadata(String foreignTableName);
}
