/*
 * Backs a paywall screen by combining a configured default plan, four subscription products and
 * the user's product choice into productState, which detailState and activePromotion are then
 * derived from. The billing connection is tied to this view model's lifetime: startConnection runs
 * in init and endConnection runs in onCleared. The exit popup stays enabled until Plus has just
 * been activated or setPromotionPopupSeen sets the local override.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.CachedPagingDataCachedInInlinedMapClosure
import androidx.work.impl.constraints.WorkConstraintsTrackerTrackInlinedCombineClosure
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.cyclenow.UserStatusRepositorySpecialInlinedMapClosure
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.PaywallRepository
import com.cyrolix.bikeapp.manager.promotion.PromotionManager
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import com.cyrolix.bikeapp.ui.history.share.ShareViewModelClosure
import com.cyrolix.bikeapp.ui.main.MainActivitySpecialInlinedMapClosure
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository
import com.cyrolix.bikeapp.ui.plus.UcappSubscriptionManager
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModelPlanItemsClosure
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowKt_ZipCombineInlinedUnsafeFlowClosure
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.locationtech.jts.geomgraph.index.SegmentIntersector

class PaywallViewModel(
    application: Application,
    private val subscriptionManager: UcappSubscriptionManager,
    private val premiumRepository: UcappPremiumRepository,
    private val authProvider: AuthProvider,
    private val promotionManager: PromotionManager,
    plusFeatureRepository: SegmentIntersector,
    private val featureDiscoveryRepository: FeatureDiscoveryRepository,
    val paywallRepository: PaywallRepository,
    userStatusRepository: UserStatusRepository,
    configManager: UnifiedConfigManager
) : AndroidViewModel(application) {

    val errorState: StateFlow<String?> = subscriptionManager.errorEvents

    private val userSelectedProductId = MutableStateFlow<String?>(null)

    /**
     * The six inputs are the default selection, the one-day, week, year and lifetime products, and
     * the user's choice. WhileSubscribed(4000 ms) keeps the upstream alive for four seconds after
     * the last collector leaves, so a brief gap between collectors does not restart it. Collectors
     * see an empty persistent list until the first value arrives.
     */
    val productState = WorkConstraintsTrackerTrackInlinedCombineClosure(
        arrayOf<Flow<*>>(
            // Unknown config values fall back to the yearly plan.
            CachedPagingDataCachedInInlinedMapClosure(
                configManager.get_gbaq7xY("paywall_default_selection").uppercase().let {
                    // The config value is uppercased because valueOf matches constant names
                    // exactly, so "yearly" resolves to YEARLY.
                    try {
                        PaywallDefaultSelection.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        // valueOf throws for any name that is not a constant. Mapping that to null
                        // lets the elvis operator below supply the fallback instead of crashing
                        // the view model.
                        null
                    }
                } ?: PaywallDefaultSelection.YEARLY,
                15
            ),
            subscriptionManager.oneDayProduct,
            subscriptionManager.weekProduct,
            subscriptionManager.yearProduct,
            subscriptionManager.lifetimeProduct,
            userSelectedProductId
        ),
        3
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(4.seconds.inWholeMilliseconds), persistentListOf())

    val detailState = MainActivitySpecialInlinedMapClosure(productState, this, 26)

    val features = CachedPagingDataCachedInInlinedMapClosure(plusFeatureRepository.getFeatures().toPersistentList(), 15)

    init {
        subscriptionManager.startConnection()
    }

    /**
     * Starts as false and is set only by setPromotionPopupSeen. Nothing in this class resets it,
     * so once set it lasts for the view model's life.
     */
    private val exitPopupDisabledByOverride = MutableStateFlow(false)

    /**
     * Uses the promotion flow and productState as inputs. Because productState is a StateFlow, it
     * always has a current value to pair with.
     */
    val activePromotion = FlowKt_ZipCombineInlinedUnsafeFlowClosure(
        promotionManager.activePromotion,
        productState,
        RouteChoiceViewModelPlanItemsClosure(3, 10),
        0
    )

    val exitPopupEnabled = MainActivitySpecialInlinedMapClosure(
        FlowKt_ZipCombineInlinedUnsafeFlowClosure(
            subscriptionManager.plusJustActivated,
            exitPopupDisabledByOverride,
            { plusJustActivated, exitPopupDisabledByOverride ->
                !exitPopupDisabledByOverride && !plusJustActivated
            },
            0
        ),
        this,
        27
    )

    val pushTrial = UserStatusRepositorySpecialInlinedMapClosure(userStatusRepository.userStatusDataStore.getStatusData(), 3)

    /**
     * Suspends until the first promotion value arrives. If the flow ends without emitting, the
     * result is NoPromotion.
     */
    suspend fun getActivePromotionType() =
        promotionManager.activePromotion.firstOrNull()?.promotionType ?: NoPromotion

    override fun onCleared() {
        subscriptionManager.endConnection()
    }

    fun setPromotionPopupSeen() {
        // Launched on the promotion manager's scope rather than viewModelScope, so clearing this
        // view model does not cancel the job.
        promotionManager.applicationScope.launch(block = ShareViewModelClosure(promotionManager, 9))
        // The flag is set at once, so exitPopupEnabled turns false without waiting for the
        // launched job to finish.
        exitPopupDisabledByOverride.value = true
    }
}
