/*
 * Wraps the shared Firebase Remote Config instance. On first use, it sets a 12-hour minimum fetch
 * interval and XML defaults. activate() applies fetched values, decodes two JSON ad-duration lists
 * into mutable properties, and emits on configChanged so observers can re-read. The other readers
 * query the instance directly: one for the signup consent mode, and one for every "pc_init_" key
 * with the prefix stripped.
 */
package com.cyrolix.bikeapp.data.config

import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.cyrolix.bikeapp.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object RemoteConfigManager {

    /**
     * The string is uppercased before valueOf, so "checkbox" gives CHECKBOX. An empty or unknown
     * value makes valueOf throw, which becomes null and then falls back to IMPLICIT.
     */
    fun getSignupConsentsType() =
        getRemoteConfig().getString("signup_consents_type")
            .uppercase()
            .let {
                try {
                    SignupConsentsType.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            ?: SignupConsentsType.IMPLICIT

    var postTripAdDurations = emptyList<AdStop>()
    /**
     * This starts as the same empty list. activate assigns each property separately, so a missing
     * or blank planner key leaves this one at its previous value.
     */
    var plannerAdDurations = postTripAdDurations

    init {
        getRemoteConfig().run {
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(12 * 3600) // 12h
                    .build(),
            )

            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    var parsed = false

    val json = Json { }

    fun activate() = getRemoteConfig().run {
        activate().onSuccessTask {
            // The prefix lookup also returns "post_trip_ad_durations_planner". Blank values are
            // skipped, and a value that fails to decode leaves its property unchanged.
            for (key in getKeysByPrefix("post_trip_ad_durations")) {
                val value = getString(key).takeIf { it.isNotBlank() } ?: continue
                try {
                    when (key) {
                        "post_trip_ad_durations" -> {
                            postTripAdDurations = json.decodeFromString(
                                ListSerializer(AdStop.serializer()),
                                value,
                            )
                        }

                        "post_trip_ad_durations_planner" -> {
                            plannerAdDurations = json.decodeFromString(
                                ListSerializer(AdStop.serializer()),
                                value,
                            )
                        }
                    }
                } catch (e: Exception) {
                    // failed to parse JSON, ignore
                }
            }
            // This emits after every successful activation, even when nothing decoded. tryEmit
            // never suspends, and the extra buffer slot lets it succeed while a collector is still
            // busy.
            _configChanged.tryEmit(Unit)
            Tasks.forResult(true)
        }
    }

    private val _configChanged = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val configChanged = _configChanged.asSharedFlow()

    fun getPersistentFeaturesInitialValues() = getRemoteConfig().run {
        val prefix = "pc_init_"
        // Blank values map to null, so a key "pc_init_theme" holding "" yields the entry "theme"
        // to null.
        getKeysByPrefix(prefix).associate {
            it.removePrefix(prefix) to getString(it).ifBlank { null }
        }
    }

    internal fun getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @Serializable
    data class AdStop(
        val count: Int,
        val durationS: Int,
    )

    enum class SignupConsentsType {
        CHECKBOX,
        IMPLICIT,
    }
}
