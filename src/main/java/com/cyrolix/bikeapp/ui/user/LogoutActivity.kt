/*
 * Signs the user out, and can also delete their account, when the screen is created. It first
 * pulls every dependency from the application component into public lateinit fields. The Step
 * classes later read those same fields through the activity, so they must be set before any step
 * runs. A lifecycleScope coroutine then calls logout(), which stops background work, deletes the
 * account or unregisters the device, clears local data according to the auth state and signs out
 * of FirebaseAuthUI. Next it runs the ordered Logout steps, sets RESULT_OK, may start
 * RequireLoginActivity, and finishes.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.AccountWorkCoordinator
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.profile.AccountManagementDataStore
import com.cyrolix.bikeapp.data.local.PlannedRideDao
import com.cyrolix.bikeapp.data.local.TeamDao_Impl
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.data.local.VehicleDao_Impl
import com.cyrolix.bikeapp.data.remote.AccountManagementApi
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.data.repository.UxRepository
import com.cyrolix.bikeapp.dbtasks.MessageRepository
import com.cyrolix.bikeapp.ops.analytics.AnalyticsDatastore
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.ui.activities.AppActivity
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsStore
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.persistence.AppDatabase
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity
import com.firebase.ui.auth.FirebaseAuthUI
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import com.cyrolix.bikeapp.core.utils.network.ApiFailure
import java.io.IOException
import java.util.concurrent.ExecutorService
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LogoutActivity : AppActivity() {

    /**
     * These fields are public so that Step implementations can reach them through the activity;
     * reading one before onCreate has assigned it throws UninitializedPropertyAccessException.
     */
    lateinit var accountManagementApi: AccountManagementApi
    lateinit var userPreferences: UserPreferences
    lateinit var uiDataStore: UiDataStore
    lateinit var uxRepository: UxRepository
    lateinit var messageRepository: MessageRepository
    lateinit var planRepository: PlanRepository
    lateinit var gameRepository: GameRepository

    lateinit var executorService: ExecutorService
    lateinit var cycleNowWork: CycleNowWork
    lateinit var authProvider: AuthProvider
    lateinit var accountWorkCoordinator: AccountWorkCoordinator

    lateinit var trackDao: TrackDao
    lateinit var vehicleDao: VehicleDao_Impl
    lateinit var teamDao: TeamDao_Impl
    lateinit var userStatsDataStore: UserStatsDataStore
    lateinit var analyticsDatastore: AnalyticsDatastore
    lateinit var analyticsUserIdentity: AnswersUtils
    lateinit var accountManagementDataStore: AccountManagementDataStore
    lateinit var feedbackDataStore: FeedbackDataStore
    lateinit var routeModifiersDataStore: RouteModifiersDataStore
    lateinit var plannedRideDao: PlannedRideDao
    lateinit var introLoginAnalyticsStore: IntroLoginAnalyticsStore

    // Registered enabled
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // The empty body swallows the press, so Back neither closes the screen nor interrupts the
        // coroutine.
        override fun handleOnBackPressed() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout)

        // Dependencies are taken directly from the app component
        (application as BikeApp).component.apply {
            // Each provider result is cast to its declared type, so a mismatched binding fails
            // here with ClassCastException before any logout work starts.
            this@LogoutActivity.accountManagementApi = accountManagementApiProvider.get() as AccountManagementApi
            this@LogoutActivity.userPreferences = provideUserPreferencesProvider.get() as UserPreferences
            this@LogoutActivity.uiDataStore = uiDataStoreProvider.get() as UiDataStore
            this@LogoutActivity.uxRepository = uxRepository()
            this@LogoutActivity.messageRepository = messageRepositoryProvider.get() as MessageRepository
            this@LogoutActivity.planRepository = planRepositoryProvider.get() as PlanRepository
            this@LogoutActivity.gameRepository = gameRepository()

            this@LogoutActivity.executorService = provideExecutorServiceProvider.get() as ExecutorService
            this@LogoutActivity.cycleNowWork = cycleNowWorkProvider.get() as CycleNowWork
            this@LogoutActivity.authProvider = provideAuthProvider.get() as AuthProvider
            this@LogoutActivity.accountWorkCoordinator = accountWorkCoordinatorProvider.get() as AccountWorkCoordinator

            this@LogoutActivity.trackDao = trackDao()
            this@LogoutActivity.vehicleDao = (provideAppDatabaseProvider.get() as AppDatabase).vehicleDao()
            this@LogoutActivity.teamDao = (provideAppDatabaseProvider.get() as AppDatabase).teamDao()
            this@LogoutActivity.userStatsDataStore = userStatsDataStoreProvider.get() as UserStatsDataStore
            this@LogoutActivity.analyticsDatastore = analyticsDatastoreProvider.get() as AnalyticsDatastore
            // The AnswersUtils object itself is stored here, so calls through
            // analyticsUserIdentity and direct AnswersUtils calls in the steps share one state.
            this@LogoutActivity.analyticsUserIdentity = AnswersUtils
            this@LogoutActivity.accountManagementDataStore = accountManagementDataStoreProvider.get() as AccountManagementDataStore
            this@LogoutActivity.feedbackDataStore = feedbackDataStoreProvider.get() as FeedbackDataStore
            this@LogoutActivity.routeModifiersDataStore = routeModifiersDataStoreProvider.get() as RouteModifiersDataStore
            this@LogoutActivity.plannedRideDao = (provideAppDatabaseProvider.get() as AppDatabase).plannedRideDao()
            this@LogoutActivity.introLoginAnalyticsStore = introLoginAnalyticsStoreProvider.get() as IntroLoginAnalyticsStore
        }

        // Because the callback is added enabled, back presses are consumed while the logout runs,
        // until something disables it.
        this.onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // A null intent or a missing extra both yield false, which selects the plain sign-out
        // path.
        val deleteAccount = intent?.getBooleanExtra(INTENT_DELETE_ACCOUNT, false) ?: false
        // The uid is captured before signing out, because signOut would clear it; a null uid
        // becomes an empty string.
        val userId = authProvider.uid.orEmpty()
        analyticsUserIdentity.logEvent(GeneratedAnalyticsEvent("SignOutStart"))

        // lifecycleScope cancels this coroutine if the activity is destroyed, so a later step,
        // setResult or finish may then never run.
        lifecycleScope.launch {
            // logout() is awaited first, so the local data cleanup and the signOut call happen
            // before any Step runs.
            logout(userId, deleteAccount)
            Logout(
                listOf(
                    LogoutActivityLogoutStep(),
                    LogoutActivityLogoutStep2(),
                    LogoutActivityLogoutStep3(),
                    LogoutActivityLogoutStep4(),
                    LogoutActivityLogoutStep5(),
                    LogoutActivityLogoutStep6()
                )
            ).execute(this@LogoutActivity, this@LogoutActivity, this)
            // The return to the sign-in gate (LogoutRunner's ending).
            setResult(RESULT_OK)
            // buildIntent always sets this extra to true, so only launches made some other way
            // skip RequireLoginActivity.
            if (intent?.getBooleanExtra("start-require-login-activity", false) == true) {
                startActivity(Intent(this@LogoutActivity, RequireLoginActivity::class.java))
            }
            finish()
        }
    }

    /**
     * The remote deletion and the device deregistration come before the local cleanup. Failures in
     * either try block are logged and swallowed, so signOut at the end is always attempted unless
     * the coroutine is cancelled.
     */
    private suspend fun logout(userId: String, deleteCurrentAccount: Boolean) {
        var finalUserId = userId

        // This is handed to the executor and not awaited, so the cancellation can still be running
        // while the deletion below proceeds.
        executorService.execute(accountWorkCoordinator.cancelAllSyncWorkRunnable())

        if (deleteCurrentAccount) {
            try {
                executorService.execute(accountWorkCoordinator.cancelAllJobsRunnable())
                (accountManagementApi.deleteUser() as? ApiFailure)?.let { throw it.error ?: IOException("The account was not deleted") }

                // This local deletion runs only when deleteUser did not return an ApiFailure. A
                // failure throws, which skips it and lands in the catch below.
                accountWorkCoordinator.deleteAccountUserData()
            } catch (t: Throwable) {
                analyticsUserIdentity.logSignOutDeleteDataError()
                analyticsUserIdentity.logRecordException(t)
                Timber.e(t, "Something went wrong during the account deletion")
            }

            // Fall back to the given user id when the data store has none
            finalUserId = accountManagementDataStore.getUserId().ifEmpty { userId }
        } else {
            // The cast assumes the Firebase implementation; any other AuthProvider would throw
            // ClassCastException here, outside any try.
            val isAuthenticated = (authProvider as FirebaseAuthProvider).isNonAnonymous

            if (isAuthenticated && accountManagementDataStore.getNeedSync()) {
                // If deregistration takes longer than 30 seconds, the block is cancelled, null is
                // returned, and the logout continues anyway.
                withTimeoutOrNull(DEVICE_UNREGISTRATION_TIMEOUT) {
                    // If the user is logged, try to deregister device and sync data to the
                    // backend
                    accountWorkCoordinator.deregisterDevice(detach = true)
                }

                delay(200)
            }
        }

        try {
            // The branches are tried in order. A deletion request wins even for anonymous users,
            // and isNonAnonymous is read again here, now after any deregistration.
            when {
                deleteCurrentAccount -> {
                    // Delete all local data about the current user
                    accountWorkCoordinator.deleteAllUserData(finalUserId)
                }
                (authProvider as FirebaseAuthProvider).isNonAnonymous -> {
                    // Delete only data of non-login users
                    with(finalUserId) {
                        // with() makes finalUserId the receiver, so each DAO call below gets that
                        // id as its argument.
                        trackDao.deleteWithoutUserId(this)
                        trackDao.deleteGlobalTrackPointWithoutUserId(this)
                        trackDao.deleteLoggedLineWithoutUserId(this)
                        vehicleDao.deleteWithoutUserId(this)
                        teamDao.deleteWithoutUserId(this)
                        plannedRideDao.deleteWithoutUserId(this)
                    }
                }
                else -> {
                    // Delete all local data
                    accountWorkCoordinator.deleteAllLocalData()
                }
            }
        } catch (t: Throwable) {
            // Cleanup errors are only reported, so the user is still signed out even when local
            // data remains.
            analyticsUserIdentity.logUserDeleteWorkError()
            analyticsUserIdentity.logRecordException(t)
            Timber.e(t, "Delete work was not successfully completed")
        }

        // signOut returns a Task that is not awaited, so the steps may start before Firebase has
        // finished signing out.
        FirebaseAuthUI.getInstance().signOut(this)
    }

    companion object {

        /**
         * With the default of false, the intent gives a plain sign-out that then opens
         * RequireLoginActivity.
         */
        fun buildIntent(context: Context, deleteCurrentAccount: Boolean = false) =
            Intent(context, LogoutActivity::class.java)
                .apply {
                    putExtra("start-require-login-activity", true)
                    putExtra(INTENT_DELETE_ACCOUNT, deleteCurrentAccount)
                }

        private const val INTENT_DELETE_ACCOUNT = "delete-current-account"

        // 30 seconds
        val DEVICE_UNREGISTRATION_TIMEOUT = 30.toDuration(DurationUnit.SECONDS)
    }
}
