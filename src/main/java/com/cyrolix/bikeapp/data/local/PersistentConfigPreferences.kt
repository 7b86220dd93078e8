/*
 * Opens a private SharedPreferences file and keeps a lenient Json instance beside it, together
 * with an in-memory map of PersistentConfigEntry values. Nothing shown here reads or fills that
 * map; it starts out as null.
 */
package com.cyrolix.bikeapp.data.local

import android.content.Context
import android.content.SharedPreferences
import com.cyrolix.bikeapp.cyclenow.PersistentConfigEntry
import kotlinx.serialization.json.Json

class PersistentConfigPreferences(context: Context) {

    /** In-memory copy of the stored entries. */
    var cachedEntryMap: Map<String, PersistentConfigEntry>? = null

    val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    val json =
        Json {
            coerceInputValues = true
            ignoreUnknownKeys = true
        }

    companion object {
        private const val PREFERENCES_NAME = "com.cyrolix.PersistentFeaturesPreferences"
    }
}
