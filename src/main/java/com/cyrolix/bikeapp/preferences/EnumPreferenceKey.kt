package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * A DataStore key for an enum setting. DataStore files hold only plain types, so the constant is
 * stored by name under a string key of the same name.
 */
class EnumPreferenceKey<T : Enum<T>>(val name: String, private val parse: (String) -> T) {
    internal val stringKey: Preferences.Key<String> = stringPreferencesKey(name)

    /** The stored constant, or null when the key is absent or names no constant any more. */
    fun read(preferences: Preferences): T? =
        preferences[stringKey]?.let { runCatching { parse(it) }.getOrNull() }
}

inline fun <reified T : Enum<T>> preferencesKey(name: String): EnumPreferenceKey<T> =
    EnumPreferenceKey(name) { enumValueOf<T>(it) }

operator fun <T : Enum<T>> MutablePreferences.set(key: EnumPreferenceKey<T>, value: T) {
    this[key.stringKey] = value.name
}
