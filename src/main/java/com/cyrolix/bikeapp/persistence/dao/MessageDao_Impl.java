package com.cyrolix.bikeapp.persistence.dao;

import androidx.room.RoomDatabase;

/**
 * Keeps the database it was built with and makes its own insert adapter per instance.
 */
public final class MessageDao_Impl {
    public static final MessageDao_Impl$Companion Companion = new MessageDao_Impl$Companion();
    public final RoomDatabase __db;
    public final BadgeDao_Impl$1 __insertAdapterOfMessageRecord;

    public MessageDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfMessageRecord = new BadgeDao_Impl$1((byte) 9);
    }
}
