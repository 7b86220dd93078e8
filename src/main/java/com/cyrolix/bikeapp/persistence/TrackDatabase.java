package com.cyrolix.bikeapp.persistence;

import androidx.room.RoomDatabase;

import com.cyrolix.bikeapp.data.local.TrackDao;

/**
 * Separate Room database from AppDatabase, so its schema versions are numbered independently.
 */
public abstract class TrackDatabase extends RoomDatabase {
    public static final TrackDatabase$Companion Companion = new TrackDatabase$Companion();

    public abstract TrackDao trackDao();
}
