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
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService

/**
 * Signs the user out, optionally deleting the account first, then runs the cleanup steps in order,
 * all within a single coroutine.
 */
class LogoutActivity : AppActivity() {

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

    // Registered disabled
    val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout)

        // Dependencies are taken directly from the app component
        (application as BikeApp).component.apply {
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
            this@LogoutActivity.analyticsUserIdentity = AnswersUtils
            this@LogoutActivity.accountManagementDataStore = accountManagementDataStoreProvider.get() as AccountManagementDataStore
            this@LogoutActivity.feedbackDataStore = feedbackDataStoreProvider.get() as FeedbackDataStore
            this@LogoutActivity.routeModifiersDataStore = routeModifiersDataStoreProvider.get() as RouteModifiersDataStore
            this@LogoutActivity.plannedRideDao = (provideAppDatabaseProvider.get() as AppDatabase).plannedRideDao()
            this@LogoutActivity.introLoginAnalyticsStore = introLoginAnalyticsStoreProvider.get() as IntroLoginAnalyticsStore
        }

        // Because the callback is added disabled, back presses still go to the default handling
        // until something enables it.
        this.onBackPressedDispatcher.addCallback(onBackPressedCallback)

        // When the extra is missing or there is no intent, this defaults to a plain sign-out.
        val deleteAccount = intent?.getBooleanExtra(INTENT_DELETE_ACCOUNT, false) ?: false
        // Read before the coroutine starts, because logout() ends with signOut().
        val userId = authProvider.uid
        analyticsUserIdentity.logEvent(GeneratedAnalyticsEvent("SignOutStart"))

        // The steps run only after logout() returns. lifecycleScope cancels both if the activity
        // is destroyed first.
        lifecycleScope.launch {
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
            if (intent?.getBooleanExtra("start-require-login-activity", false) == true) {
                startActivity(Intent(this@LogoutActivity, RequireLoginActivity::class.java))
            }
            finish()
        }
    }

    /**
     * Neither step rethrows (logoutStep records a failure), so the sign-out is reached even when
     * the remote or the local deletion fails. Tables of this schema hold no user-id column: an
     * account deletion or a guest's logout clears them, a signed-in account keeps them.
     */
    private suspend fun logout(userId: String?, deleteCurrentAccount: Boolean) {
        if (deleteCurrentAccount) {
            logoutStep("delete-account", ::logLogoutFailure) { accountManagementApi.deleteUser() }
        }
        if (deleteCurrentAccount || !(authProvider as FirebaseAuthProvider).isNonAnonymous) {
            logoutStep("delete-local-data", ::logLogoutFailure) {
                vehicleDao.deleteAll()
                teamDao.deleteAll()
                plannedRideDao.deleteAll()
            }
        }
        logoutStep("firebase-sign-out", ::logLogoutFailure) { FirebaseAuthUI.getInstance().signOut(this@LogoutActivity) }
        // This version's account work: the identity change resets the account's caches.
        logoutStep("account-work", ::logLogoutFailure) { accountWorkCoordinator.reconcileCurrentAccount() }
    }

    companion object {

        /**
         * Passing only the context gives a sign-out that keeps the account.
         */
        fun buildIntent(context: Context, deleteCurrentAccount: Boolean = false) =
            Intent(context, LogoutActivity::class.java)
                .apply {
                    putExtra("start-require-login-activity", true)
                    putExtra(INTENT_DELETE_ACCOUNT, deleteCurrentAccount)
                }

        /**
         * The same key is used to write the extra in buildIntent() and to read it in onCreate().
         */
        private const val INTENT_DELETE_ACCOUNT = "delete-current-account"
    }
}
