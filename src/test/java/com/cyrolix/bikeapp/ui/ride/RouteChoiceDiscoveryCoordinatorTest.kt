/*
 * Runs a route choice coordinator through a first visit against a real FeatureDiscoveryRepository,
 * stored in the Robolectric application context. Backend calls go to a proxy that throws. One
 * single-thread dispatcher backs both the shared scope and every direct coordinator call. The test
 * waits on the coordinator's state for each hint in turn (RouteMatch, Swipe, Coloring) and reports
 * each one used. It then checks that the repository's stored flags changed, and finally cancels
 * the scope, closes the thread and deletes the Firebase apps.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.cyclenow.AccountWorkScope
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import com.cyrolix.bikeapp.cyclenow.UserStatusRepository
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.local.PersistentConfigPreferences
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.initFirebaseForRemoteConfig
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryDataStore
import com.cyrolix.bikeapp.preferences.FeatureDiscoveryPreferences
import com.cyrolix.bikeapp.preferences.PlusFeaturesDataStore
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.google.firebase.FirebaseApp
import java.lang.reflect.Proxy
import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The route choice hints of a first visit come one after another and a used hint is stored. */
@RunWith(RobolectricTestRunner::class)
class RouteChoiceDiscoveryCoordinatorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun firstVisitShowsMatchThenSwipeThenColoringAndStoresUsedHints() = runBlocking {
        initFirebaseForRemoteConfig(context)
        // The coordinator lives on one thread (the screen's main thread); its scope and calls share one here.
        val screenThread = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        val scope = CoroutineScope(SupervisorJob() + screenThread)
        // Every method invoked on this proxy throws UnsupportedOperationException, whatever its
        // arguments.
        val api = Proxy.newProxyInstance(UserProfileApi::class.java.classLoader, arrayOf(UserProfileApi::class.java)) { _, _, _ ->
            throw UnsupportedOperationException("no backend in this test")
        } as UserProfileApi
        val plus = PlusRepository(
            PlusFeaturesDataStore(context),
            UnifiedConfigManager(PersistentConfigRepository(api, PersistentConfigPreferences(context), Clock.System)),
            UserStatusRepository(api, UserStatusDataStore(context), AccountWorkScope(scope)),
            scope,
        )
        // Every repository here and the coordinator share scope, so their background work runs on
        // screenThread and ends at scope.cancel().
        val repository = FeatureDiscoveryRepository(FeatureDiscoveryPreferences(context), FeatureDiscoveryDataStore(context), Clock.System, plus, scope)
        val coordinator = RouteChoiceDiscoveryCoordinator(repository, scope)

        withContext(screenThread) {
            coordinator.initialize(RouteChoiceDiscoveryCapabilities(true), postIntroRouteReadySnackbarShown = false)
            coordinator.onSurfaceStarted()
        }
        // Each hint appears after its short delay (well under the timeout) and goes once used.
        for (hint in listOf(RouteChoiceDiscoveryHint.RouteMatch, RouteChoiceDiscoveryHint.Swipe, RouteChoiceDiscoveryHint.Coloring)) {
            // first suspends until a state value presents this exact hint. The 30 000 ms timeout
            // turns a hint that never comes into a TimeoutCancellationException instead of a hang.
            withTimeout(30_000) { coordinator.state.first { it.activePresentation?.hint == hint } }
            // Called on screenThread, like initialize and onSurfaceStarted, so the coordinator is
            // only touched from its one thread.
            withContext(screenThread) { coordinator.onFeatureUsed(hint) }
        }
        // noMoreHints is the coordinator's end state after the third hint is used.
        withTimeout(30_000) { coordinator.state.first { it.noMoreHints } }
        withTimeout(30_000) {
            // The stored flags can update after the state reports noMoreHints, so this polls every
            // 20 ms until swipe is ineligible and coloring is used. The timeout bounds the wait.
            while (repository.isEligibleForRouteSwipeDiscovery() || !repository.isRouteColoringDiscoveryUsed()) kotlinx.coroutines.delay(20)
        }
        assertFalse(repository.isEligibleForRouteSwipeDiscovery())
        assertTrue(repository.isRouteColoringDiscoveryUsed())
        // The scope is cancelled before its dispatcher closes, so no coroutine is resumed on a
        // shut executor.
        scope.cancel()
        screenThread.close()
        // Removes the FirebaseApp instances that initFirebaseForRemoteConfig set up.
        FirebaseApp.getApps(context).forEach { it.delete() }
    }
}
