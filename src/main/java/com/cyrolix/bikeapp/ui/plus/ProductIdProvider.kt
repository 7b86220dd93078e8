/*
 * Maps configuration keys to store product ids held in state flows, and picks the flow to read for
 * a given lifetime or yearly promotion. query() reads each key from the config manager and fills
 * the matching flow only while it is still null, so ids already loaded survive a later query()
 * unless clear() nulls them first. The getters never read config themselves. They return or
 * combine the flows, so a collector also sees ids that arrive after query() runs. Lifetime lookups
 * pair a sale id with the base lifetime id, while yearly lookups return a single flow.
 */
package com.cyrolix.bikeapp.ui.plus

import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OfferStore
import com.cyrolix.bikeapp.ucapp.data.model.promotion.FirstMinute2024Sale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.LifetimeOff25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.LifetimeOff50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleQuantity
import com.cyrolix.bikeapp.ucapp.data.model.promotion.MillionSaleTime
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off25
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off33
import com.cyrolix.bikeapp.ucapp.data.model.promotion.Off50
import com.cyrolix.bikeapp.ucapp.data.model.promotion.OnePlusOne
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionForLifetime
import com.cyrolix.bikeapp.ucapp.data.model.promotion.PromotionForYearly
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SlappetoEol
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SummerSale
import com.cyrolix.bikeapp.ucapp.data.model.promotion.SummerSale2025
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import timber.log.Timber

