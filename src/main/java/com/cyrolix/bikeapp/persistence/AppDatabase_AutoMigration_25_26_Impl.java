/*
 * Applies Room schema migration steps as raw SQL, with one class holding many steps: the classId
 * byte given to the constructor picks which switch branch runs, while the start and end versions
 * go to Room's Migration base. The SupportSQLiteDatabase overload holds branches 5 to 29, and the
 * SQLiteConnection overload holds branches 0 to 4. Any other id in either overload falls through
 * to the base class. Several branches rebuild a table in four steps: create a copy with the new
 * shape, copy the rows, drop the old table, then rename the copy. They do this because SQLite's
 * ALTER TABLE cannot change column types, primary keys or foreign keys in place.
 */
package com.cyrolix.bikeapp.persistence;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.io.CloseableKt;

/**
 * Each instance carries exactly one migration body, chosen by classId, so many steps can share
 * this class while Room orders them through the versions given to the base constructor.
 */
public final class AppDatabase_AutoMigration_25_26_Impl extends Migration {
  /**
   * Selects the switch branch. The two migrate overloads cover disjoint id ranges, so a given id
   * does its work in only one of them and reaches the base class in the other.
   */
  public final byte classId;

  /**
   * startVersion and endVersion go only to Migration, which uses them to place this step in the
   * upgrade path. classId is not checked here, so an id outside 0 to 29 is caught only by the
   * default branches.
   */
  public AppDatabase_AutoMigration_25_26_Impl(byte classId, int startVersion, int endVersion) {
    super(startVersion, endVersion);
    this.classId = classId;
  }

