/*
 * Moves legacy SharedPreferences values into a DataStore Preferences store, with classId choosing
 * which store's keys are handled. DataStore calls shouldMigrate first, then migrate only if it
 * returned true, and cleanUp once the migrated data has been written. All three methods read the
 * same lazily resolved legacy file, oldPrefs, and do nothing useful when it is null. Deduper,
 * identity and push-token values are encrypted with CryptoHelper before they are stored, while
 * shutdown, wrapper and app-config values are copied as they are.
 */
package io.intercom.android.sdk.api

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import io.intercom.android.sdk.identity.AppConfigStore
import io.intercom.android.sdk.identity.AppIdentityStore
import io.intercom.android.sdk.identity.DeviceIdentityStore
import io.intercom.android.sdk.identity.PushTokenStore
import io.intercom.android.sdk.identity.UserIdentityStore
import io.intercom.android.sdk.utilities.CryptoHelper

/**
 * classId should be one of the byte constants at the end of this file. Any unlisted value is
 * handled the way USER_IDENTITY is: it takes the else branch in every when below, and cleanUp then
 * clears the whole legacy file.
 */
internal class SharedPrefsMigration(context: Context, private val classId: Byte) :
    DataMigration<Preferences> {

    // Each store type reads its own legacy SharedPreferences file
    private val oldPrefs = lazy(
        SharedPrefsLoader(
            context,
            when (classId) {
                // DEDUPER and USER_IDENTITY have no case here, so both fall through to the
                // fallback loader byte.
                SHUTDOWN -> 12
                WRAPPER_PREFS -> 13
                APP_CONFIG -> 14
                APP_IDENTITY -> 15
                DEVICE_IDENTITY -> 16
                PUSH_TOKEN -> 17
                USER_IDENTITY -> 18

                else -> 11
            }.toByte()
        )
    )

    /**
     * Every branch returns false when the legacy file is null. Otherwise each branch asks for the
     * target keys in the DataStore to be unset and for at least one matching legacy key to be
     * present, so a run after a successful migration returns false.
     */
    override suspend fun shouldMigrate(currentData: Preferences): Boolean {
        val mutablePrefs = currentData.toMutablePreferences()
        return when (classId) {
            DEDUPER -> oldPrefs.value?.let { prefs ->
                mutablePrefs[DeDuperStore.KEY_CACHED_ATTRIBUTES] == null &&
                        mutablePrefs[DeDuperStore.KEY_EARLIEST_UPDATE_AT] == null &&
                        (prefs.contains("CachedAttributes") || prefs.contains(
                            "EarliestUpdateAt"
                        ))
            } ?: false

            SHUTDOWN -> oldPrefs.value?.let { prefs ->
                mutablePrefs[ShutdownStore.KEY_SHUTDOWN_FINGERPRINT] == null &&
                        mutablePrefs[ShutdownStore.KEY_SHUTDOWN_EXPIRY] == null &&
                        mutablePrefs[ShutdownStore.KEY_SHUTDOWN_REASON] == null &&
                        (prefs.contains("ShutdownFingerprint") ||
                                prefs.contains("ShutdownExpiry") ||
                                prefs.contains("ShutdownReason"))
            } ?: false

            WRAPPER_PREFS -> oldPrefs.value?.let { prefs ->
                mutablePrefs[WrapperPrefsStore.KEY_CORDOVA_VERSION] == null &&
                        mutablePrefs[WrapperPrefsStore.KEY_REACT_NATIVE_VERSION] == null &&
                        (prefs.contains("cordova_version") ||
                                prefs.contains("react_native_version"))
            } ?: false

            // APP_CONFIG is stricter than the other types: any entry at all in the DataStore
            // blocks migration, even one that is not among the migration keys.
            APP_CONFIG -> oldPrefs.value?.let { prefs ->
                mutablePrefs.asMap().isEmpty() &&
                        AppConfigStore.ALL_MIGRATION_KEY_NAMES.any { prefs.contains(it) }
            } ?: false

            APP_IDENTITY -> oldPrefs.value?.let { prefs ->
                AppIdentityStore.MIGRATION_KEY_MAP.values.all { mutablePrefs[it] == null } &&
                        AppIdentityStore.MIGRATION_KEY_MAP.keys.any { prefs.contains(it) }
            } ?: false

            // For example, if the DataStore already holds a device identifier, the legacy one is
            // ignored even when it is present.
            DEVICE_IDENTITY -> {
                if (mutablePrefs[DeviceIdentityStore.KEY_DEVICE_IDENTIFIER] != null) false
                else {
                    oldPrefs.value?.contains("device_identifier") ?: false
                }
            }

            PUSH_TOKEN -> oldPrefs.value?.let { prefs ->
                mutablePrefs[PushTokenStore.KEY_PUSH_TOKEN] == null &&
                        prefs.contains("push_token")
            } ?: false

            // USER_IDENTITY
            else -> oldPrefs.value?.let { prefs ->
                UserIdentityStore.MIGRATION_KEY_MAP.values.all { mutablePrefs[it] == null } &&
                        UserIdentityStore.MIGRATION_KEY_MAP.keys.any { key ->
                            prefs.contains("intercomsdk-session-" + key)
                        }
            } ?: false
        }
    }

    /**
     * Builds a copy of currentData with legacy values added on top. When no legacy file is
     * available, currentData is returned unchanged.
     */
    override suspend fun migrate(currentData: Preferences): Preferences {
        if (oldPrefs.value == null) return currentData
        var mutablePrefs = currentData.toMutablePreferences()

        when (classId) {
            DEDUPER -> oldPrefs.value?.let { oldPrefs ->
                val cachedAttributes =
                    oldPrefs.getString("CachedAttributes", "{}") ?: "{}"
                // "{}" is both the default and the empty marker, so an empty cache is never
                // written. This matches the DeDuperFields default.
                if (cachedAttributes != "{}") {
                    mutablePrefs[DeDuperStore.KEY_CACHED_ATTRIBUTES] =
                        CryptoHelper.encrypt(cachedAttributes)
                }
                // Zero counts as absent. A stored 42 is saved as the encrypted string "42", not as
                // a Long preference.
                val earliestUpdateAt = oldPrefs.getLong("EarliestUpdateAt", 0L)
                if (earliestUpdateAt != 0L) {
                    val key = DeDuperStore.KEY_EARLIEST_UPDATE_AT
                    mutablePrefs[key] = CryptoHelper.encrypt(earliestUpdateAt.toString())
                }
            }

            // Shutdown values are stored unencrypted. Empty strings and a zero expiry count as
            // missing and are skipped, so they never overwrite anything.
            SHUTDOWN -> oldPrefs.value?.let { oldPrefs ->
                oldPrefs.getString("ShutdownFingerprint", "")?.let { fingerprint ->
                    if (fingerprint.isNotEmpty()) {
                        mutablePrefs[ShutdownStore.KEY_SHUTDOWN_FINGERPRINT] = fingerprint
                    }
                }
                oldPrefs.getLong("ShutdownExpiry", 0).let { expiry ->
                    if (expiry != 0L) {
                        mutablePrefs[ShutdownStore.KEY_SHUTDOWN_EXPIRY] = expiry
                    }
                }
                oldPrefs.getString("ShutdownReason", "")?.let { reason ->
                    if (reason.isNotEmpty()) {
                        mutablePrefs[ShutdownStore.KEY_SHUTDOWN_REASON] = reason
                    }
                }
            }

            // Same empty-string rule as the shutdown case: only a non-empty version string is
            // copied.
            WRAPPER_PREFS -> oldPrefs.value?.let { oldPrefs ->
                oldPrefs.getString("cordova_version", "")?.let { version ->
                    if (version.isNotEmpty()) {
                        mutablePrefs[WrapperPrefsStore.KEY_CORDOVA_VERSION] = version
                    }
                }
                oldPrefs.getString("react_native_version", "")
                    ?.let { reactNativeVersion ->
                        if (reactNativeVersion.isNotEmpty()) {
                            mutablePrefs[WrapperPrefsStore.KEY_REACT_NATIVE_VERSION] =
                                reactNativeVersion
                        }
                    }
            }

            // Each typed loop copies a key only when the legacy file contains it, so absent keys
            // never get invented defaults such as 0 or false. Unlike the other types, an empty
            // string that is present is still copied here.
            APP_CONFIG -> oldPrefs.value?.let { oldPrefs ->
                // Migrate string values
                AppConfigStore.STRING_MIGRATION_KEYS.forEach { (oldKey, newKey) ->
                    if (oldPrefs.contains(oldKey)) {
                        // A legacy entry that is present but yields a null string is skipped
                        // rather than written.
                        oldPrefs.getString(oldKey, null)?.let { value ->
                            mutablePrefs[newKey] = value
                        }
                    }
                }

                // Migrate integer values
                AppConfigStore.INT_MIGRATION_KEYS.forEach { (oldKey, newKey) ->
                    if (oldPrefs.contains(oldKey)) {
                        val value = oldPrefs.getInt(oldKey, 0)
                        mutablePrefs[newKey] = value
                    }
                }

                // Migrate long values
                AppConfigStore.LONG_MIGRATION_KEYS.forEach { (oldKey, newKey) ->
                    if (oldPrefs.contains(oldKey)) {
                        val value = oldPrefs.getLong(oldKey, 0L)
                        mutablePrefs[newKey] = value
                    }
                }

                // Migrate boolean values
                AppConfigStore.BOOLEAN_MIGRATION_KEYS.forEach { (oldKey, newKey) ->
                    if (oldPrefs.contains(oldKey)) {
                        // The false default matters only if contains and the typed read disagree,
                        // since the key has already been checked.
                        val value = oldPrefs.getBoolean(oldKey, false)
                        mutablePrefs[newKey] = value
                    }
                }

                // Migrate string set values
                AppConfigStore.STRING_SET_MIGRATION_KEYS.forEach { (oldKey, newKey) ->
                    if (oldPrefs.contains(oldKey)) {
                        // The let keeps a null set from ever being passed to the DataStore setter.
                        val value = oldPrefs.getStringSet(oldKey, null)
                        value?.let {
                            mutablePrefs[newKey] = it
                        }
                    }
                }
            }

            // Each legacy key maps to its new key. Every non-empty value is encrypted before it is
            // stored; empty values are skipped.
            APP_IDENTITY -> oldPrefs.value?.let { oldPrefs ->
                AppIdentityStore.MIGRATION_KEY_MAP.forEach { (oldKey, newKey) ->
                    val value = oldPrefs.getString(oldKey, "") ?: ""
                    if (value.isNotEmpty()) {
                        mutablePrefs[newKey] = CryptoHelper.encrypt(value)
                    }
                }
            }

            // Only a non-empty identifier is encrypted and stored, so an empty legacy value leaves
            // the DataStore unchanged.
            DEVICE_IDENTITY -> oldPrefs.value?.let { oldPrefs ->
                val deviceIdentifier = oldPrefs.getString("device_identifier", "") ?: ""
                if (deviceIdentifier.isNotEmpty()) {
                    mutablePrefs[DeviceIdentityStore.KEY_DEVICE_IDENTIFIER] =
                        CryptoHelper.encrypt(deviceIdentifier)
                }
            }

            // Only a non-empty push token is encrypted and stored, mirroring the device identifier
            // case.
            PUSH_TOKEN -> oldPrefs.value?.let { oldPrefs ->
                val token = oldPrefs.getString("push_token", "") ?: ""
                if (token.isNotEmpty()) {
                    mutablePrefs[PushTokenStore.KEY_PUSH_TOKEN] =
                        CryptoHelper.encrypt(token)
                }
            }

            // USER_IDENTITY
            else -> oldPrefs.value?.let { oldPrefs ->
                UserIdentityStore.MIGRATION_KEY_MAP.forEach { (oldKey, newKey) ->
                    val value =
                        oldPrefs.getString("intercomsdk-session-" + oldKey, "") ?: ""
                    if (value.isNotEmpty()) {
                        mutablePrefs[newKey] = CryptoHelper.encrypt(value)
                    }
                }
            }
        }

        // The frozen copy returned here is what DataStore persists, and only after that does it
        // call cleanUp.
        return mutablePrefs.toPreferences()
    }

    /**
     * APP_CONFIG, APP_IDENTITY and DEVICE_IDENTITY remove only their own migrated keys from the
     * legacy file. Every other type, including unknown classId values, clears that legacy file
     * entirely.
     */
    override suspend fun cleanUp() {
        // Remove old values
        oldPrefs.value?.let { oldPrefs ->
            when (classId) {
                APP_CONFIG -> {
                    oldPrefs.edit()?.let { editor ->
                        AppConfigStore.ALL_MIGRATION_KEY_NAMES.forEach { oldKey ->
                            editor.remove(oldKey)
                        }
                        // apply updates memory at once and writes to disk in the background, so
                        // cleanUp does not wait for the file write.
                        editor.apply()
                    }
                }

                APP_IDENTITY -> {
                    oldPrefs.edit()?.let { editor ->
                        AppIdentityStore.MIGRATION_KEY_MAP.keys.forEach { oldKey ->
                            editor.remove(oldKey)
                        }
                        editor.apply()
                    }
                }

                DEVICE_IDENTITY -> {
                    // Only the single device_identifier entry is removed; any other keys in this
                    // legacy file stay.
                    oldPrefs.edit()?.remove("device_identifier")?.apply()
                }

                else -> oldPrefs.edit()?.clear()?.apply()
            }
        }
    }

}

// Store types handled by this migration
private const val DEDUPER = 0x00.toByte()
/**
 * These values must match the classId each store passes in. DEDUPER is zero, and the numbering
 * continues from there.
 */
private const val SHUTDOWN = 0x01.toByte()
private const val WRAPPER_PREFS = 0x02.toByte()
private const val APP_CONFIG = 0x03.toByte()
private const val APP_IDENTITY = 0x04.toByte()
private const val DEVICE_IDENTITY = 0x05.toByte()
private const val PUSH_TOKEN = 0x06.toByte()
/**
 * USER_IDENTITY is never matched by name in any when. It reaches the else branches, just as an
 * unknown classId does.
 */
private const val USER_IDENTITY = 0x07.toByte()
