/*
 * Refreshes the user's status and applies what it returns. invoke merges concurrent calls into one
 * shared task, and refresh does the work. refreshSafely wraps refresh so that failures become
 * false. A refresh stores configuration, the lifetime upgrade offer and promotions. It then may
 * activate premium features, depending on how the previous and current status compare.
 */
package com.cyrolix.bikeapp.cyclenow

import co.touchlab.kermit.Logger

import com.cyrolix.bikeapp.cyclenow.profile.ActivatePremiumFeaturesDiscoveryUseCase
import com.cyrolix.bikeapp.cyclenow.profile.ActivatePremiumFeaturesOnLoginUseCase
import com.cyrolix.bikeapp.manager.promotion.PromotionManager
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OfferDataStore

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RefreshUserStatusUseCase(
    private val userStatusRepository: UserStatusRepository,
    private val persistentConfigRepository: PersistentConfigRepository,
    private val userPreferences: UserPreferences,
    private val offerStore: OfferDataStore,
    private val activatePremiumFeaturesDiscovery: ActivatePremiumFeaturesDiscoveryUseCase,
    private val activatePremiumFeaturesOnLogin: ActivatePremiumFeaturesOnLoginUseCase,
    private val promotionManager: PromotionManager,
    private val accountWork: AccountWorkScope,
) {
    private val refreshMutex = Mutex()
    /**
     * Guarded by refreshMutex. A finished task fails isActive, so the next call starts a new
     * refresh instead of reusing it.
     */
    private var activeRefresh: Deferred<Boolean>? = null

    suspend operator fun invoke(): Boolean {
        // Throws before taking the lock if the caller is already cancelled, so no refresh is
        // started for it.
        coroutineContext.ensureActive()

        // Concurrent callers share the refresh that is still running, if any.
        val refreshTask =
            refreshMutex.withLock {
                activeRefresh?.takeIf { it.isActive } ?: accountWork.async(EmptyCoroutineContext) {
                    refresh(null)
                }.also { activeRefresh = it }
            }

        // Any exception from refresh reaches every waiting caller; invoke does not go through
        // refreshSafely.
        // With no active account there is nothing to refresh.
        return refreshTask?.await() ?: false
    }

    suspend fun refresh(invalidateProduct: String?): Boolean {
        // A null repository result skips every side effect below and yields false.
        val refreshed = userStatusRepository.refresh(invalidateProduct) ?: return false
        userPreferences.setRecentPlusActivation()
        // The result reports only the configuration step. With no server configuration, local
        // features are uploaded if needed; otherwise the server pairs are saved as entries with a
        // null third field.
        val configUploaded =
            if (refreshed.configuration.isEmpty()) {
                persistentConfigRepository.uploadPersistentFeaturesIfNeeded()
            } else {
                persistentConfigRepository.saveLocalFeatures(
                    ArrayList(refreshed.configuration.map { (key, value) -> PersistentConfigEntry(key, value, null) })
                )
            }
        offerStore.setLifetimeUpgradeOffer(refreshed.lifetimeUpgradeOffer)
        applyLegacyProductActivation(refreshed)
        promotionManager.refreshPromotions(refreshed.promotionAssignment)
        return configUploaded
    }

    suspend fun refreshSafely(invalidateProduct: String?): Boolean {
        return try {
            refresh(invalidateProduct)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            Logger.d(e) { "Status refresh unavailable" }
            false
        } catch (e: Exception) {
            Logger.w(e) { "Status refresh failed" }
            false
        }
    }

    private suspend fun applyLegacyProductActivation(refreshed: RefreshedUserStatus) {
        val currentStatus = refreshed.current.status
        // If the previous status has a recorded change, gaining discovery triggers discovery
        // activation; if it has none, discovery now triggers login activation. Example: a recorded
        // change with discovery absent, then present, triggers discovery activation; if discovery
        // was already present, neither runs.
        if (refreshed.previous.latestStatusChange != null &&
            !hasPremiumFeaturesDiscovery(refreshed.previous.status) &&
            hasPremiumFeaturesDiscovery(currentStatus)
        ) {
            activatePremiumFeaturesDiscovery()
        } else if (refreshed.previous.latestStatusChange == null && hasPremiumFeaturesDiscovery(currentStatus)) {
            activatePremiumFeaturesOnLogin()
        }
    }
}
