/*
 * Decides which optional features the user gets by combining three inputs: a hero level threshold
 * of 30, a build flavor flag and feature values stored in preferences under FeatureId keys. Every
 * check reads the stored map again, so results change as soon as that map is replaced.
 * syncPersistentFeatures keeps the stored map and the server copy aligned. A non-empty server list
 * overwrites local data; otherwise the local data, or seed data from remote config, is sent up.
 */
package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.data.local.PersistentFeaturesPreferences
import com.cyrolix.bikeapp.data.model.FreePlusFeature
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.data.remote.response.FreePlusFeatures
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import kotlinx.datetime.Clock
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber

class PersistentFeaturesRepository @Inject constructor(
    cycleNowApi: UserProfileApi,
    persistentFeaturesPreferences: PersistentFeaturesPreferences,
    userPreferences: UserPreferences,
    clock: Clock,
) {

    private val persistentFeaturesPreferences: PersistentFeaturesPreferences =
        persistentFeaturesPreferences
    private val cycleNowApi: UserProfileApi = cycleNowApi
    private val userPreferences: UserPreferences = userPreferences
    private val clock: Clock = clock

    /**
     * Serializable because the same type is stored in preferences. A feature counts as on only
     * when its value is the string "true" or a recognised option name.
     */
    @Serializable
    data class PersistentFeature(
        val id: String,
        val value: String? = null,
        val activatedAt: String? = null,
    )

    /**
     * Hero status or the UNLIMITED_PLANS feature returns 0 instead of the remote config value; any
     * other user gets "free_plans_limit" converted from Long to Int.
     */
    val plansLimit: Int
        get() {
            val remoteConfig = RemoteConfigManager.getRemoteConfig()
            if (userPreferences.hasHeroStatus() || checkFeatureIsEnabled(FeatureId.UNLIMITED_PLANS)) return 0

            return remoteConfig.getLong("free_plans_limit").toInt()
        }

    fun hasPlanExportFeature(): Boolean =
        userPreferences.heroFunctionsLevel >= 30 ||
            checkFeatureIsEnabled(FeatureId.PLAN_EXPORT)

    fun hasDimmingFeature(): Boolean {
        // The flavor flag is checked first, so with it off even a level 30 user gets false.
        if (!UcFlavorConfig.BATTERY_SAVER) {
            return false
        }
        // Dimming has no feature id of its own: it follows the NAVIGATION_MODE value and needs
        // exactly "full".
        return userPreferences.heroFunctionsLevel >= 30 ||
            checkFeature(FeatureId.NAVIGATION_MODE) == "full"
    }

    fun hasTailoredRoutesFeature(): Boolean =
        userPreferences.heroFunctionsLevel >= 30 ||
            checkFeatureIsEnabled(FeatureId.TAILORED_ROUTES)

    fun hasNavigationMode(): NavigationMode {
        // Level 30 or above skips the stored value. Below that, for example, "particular" gives
        // PARTICULAR and a missing or unknown value gives EVENT.
        if (userPreferences.heroFunctionsLevel >= 30) return NavigationMode.FULL

        return when (checkFeature(FeatureId.NAVIGATION_MODE)) {
            "full" -> NavigationMode.FULL
            "particular" -> NavigationMode.PARTICULAR
            else -> NavigationMode.EVENT
        }
    }

    fun hasNavigationColoringFeature(): Boolean =
        hasNavigationMode().isAtLeastParticular()

    fun hasHeatmapFeature(): Boolean =
        userPreferences.heroFunctionsLevel >= 30 ||
            checkFeatureIsEnabled(FeatureId.HEATMAP)

    fun paywallPricingPresentation(): PaywallPresentationOption {
        // A missing or unrecognised value falls back to BUTTON_TITLE, so a new server option is
        // shown as the default until it is mapped here.
        return when (checkFeature(FeatureId.PAYWALL_PRICING)) {
            "recommended_price" -> PaywallPresentationOption.RECOMMENDED_PRICE
            "price_comparison" -> PaywallPresentationOption.PRICE_COMPARISON
            else -> PaywallPresentationOption.BUTTON_TITLE
        }
    }

    fun paywallFeaturePresentation(): FeaturePresentationOption {
        return when (checkFeature(FeatureId.PAYWALL_FEATURES)) {
            "list" -> FeaturePresentationOption.LIST
            "slides" -> FeaturePresentationOption.SLIDES
            else -> FeaturePresentationOption.AGGREGATE
        }
    }

    /**
     * Only the exact string "true" enables a feature; "TRUE", "1" or a missing entry all give
     * false.
     */
    fun checkFeatureIsEnabled(featureId: FeatureId): Boolean {
        return getLocalFeatures()[featureId.id]?.value == "true"
    }

    fun checkFeature(featureId: FeatureId): String? {
        return getLocalFeatures()[featureId.id]?.value
    }

    fun getLocalFeatures(): Map<String, PersistentFeature> {
        return persistentFeaturesPreferences.getFeatureMap()
    }

    /**
     * Missing activatedAt is stamped with Clock.System's current time, not the injected clock, so
     * tests that fake time do not affect this path.
     */
    suspend fun fetchRemoteFeatures(): ApiResult<List<PersistentFeature>> {
        return cycleNowApi.getFreePlusFeatures().map { response ->
            response.features.map {
                PersistentFeature(
                    id = it.id,
                    value = it.value,
                    activatedAt = it.activatedAt ?: Clock.System.now().formatToIso(),
                )
            }
        }
    }

    suspend fun updateRemoteFeatures(features: Collection<PersistentFeature>): ApiResult<*> {
        return cycleNowApi.postFreePlusFeatures(
            FreePlusFeatures(features.map { FreePlusFeature(it.id, it.value, it.activatedAt) }),
        )
    }

    fun updateLocalFeatures(features: List<PersistentFeature>) {
        persistentFeaturesPreferences.setFeatureMap(features)
    }

    /**
     * Remote config is fetched and activated first so the seed string is read from the latest
     * values. Any failure, whether network, missing key or malformed JSON, yields null.
     */
    suspend fun getInitialSet(): List<PersistentFeature>? {
        return try {
            RemoteConfigManager.fetchAndActivate().await()
            Json.decodeFromString(
                ListSerializer(FreePlusFeature.serializer()),
                RemoteConfigManager.getRemoteConfig().getString("persistent_features_initial_set"),
            ).map {
                PersistentFeature(
                    id = it.id,
                    value = it.value,
                    activatedAt = it.activatedAt ?: clock.now().formatToIso(),
                )
            }
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun syncPersistentFeatures(): Boolean {
        val remoteResult = fetchRemoteFeatures()
        if (remoteResult !is ApiSuccess) {
            return false
        }
        val featuresFromserver = remoteResult.data
        if (featuresFromserver.isNotEmpty()) {
            Timber.d("Updating persistent features from remote %s", featuresFromserver)
            // The server copy wins outright, and nothing is pushed back in this branch.
            updateLocalFeatures(featuresFromserver)
            return true
        } else {
            // Server has no features yet: push the local ones, or the initial set from remote config
            val local = getLocalFeatures()
            return if (local.isNotEmpty()) {
                // Succeeds only if the server accepts the local values; the local map is left
                // unchanged either way.
                val response = updateRemoteFeatures(local.values)
                response is ApiSuccess
            } else {
                val initialFeatures = getInitialSet()
                // Both a failed seed load (null) and an empty seed list end the sync as false.
                if (initialFeatures.isNullOrEmpty()) {
                    false
                } else {
                    // The seed is stored locally before the push. If the push fails, the next sync
                    // finds a non-empty local map and retries the upload.
                    updateLocalFeatures(initialFeatures)
                    val response = updateRemoteFeatures(initialFeatures)
                    response is ApiSuccess
                }
            }
        }
    }
}
