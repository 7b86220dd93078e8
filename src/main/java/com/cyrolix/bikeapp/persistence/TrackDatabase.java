/*
 * Room database for recorded tracks: six entity classes at schema version 8, with
 * TrackTypeConverters, all reached through the single TrackDao getter that Room's generated
 * subclass implements. Its two automatic steps come from createAutoMigrations, and Migrations
 * holds TRACK_ steps for versions 1 to 6.
 */
package com.cyrolix.bikeapp.persistence;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import com.cyrolix.bikeapp.data.local.TrackDao;
import com.cyrolix.bikeapp.data.local.TrackTypeConverters;
import com.cyrolix.bikeapp.data.model.track.MapMatchedHeader;
import com.cyrolix.bikeapp.data.model.track.TrackFingerprint;
import com.cyrolix.bikeapp.data.model.track.TrackGeoJson;
import com.cyrolix.bikeapp.data.model.track.TrackHeader;
import com.cyrolix.bikeapp.data.model.track.TrackLocation;
import com.cyrolix.bikeapp.data.model.track.TrackNavigation;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.reflect.KClass;

@Database(entities = {TrackHeader.class, TrackLocation.class, TrackNavigation.class, TrackGeoJson.class, TrackFingerprint.class, MapMatchedHeader.class}, version = 8, exportSchema = false)
@TypeConverters(TrackTypeConverters.class)
public abstract class TrackDatabase extends RoomDatabase {
    // Single shared holder instance; its class declares no members.
    public static final TrackDatabase$Companion Companion = new TrackDatabase$Companion();

    public abstract TrackDao trackDao();

    /**
     * The schema's automatic migrations 6 to 7 (sensor tables) and 7 to 8 (navigation event type).
     * room-compiler writes automatic migrations only from exported schema files, so they are
     * handed to Room here.
     */
    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        // Reuses AppDatabase's step class with bytes 3 and 4, which no step in AppDatabase or
        // Migrations takes.
        return Arrays.asList(new AppDatabase_AutoMigration_25_26_Impl((byte) 3, 6, 7),
                new AppDatabase_AutoMigration_25_26_Impl((byte) 4, 7, 8));
    }
}
