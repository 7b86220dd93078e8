/*
 * Reads config values by checking the persistent repository first. Firebase Remote Config is used
 * only when the key is absent or its stored text fails to convert. The typed getters and the
 * reified get operator share that lookup. observeValue re-reads a value each time either source
 * signals a change.
 */
package com.cyrolix.bikeapp.data.config

import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * Combined config manager that takes values from the [persistentConfigRepository] first if present,
 * otherwise falls back to [FirebaseRemoteConfig].
 */
class UnifiedConfigManager(
    private val persistentConfigRepository: PersistentConfigRepository,
) {
    fun getLong(name: String): Long {
        // A stored "abc" gives null from toLongOrNull, so the remote value is used instead.
        return persistentConfigRepository[name]?.toLongOrNull()
            ?: RemoteConfigManager.getRemoteConfig().getLong(name)
    }

    fun getDouble(name: String): Double {
        return persistentConfigRepository[name]?.toDoubleOrNull()
            ?: RemoteConfigManager.getRemoteConfig().getDouble(name)
    }

    fun getBoolean(name: String): Boolean {
        // Any stored value other than exactly "true", such as "TRUE" or "1", reads as false and
        // does not fall back to the remote value.
        return persistentConfigRepository[name]?.let { it == "true" }
            ?: RemoteConfigManager.getRemoteConfig().getBoolean(name)
    }

    fun getString(name: String): String {
        return persistentConfigRepository[name]
            ?: RemoteConfigManager.getRemoteConfig().getString(name)
    }

    /** The value under [name], read as the type the caller expects (Boolean, Long, Double or String). */
    inline operator fun <reified T> get(name: String): T = when (T::class) {
        Boolean::class -> getBoolean(name)
        Long::class -> getLong(name)
        Double::class -> getDouble(name)
        String::class -> getString(name)
        else -> throw IllegalArgumentException("Config value type ${T::class} is not supported")
    } as T

    /**
     * Emits whenever either source emits, with no initial value.
     */
    val changed = merge(RemoteConfigManager.configChanged, persistentConfigRepository.configChanged)

    /**
     * Nothing is emitted until a change signal arrives. Leading signals are skipped while the
     * value reads as null; after that, each signal re-reads the value and only one that differs
     * from the last passes through.
     */
    fun <T> observeValue(getConfigValue: () -> T): Flow<T> {
        return changed
            .dropWhile { getConfigValue() == null }
            .map { getConfigValue() }
            .distinctUntilChanged()
    }
}
