/*
 * Wraps the shared Purchases instance in suspend functions so coroutine callers can fetch
 * offerings, switch the signed-in user and sync attributes. Offerings come back as a Result.
 * logIn, logOut and the sync turn the SDK's callback pairs into one suspension that resumes with
 * Unit from either callback. Only the sync checks Purchases.isConfigured first; the other calls
 * read Purchases.sharedInstance directly.
 */
package com.cyrolix.bikeapp.revenuecat

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.awaitOfferingsResult
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.SyncAttributesAndOfferingsCallback
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object PurchasesRevenueCatSdk {

    suspend fun getOfferings(): Result<Offerings> = Purchases.sharedInstance.awaitOfferingsResult()

    /**
     * Only the success side is mapped: a failed fetch stays a failure, while a successful fetch
     * with no offering for the placement identifier yields a success holding null.
     */
    suspend fun getOfferingForPlacement(placement: PaywallPlacement): Result<Offering?> =
        getOfferings().map { it.getCurrentOfferingForPlacement(placement.identifier) }

    suspend fun logIn(appUserId: String): Unit = suspendCancellableCoroutine { cont ->
        Purchases.sharedInstance.logIn(
            newAppUserID = appUserId,
            callback = object : LogInCallback {
                // The returned CustomerInfo and the created flag are dropped; callers learn only
                // that the SDK answered.
                override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                    cont.resume(Unit)
                }

                override fun onError(error: PurchasesError) {
                    // Unsure how to handle this error properly yet, but resuming anyway for now.
                    cont.resume(Unit)
                }

            },
        )
    }

    suspend fun logOut(): Unit = suspendCancellableCoroutine { cont ->
        Purchases.sharedInstance.logOut(
            callback = object : ReceiveCustomerInfoCallback {
                override fun onReceived(customerInfo: CustomerInfo) {
                    cont.resume(Unit)
                }

                override fun onError(error: PurchasesError) {
                    // Unsure how to handle this error properly yet, but resuming anyway for now.
                    cont.resume(Unit)
                }
            },
        )
    }

    suspend fun syncAttributesAndOfferingsIfNeeded() {
        // Nothing to sync before the SDK has been configured.
        if (!Purchases.isConfigured) return
        // Cancelling the caller ends the wait but does not stop the SDK request, since no
        // cancellation handler is registered; a later resume on the cancelled continuation is
        // ignored.
        suspendCancellableCoroutine<Unit> { cont ->
            val completion = object : SyncAttributesAndOfferingsCallback {
                override fun onSuccess(offerings: Offerings) {
                    cont.resume(Unit)
                }

                override fun onError(error: PurchasesError) {
                    // Unsure how to handle this error properly yet, but resuming anyway for now.
                    cont.resume(Unit)
                }
            }

            Purchases.sharedInstance.syncAttributesAndOfferingsIfNeeded(completion)
        }
    }
}
