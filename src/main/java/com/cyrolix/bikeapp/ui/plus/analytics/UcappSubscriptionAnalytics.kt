/*
 * Turns Play Billing purchase updates into subscription analytics events: trial starts, immediate
 * subscriptions, trial conversions and renewals. processChanges loads the saved list of
 * SubscriptionRecord from preferences and runs several passes over the incoming purchases. Each
 * pass may send events and add, replace or promote records in one working list. The list is
 * written back only if it differs from what was loaded. Renewal events go through
 * logSubscriptionRenewed, which sends them to the local analytics pipeline and to Singular.
 */
package com.cyrolix.bikeapp.ui.plus.analytics

import com.android.billingclient.api.Purchase
import com.singular.sdk.Singular
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.DoubleValue
import com.cyrolix.bikeapp.ops.analytics.StringValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import timber.log.Timber
import java.math.BigDecimal
import java.time.Clock
import java.time.Instant
import java.time.LocalDateTime
import java.time.Period
import java.time.ZoneId

/**
 * dataStore must be a SubscriptionDataPreferences at runtime, because processChanges casts it to
 * that type.
 */
class UcappSubscriptionAnalytics(
    private val dataStore: SubscriptionDataStore,
    private val applicationScope: CoroutineScope,
) {

    /**
     * Current time for the renewal and trial-end checks is read from this UTC clock, not from the
     * device time zone.
     */
    private val clock = Clock.systemUTC()
    private val mutex = Mutex()

    /**
     * Sends one local SubscriptionRenewed event. If remote logging is on, it also sends one
     * Singular revenue call for each element of attributionTools; the element itself is not used.
     */
    fun logSubscriptionRenewed(
        productDetails: ProductAnalyticsDetail,
        purchase: Purchase,
    ) {
        Timber.v("subscription renewed %s", productDetails)

        // Prices are in micros, and BigDecimal.valueOf(micros, 6) turns them into currency units,
        // so 4990000 becomes 4.99.
        val priceMicros = productDetails.originalPriceMicros
        val currencyCode = productDetails.currency
        val skuDetailsProductId = productDetails.productId

        AnswersUtils.logEvent(
            AnalyticsEvent.Survey.Send(
                mapOf(
                    "value" to DoubleValue(BigDecimal.valueOf(priceMicros, 6).toDouble()),
                    "currency" to StringValue(currencyCode),
                    "product_id" to StringValue(skuDetailsProductId),
                ),
                "SubscriptionRenewed",
            ),
        )
        if (AnswersUtils.logToRemote) {
            AnswersUtils.attributionTools.forEach { _ ->
                Singular.customRevenue(
                    "subscription_renewed",
                    currencyCode,
                    BigDecimal.valueOf(priceMicros, 6).toDouble(),
                    mapOf(
                        "pk" to skuDetailsProductId,
                        "order_id" to purchase.orderId,
                        "android_purchase_state" to purchase.purchaseState,
                    ),
                )
            }
        }
    }

    /**
     * Pass order matters: later passes read the records and the hadTrial and hadSubscribed sets
     * produced by earlier passes.
     */
    internal fun processChanges(
        updatedPurchases: ArrayList<BillingPurchase>,
    ) {
        // Throws ClassCastException if dataStore is any other SubscriptionDataStore
        // implementation.
        val prefs = dataStore as SubscriptionDataPreferences

        val encoded = prefs.statusPreferences.getString("status-list", null)

        // A missing key gives an empty list; malformed JSON makes decodeFromString throw and
        // aborts the whole call.
        val saved = encoded?.let {
            Json.decodeFromString(ListSerializer(SubscriptionRecord.serializer()), it)
        } ?: emptyList()

        // saved stays untouched so the final comparison can tell whether any pass changed the
        // records.
        val previous = saved.toMutableList()

        if (updatedPurchases.isEmpty() && previous.isEmpty()) {
            return
        }

        // These sets are filled only from records whose orderId is absent from updatedPurchases.
        // They decide later whether a product's trial or subscription was used before.
        val hadTrial = mutableSetOf<String>()
        val hadSubscribed = mutableSetOf<String>()

        Timber.v("purchase statuses %s", previous)

        // Known purchases that stopped auto-renewing are only logged here; their records are kept
        // unchanged.
        updatedPurchases
            .filter { purchase -> !purchase.isAutoRenewing }
            .forEach { purchase ->
                if (previous.any { it.orderId == purchase.orderId }) {
                    Timber.d("cancelled %s", purchase.toString())
                }
            }
        // Handles orderIds not yet recorded, whether or not they auto-renew.
        updatedPurchases.forEach { purchase ->
            if (previous.any { it.orderId == purchase.orderId }) {
                return@forEach
            }
            val orderId = purchase.orderId
            val productId = purchase.productId

            // An orderId containing ".." splits into exactly two parts and is treated as a renewal
            // order. Ids without it fall through to the fresh-purchase pass below.
            val chunks = orderId.split("..", limit = 2)

            if (chunks.size == 2) {
                Timber.d("renew %s", purchase)
                prefs.readDetails(productId)?.let {
                    logSubscriptionRenewed(it, purchase.originalPurchase)
                }
                // The renewal order is recorded as BILLED with renews 0, so later calls run the
                // renewal check on it and the fresh-purchase pass skips it.
                previous.add(
                    SubscriptionRecord(
                        productId = productId,
                        orderId = purchase.orderId,
                        status = PurchaseStatus.BILLED,
                        purchaseTime = purchase.purchaseTime,
                        renews = 0,
                    ),
                )
            }
        }
        // Renewal check for known auto-renewing orders.
        updatedPurchases
            .filter { purchase -> purchase.isAutoRenewing }
            .forEach { purchase ->
                val previousStatus = previous.find { status -> status.orderId == purchase.orderId }
                if (previousStatus == null) {
                    return@forEach
                }
                val renews = previousStatus.renews
                // TRIAL records are handled by the conversion pass instead.
                if (previousStatus.status != PurchaseStatus.BILLED) {
                    // only billed subscriptions are checked for renewal
                    return@forEach
                }

                prefs.readDetails(purchase.productId)?.let { details ->
                    val nextRenew = renews + 1
                    // Expected end of the current billing span: duration times (renews + 1) plus
                    // any trial. For example, a P1M duration, 0 renews and a P7D trial give
                    // purchase time + 1 month + 7 days.
                    val period = details.duration.multipliedBy(nextRenew)
                    val trialPeriodDuration = details.freeTrialPeriod ?: Period.ZERO
                    val prolongedSubscription = period.plus(trialPeriodDuration)
                    // The purchase time is converted in the system default zone, while now comes
                    // from the UTC clock.
                    val prolongedPurchaseTime =
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(purchase.purchaseTime), ZoneId.systemDefault())
                            .plus(prolongedSubscription)
                    val now = LocalDateTime.now(clock)

                    val isAfter = now.isAfter(prolongedPurchaseTime)
                    Timber.v("renew isAfter %s because it ends %s, now is %s", isAfter, prolongedPurchaseTime, now)
                    // At most one renewal is counted per call even if several periods have passed;
                    // renews grows by one each time.
                    if (isAfter) {
                        prefs.readDetails(purchase.productId)?.let {
                            logSubscriptionRenewed(it, purchase.originalPurchase)
                        }
                        // The record is replaced instead of mutated because SubscriptionRecord is
                        // copied with the new renews value.
                        previous.removeIf { status -> status.orderId == previousStatus.orderId }
                        previous.add(previousStatus.copy(renews = nextRenew))
                    }
                }
            }
        // Orders no longer reported by billing mark their product as previously trialled or
        // previously subscribed.
        previous.forEach { purchase ->
            if (updatedPurchases.any { it.orderId == purchase.orderId }) {
                return@forEach
            }
            when (purchase.status) {
                PurchaseStatus.BILLED -> {
                    hadSubscribed += purchase.productId
                }
                PurchaseStatus.TRIAL -> {
                    hadTrial += purchase.productId
                }
            }
        }
        // Trial conversion pass. It runs for every reported order whose record is TRIAL,
        // auto-renewing or not.
        updatedPurchases.forEach { purchase ->
            val statusPurchase = previous.find { it.orderId == purchase.orderId }
            if (statusPurchase != null && statusPurchase.status == PurchaseStatus.TRIAL) {
                val productDetails = prefs.readDetails(statusPurchase.productId)

                if (productDetails != null) {
                    val trialPeriod = productDetails.freeTrialPeriod

                    // Conversion is logged at once if there is no trial period or the product was
                    // subscribed before. Otherwise it waits until the trial period plus one day
                    // has passed since the purchase time.
                    val shouldLogImmediately = if (trialPeriod == null) {
                        Timber.v("no trial period set for %s", productDetails)
                        true
                    } else if (!hadSubscribed.contains(purchase.productId)) {
                        // one extra day on top of the trial period
                        val trialPeriodDuration = trialPeriod.plusDays(1)
                        // Instant.plus accepts only Period values expressed in days.
                        val trialEndTime = Instant.ofEpochMilli(purchase.purchaseTime).plus(trialPeriodDuration)
                        val now = Instant.now(clock)
                        val isAfter = now.isAfter(trialEndTime)
                        Timber.v("trial isAfter %s because it ends %s, now is %s", isAfter, trialEndTime, now)
                        isAfter
                    } else {
                        Timber.v("previously used trial for %s", productDetails)
                        true
                    }
                    if (shouldLogImmediately) {
                        // Removing and re-adding the record moves it to the end of the list, which
                        // also makes the final equality check see a change.
                        previous.removeIf { it.orderId == statusPurchase.orderId }
                        val priceMicros = productDetails.originalPriceMicros
                        val currencyCode = productDetails.currency
                        val detailsProductId = productDetails.productId
                        val originalPurchase = purchase.originalPurchase
                        AnswersUtils.logEvent(
                            AnalyticsEvent.Survey.Send(
                                mapOf(
                                    "value" to DoubleValue(BigDecimal.valueOf(priceMicros, 6).toDouble()),
                                    "currency" to StringValue(currencyCode),
                                    "product_id" to StringValue(detailsProductId),
                                ),
                                "TrialConverted",
                            ),
                        )
                        Timber.d("log subscribe priceMicros %d %s %s", priceMicros, currencyCode, detailsProductId)
                        if (AnswersUtils.logToRemote) {
                            AnswersUtils.attributionTools.forEach { _ ->
                                Singular.customRevenue(
                                    "trial_converted",
                                    currencyCode,
                                    BigDecimal.valueOf(priceMicros, 6).toDouble(),
                                    mapOf(
                                        "pk" to detailsProductId,
                                        "order_id" to originalPurchase.orderId,
                                        "android_purchase_state" to originalPurchase.purchaseState,
                                    ),
                                )
                            }
                        }
                        // Promoting to BILLED means this order is later checked for renewal and
                        // never converted again.
                        previous.add(statusPurchase.copy(status = PurchaseStatus.BILLED))
                    } else {
                        // trial running, do nothing
                    }
                } else {
                    Timber.d("skipping analytics for productId %s", purchase.productId)
                }
            }
        }

        // fresh purchases / trial
        updatedPurchases
            .filter { purchase -> purchase.isAutoRenewing }
            .forEach { purchase ->
                if (previous.none { it.orderId == purchase.orderId }) {
                    // Reached only for auto-renewing orders with no record yet, including ones
                    // already handled above as ".." renewals.
                    val productId = purchase.productId
                    val originalPurchase = purchase.originalPurchase
                    val productDetails = prefs.readDetails(productId)

                    if (productDetails == null) {
                        Timber.d("missing productId details %s", purchase)
                        return@forEach
                    }
                    val detailsProductId = productDetails.productId
                    val currencyCode = productDetails.currency

                    var priceMicros = productDetails.originalPriceMicros

                    val newStatus: PurchaseStatus
                    // A trial is assumed only when the product offers one and neither a previous
                    // subscription nor a previous trial was found for it.
                    if (productDetails.freeTrialPeriod != null && !hadSubscribed.contains(productId) && !hadTrial.contains(productId)) {
                        newStatus = PurchaseStatus.TRIAL
                        // The introductory price replaces priceMicros only for the debug log
                        // below; the trial start sends a plain Singular event without revenue.
                        val introPriceMicros = productDetails.introductoryPriceMicros
                        if (introPriceMicros != null) {
                            priceMicros = introPriceMicros
                        }
                        Timber.d("log start trial priceMicros %d %s %s", priceMicros, currencyCode, detailsProductId)
                        if (AnswersUtils.logToRemote) {
                            AnswersUtils.attributionTools.forEach { _ ->
                                Singular.event("sng_start_trial")
                            }
                        }
                    } else {
                        // No trial applies, so the full original price is reported as subscription
                        // revenue.
                        newStatus = PurchaseStatus.BILLED
                        Timber.d("log immediate subscription priceMicros %d %s %s", priceMicros, currencyCode, detailsProductId)

                        if (AnswersUtils.logToRemote) {
                            AnswersUtils.attributionTools.forEach { _ ->
                                Singular.customRevenue(
                                    "sng_subscribe",
                                    currencyCode,
                                    BigDecimal.valueOf(priceMicros, 6).toDouble(),
                                    mapOf(
                                        "pk" to detailsProductId,
                                        "order_id" to originalPurchase.orderId,
                                        "android_purchase_state" to originalPurchase.purchaseState,
                                    ),
                                )
                            }
                        }
                    }

                    // Every purchase that reaches this point gets a record with renews 0, so it is
                    // treated as known on later calls.
                    previous.add(
                        SubscriptionRecord(
                            productId = purchase.productId,
                            orderId = purchase.orderId,
                            status = newStatus,
                            purchaseTime = purchase.purchaseTime,
                            renews = 0,
                        ),
                    )
                    Timber.d("billing/trial saved for purchase %s", purchase)
                }
            }
        // only save when status changed
        if (previous != saved) {
            Timber.v("update purchase statuses %s", previous)
            // The comparison is element by element and in order, so a record that was only moved
            // also counts as a change.
            prefs.saveStatus(previous)
        } else {
            Timber.v("purchase statuses not changed")
        }
    }

    /**
     * Flat view of a billing purchase for the passes above; originalPurchase is kept for the order
     * id and purchase state sent to Singular.
     */
    data class BillingPurchase(
        val productId: String,
        val orderId: String,
        val purchaseTime: Long,
        val isAutoRenewing: Boolean,
        val originalPurchase: Purchase,
    )
}
