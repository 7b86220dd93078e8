/*
 * Keeps a screen's feature list, redemption codes and exit-popup flag as observable state.
 * Construction launches two viewModelScope coroutines: one runs
 * FeatureListViewModelRefreshFeaturesClosure with the model itself, and the other fetches
 * redemption codes from premiumApi. Closures such as FeatureListViewModelRefreshFeaturesClosure1x1
 * receive the model and use its public dependencies and scope.
 */
package com.cyrolix.bikeapp.ui.plus.feature

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.PremiumApi
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.manager.promotion.PromotionManager
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionType
import com.cyrolix.bikeapp.ui.games.GamesViewModelSpecialInlinedMapClosure
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCaseInvokeInlinedMapClosure2
import com.cyrolix.bikeapp.ui.plus.UcappSubscriptionManager
import kotlinx.coroutines.flow.FlowKt_ZipCombineInlinedUnsafeFlowClosure
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import com.google.android.gms.location.zzg

class FeatureListViewModel(
    application: Application,
    val promotionManager: PromotionManager,
    val subscriptionManager: UcappSubscriptionManager,
    val featureDiscoveryRepository: FeatureDiscoveryRepository,
    val plusFeatureRepository: PlusFeatureRepository,
    val premiumApi: PremiumApi,
    val clock: Clock.System,
    val plusRepository: PlusRepository,
) : AndroidViewModel(application) {

    /**
     * The sale entries are built once at construction from resources, so their text follows the
     * configuration current when the model is created.
     */
    val saleOnePlusOneFeature = PlusFeature(
        PlusFeatureId.SALE_ONE_PLUS_ONE,
        application.getString(R.string.promo_one_plus_one_title),
        application.getString(R.string.promo_one_plus_one_description),
        R.drawable.be_a_hero_one_plus_one
    )

    val sale25Feature = PlusFeature(
        PlusFeatureId.SALE_25_OFF,
        application.getString(R.string.promo_25_off_title),
        application.getString(R.string.promo_25_off_description),
        R.drawable.be_a_hero_25_off
    )

    val sale33Feature = PlusFeature(
        PlusFeatureId.SALE_33_OFF,
        application.getString(R.string.promo_33_off_title),
        application.getString(R.string.promo_33_off_description),
        R.drawable.be_a_hero_33_off
    )

    val sale50Feature = PlusFeature(
        PlusFeatureId.SALE_50_OFF,
        application.getString(R.string.promo_50_off_title),
        application.getString(R.string.promo_50_off_description),
        R.drawable.be_a_hero_50_off
    )

    /**
     * Starts empty; writers replace the whole list through featuresData, while observers collect
     * the read-only features view.
     */
    val featuresData = MutableStateFlow(listOf<PlusFeature>())
    val features = featuresData.asStateFlow()

    /**
     * This is Compose state, so readers recompose when it is assigned; it stays empty until the
     * fetch in init succeeds, and also on ApiFailure.
     */
    var codes: List<PremiumApi.Voucher> by mutableStateOf(emptyList())

    val canUserPurchase = GamesViewModelSpecialInlinedMapClosure(plusRepository.unlockedFeatures, 23)

    var firstRun = true

    /**
     * Runs in declaration order with the property initializers, so exitPopupDisableOverride and
     * exitPopupEnabled below are not yet assigned when these launches are made.
     */
    init {
        viewModelScope.launch(block = FeatureListViewModelRefreshFeaturesClosure(this))

        viewModelScope.launch {
            when (val result = premiumApi.getRedemptionCodes()) {
                is ApiSuccess -> {
                    // Only a success replaces the list, ordered by the zzg(16) comparator rather
                    // than in API order.
                    codes = result.data.sortedWith(zzg(16))
                }
                is ApiFailure -> {}
            }
        }
    }

    /**
     * Setting this true forces exitPopupEnabled to false; with the override false and
     * plusJustActivated false the result is true, and either flag true gives false.
     */
    val exitPopupDisableOverride = MutableStateFlow(false)

    // The exit popup is enabled only while Plus was not just activated and the popup is not disabled.
    val exitPopupEnabled = GetMapStyleUseCaseInvokeInlinedMapClosure2(
        FlowKt_ZipCombineInlinedUnsafeFlowClosure(
            subscriptionManager.plusJustActivated,
            exitPopupDisableOverride,
            { justActivated: Boolean, disableOverride: Boolean -> !disableOverride && !justActivated },
            0
        ),
        this,
        21
    )

    /**
     * Suspends until activePromotion emits once, then stops collecting; a null first value, or a
     * flow that completes without emitting, yields NoPromotion.
     */
    suspend fun getActivePromotionType(): PromotionType {
        return promotionManager.activePromotion.firstOrNull()?.promotionType ?: NoPromotion
    }
}
