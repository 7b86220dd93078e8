package com.cyrolix.bikeapp.cyclenow

import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.cyclenow.profile.AccountManagementDataStore
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.persistence.TrackDatabase
import com.cyrolix.bikeapp.preferences.AccountCacheDataStore
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The single authority for account-owned runtime work; at most one [AccountWorkScope.Account]
 * exists at a time. Identity is read from [FirebaseAuthProvider] at every reconciliation point.
 */
class AccountWorkCoordinator internal constructor(
    private val authProvider: AuthProvider,
    private val accountWork: AccountWorkScope,
    private val cacheStore: AccountCacheDataStore,
    private val resetCaches: ResetAccountCachesUseCase,
    private val applyUnifiedConfig: ApplyUnifiedConfigUseCase,
    preferences: UserPreferences,
    private val cycleNowWork: CycleNowWork,
    private val cycleNowApi: CycleNowApi,
    private val accountManagementDataStore: AccountManagementDataStore,
    private val appDatabase: () -> AppDatabase,
    private val trackDatabase: TrackDatabase,
) {
    /** Serialises account transitions. */
    private val transitions = Mutex()
    private var paused = false

    /**
     * Cache owner stored by installs that predate the cache marker; only read while the marker is
     * absent.
     */
    private val legacyOwnerId: String? =
        preferences.preferences.getString("com.cyrolix.bikeapp.DUQWNVTK", null)

    /** Activates work for the current Firebase account and ends any linking pause. */
    suspend fun activateCurrentAccount() {
        transitions.withLock {
            reconcile()
            // Cleared only after reconcile returns, so a throwing reconcile leaves work paused.
            paused = false
        }
    }

    /**
     * Tears work down for a profile-linking handoff and holds it paused until
     * [activateCurrentAccount]. Takes the mutex so it cannot interleave with a reconciliation that
     * is mid-activation.
     */
    suspend fun pauseForLinking() {
        transitions.withLock {
            // A repeated pause skips reconciliation and only re-applies the shutdown.
            if (!paused) reconcile()
            paused = true
            // Keeps the user id readable while paused so a later account switch can be detected.
            val readable = accountWork.state.value.readableUserId
            accountWork.shutdown(
                if (readable != null) AccountWorkScope.State.Paused(readable)
                else accountWork.state.value,
            )
        }
    }

    /**
     * Reconciles work with the current Firebase account. While paused, work is only shut down if the
     * signed-in user no longer matches.
     */
    suspend fun reconcileCurrentAccount() {
        transitions.withLock {
            if (paused) {
                val active = accountWork.state.value.readableUserId
                val firebaseUid = (authProvider as FirebaseAuthProvider).uid
                // Shuts down only when a readable user exists and it differs from the signed-in
                // one.
                if (active != null && active != firebaseUid) {
                    accountWork.shutdown(AccountWorkScope.State.ChangingAccount)
                }
                return@withLock
            }
            reconcile()
        }
    }

    private suspend fun reconcile() {
        val firebaseUid = (authProvider as FirebaseAuthProvider).uid
        val current = accountWork.currentAccount
        // A null uid never short-circuits, so sign-out always runs the cache check.
        if (firebaseUid != null && current?.userId == firebaseUid) return // unchanged identity

        // Shut the old account's scope down before its cache rows are read or reset.
        if (accountWork.state.value.readableUserId != firebaseUid) {
            accountWork.shutdown(AccountWorkScope.State.ChangingAccount)
        }

        val cacheState = cacheStore.read()
        // Without the marker, the legacy owner decides whether caches belong to this account.
        val storedCacheOwnerId = if (cacheState.initialized) cacheState.ownerId else legacyOwnerId
        // With no marker, a null uid never matches: a null legacy owner with no signed-in user
        // still resets.
        val cachesMatchAccount =
            !cacheState.resetPending && storedCacheOwnerId == firebaseUid &&
                (cacheState.initialized || firebaseUid != null)
        if (cachesMatchAccount) {
            cacheStore.complete(firebaseUid)
        } else {
            if (accountWork.state.value != AccountWorkScope.State.SignedOut) {
                // Complete the transition before touching the database.
                accountWork.shutdown(AccountWorkScope.State.ChangingAccount)
            }
            // Set before resetting, so an interrupted reset fails the match and is redone next
            // time.
            cacheStore.markResetPending()
            resetCaches()
            cacheStore.complete(firebaseUid)
        }

        if (firebaseUid != null) {
            synchronized(accountWork.lock) {
                // Activation requires the old scope to be fully closed, not merely replaced.
                if (accountWork.currentAccount != null || accountWork.closingJob != null) {
                    throw IllegalStateException("Previous account work must finish before activation")
                }
                // The account scope is a supervised child of the application scope.
                val parent = accountWork.applicationScope.coroutineContext[Job]
                // A SupervisorJob keeps one failing child from cancelling its siblings.
                val supervisor = SupervisorJob(parent)
                accountWork.current.value = AccountWorkScope.State.Active(
                    AccountWorkScope.Account(
                        firebaseUid,
                        CoroutineScope(accountWork.applicationScope.coroutineContext + supervisor),
                    ),
                )
            }
            accountWork.async(EmptyCoroutineContext) {
                applyUnifiedConfig()
            }
            // The account's sign-in registers this device with the backend (push token).
            accountManagementDataStore.setSyncUser(firebaseUid)
        } else {
            accountWork.shutdown(AccountWorkScope.State.SignedOut)
        }
    }

    /** Stops the account's sync work (rides, vehicles, startup sync); the runnable runs on the caller's executor. */
    fun cancelAllSyncWorkRunnable() = Runnable {
        listOf("start-sync-work", "vehicle-sync-worker-tag", "startup-sync-worker-tag")
            .forEach { cycleNowWork.workManager.cancelUniqueWork(it) }
    }

    /** Stops every queued job of the app, e.g. before the account is deleted. */
    fun cancelAllJobsRunnable() = Runnable { cycleNowWork.workManager.cancelAllWork() }

    /**
     * Removes this device's registration (its push token) from the backend; [detach] also drops the
     * token, so the next account registers a fresh one. A failure is only logged.
     */
    suspend fun deregisterDevice(detach: Boolean) {
        val uid = (authProvider as FirebaseAuthProvider).uid ?: return
        try {
            val messaging = FirebaseMessaging.getInstance()
            val response = cycleNowApi.deleteDevice(uid, messaging.token.await())
            if (response.isSuccessful || response.code() == 404) accountManagementDataStore.setSyncUser(null)
            if (detach) messaging.deleteToken().await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Device deregistration failed")
        }
    }

    /** The deleted account's data kept outside the databases: its account store and caches. */
    suspend fun deleteAccountUserData() {
        accountManagementDataStore.resetAll()
        resetCaches()
    }

    /** Rows are not keyed by user in this schema: all of [userId]'s data is every stored row. */
    suspend fun deleteAllUserData(userId: String) = withContext(Dispatchers.IO) {
        appDatabase().clearAllTables()
        trackDatabase.clearAllTables()
    }

    /** A guest's logout: every stored row and the account's caches. */
    suspend fun deleteAllLocalData() {
        deleteAllUserData((authProvider as FirebaseAuthProvider).uid.orEmpty())
        deleteAccountUserData()
    }
}
