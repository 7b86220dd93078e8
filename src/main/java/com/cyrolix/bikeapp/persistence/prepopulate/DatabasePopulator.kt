package com.cyrolix.bikeapp.persistence.prepopulate

import android.content.Context
import com.cyrolix.bikeapp.persistence.AppDatabase
import dagger.Lazy
import kotlinx.serialization.json.Json

/**
 * Fills the app database from bundled resources (see [populateAreas]). The database is reached
 * lazily because the populator is handed to the database's own builder callback.
 */
class DatabasePopulator(
    val context: Context,
    val json: Json,
    val appDatabase: Lazy<AppDatabase>,
)
