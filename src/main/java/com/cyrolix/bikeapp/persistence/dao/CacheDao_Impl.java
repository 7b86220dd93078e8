package com.cyrolix.bikeapp.persistence.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;

import com.cyrolix.bikeapp.persistence.model.CacheEntity;

/**
 * Keeps the database it was built with; room-compiler implements the queries.
 */
@Dao
public abstract class CacheDao_Impl {
    public static final CacheDao_Impl$Companion Companion = new CacheDao_Impl$Companion();
    public final RoomDatabase __db;

    public CacheDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(CacheEntity entity);

    /** The row's name, creation time and hash, without its data. */
    @Query("SELECT name, creationTimestamp, hash FROM cache WHERE name = :name")
    public abstract CacheEntityMetadata getEntityByIdMeta(String name);

    /** The row with its data, or null. */
    @Query("SELECT * FROM cache WHERE name = :name")
    public abstract CacheEntity getEntityById(String name);

    /** Every cached row with its data. */
    @Query("SELECT * FROM cache")
    public abstract java.util.List<CacheEntity> getAll();
}
