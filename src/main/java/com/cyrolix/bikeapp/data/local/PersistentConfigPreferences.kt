package com.cyrolix.bikeapp.data.local

import android.content.Context
import android.content.SharedPreferences
import kotlinx.collections.immutable.PersistentMap
import kotlinx.serialization.json.Json

internal class PersistentConfigPreferences(context: Context) {

    /** In-memory copy of the stored entries. */
    private var cachedEntryMap: PersistentMap<String, String?>? = null

    /**
     * Renaming this file name loses access to previously stored entries.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val json =
        Json {
            coerceInputValues = true
            ignoreUnknownKeys = true
        }

    companion object {
        private const val PREFERENCES_NAME = "com.cyrolix.PersistentFeaturesPreferences"
    }
}
