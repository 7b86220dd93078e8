package com.cyrolix.bikeapp.persistence;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.local.TrackTypeConverters;
import com.cyrolix.bikeapp.data.model.track.MapMatchedHeader;
import com.cyrolix.bikeapp.data.model.track.TrackFingerprint;
import com.cyrolix.bikeapp.data.model.track.TrackGeoJson;
import com.cyrolix.bikeapp.data.model.track.TrackHeader;
import com.cyrolix.bikeapp.data.model.track.TrackLocation;
import com.cyrolix.bikeapp.data.model.track.TrackNavigation;

/**
 * Separate Room database from AppDatabase, so its schema versions are numbered independently.
 */
@Database(entities = {TrackHeader.class, TrackLocation.class, TrackNavigation.class, TrackGeoJson.class, TrackFingerprint.class, MapMatchedHeader.class}, version = 8, exportSchema = false)
@TypeConverters(TrackTypeConverters.class)
public abstract class TrackDatabase extends RoomDatabase {
    public static final TrackDatabase$Companion Companion = new TrackDatabase$Companion();

    public abstract TrackDao trackDao();
}