  /**
   * Runs the branch for ids 5 to 29 through SupportSQLiteDatabase. Every statement runs in the
   * order written, and later statements in a branch often depend on the tables that earlier ones
   * create or rename.
   */
  @Override
  public void migrate(SupportSQLiteDatabase db) {
    switch(classId) {
      case 5:
        // IF NOT EXISTS means an existing calendar_events table is left as it is, with its old
        // columns, rather than being replaced.
        db.execSQL("CREATE TABLE IF NOT EXISTS calendar_events (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `eventUrl` TEXT, `photoUrl` TEXT, `type` TEXT NOT NULL, `open` INTEGER NOT NULL, `freshTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        break;
      case 6:
        // This definition adds nullable columns such as locationText, raceTypes and lat/lon.
        // Because of IF NOT EXISTS, it has no effect when a calendar_events table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_events` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `locationText` TEXT NOT NULL, `eventUrl` TEXT, `photoUrl` TEXT, `type` TEXT NOT NULL, `raceTypes` TEXT, `open` INTEGER, `childrenFriendly` INTEGER, `freshTimestamp` INTEGER NOT NULL, `lat` REAL, `lon` REAL, PRIMARY KEY(`id`))");
        break;
      case 7:
        // Dropping first makes the new definition take effect even on a database that already has
        // calendar_events. Any event rows stored before are discarded.
        db.execSQL("DROP TABLE calendar_events");
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_events` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `locationText` TEXT NOT NULL, `eventUrl` TEXT, `photoUrl` TEXT, `type` TEXT NOT NULL, `raceTypes` TEXT, `open` INTEGER, `childrenFriendly` INTEGER, `freshTimestamp` INTEGER NOT NULL, `lat` REAL, `lon` REAL, PRIMARY KEY(`id`))");
        break;
      case 8:
        // Added columns are nullable, so existing layer rows get NULL for both icon URLs.
        db.execSQL("ALTER TABLE map_layers ADD COLUMN `iconActiveUrl` TEXT");
        db.execSQL("ALTER TABLE map_layers ADD COLUMN `iconInactiveUrl` TEXT");
        break;
      case 9:
        // Four independent tables. table_metadata is keyed by foreignTableName, so it holds at
        // most one lastUpdate per table name.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_metadata (`foreignTableName` TEXT NOT NULL, `lastUpdate` INTEGER NOT NULL, PRIMARY KEY(`foreignTableName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS trip_overview (`id` INTEGER NOT NULL, `operatorTripId` TEXT NOT NULL, `photoUrls` TEXT NOT NULL, `category` TEXT NOT NULL, `lengthInMeters` INTEGER NOT NULL, `distanceToTripOriginInMeters` INTEGER NOT NULL, `name` TEXT NOT NULL, `characteristic` TEXT NOT NULL, `labels` TEXT NOT NULL, `bikeTypes` TEXT NOT NULL, `areas` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS area (`id` TEXT NOT NULL, `countryId` TEXT, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS country (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        break;
      case 10:
        // Each DEFAULT lets existing rows satisfy NOT NULL. For example, a plan saved before this
        // step ends up with savedManually = 1, timestamp = 0 and durationSeconds = 0.
        db.execSQL("ALTER TABLE saved_plans ADD COLUMN `savedManually` INTEGER DEFAULT 1 NOT NULL");
        db.execSQL("ALTER TABLE saved_plans ADD COLUMN `timestamp` INTEGER DEFAULT 0 NOT NULL");
        db.execSQL("ALTER TABLE saved_plans ADD COLUMN `durationSeconds` INTEGER DEFAULT 0 NOT NULL");
        break;
      case 11:
        // id is AUTOINCREMENT, so SQLite assigns it when a row is inserted without one.
        db.execSQL("CREATE TABLE IF NOT EXISTS vehicle (`remoteId` TEXT, `updatedAt` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `brand` TEXT, `batteryCapacityInWh` INTEGER, `motorPowerInW` INTEGER, `motorTorqueInNm` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visible` INTEGER NOT NULL)");
        break;
      case 12:
        // Both new columns are nullable, so existing trip overviews read NULL for them.
        db.execSQL("ALTER TABLE trip_overview ADD COLUMN `partnerId` TEXT");
        db.execSQL("ALTER TABLE trip_overview ADD COLUMN `createdBy` TEXT");
        break;
      case 13:
        // plan_data is created together with indexes on planHash and timestamp, which
        // saved_plans_new then references.
        db.execSQL("CREATE TABLE IF NOT EXISTS plan_data (`responseId` TEXT NOT NULL, `plans` BLOB NOT NULL, `planHash` TEXT, `timestamp` INTEGER NOT NULL, `savedResponseId` TEXT, `savedPlanId` INTEGER, PRIMARY KEY(`responseId`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_data_planHash` ON `plan_data` (`planHash`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_data_timestamp` ON `plan_data` (`timestamp`)");
        // The rebuilt saved_plans gains a composite key (responseId, planId) and a foreign key to
        // plan_data. With ON DELETE RESTRICT, a plan_data row that a saved plan still references
        // cannot be deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS saved_plans_new (`responseId` TEXT NOT NULL, `planId` INTEGER NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `bikeFriendliness` INTEGER NOT NULL, `distanceMeters` INTEGER NOT NULL, `durationSeconds` INTEGER NOT NULL, `planSpecification` TEXT NOT NULL, `savedManually` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`responseId`, `planId`), FOREIGN KEY(`responseId`) REFERENCES `plan_data`(`responseId`) ON UPDATE NO ACTION ON DELETE RESTRICT )");
        // Columns are listed by name on both sides, so the copy does not depend on column order.
        // `end` is quoted because END is an SQL keyword.
        db.execSQL("INSERT INTO saved_plans_new (responseId, planId, start, `end`, bikeFriendliness, distanceMeters, durationSeconds, planSpecification, savedManually, timestamp) SELECT responseId, planId, start, `end`, bikeFriendliness, distanceMeters, durationSeconds, planSpecification, savedManually, timestamp FROM saved_plans");
        db.execSQL("DROP TABLE saved_plans");
        // The rename comes after the drop, so the name saved_plans is already free.
        db.execSQL("ALTER TABLE saved_plans_new RENAME TO saved_plans");
        // Dropping the old table also dropped its indexes, so the responseId index is created
        // again on the renamed table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_saved_plans_responseId` ON saved_plans (`responseId`)");
        break;
      case 14:
        db.execSQL("ALTER TABLE badges ADD COLUMN `modesOfTransport` TEXT");
        db.execSQL("ALTER TABLE leaderboards ADD COLUMN `modesOfTransport` TEXT");
        break;
      case 15:
        // plans becomes nullable. The copy leaves out plans and planHash, so every carried-over
        // row has NULL in both, and only the key, timestamp and saved references survive.
        db.execSQL("CREATE TABLE IF NOT EXISTS plan_data_20 (`responseId` TEXT NOT NULL, `plans` BLOB, `planHash` TEXT, `timestamp` INTEGER NOT NULL, `savedResponseId` TEXT, `savedPlanId` INTEGER, PRIMARY KEY(`responseId`))");
        db.execSQL("INSERT INTO plan_data_20 (responseId, timestamp, savedResponseId, savedPlanId) SELECT responseId, timestamp, savedResponseId, savedPlanId FROM plan_data");
        db.execSQL("DROP TABLE plan_data");
        db.execSQL("ALTER TABLE plan_data_20 RENAME TO plan_data");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_data_planHash` ON plan_data (`planHash`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_data_timestamp` ON plan_data (`timestamp`)");
        // planId changes to TEXT, and sustainability and distanceMeters become REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS saved_plans_20  (`responseId` TEXT NOT NULL, `planId` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `sustainability` REAL NOT NULL, `distanceMeters` REAL NOT NULL, `durationSeconds` INTEGER NOT NULL, `planSpecification` TEXT NOT NULL, `savedManually` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`responseId`, `planId`), FOREIGN KEY(`responseId`) REFERENCES `plan_data`(`responseId`) ON UPDATE NO ACTION ON DELETE RESTRICT )");
        // bikeFriendliness is copied into sustainability. Column affinity converts values on
        // insert: an integer planId of 3 is stored as the text '3', and a bikeFriendliness of 4 is
        // stored as the real 4.0.
        db.execSQL("INSERT INTO saved_plans_20 (responseId, planId, start, `end`, sustainability, distanceMeters, durationSeconds, planSpecification, savedManually, timestamp) SELECT responseId, planId, start, `end`, bikeFriendliness, distanceMeters, durationSeconds, planSpecification, savedManually, timestamp FROM saved_plans");
        db.execSQL("DROP TABLE saved_plans");
        db.execSQL("ALTER TABLE saved_plans_20 RENAME TO saved_plans");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_saved_plans_responseId` ON saved_plans (`responseId`)");
        break;
      case 16:
        // members is NOT NULL and has no default, so every team row must supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS team (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `coverPhotoUrl` TEXT, `contactEmail` TEXT, `totalKm` INTEGER, `members` TEXT NOT NULL, PRIMARY KEY(`id`))");
        break;
      case 17:
        db.execSQL("CREATE TABLE IF NOT EXISTS plan_data_22 (`responseId` TEXT NOT NULL, `plans` BLOB, `planHash` TEXT, `timestamp` INTEGER NOT NULL, `savedResponseId` TEXT, `savedPlanId` INTEGER, PRIMARY KEY(`responseId`))");
        // Repeats the plan_data rebuild, so plans and planHash are NULL again for every existing
        // row.
        db.execSQL("INSERT INTO plan_data_22 (responseId, timestamp, savedResponseId, savedPlanId) SELECT responseId, timestamp, savedResponseId, savedPlanId FROM plan_data");
        db.execSQL("DROP TABLE plan_data");
        db.execSQL("ALTER TABLE plan_data_22 RENAME TO plan_data");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_data_planHash` ON plan_data (`planHash`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_plan_data_timestamp` ON plan_data (`timestamp`)");
        break;
      case 18:
        db.execSQL("CREATE TABLE IF NOT EXISTS team_23 (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `coverPhotoUrl` TEXT, `contactEmail` TEXT, `totalDistanceInM` INTEGER, `members` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Converts kilometres to metres during the copy. For example, totalKm 12 becomes
        // totalDistanceInM 12000, and a NULL totalKm stays NULL because arithmetic with NULL
        // yields NULL.
        db.execSQL("INSERT INTO team_23 (id, name, description, coverPhotoUrl, contactEmail, totalDistanceInM, members) SELECT id, name, description, coverPhotoUrl, contactEmail, (totalKm * 1000), members FROM team");
        db.execSQL("DROP TABLE team");
        db.execSQL("ALTER TABLE team_23 RENAME TO team");
        break;
      case 19:
        // One row per trip. Participant fields such as uid, nickname and level are NOT NULL
        // columns of the same row.
        db.execSQL("CREATE TABLE IF NOT EXISTS scheduled_trips (`remoteId` TEXT, `responseId` TEXT NOT NULL, `planId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `userSettingsMatch` REAL, `distanceMeters` REAL NOT NULL, `durationSeconds` INTEGER NOT NULL, `plannedDate` INTEGER, `plannedTime` INTEGER, `timeZone` TEXT, `plannedAvgSpeedMps` REAL, `isPublic` INTEGER NOT NULL, `members` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isLocalOnly` INTEGER NOT NULL, `refreshedAt` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `nickname` TEXT NOT NULL, `isHero` INTEGER NOT NULL, `level` INTEGER NOT NULL)");
        break;
      case 20:
        // The new team column is nullable, so existing teams read NULL.
        db.execSQL("ALTER TABLE team ADD COLUMN `totalRidesThisMonth` INTEGER");
        db.execSQL("CREATE TABLE IF NOT EXISTS team_leaderboards (`id` TEXT NOT NULL, `name` TEXT, `unit` TEXT, `iconUrl` TEXT, `syncedAt` INTEGER NOT NULL, `teamId` TEXT NOT NULL, `teamName` TEXT NOT NULL, `position` INTEGER, `value` INTEGER NOT NULL, `containsRequester` INTEGER NOT NULL, `avatarPhotoUrl` TEXT, `disciplineId` TEXT, `modeOfTransport` TEXT, `modesOfTransport` TEXT, `disciplineDescription` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS team_challenges (`id` TEXT NOT NULL, `title` TEXT, `logoURL` TEXT, `disciplineId` TEXT NOT NULL, `yourValue` INTEGER NOT NULL, `maxValue` INTEGER NOT NULL, `unit` TEXT, `challengeStart` INTEGER NOT NULL, `challengeEnd` INTEGER NOT NULL, `info` TEXT, `sponsorLogoURL` TEXT, `sponsorLinkURL` TEXT, `priceName` TEXT, `priceLogoURL` TEXT, `priceLinkURL` TEXT, `memberValues` TEXT, `syncedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Rebuilds badges with a syncedAt column and a disciplineDescription column.
        db.execSQL("CREATE TABLE IF NOT EXISTS badges_25 (`userId` TEXT NOT NULL, `badgeId` TEXT NOT NULL, `badgeLevel` INTEGER NOT NULL, `currentValue` INTEGER NOT NULL, `nextLevelValue` INTEGER NOT NULL, `name` TEXT, `callForAction` TEXT, `description` TEXT, `achievement` TEXT, `partnershipLevel` INTEGER NOT NULL, `logoURL` TEXT, `gearURL` TEXT, `partnerLogoURL` TEXT, `partnerWeb` TEXT, `priority` INTEGER NOT NULL, `syncedAt` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `disciplineId` TEXT, `modeOfTransport` TEXT, `modesOfTransport` TEXT, `disciplineDescription` TEXT, PRIMARY KEY(`userId`, `badgeId`))");
        // The old timestamp value moves into syncedAt. disciplineDescription is not in the column
        // list, so every copied badge has NULL there.
        db.execSQL("INSERT INTO badges_25 (userId, badgeId, badgeLevel, currentValue, nextLevelValue, name, callForAction, description, achievement, partnershipLevel, logoURL, gearURL, partnerLogoURL, partnerWeb, priority, syncedAt, seen, disciplineId, modeOfTransport, modesOfTransport) SELECT userId, badgeId, badgeLevel, currentValue, nextLevelValue, name, callForAction, description, achievement, partnershipLevel, logoURL, gearURL, partnerLogoURL, partnerWeb, priority, timestamp, seen, disciplineId, modeOfTransport, modesOfTransport FROM badges");
        db.execSQL("DROP TABLE badges");
        db.execSQL("ALTER TABLE badges_25 RENAME TO badges");
        // DEFAULT 0 lets existing leaderboard rows satisfy NOT NULL on syncedAt.
        db.execSQL("ALTER TABLE leaderboards ADD COLUMN `syncedAt` INTEGER DEFAULT 0 NOT NULL");
        db.execSQL("ALTER TABLE leaderboards ADD COLUMN `disciplineDescription` TEXT");
        // challenges is dropped and recreated empty with the new columns, so stored challenges are
        // not carried over.
        db.execSQL("DROP TABLE challenges");
        db.execSQL("CREATE TABLE IF NOT EXISTS challenges (`id` TEXT NOT NULL, `title` TEXT, `logoURL` TEXT, `disciplineId` TEXT NOT NULL, `yourValue` INTEGER NOT NULL, `maxValue` INTEGER NOT NULL, `unit` TEXT, `challengeStart` INTEGER NOT NULL, `challengeEnd` INTEGER NOT NULL, `info` TEXT, `sponsorLogoURL` TEXT, `sponsorLinkURL` TEXT, `priceName` TEXT, `priceLogoURL` TEXT, `priceLinkURL` TEXT, `friends` TEXT, `milestones` TEXT, `syncedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        break;
      case 21:
        // Removes saved plans whose responseId has no plan_data row before the copy. Otherwise the
        // rebuilt table would hold rows that break its foreign key, and the check below would fail
        // the migration.
        db.execSQL("DELETE FROM `saved_plans` WHERE `responseId` NOT IN (SELECT `responseId` from `plan_data`)");
        // The new shape has no planSpecification column, so that data is not copied.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_saved_plans` (`responseId` TEXT NOT NULL, `planId` TEXT NOT NULL, `start` TEXT NOT NULL, `end` TEXT NOT NULL, `sustainability` REAL NOT NULL, `distanceMeters` REAL NOT NULL, `durationSeconds` INTEGER NOT NULL, `savedManually` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`responseId`, `planId`), FOREIGN KEY(`responseId`) REFERENCES `plan_data`(`responseId`) ON UPDATE NO ACTION ON DELETE RESTRICT )");
        db.execSQL("INSERT INTO `_new_saved_plans` (`responseId`,`planId`,`start`,`end`,`sustainability`,`distanceMeters`,`durationSeconds`,`savedManually`,`timestamp`) SELECT `responseId`,`planId`,`start`,`end`,`sustainability`,`distanceMeters`,`durationSeconds`,`savedManually`,`timestamp` FROM `saved_plans`");
        db.execSQL("DROP TABLE `saved_plans`");
        db.execSQL("ALTER TABLE `_new_saved_plans` RENAME TO `saved_plans`");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_saved_plans_responseId` ON `saved_plans` (`responseId`)");
        {
          // Fails the migration if the rebuilt table left any foreign key violations
          final var _cursor = db.query("PRAGMA foreign_key_check(`saved_plans`)");
          // If the throw fires, closeFinally closes the cursor and then lets the exception
          // propagate, so the cursor is not left open on failure.
          try {
            if (_cursor.moveToFirst()) {
              // foreign_key_check returns one row per violation, and its first column is the name
              // of the table that holds the offending row.
              throw new SQLiteConstraintException("Foreign key violation(s) detected in '" + _cursor.getString(0));
            }
          } catch (Throwable th) {
            try {
              throw th;
            } finally {
              CloseableKt.closeFinally(_cursor, th);
            }
          }
          // Closes the cursor on the normal path, when no violation row was found.
          _cursor.close();
        }
        break;
      case 22:
        // The NOT NULL column with a DEFAULT gives every existing trip syncState 'SYNCED'.
        db.execSQL("ALTER TABLE scheduled_trips ADD COLUMN `syncState` TEXT NOT NULL DEFAULT 'SYNCED'");
        // Marks trips that were never uploaded. For example, a trip with remoteId NULL and
        // isLocalOnly 0 becomes 'PENDING_CREATE'. A trip with a remoteId, or with isLocalOnly 1,
        // stays 'SYNCED'.
        db.execSQL("UPDATE scheduled_trips SET syncState = 'PENDING_CREATE' WHERE remoteId IS NULL AND isLocalOnly = 0");
        break;
      case 23:
        // Messages are keyed by id. Many content fields are nullable, so they may be absent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `created` INTEGER NOT NULL, `displayFrom` INTEGER NOT NULL, `validUntil` INTEGER NOT NULL, `status` INTEGER NOT NULL, `screen` TEXT, `title` TEXT, `body` TEXT, `imageUrl` TEXT, `actionLabel` TEXT, `actionUri` TEXT, `options` TEXT, `type` INTEGER, `watermark` INTEGER, PRIMARY KEY(`id`))");
        break;
      case 24:
        // One cache entry per name, with creationTimestamp required and hash and data optional.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`name` TEXT NOT NULL,  `creationTimestamp` INTEGER NOT NULL, `hash` TEXT, `data` TEXT, PRIMARY KEY (`name`))");
        break;
      case 25:
        // The new column is nullable, so existing badges read NULL.
        db.execSQL("ALTER TABLE badges ADD COLUMN gamificationMode TEXT");
        break;
      case 26:
        // Creates places with AUTOINCREMENT ids and two indexes, one on id and one on lastAccess.
        db.execSQL("CREATE TABLE IF NOT EXISTS `places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastAccess` INTEGER NOT NULL, `customName` TEXT, `firstLabel` TEXT, `secondLabel` TEXT, `placeType` INTEGER NOT NULL, `region` TEXT, `country` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL);");
        db.execSQL("CREATE  INDEX `index_places_id` ON `places` (`id`);");
        db.execSQL("CREATE  INDEX `index_places_lastAccess` ON `places` (`lastAccess`);");
        break;
      case 27:
        // disciplineId is added first so that the copy from badges_temp below can select it.
        db.execSQL("ALTER TABLE badges ADD COLUMN disciplineId TEXT");
        // Moving the old table aside frees the name badges for the new definition.
        db.execSQL("ALTER TABLE badges RENAME TO badges_temp");
        db.execSQL("CREATE TABLE badges (userId TEXT NOT NULL, badgeId TEXT NOT NULL, badgeLevel INTEGER NOT NULL, currentValue INTEGER NOT NULL, nextLevelValue INTEGER NOT NULL, name TEXT, callForAction TEXT, description TEXT, achievement TEXT, partnershipLevel INTEGER NOT NULL, logoURL TEXT, gearURL TEXT, partnerLogoURL TEXT, partnerWeb TEXT, priority INTEGER NOT NULL, timestamp INTEGER NOT NULL, seen INTEGER NOT NULL, disciplineId TEXT, modeOfTransport TEXT, PRIMARY KEY(userId, badgeId))");
        // gamificationMode values are copied into modeOfTransport. The new table has no
        // gamificationMode column, so that name disappears from badges.
        db.execSQL("INSERT INTO badges (userId, badgeId, badgeLevel, currentValue, nextLevelValue, name, callForAction, description, achievement, partnershipLevel, logoURL, gearURL, partnerLogoURL, partnerWeb, priority, timestamp, seen, disciplineId, modeOfTransport) SELECT userId, badgeId, badgeLevel, currentValue, nextLevelValue, name, callForAction, description, achievement, partnershipLevel, logoURL, gearURL, partnerLogoURL, partnerWeb, priority, timestamp, seen, disciplineId, gamificationMode FROM badges_temp;");
        db.execSQL("DROP TABLE badges_temp");
        // With IF NOT EXISTS, these three tables are created only when absent. An existing
        // leaderboards, challenges or competitions table keeps its shape and rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS leaderboards (id TEXT NOT NULL, milestones TEXT, leaderboardSize INTEGER, icon TEXT, name TEXT, unit TEXT, heroOnly INTEGER NOT NULL, position INTEGER, uid TEXT, nickname TEXT, value INTEGER, hero INTEGER, level INTEGER, disciplineId TEXT, modeOfTransport TEXT, PRIMARY KEY(id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS challenges (id TEXT NOT NULL, title TEXT, logoURL TEXT, disciplineId TEXT, yourValue INTEGER NOT NULL, maxValue INTEGER NOT NULL, unit TEXT, challengeStart TEXT, challengeEnd TEXT, info TEXT, friends TEXT, milestones TEXT, sponsorLogoURL TEXT, sponsorLinkURL TEXT, priceName TEXT, priceLogoURL TEXT, priceLinkURL TEXT, PRIMARY KEY(id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS competitions (id TEXT NOT NULL, title TEXT, shortcut TEXT, webURL TEXT, info TEXT, signupPageURL TEXT, logoURL TEXT, competitionStart TEXT, competitionEnd TEXT, joined INTEGER NOT NULL, PRIMARY KEY(`id`))");
        break;
      case 28:
        // IF NOT EXISTS leaves an existing map_layers table untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS map_layers (`created` INTEGER, `id` TEXT NOT NULL, `groupId` TEXT NOT NULL, `name` TEXT NOT NULL, `groupName` TEXT NOT NULL, `objectType` TEXT NOT NULL, `fixed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        break;
      case 29:
        // Removes map_layers together with all its rows and indexes.
        db.execSQL("DROP TABLE map_layers");
        break;
      default:
        // An id with no branch here goes to the base Migration behaviour instead of running any
        // SQL.
        super.migrate(db);
        break;
    }
  }

  /**
   * Runs the branch for ids 0 to 4 through a driver SQLiteConnection, sending each statement via
   * SQLite.execSQL.
   */
  @Override
  public void migrate(SQLiteConnection connection) {
    switch(classId) {
      case 0:
        // Because of DEFAULT NULL, existing scheduled trips get NULL for elevationGainMeters.
        SQLite.execSQL(connection, "ALTER TABLE `scheduled_trips` ADD COLUMN `elevationGainMeters` REAL DEFAULT NULL");
        break;
      case 1:
        // The same nullable priority column is added to both leaderboard tables, so they keep
        // matching columns.
        SQLite.execSQL(connection, "ALTER TABLE `leaderboards` ADD COLUMN `priority` INTEGER DEFAULT NULL");
        SQLite.execSQL(connection, "ALTER TABLE `team_leaderboards` ADD COLUMN `priority` INTEGER DEFAULT NULL");
        break;
      case 2:
        // Stores one text entry per response, plan and locale. The index on expiresAt supports
        // lookups by expiry time.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `route_plan_text_details` (`responseId` TEXT NOT NULL, `planId` TEXT NOT NULL, `locale` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `expiresAt` INTEGER NOT NULL, PRIMARY KEY(`responseId`, `planId`, `locale`))");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_route_plan_text_details_expiresAt` ON `route_plan_text_details` (`expiresAt`)");
        break;
      case 3:
        // Three nullable accuracy columns are added, so existing location rows read NULL for each.
        SQLite.execSQL(connection, "ALTER TABLE `location` ADD COLUMN `elevationAccuracy` REAL DEFAULT NULL");
        SQLite.execSQL(connection, "ALTER TABLE `location` ADD COLUMN `bearingAccuracy` REAL DEFAULT NULL");
        SQLite.execSQL(connection, "ALTER TABLE `location` ADD COLUMN `speedAccuracy` REAL DEFAULT NULL");
        // Each sensor table references header with ON DELETE CASCADE, so deleting a header row
        // also removes its accelerometer, battery, screen and wakeup samples. Each table also gets
        // a headerId index.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `accelerometer` (`headerId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `z` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`headerId`) REFERENCES `header`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_accelerometer_headerId` ON `accelerometer` (`headerId`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `battery` (`headerId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `level` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`headerId`) REFERENCES `header`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_battery_headerId` ON `battery` (`headerId`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `screen` (`headerId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `event` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`headerId`) REFERENCES `header`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_screen_headerId` ON `screen` (`headerId`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `wakeup` (`headerId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`headerId`) REFERENCES `header`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_wakeup_headerId` ON `wakeup` (`headerId`)");
        break;
      case 4:
        // The NOT NULL column with DEFAULT 'START' gives every existing navigation row eventType
        // 'START'.
        SQLite.execSQL(connection, "ALTER TABLE `navigation` ADD COLUMN `eventType` TEXT NOT NULL DEFAULT 'START'");
        break;
      default:
        // An id with no branch here goes to the base Migration behaviour.
        super.migrate(connection);
        break;
    }
  }
}
