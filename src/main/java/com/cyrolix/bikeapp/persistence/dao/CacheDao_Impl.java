package com.cyrolix.bikeapp.persistence.dao;

import androidx.room.RoomDatabase;

/**
 * Keeps the database it was built with and makes its own insert adapter per instance.
 */
public final class CacheDao_Impl {
    public static final CacheDao_Impl$Companion Companion = new CacheDao_Impl$Companion();
    public final RoomDatabase __db;
    public final BadgeDao_Impl$1 __insertAdapterOfCacheEntity;

    public CacheDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfCacheEntity = new BadgeDao_Impl$1((byte) 8);
    }
}
