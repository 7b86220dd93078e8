/*
 * Exposes the Plus management screen's state as flows. Expiry time and lifetime flag are mapped
 * from the user-status repository, and the feature list is filtered against config flags. The
 * subscription-management URI is passed through from the manager. Refreshing is delegated to the
 * premium repository.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.ui.plus.management

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.dbtasks.PngExporter
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository
import com.cyrolix.bikeapp.ui.plus.UcappSubscriptionManager
import com.cyrolix.bikeapp.ui.plus.feature.PlusFeature
import java.time.Instant
import kotlin.time.toJavaInstant
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PlusStatusViewModel
(
    application: Application,
    manager: UcappSubscriptionManager,
    val premiumRepository: UcappPremiumRepository,
    exporter: PngExporter,
    val authProvider: AuthProvider,
    repository: UserStatusRepository,
) : AndroidViewModel(application) {
    // flowOf emits this one list, which is built when the view model is constructed, so config
    // changes after that are not reflected.
    @Suppress("UNCHECKED_CAST")
    val features: Flow<PersistentList<PlusFeature>> =
        // The component hands in (context, config); the feature catalogue itself is declared
        // nowhere in this version, so the list holds what the config leaves to unlock of none.
        flowOf(emptyList<PlusFeature>()
            .filterSatisfied(exporter.outputDir as UnifiedConfigManager)
            .toPersistentList())

    val codes: Flow<List<Nothing>> = emptyFlow()
    // A null expiry stays null; otherwise the kotlin.time instant becomes a java.time.Instant,
    // which is why the file opts into ExperimentalTime.
    val plusUntil: Flow<Instant?> = repository.statusUntil.map { it?.toJavaInstant() }

    // True only for PLUS_LIFETIME; every other status, including null, maps to false.
    val hasLifetimePlus: Flow<Boolean?> = repository.status.map {
        it == UserStatus.PLUS_LIFETIME
    }

    val manageSubscriptionUri = manager.manageSubscriptionUri

    /** Refreshes the user status from the backend (the screen calls it each time it shows). */
    suspend fun refreshIfLoaded() = premiumRepository.check(false)

    // Keeps only the features that the current config does not already grant for free
    private fun List<PlusFeature>.filterSatisfied(config: UnifiedConfigManager) = this
        .filter {
            // Rules are keyed by the id's enum ordinal, so reordering that enum silently changes
            // which rule applies, and any ordinal above 16 throws.
            when (it.id.ordinal) {
                0 -> config.get<String>("navigation_mode") == "basic"
                // With mode "basic", features 0 and 1 are both kept.
                1 -> config.get<String>("navigation_mode") !in arrayOf("particular", "full")
                2 -> !config.get<Boolean>("tailored_routes")
                // Features 3 and 8 are always kept, while 7 and 9 to 13 are always dropped.
                3, 8 -> true
                4 -> !config.get<Boolean>("heatmap")
                5 -> !config.get<Boolean>("plan_export")
                // With unlimited_plans false, a limit of 3 keeps the feature, but a limit of 0
                // drops it.
                6 -> !config.get<Boolean>("unlimited_plans") && config.get<Long>("free_plans_limit") > 0L
                7, 9, 10, 11, 12, 13 -> false
                // Kept only when the global heatmap is available and not yet unlocked.
                14 -> config.get<Boolean>("global_heatmap_available") &&
                    !config.get<Boolean>("global_heatmap_unlocked")
                15 -> !config.get<Boolean>("satellite_map_unlocked")
                16 -> !config.get<Boolean>("any_distance_unlocked")
                else -> throw NoWhenBranchMatchedException()
            }
        }
}
