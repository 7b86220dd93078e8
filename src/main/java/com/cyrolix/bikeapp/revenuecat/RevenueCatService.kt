/*
 * Binds the RevenueCat purchases SDK to the account that AccountWorkScope reports as active, and
 * exposes readiness and customer info as flows that go null whenever that binding is out of date.
 * observeAccounts collects account state and clears readyAccount and customerInfo on every change.
 * It then logs out on sign-out or calls enable for an active account. enable configures the SDK
 * once, logs in the user id when it differs, marks the account ready, and starts collectors in the
 * account's scope that feed customerInfo and sync the user_status attribute. Offering lookups and
 * attribute writes run inside accountWork.withAccount and give null or false unless isReady
 * confirms that readyAccount is still the current account.
 */
package com.cyrolix.bikeapp.revenuecat

import android.app.Application
import co.touchlab.kermit.Logger
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.LogHandler
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope.Account
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope.State
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.FirebaseAnalyticsProvider
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RevenueCatService(
    val application: Application,
    val accountWork: AccountWorkScope,
    val userStatusRepository: UserStatusRepository,
) {
    /**
     * Last user id passed to logIn. It is cleared on sign-out, so the next active account logs in
     * again even when it has the same id.
     */
    var identifiedUserId: String? = null
    val logger = Logger.withTag("RevenueCatService")
    /**
     * Set only by enable after login, and compared by reference against the current account.
     */
    val readyAccount = MutableStateFlow<Account?>(null)
    val customerInfo = MutableStateFlow<CustomerInfo?>(null)

    /** True only while the active account has been synchronized with RevenueCat. */
    val readiness: Flow<Boolean> =
        combine(accountWork.state, readyAccount) { state, ready ->
            state is State.Active && ready === state.account
        }.distinctUntilChanged()

    /**
     * Emits null while not ready, so after an account switch consumers see null before any info
     * from the new binding.
     */
    val customerInfoState: Flow<CustomerInfo?> =
        combine(readiness, customerInfo) { ready, info ->
            if (ready) info else null
        }.distinctUntilChanged()

    /**
     * Both a fetch failure (logged at debug) and a not-ready state end up as null here.
     */
    suspend fun getOfferings(): Offerings? =
        getOfferingsResult().onFailure { throwable ->
            logger.d(throwable) { "RevenueCat offerings fetch failed during promotion preparation" }
        }.getOrNull()

    /**
     * withAccount yields a nullable result, and the comparison with true turns a null into false.
     */
    suspend fun hasAvailableOffering(placement: PaywallPlacement): Boolean =
        accountWork.withAccount {
            if (!isReady()) {
                return@withAccount false
            }
            PurchasesRevenueCatSdk.getOfferings().getOrNull()?.getCurrentOfferingForPlacement(placement.identifier) != null
        } == true

    /**
     * The offering RevenueCat provides for [placement]; null when not ready, when the fetch fails
     * or when no offering is set for it, so the paywall then stays closed.
     */
    suspend fun canOpenPaywall(placement: PaywallPlacement): Offering? =
        accountWork.withAccount {
            if (!isReady()) {
                return@withAccount null
            }
            PurchasesRevenueCatSdk.getOfferings().getOrNull()?.getCurrentOfferingForPlacement(placement.identifier)
        }

    suspend fun setAttribute(key: String, value: String) {
        accountWork.withAccount {
            syncAttribute(key, value)
        }
    }

    // Rebinds the RevenueCat identity on every account state change.
    suspend fun observeAccounts(): Nothing {
        accountWork.state.collect { state ->
            readyAccount.value = null
            customerInfo.value = null
            try {
                when (state) {
                    // These states keep the current identity and only get the reset above.
                    State.Initializing,
                    State.ChangingAccount,
                    is State.Paused,
                    -> Unit
                    State.SignedOut -> {
                        identifiedUserId = null
                        // Guarded because the SDK is configured only inside enable, which may
                        // never have run.
                        if (Purchases.isConfigured) {
                            PurchasesRevenueCatSdk.logOut()
                        }
                    }
                    is State.Active -> enable(state.account)
                }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                logger.w(exception) { "RevenueCat identity synchronization failed" }
            }
        }
    }

    /**
     * Does nothing unless ready. The attribute is set locally, then the SDK is asked to sync
     * attributes and offerings, and a failed sync is logged rather than thrown.
     */
    suspend fun syncAttribute(key: String, value: String) {
        if (!isReady()) return
        val attributes = mapOf(key to value)
        if (Purchases.isConfigured) {
            Purchases.sharedInstance.setAttributes(attributes)
        }
        try {
            PurchasesRevenueCatSdk.syncAttributesAndOfferingsIfNeeded()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            logger.w(exception) { "RevenueCat attributes synchronization failed" }
        }
    }

    suspend fun enable(account: Account) {
        // The SDK is configured once per process. Later accounts reuse that configuration and
        // switch identity through logIn.
        if (!Purchases.isConfigured) {
            val firebaseAppInstanceId =
                (AnswersUtils.analyticsProviders["FIREBASE_ANALYTICS_PROVIDER"] as? FirebaseAnalyticsProvider)
                    ?.getFirebaseAppInstanceId() ?: ""
            Purchases.logLevel = LogLevel.WARN
            Purchases.logHandler = object : LogHandler {
                override fun v(tag: String, msg: String) {
                    logger.v(msg)
                }

                override fun d(tag: String, msg: String) {
                    logger.d(msg)
                }

                override fun i(tag: String, msg: String) {
                    logger.i(msg)
                }

                override fun w(tag: String, msg: String) {
                    logger.w(msg)
                }

                override fun e(tag: String, msg: String, throwable: Throwable?) {
                    logger.e(msg, throwable)
                }
            }
            Purchases.configure(
                PurchasesConfiguration.Builder(application, "goog_REVENUECAT_PUBLIC_API_KEY".trim())
                    .appUserID(account.userId)
                    .preferredUILocaleOverride(application.getString(R.string.api_locale))
                    .build()
            )
            Purchases.sharedInstance.collectDeviceIdentifiers()
            Purchases.sharedInstance.setFirebaseAppInstanceID(firebaseAppInstanceId)
        }
        // Skips logIn when the id is unchanged, for example an Active state that follows Paused
        // for the same user.
        if (identifiedUserId != account.userId) {
            PurchasesRevenueCatSdk.logIn(account.userId)
            identifiedUserId = account.userId
        }
        // The account may have changed while logIn suspended. In that case it is not marked ready,
        // and its state change triggers its own pass.
        if (account !== accountWork.currentAccount) return
        readyAccount.value = account
        // Tied to the account's scope: when that scope ends, awaitClose removes the listener.
        account.scope.launch {
            val purchases = Purchases.sharedInstance
            callbackFlow {
                // Assigning the listener replaces whatever listener the SDK held before.
                purchases.updatedCustomerInfoListener = object : UpdatedCustomerInfoListener {
                    override fun onReceived(customerInfo: CustomerInfo) {
                        trySend(customerInfo)
                    }
                }
                awaitClose { purchases.removeUpdatedCustomerInfoListener() }
            }.collect { info ->
                customerInfo.value = info
            }
        }
        // Forwards each distinct status name as the user_status attribute. syncAttribute skips it
        // while not ready.
        account.scope.launch {
            userStatusRepository.statusData
                .filterNotNull()
                .map { it.status.name }
                .distinctUntilChanged()
                .collect { status ->
                    syncAttribute("user_status", status)
                }
        }
    }

    /**
     * Returns success(null) when not ready or when withAccount yields null. A
     * CancellationException inside a failure is rethrown so that it propagates instead of being
     * returned as a fetch error.
     */
    internal suspend fun getOfferingsResult(): Result<Offerings?> =
        accountWork.withAccount {
            if (!isReady()) {
                return@withAccount Result.success(null)
            }
            PurchasesRevenueCatSdk.getOfferings().onFailure { throwable ->
                if (throwable is CancellationException) throw throwable
            }
        } ?: Result.success(null)

    /**
     * Uses reference equality, so a different Account object for the same user does not count as
     * ready.
     */
    fun isReady(): Boolean {
        val value = readyAccount.value
        return value != null && value === accountWork.currentAccount
    }
}
