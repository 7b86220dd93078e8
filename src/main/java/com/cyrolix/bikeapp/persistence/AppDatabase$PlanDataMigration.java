/*
 * AutoMigrationSpec with no overrides, so it adds no post-migration work.
 */
package com.cyrolix.bikeapp.persistence;

import androidx.room.migration.AutoMigrationSpec;

public final class AppDatabase$PlanDataMigration implements AutoMigrationSpec {
}
