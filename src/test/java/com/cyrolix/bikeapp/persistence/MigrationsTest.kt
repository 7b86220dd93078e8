/*
 * Runs several AppDatabase migrations directly on an empty in-memory SQLite database, with no Room
 * schema, and checks the data they leave. Each test first creates the old tables, either with an
 * earlier migration or with plain SQL, inserts rows that cover the cases the migration must
 * handle, then runs the migration and queries the result. The checks cover team totals turned from
 * kilometres into metres, a NULL competitions column rebuilt as an empty string, and the sync
 * state each scheduled trip gets from its remote id and local-only flag.
 */
package com.cyrolix.bikeapp.persistence

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.persistence.migration.Migrations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The AppDatabase migrations the code declares, run on a database at their old schema. */
@RunWith(RobolectricTestRunner::class)
class MigrationsTest {
    /**
     * Opened fresh before each test and closed after it, so no table carries over between tests.
     */
    private lateinit var helper: SupportSQLiteOpenHelper
    private lateinit var db: SupportSQLiteDatabase

    @Before
    fun open() {
        // A null name gives an in-memory database that is gone once the helper closes.
        val config = SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(20) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        helper = FrameworkSQLiteOpenHelperFactory().create(config)
        // Opening writable creates the empty database at once.
        db = helper.writableDatabase
    }

    @After
    fun close() = helper.close()

    @Test
    fun teamTotalsMoveFromKilometresToMetres() {
        // version 20 -> 21 creates the team table with its kilometre total
        Migrations.MIGRATION_20_21.migrate(db)
        // One team with 12 km and one with no total, to cover both conversion and NULL.
        db.execSQL("INSERT INTO team (id, name, totalKm, members) VALUES ('t1', 'Riders', 12, '[]'), ('t2', 'New', NULL, '[]')")

        // Runs straight after 20 to 21, so it converts the team table that migration created.
        Migrations.MIGRATION_22_23.migrate(db)

        db.query("SELECT id, totalDistanceInM FROM team ORDER BY id").use { c ->
            c.moveToNext(); assertEquals(12000L, c.getLong(1))
            // A missing kilometre total stays NULL rather than becoming 0.
            c.moveToNext(); assertEquals(true, c.isNull(1))
        }
        db.query("PRAGMA table_info(team)").use { c ->
            val columns = generateSequence { if (c.moveToNext()) c.getString(1) else null }.toList()
            // The kilometre column is dropped, not kept beside the new one.
            assertFalse("totalKm" in columns)
        }
    }

    @Test
    fun trackHeaderWithoutCompetitionsSurvivesRebuild() {
        // track version 5 -> 6 rebuilds header with competitions NOT NULL; 3 -> 4 left NULL there
        val columns = "status, origin, destination, duration, distance, startTimestamp, endTimestamp, remoteAnonTrackId, " +
            "remoteAuthTrackId, trackHash, competitions, gamePoints, funFacts, elevationProfile, trackLabel, averageSpeed, " +
            "maxSpeed, elevationGain, bikeType, name, description, feedback, staticImageUrl, imageUrls, processing, updatedAt, " +
            "geojson, boundingBox, elevations, id"
        // Untyped columns, so the row below may hold NULL in competitions, as an older version
        // allowed.
        db.execSQL("CREATE TABLE header ($columns)")
        // Only the columns the row needs are set; competitions is NULL.
        db.execSQL("INSERT INTO header (status, duration, distance, startTimestamp, endTimestamp, trackHash, competitions, trackLabel, processing, updatedAt, id) " +
            "VALUES (1, 60, 500.0, 1, 2, 0, NULL, 'ride', 0, 0, 1)")

        // The migration rebuilds the header table with competitions NOT NULL, so the NULL row must
        // be converted for the copy to succeed.
        Migrations.TRACK_MIGRATION_5_6.migrate(db)

        db.query("SELECT competitions FROM header WHERE id = 1").use { c ->
            c.moveToNext(); assertEquals("", c.getString(0))
        }
    }

    @Test
    fun scheduledTripsWithoutRemoteIdAwaitUpload() {
        // Creates scheduled_trips in its version 24 form.
        Migrations.MIGRATION_23_24.migrate(db)
        db.execSQL(
            "INSERT INTO scheduled_trips (remoteId, responseId, planId, name, distanceMeters, durationSeconds, isPublic, members, createdAt, updatedAt, isLocalOnly, uid, nickname, isHero, level) VALUES " +
                "('r1', 'a', '1', 'synced', 1.0, 1, 0, '[]', 0, 0, 0, 'u', 'n', 0, 1)," +
                "(NULL, 'b', '1', 'new', 1.0, 1, 0, '[]', 0, 0, 0, 'u', 'n', 0, 1)," +
                "(NULL, 'c', '1', 'local', 1.0, 1, 0, '[]', 0, 0, 1, 'u', 'n', 0, 1)",
        )

        // Adds syncState and sets it from each trip's remote id and local-only flag.
        Migrations.MIGRATION_29_30.migrate(db)

        db.query("SELECT name, syncState FROM scheduled_trips ORDER BY name").use { c ->
            val states = generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toMap()
            // A trip with a remote id, or one kept local-only, is SYNCED; one without a remote id
            // that is not local-only awaits upload as PENDING_CREATE.
            assertEquals(mapOf("local" to "SYNCED", "new" to "PENDING_CREATE", "synced" to "SYNCED"), states)
        }
    }
}
