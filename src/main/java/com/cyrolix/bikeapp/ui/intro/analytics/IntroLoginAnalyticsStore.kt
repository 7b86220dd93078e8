/*
 * Persists at most one pending login-intro analytics session as a JSON string under a single key
 * of a preferences DataStore. Every read and write goes through accessStorage, so an I/O failure
 * is logged and turned into a default value instead of being thrown. Stored values go through
 * decodeSession, so a corrupt or invalid entry reads as no session. update reads, transforms and
 * writes inside one DataStore edit, so the transform always sees the value it replaces;
 * clear(expected) relies on this to compare and remove in one step.
 */
package com.cyrolix.bikeapp.ui.intro.analytics

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

class IntroLoginAnalyticsStore(
    context: Context,
) {
    /**
     * Keeping the application context stops the store from holding on to an Activity that was
     * passed in.
     */
    private val context = context.applicationContext

    private val Context.dataStore by preferencesDataStore(name = "introLoginAnalytics")

    /**
     * With encodeDefaults, properties at their default values are still written; with
     * explicitNulls off, null properties are left out of the JSON rather than written as null.
     */
    private val json = Json {
        encodeDefaults = true
        explicitNulls = false
    }

    private val sessionKey = stringPreferencesKey("pending-session")

    suspend fun clear() {
        accessStorage<Unit>(Unit) {
            context.dataStore.edit { preferences -> preferences.remove(sessionKey) }
        }
    }

    /**
     * Returns null in three cases: the key is absent, the stored value cannot be decoded, or the
     * storage failed. Callers cannot tell these cases apart.
     */
    suspend fun read(): IntroLoginAnalyticsSession? =
        accessStorage(null) { context.dataStore.data.first()[sessionKey]?.let(::decodeSession) }

    /** Removes the stored session only while it is still [expected]; false when another one replaced it. */
    suspend fun clear(expected: IntroLoginAnalyticsSession): Boolean =
        update { current -> if (current == expected) null else current } == null

    internal suspend fun update(
        transform: (IntroLoginAnalyticsSession?) -> IntroLoginAnalyticsSession?,
    ): IntroLoginAnalyticsSession? {
        return accessStorage(null) {
            val updatedPreferences = context.dataStore.edit { preferences ->
                val session = preferences[sessionKey]?.let(::decodeSession)
                // When transform returns null, the key is deleted rather than holding a JSON null.
                // An unreadable stored value reaches transform as null, so returning null there
                // also removes the corrupt entry.
                transform(session)?.let {
                    preferences[sessionKey] = json.encodeToString(IntroLoginAnalyticsSession.serializer(), it)
                } ?: preferences.remove(sessionKey)
            }
            // Decodes from the preferences the edit committed, so the result is what was actually
            // written. It is null after a removal or when the storage failed.
            updatedPreferences[sessionKey]?.let(::decodeSession)
        }
    }

    /**
     * Only these two exception types become null; any other exception from decoding still
     * propagates to the caller.
     */
    private fun decodeSession(value: String): IntroLoginAnalyticsSession? {
        return try {
            json.decodeFromString(IntroLoginAnalyticsSession.serializer(), value)
        } catch (exception: SerializationException) {
            Timber.w(exception, "Login intro analytics session is unreadable")
            null
        } catch (exception: IllegalArgumentException) {
            Timber.w(exception, "Login intro analytics session is invalid")
            null
        }
    }

    // Returns the given default when the underlying storage fails with an I/O error.
    private suspend fun <T> accessStorage(default: T, block: suspend () -> T): T {
        return try {
            block()
        } catch (exception: IOException) {
            Timber.w(exception, "Login intro analytics storage unavailable")
            default
        }
    }
}
