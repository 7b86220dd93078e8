/*
 * Hand-written Room schema steps share this one class: each instance carries a byte, and migrate
 * runs the SQL body chosen by that byte on the database being upgraded. Migrations builds the
 * instances, giving ids 0 and 1 to saved_plans steps and ids 2 to 6 to steps on header,
 * fingerprint and matched. Room checks the schema after migrating, so each body must leave tables
 * exactly as the target version's entities declare.
 */
package com.cyrolix.bikeapp.persistence.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migrations$MIGRATION_8_9$1 extends Migration {
    // Selects which migration body migrate() runs.
    public final byte migrationId;

    /**
     * The versions go to Room's Migration, which uses them to place this step in the upgrade
     * chain; only migrationId picks the SQL.
     */
    public Migrations$MIGRATION_8_9$1(byte migrationId, int startVersion, int endVersion) {
        super(startVersion, endVersion);
        this.migrationId = migrationId;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (this.migrationId) {
            // Creates saved_plans keyed on (responseId, planId); IF NOT EXISTS makes this a no-op
            // when the table is already there.
            case 0:
                db.getClass();
                db.execSQL("CREATE TABLE IF NOT EXISTS saved_plans (`responseId` TEXT NOT NULL, `planId` INTEGER NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `bikeFriendliness` INTEGER NOT NULL, PRIMARY KEY(`responseId`, `planId`))");
                return;
            case 1:
                db.getClass();
                // Adds two NOT NULL columns by dropping and recreating the table, so its rows are
                // discarded; DROP without IF EXISTS needs the table that id 0 creates.
                db.execSQL("DROP TABLE saved_plans");
                db.execSQL("CREATE TABLE IF NOT EXISTS saved_plans (`responseId` TEXT NOT NULL, `planId` INTEGER NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `bikeFriendliness` INTEGER NOT NULL, `distanceMeters` INTEGER NOT NULL, `planSpecification` TEXT NOT NULL, PRIMARY KEY(`responseId`, `planId`))");
                return;
            case 2:
                db.getClass();
                // Each row holds origin, destination and eight sample points as lat/lon pairs, and
                // is deleted with its header row through ON DELETE CASCADE.
                db.execSQL("CREATE TABLE IF NOT EXISTS fingerprint (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `headerId` INTEGER NOT NULL, `distance` REAL NOT NULL, `origin_lat` REAL NOT NULL, `origin_lon` REAL NOT NULL, `destination_lat` REAL NOT NULL, `destination_lon` REAL NOT NULL, `sample01_lat` REAL NOT NULL, `sample01_lon` REAL NOT NULL, `sample02_lat` REAL NOT NULL, `sample02_lon` REAL NOT NULL, `sample03_lat` REAL NOT NULL, `sample03_lon` REAL NOT NULL, `sample04_lat` REAL NOT NULL, `sample04_lon` REAL NOT NULL, `sample05_lat` REAL NOT NULL, `sample05_lon` REAL NOT NULL, `sample06_lat` REAL NOT NULL, `sample06_lon` REAL NOT NULL, `sample07_lat` REAL NOT NULL, `sample07_lon` REAL NOT NULL, `sample08_lat` REAL NOT NULL, `sample08_lon` REAL NOT NULL, FOREIGN KEY(`headerId`) REFERENCES `header`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_fingerprint_headerId` ON fingerprint (`headerId`)");
                return;
            case 3:
                db.getClass();
                db.execSQL("ALTER TABLE header ADD COLUMN `staticImageUrl` TEXT");
                db.execSQL("ALTER TABLE header ADD COLUMN `imageUrls` TEXT");
                return;
            case 4:
                db.getClass();
                db.execSQL("ALTER TABLE header ADD COLUMN `funFacts` TEXT");
                db.execSQL("ALTER TABLE header ADD COLUMN `averageSpeed` REAL");
                // SQLite needs a default to add a NOT NULL column, so existing header rows get
                // processing 1 and updatedAt 0.
                db.execSQL("ALTER TABLE header ADD COLUMN `processing` INTEGER NOT NULL DEFAULT 1");
                db.execSQL("ALTER TABLE header ADD COLUMN `updatedAt` INTEGER NOT NULL DEFAULT 0");
                db.execSQL("ALTER TABLE header ADD COLUMN `geojson` BLOB");
                db.execSQL("ALTER TABLE header ADD COLUMN `elevationProfile` TEXT");
                db.execSQL("ALTER TABLE header ADD COLUMN `boundingBox` TEXT");
                // Turns stored text 'null' into SQL NULL; SQLite's LIKE ignores ASCII case, so
                // 'NULL' matches too.
                db.execSQL("UPDATE header SET imageUrls = NULL WHERE imageUrls LIKE 'null'");
                db.execSQL("UPDATE header SET competitions = NULL WHERE competitions LIKE 'null'");
                db.execSQL("CREATE TABLE IF NOT EXISTS matched (`headerId` INTEGER NOT NULL, `geojson` BLOB NOT NULL, `surface` TEXT, `stress` TEXT, `distanceInMeters` INTEGER, `boundingBox` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`headerId`) REFERENCES `header`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_matched_headerId` ON matched (`headerId`)");
                return;
            case 5:
                db.getClass();
                db.execSQL("ALTER TABLE matched ADD COLUMN `airPollutionDistances` TEXT");
                db.execSQL("ALTER TABLE matched ADD COLUMN `averageAirPollution` REAL");
                // Repeats the index from id 4; IF NOT EXISTS makes it harmless when the index is
                // present.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_matched_headerId` ON matched (`headerId`)");
                return;
            // Every other id lands here; Migrations constructs this class with 6 for it.
            default:
                db.getClass();
                // For each remoteAuthTrackId, keeps only the row with the smallest rowid: rows 4,
                // 7 and 9 sharing 'abc' leave only 4, so the unique index at the end can be built.
                // NULL ids never compare equal, so those rows all stay.
                db.execSQL("DELETE FROM header WHERE EXISTS (SELECT 1 FROM header h2 WHERE header.remoteAuthTrackId = h2.remoteAuthTrackId AND header.rowid > h2.rowid)");
                // SQLite can't make a column NOT NULL in place, so header is copied into a new
                // table, dropped and renamed.
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_header` (`status` INTEGER NOT NULL, `origin` TEXT, `destination` TEXT, `duration` INTEGER NOT NULL, `distance` REAL NOT NULL, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `remoteAnonTrackId` TEXT, `remoteAuthTrackId` TEXT, `trackHash` INTEGER NOT NULL, `competitions` TEXT NOT NULL, `gamePoints` TEXT, `funFacts` TEXT, `elevationProfile` TEXT, `trackLabel` TEXT NOT NULL, `averageSpeed` REAL, `maxSpeed` REAL, `elevationGain` INTEGER, `bikeType` TEXT, `name` TEXT, `description` TEXT, `feedback` TEXT, `staticImageUrl` TEXT, `imageUrls` TEXT, `processing` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `geojson` BLOB, `boundingBox` TEXT, `elevations` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // COALESCE turns a NULL competitions into '' to satisfy NOT NULL; copying id keeps
                // every row's id.
                db.execSQL("INSERT INTO `_new_header` (`status`,`origin`,`destination`,`duration`,`distance`,`startTimestamp`,`endTimestamp`,`remoteAnonTrackId`,`remoteAuthTrackId`,`trackHash`,`competitions`,`gamePoints`,`funFacts`,`elevationProfile`,`trackLabel`,`averageSpeed`,`maxSpeed`,`elevationGain`,`bikeType`,`name`,`description`,`feedback`,`staticImageUrl`,`imageUrls`,`processing`,`updatedAt`,`geojson`,`boundingBox`,`elevations`,`id`) SELECT `status`,`origin`,`destination`,`duration`,`distance`,`startTimestamp`,`endTimestamp`,`remoteAnonTrackId`,`remoteAuthTrackId`,`trackHash`,COALESCE(`competitions`, ''),`gamePoints`,`funFacts`,`elevationProfile`,`trackLabel`,`averageSpeed`,`maxSpeed`,`elevationGain`,`bikeType`,`name`,`description`,`feedback`,`staticImageUrl`,`imageUrls`,`processing`,`updatedAt`,`geojson`,`boundingBox`,`elevations`,`id` FROM `header`");
                db.execSQL("DROP TABLE `header`");
                db.execSQL("ALTER TABLE `_new_header` RENAME TO `header`");
                // Indexes are recreated after the rename because dropping the old header also
                // dropped its indexes.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_header_startTimestamp` ON `header` (`startTimestamp`)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_header_remoteAuthTrackId` ON `header` (`remoteAuthTrackId`)");
                return;
        }
    }
}