class ProductIdProvider(
    val persistentFeaturesRepository: UnifiedConfigManager,
    val offerStore: OfferStore
) {
    /**
     * Each flow starts as null, meaning no enabled id has been loaded, and query() sets it at most
     * once between clear() calls.
     */
    private val oneDayProductId = MutableStateFlow<String?>(null)
    private val weekProductId = MutableStateFlow<String?>(null)
    private val lifetimeProductId = MutableStateFlow<String?>(null)
    private val lifetime25SaleProductId = MutableStateFlow<String?>(null)
    private val lifetime30SaleProductId = MutableStateFlow<String?>(null)
    private val lifetime50SaleProductId = MutableStateFlow<String?>(null)
    private val monthProductId = MutableStateFlow<String?>(null)
    private val yearProductId = MutableStateFlow<String?>(null)

    private val year25SaleProductId = MutableStateFlow<String?>(null)
    private val year33SaleProductId = MutableStateFlow<String?>(null)
    private val year50SaleProductId = MutableStateFlow<String?>(null)

    private val yearPushTrialProductId = MutableStateFlow<String?>(null)

    /**
     * Nulls the flows listed below so the next query() can write them again from current config,
     * since compareAndSet in query() ignores flows that already hold a value.
     */
    fun clear() {
        oneDayProductId.value = null
        lifetimeProductId.value = null
        monthProductId.value = null
        yearProductId.value = null

        year25SaleProductId.value = null
        year33SaleProductId.value = null
        year50SaleProductId.value = null
        yearPushTrialProductId.value = null

        lifetime25SaleProductId.value = null
        lifetime30SaleProductId.value = null
        lifetime50SaleProductId.value = null
    }

    /**
     * Because this when is used as an expression, it must cover every promotion value, so a new
     * lifetime promotion needs a branch here.
     */
    fun getLifetimeProductId(promotion: PromotionForLifetime?): Flow<ProductIdPair> = when (promotion) {
        LifetimeOff25, MillionSaleQuantity, MillionSaleTime -> {
            // combine emits at once, as both state flows always hold a value, and again whenever
            // either changes. It pairs the sale id as current with the base lifetime id as
            // original; a null sale id with a loaded base gives ProductIdPair(null, base).
            lifetime25SaleProductId.combine(lifetimeProductId, ::ProductIdPair)
        }
        null, NoPromotion -> {
            // Without a promotion there is no base price to compare against, so original stays
            // null.
            lifetimeProductId.map {
                ProductIdPair(
                    currentProductId = it,
                    originalProductId = null
                )
            }
        }
        SlappetoEol, LifetimeOff50, SummerSale -> {
            lifetime50SaleProductId.combine(lifetimeProductId, ::ProductIdPair)
        }
        SummerSale2025 -> {
            lifetime30SaleProductId.combine(lifetimeProductId, ::ProductIdPair)
        }
    }

    /**
     * Returns the backing flow itself, so callers see later query() and clear() updates. status
     * only matters when there is no promotion.
     */
    fun getYearProductId(promotion: PromotionForYearly?, status: UserStatus?): MutableStateFlow<String?> {
        return when (promotion) {
            Off25 -> year25SaleProductId
            Off33, is FirstMinute2024Sale -> year33SaleProductId
            Off50 -> year50SaleProductId
            // OnePlusOne uses the regular yearly id rather than a separate one.
            OnePlusOne -> yearProductId

            // A PLUS_LIFETIME user with no promotion gets the push-trial id, and any other status,
            // including null, gets the regular yearly id.
            null, NoPromotion -> if (status == UserStatus.PLUS_LIFETIME) {
                yearPushTrialProductId
            } else {
                yearProductId
            }
        }
    }

    /**
     * currentProductId is the id offered. originalProductId is the base lifetime id in the sale
     * branches and null otherwise.
     */
    data class ProductIdPair(val currentProductId: String?, val originalProductId: String?)

    fun query() {
        Timber.v("queryAvailableSubscriptionProductIds")
        val productIdYearly = persistentFeaturesRepository.get("yearly_sku")
        if (productIdYearly.isProductIdEnabled()) {
            // Only writes while the flow is null, so an id loaded earlier wins over changed config
            // until clear() runs. A disabled key leaves the flow as it was.
            yearProductId.compareAndSet(null, productIdYearly)
        }
        val productIdYearlySale = persistentFeaturesRepository.get("yearly_sale_sku")
        if (productIdYearlySale.isProductIdEnabled()) {
            year25SaleProductId.compareAndSet(null, productIdYearlySale)
        }
        val productIdYearly33Sale = persistentFeaturesRepository.get("yearly_33_sale_sku")
        if (productIdYearly33Sale.isProductIdEnabled()) {
            year33SaleProductId.compareAndSet(null, productIdYearly33Sale)
        }
        val productIdYearly50Sale = persistentFeaturesRepository.get("yearly_50_sale_sku")
        if (productIdYearly50Sale.isProductIdEnabled()) {
            year50SaleProductId.compareAndSet(null, productIdYearly50Sale)
        }
        val productIdYearlyPushTrial = persistentFeaturesRepository.get("yearly_push_trial_sku")
        if (productIdYearlyPushTrial.isProductIdEnabled()) {
            yearPushTrialProductId.compareAndSet(null, productIdYearlyPushTrial)
        }
        val productIdMonthly = persistentFeaturesRepository.get("monthly_sku")
        if (productIdMonthly.isProductIdEnabled()) {
            monthProductId.compareAndSet(null, productIdMonthly)
        }
        val productIdOneDay = persistentFeaturesRepository.get("daily_purchase_v2")
        if (productIdOneDay.isProductIdEnabled()) {
            oneDayProductId.compareAndSet(null, productIdOneDay)
        }
        val productIdWeek = persistentFeaturesRepository.get("week_purchase")
        if (productIdWeek.isProductIdEnabled()) {
            weekProductId.compareAndSet(null, productIdWeek)
        }
        val productIdLifetime = persistentFeaturesRepository.get("lifetime_purchase")
        if (productIdLifetime.isProductIdEnabled()) {
            lifetimeProductId.compareAndSet(null, productIdLifetime)
        }
        val productIdLifetime25Sale = persistentFeaturesRepository.get("lifetime_25_sale_purchase")
        if (productIdLifetime25Sale.isProductIdEnabled()) {
            lifetime25SaleProductId.compareAndSet(null, productIdLifetime25Sale)
        }
        val productIdLifetime30Sale = persistentFeaturesRepository.get("lifetime_30_sale_purchase")
        if (productIdLifetime30Sale.isProductIdEnabled()) {
            lifetime30SaleProductId.compareAndSet(null, productIdLifetime30Sale)
        }
        /**
         * The 50 percent lifetime id is read from the key that carries no percentage in its name.
         */
        val productIdLifetime50Sale = persistentFeaturesRepository.get("lifetime_sale_purchase")
        if (productIdLifetime50Sale.isProductIdEnabled()) {
            lifetime50SaleProductId.compareAndSet(null, productIdLifetime50Sale)
        }
    }

    companion object {
        // A blank config value or "none" disables the product
        private fun String.isProductIdEnabled() = !isBlank() && this != "none"
    }
}
