/*
 * Builds the Intents that start MainActivity. They cover a home tab, a planner inner tab, the
 * profile screen with optional editing, a route plan from a location deep link, an arbitrary
 * navigation action, and the individual or team leaderboards. Every builder targets MainActivity
 * explicitly and carries its request only as extras or an action string, so the keys used here are
 * the contract with whatever reads the intent. PostIntroRouteContinuation pairs a response id with
 * a plan id.
 */

package com.cyrolix.bikeapp.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.provider.Settings
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.room.Room
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.apkmody.ApkModyDialog
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.preferences.VersionPreferences
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeople
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriod
import com.cyrolix.bikeapp.core.utils.RequestFineLocationPermission
import com.cyrolix.bikeapp.core.utils.launch
import com.cyrolix.bikeapp.core.utils.toSimpleLocation
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.DownloadEmptyPlansWorker
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.data.repository.UxRepository
import com.cyrolix.bikeapp.databinding.AppbarBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.location.tools.GeoIntentParser
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.preferences.LocationPreferences
import com.cyrolix.bikeapp.support.IntercomSupport
import com.cyrolix.bikeapp.ui.activities.StartActivity
import com.cyrolix.bikeapp.ui.games.disciplines.BadgesViewModel
import com.cyrolix.bikeapp.ui.ingress.GpxIntentParser
import com.cyrolix.bikeapp.ui.main.HomeFragment.Tab
import com.cyrolix.bikeapp.ui.main.home.MessagesViewModel
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository
import com.cyrolix.bikeapp.ui.ride.RideActivity
import io.intercom.android.sdk.IntercomSpace
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.io.Serializable
import kotlin.time.Duration.Companion.minutes
import com.cyrolix.bikeapp.cyclenow.CycleRoutingWork
import timber.log.Timber
import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.purchase.PaywallRequest
import tech.bralafen.navigation.base.SimpleLocation
import com.mapbox.turf.TurfMeta
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeopleWire
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriodWire
import com.cyrolix.bikeapp.ui.activities.DeepLinkActivity

class MainActivity : StartActivity() {

    /** The user was signed out while this screen is started: back through the sign-in gate. */
    private fun onNotAuthenticated() {
        startActivity(Intent(this, RequireLoginActivity::class.java))
        finish()
    }

    /** Gives a user with no account a uid (Firebase anonymous sign-in); a failure is only logged. */
    private suspend fun signInAnonymously() {
        try {
            FirebaseAuth.getInstance().signInAnonymously().await()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Timber.w(e, "anonymous sign-in failed")
        }
    }

    companion object {

        private const val PAGE = "com.cyrolix.bikeapp.ui.main.MainActivity.PAGE"
        private const val PAGE_INNER_TAB = "inner-tab"

        private const val QUERY = "com.cyrolix.bikeapp.ui.main.MainActivity.QUERY"

        private const val MAP_LAT = "com.cyrolix.bikeapp.ui.main.MainActivity.MAP_LAT"
        private const val MAP_LON = "com.cyrolix.bikeapp.ui.main.MainActivity.MAP_LON"
        private const val MAP_ZOOM = "com.cyrolix.bikeapp.ui.main.MainActivity.MAP_ZOOM"

        private const val DEFAULT_MAP_ZOOM = 14.0

        private const val SELECTED_PLACE = "com.cyrolix.bikeapp.ui.main.MainActivity.SELECTED_PLACE"

        private const val OPEN_PROFILE = "com.cyrolix.bikeapp.ui.main.MainActivity.OPEN_PROFILE"
        private const val EDIT_PROFILE = "com.cyrolix.bikeapp.ui.main.MainActivity.EDIT_PROFILE"

        private const val APP_FEEDBACK = "com.cyrolix.bikeapp.ui.main.MainActivity.APP_FEEDBACK"
        private const val FEEDBACK_SOURCE = "com.cyrolix.bikeapp.ui.main.MainActivity.FEEDBACK_SOURCE"

        private const val START_TRACKING = "com.cyrolix.bikeapp.ui.main.MainActivity.START_TRACKING"

        private const val PLAN_SPEC = "com.cyrolix.bikeapp.ui.main.MainActivity.PLAN_SPEC"

        private const val REPORT = "com.cyrolix.bikeapp.ui.main.MainActivity.REPORT"

        private const val REMOVE_HOME_FRAGMENT = "com.cyrolix.bikeapp.ui.main.MainActivity.REMOVE_HOME_FRAGMENT"

        private const val START_SEARCH = "com.cyrolix.bikeapp.ui.main.MainActivity.START_SEARCH"

        private const val SHOW_PAYWALL = "com.cyrolix.bikeapp.ui.main.MainActivity.SHOW_PAYWALL"

        /**
         * Keys are prefixed with the fully qualified class name, so they cannot collide with short
         * extra names. NOTIFICATION is public because the message collector reads it back from the
         * activity's intent.
         */
        const val NOTIFICATION = "com.cyrolix.bikeapp.ui.main.MainActivity.NOTIFICATION"

        /**
         * Rewrites a geo: URI into this activity's extras so onCreate and onNewIntent can handle
         * it like any other launch. It changes only the passed intent, and anything other than a
         * geo scheme with data is left alone.
         */
        /**
         * "lat,lon" (a space may follow the comma) to a location; null when either number does not
         * parse.
         */
        private fun parse(coordinates: String): SimpleLocation? {
            val parts = coordinates.split(",")
            if (parts.size != 2) return null
            val lat = parts[0].trim().toDoubleOrNull() ?: return null
            val lon = parts[1].trim().toDoubleOrNull() ?: return null
            return SimpleLocation(lat, lon)
        }

        @JvmStatic
        fun repackGeoIntent(intent: Intent) {
            Timber.d("Parsing geo intent: %s", intent.data)
            var result: GeoIntentParser.Result? = null
            if (intent.data != null && "geo" == intent.scheme) {
                val dataString = intent.data.toString()
                Timber.d(dataString)
                // The URI is decoded before matching, so percent-encoded commas and spaces still
                // match the patterns below.
                val raw = Uri.decode(dataString) ?: "EMPTY"
                Timber.d("decode %s", raw)
                // Form "geo:?q=lat,lon", as in "geo:?q=50.08,14.42" giving "50.08,14.42". It is
                // tried first because the second pattern needs the coordinates right after "geo:".
                val coordinatesQueryMatch = Regex("geo:\\?q=([-\\d.]+,\\s*[-\\d.]+)").find(raw)
                // Form "geo:lat,lon[?...]", as in "geo:50.08,14.42?z=12" giving "50.08,14.42". The
                // group stops before '?' or '(' so trailing parameters and labels are excluded.
                val coordinatesMatch = Regex("geo:(.+?,[^?(]+)").find(raw)
                if (coordinatesQueryMatch != null) {
                    val location = parse(coordinatesQueryMatch.groupValues[1])
                    // A string that parse cannot turn into a location (null) leaves result
                    // null, and the intent is not changed.
                    if (location != null) {
                        result = GeoIntentParser.Result(location, null, null)
                    }
                } else if (coordinatesMatch != null) {
                    val location = parse(coordinatesMatch.groupValues[1])
                    if (location != null) {
                        Timber.d("%s", location)
                        // The zoom must be whole digits: "?z=12" gives 12.0, and a decimal zoom is
                        // not picked up. A missing z leaves zoom null.
                        val zoom =
                            Regex("\\?z=(\\d+)").find(raw)?.let { match ->
                                val zoomValue = match.groupValues[1]
                                Timber.d("z: %s", zoomValue)
                                zoomValue.toDouble()
                            }
                        val query =
                            Regex("q=([^?&]+)").find(raw)?.let { match ->
                                val queryValue = match.groupValues[1]
                                Timber.d("q: %s", queryValue)
                                queryValue
                            }
                        result = GeoIntentParser.Result(location, zoom, query)
                    }
                }
            }

            if (result != null) {
                val location = result.location
                val lat: Double = location.lat
                val lon: Double = location.lon
                // Every parsed geo intent opens the Map tab, even when no coordinates or query are
                // forwarded.
                intent.putExtra(PAGE, Tab.Map as Serializable)

                // A zero latitude or longitude counts as "no position" here. Only the query is
                // forwarded then, as in "geo:0,0?q=Prague", and SELECTED_PLACE and the camera
                // extras are not set.
                if (lat == 0.0 || lon == 0.0) {
                    result.query?.let { query ->
                        intent.putExtra(QUERY, query)
                    }
                } else {
                    intent.putExtra(MAP_LAT, lat)
                    intent.putExtra(MAP_LON, lon)
                    intent.putExtra(SELECTED_PLACE, PointTarget(location.lat, location.lon))

                    result.zoom?.let { zoom ->
                        intent.putExtra(MAP_ZOOM, zoom.toDouble())
                    }
                }
            }
        }

        /**
         * A null page leaves the PAGE extra absent instead of storing null.
         */
        fun buildOpenTabIntent(context: Context, page: HomeFragment.Tab?): Intent {
            return Intent(context, MainActivity::class.java).apply {
                page?.let { putExtra(PAGE, it) }
            }
        }

        fun buildPlannerIntent(context: Context, innerTab: NestedTabsListeners.InnerTab): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(PAGE, HomeFragment.Tab.Planner)
                // The inner tab travels under a plain literal key, unlike PAGE, so a reader must
                // use exactly this string.
                putExtra("inner-tab", innerTab)
            }
        }

        fun buildProfileIntent(context: Context, shouldEdit: Boolean): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(OPEN_PROFILE, true)
                putExtra(EDIT_PROFILE, shouldEdit)
            }
        }

        fun rideOrRouteToIntent(
            activity: DeepLinkActivity,
            bundle: Bundle,
            startSearch: Boolean,
        ): Intent {
            // Both dlat and dlon must be present and parse as doubles. For example, "50.08" and
            // "14.42" give PointTarget(50.08, 14.42) on the Map tab. Any other input falls back to
            // opening the Map tab with no plan.
            val lat = bundle.getString("dlat")
            val lon = bundle.getString("dlon")
            if (lat != null && lon != null) {
                try {
                    val dlat = lat.toDouble()
                    val dlon = lon.toDouble()
                    val spec = PlanSpecification.Builder().apply {
                        destination = PointTarget(dlat, dlon)
                        // sourceId marks the plan as coming from a location deep link.
                        sourceId = "LocationDeepLink"
                    }.build()

                    return Intent(activity, MainActivity::class.java).apply {
                        putExtra(PAGE, HomeFragment.Tab.Map)
                        putExtra(PLAN_SPEC, spec)
                        putExtra(START_SEARCH, !startSearch)
                    }
                } catch (t: NumberFormatException) {
                    Timber.w(t)
                }
            }
            return buildOpenTabIntent(activity, HomeFragment.Tab.Map)
        }

        /** Construct an Intent that will open [MainActivity] and navigate to the
         * specified directions. */
        fun buildOpenMainDirections(
            context: Context,
            directions: NavDirections,
            addNavFragments: Boolean,
        ): Intent = Intent(context, MainActivity::class.java).apply {
            // The action id, its argument Bundle and the keep-default-page flag are stored as
            // three separate extras that belong together, so a reader needs all three keys.
            putExtra("main-navigation-graph-action-id", directions.actionId)
            putExtra("main-navigation-graph-arguments", directions.arguments)
            putExtra("main-navigation-graph-keep-default-page", addNavFragments)
        }
    }

    /**
     * Data class so openPostIntroRoute can destructure it into responseId and planId.
     */
    data class PostIntroRouteContinuation(val responseId: String, val planId: String)

    private val messagesViewModel: MessagesViewModel by viewModels { factory }
    private val badgesViewModel: BadgesViewModel by viewModels { factory }
    private val authStateViewModel: AuthStateViewModel by viewModels()

    // dependency setup
    lateinit var configManager: UnifiedConfigManager
    lateinit var featureDiscoveryRepository: FeatureDiscoveryRepository
    lateinit var uxRepository: UxRepository
    lateinit var locationPreferences: LocationPreferences
    lateinit var cycleRoutingWork: CycleRoutingWork
    lateinit var premiumRepository: UcappPremiumRepository
    lateinit var plusRepository: PlusRepository
    lateinit var binding: AppbarBinding
    lateinit var factory: ViewModelFactory
    lateinit var billingPromotionManager: BillingPromotionManager

    lateinit var locationClient: FusedLocationProviderClient
    lateinit var settingsClient: SettingsClient

    /**
     * The location fetch is retried only when the user accepts the settings change. Any other
     * result code drops it.
     */
    private val locationSettingsResolutionLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                lifecycleScope.launch { requestSingleLocation() }
            }
        }

    /**
     * Tracking starts only after fine location is granted. A denial does nothing.
     */
    internal val startTrackingLauncher =
        registerForActivityResult(
            RequestFineLocationPermission(),
        ) { granted ->
            if (granted) {
                startTrackingActivity()
            }
        }

    /**
     * Registered in onStart and removed in onStop, so a sign-out is acted on only while the
     * activity is started.
     */
    private val authStateListener =
        FirebaseAuth.AuthStateListener { auth: FirebaseAuth ->
            if (auth.currentUser == null) {
                onNotAuthenticated()
            }
        }

    /**
     * Created disabled, so it takes back presses only while something enables it. Once enabled it
     * consumes every back press, even ones that show no dialog.
     */
    val onBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment?)
                    ?.childFragmentManager
                    ?.backStackEntryCount
                    .let { childNavStackCount ->
                        supportFragmentManager.backStackEntryCount.let { activityFmStackCount ->
                            if (activityFmStackCount == 0 && childNavStackCount == 1) {
                                showInterceptDialog()
                            }
                        }
                    }
            }
        }

    /**
     * Emits the activity fragment back stack size after each change. Nothing is emitted until the
     * first change.
     */
    private val backStackEntryCount =
        callbackFlow {
            supportFragmentManager.addOnBackStackChangedListener(
                FragmentManager.OnBackStackChangedListener {
                    trySend(supportFragmentManager.backStackEntryCount)
                },
            )

            awaitClose {}
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate.
        installSplashScreen()

        try {
            super.onCreate(savedInstanceState)
        } catch (ignored: StartActivity.StartInterruptedException) {
            return
        }

        val inflate = layoutInflater.inflate(R.layout.activity_main, null, false)
        val coordinatorLayout = inflate as CoordinatorLayout
        binding = AppbarBinding(coordinatorLayout, coordinatorLayout)
        setContentView(coordinatorLayout)
        val component = (application as BikeApp).component
        versionPreferences = component.provideVersionPreferencesProvider.get() as VersionPreferences
        hintPreferences = component.provideHintPreferencesProvider.get() as HintPreferences
        userPreferences = component.provideUserPreferencesProvider.get() as UserPreferences
        cycleNowWork = component.cycleNowWorkProvider.get() as CycleNowWork
        authProvider = component.provideAuthProvider.get() as AuthProvider
        userInfoRepository = component.userInfoRepositoryProvider.get() as UserInfoRepository
        component.analyticsDatastoreProvider.get()
        analyticsUserIdentity = AnswersUtils
        rideServices = component.rideServicesProvider.get() as RideServices
        component.provideCoroutineScopeProvider.get()
        locationPreferences = component.provideLocationPreferencesProvider.get() as LocationPreferences
        factory = component.viewModelFactory()
        premiumRepository = component.ucappPremiumRepositoryProvider.get() as UcappPremiumRepository
        plusRepository = component.plusRepositoryProvider.get() as PlusRepository
        component.promotionManagerProvider.get()
        billingPromotionManager = component.billingPromotionManagerProvider.get() as BillingPromotionManager
        featureDiscoveryRepository = component.featureDiscoveryRepository()
        uxRepository = component.uxRepository()
        cycleRoutingWork =
            CycleRoutingWork(component.provideWorkManagerProvider.get() as WorkManager, component.provideAuthProvider.get() as AuthProvider)
        configManager = component.unifiedConfigManager()
        component.paywallRepository()

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        val navController = findNavController(R.id.main_nav_host_fragment)

        locationClient = LocationServices.getFusedLocationProviderClient(this)
        settingsClient = LocationServices.getSettingsClient(this)

        val intent = this.intent

        intent?.run {
            @Suppress("NAME_SHADOWING")
            val intent = this

            // Geo extras must exist before the PAGE, QUERY and camera extras are read further
            // down.
            repackGeoIntent(intent)

            intent.getStringExtra("com.cyrolix.bikeapp.notifications.MessagingService.NOTIFICATION_ID")?.let {
                cycleNowWork.markNotificationRead(it)
            }

            if (intent.hasExtra("main-navigation-graph-action-id") &&
                intent.hasExtra("main-navigation-graph-arguments")) {
                // Unless keep-default-page is true, the start destination is popped so the
                // requested action replaces it instead of stacking on it. A missing action id
                // reads as 0.
                if (!intent.getBooleanExtra("main-navigation-graph-keep-default-page", false)) {
                    navController.popBackStack()
                }
                val actionId: Int = intent.getIntExtra("main-navigation-graph-action-id", 0)
                val arguments: Bundle =
                    intent.getBundleExtra("main-navigation-graph-arguments") ?: Bundle()
                navController.navigate(actionId, arguments)
            }
        }

        var tab: Tab = Tab.Default
        var subTab: NestedTabsListeners.InnerTab?

        try {
            // If the extras cannot be unparcelled, tab keeps whatever was read before the failure
            // (Default if nothing was), and subTab becomes null.
            IntentCompat.getSerializableExtra(intent, PAGE, Tab::class.java)?.let { tab = it }
            subTab =
                IntentCompat.getSerializableExtra(
                    intent,
                    PAGE_INNER_TAB,
                    NestedTabsListeners.InnerTab::class.java,
                )
        } catch (e: BadParcelableException) {
            Timber.w(e)
            subTab = null
        }

        // Stores the camera position only. It does not navigate.
        intent.applyMapCameraIntent()

        if (intent.hasExtra(OPEN_PROFILE) && intent.getBooleanExtra(OPEN_PROFILE, false)) {
            val openEdit = intent.getBooleanExtra(EDIT_PROFILE, false)
            // Used extras are removed so they are acted on once.
            intent.removeExtra(OPEN_PROFILE)
            intent.removeExtra(EDIT_PROFILE)
            navController.navigate(
                MainGraphDirections.actionProfile(editOnStart = openEdit),
                navOptions {
                })
        } else if (intent.hasExtra(APP_FEEDBACK) && intent.getBooleanExtra(APP_FEEDBACK, false)) {
            intent.removeExtra(APP_FEEDBACK)
            val feedbackSource = intent.getStringExtra(FEEDBACK_SOURCE) ?: "generic_deep_link"
            IntercomSupport.presentSpace(IntercomSpace.Messages, feedbackSource)
        } else if (intent.getBooleanExtra(START_TRACKING, false)) {
            intent.removeExtra(START_TRACKING)

            // Starting tracking from an intent also marks the tracking icon as dismissed.
            featureDiscoveryRepository.preferences.preferences.edit()
                .putBoolean("ICON_TRACKING_DISMISSED", true)
                .apply()
            setPage(Tab.Map, null)

            // RideActivity starts from startTrackingLauncher, and only once fine location is
            // granted.
            startTrackingLauncher.launch()
        }

        val planSpecification =
            IntentCompat.getParcelableExtra(intent, PLAN_SPEC, PlanSpecification::class.java)

        val report = intent.getStringExtra(REPORT)
        val query = intent.getStringExtra(QUERY)
        val selectedPlace =
            IntentCompat.getParcelableExtra(intent, SELECTED_PLACE, PointTarget::class.java)
        val removeHomeFragment = intent.getBooleanExtra(REMOVE_HOME_FRAGMENT, false)
        // A plan on the Map tab opens the planner. START_SEARCH is passed through and removed
        // after use, and REMOVE_HOME_FRAGMENT picks the action that skips home.
        if (tab == Tab.Map && planSpecification != null) {
            val shouldStartSearch = intent.getBooleanExtra(START_SEARCH, false)
            if (shouldStartSearch) {
                intent.removeExtra(START_SEARCH)
                setPage(Tab.Map, null)
                val navController =
                    findNavController(R.id.main_nav_host_fragment)
                val action = if (removeHomeFragment) {
                    MainGraphDirections.actionPlannerSkipHome(planSpecification, shouldStartSearch)
                } else {
                    MainGraphDirections.actionPlanner(planSpecification, shouldStartSearch)
                }
                navController.navigate(action)
            } else {
                setPage(Tab.Map, null)
                val navController =
                    findNavController(R.id.main_nav_host_fragment)
                val action = if (removeHomeFragment) {
                    MainGraphDirections.actionPlannerSkipHome(planSpecification, shouldStartSearch)
                } else {
                    MainGraphDirections.actionPlanner(planSpecification, shouldStartSearch)
                }
                navController.navigate(action)
            }
        } else if (tab == Tab.Planner && planSpecification != null) {
            setPage(Tab.Planner, null, null, planSpecification, subTab)
        } else if (tab == Tab.Planner && subTab != null) {
            setPage(Tab.Planner, null, null, null, subTab)
        } else if (report != null || query != null || subTab != null || tab != Tab.Default) {
            setPage(tab, report, query, null, subTab, selectedPlace)
        }

        lifecycleScope.launch {
            // Opens a stored in-app message the start's notification names, or the first unread one.
            repeatOnLifecycle(Lifecycle.State.STARTED) { messagesViewModel.messages.collect(MainActivityFlowCollector(this@MainActivity, 1)) }
        }

        authStateViewModel.userId.observe(this) { userId ->
            lifecycleScope.launch {
            }
        }

        supportFragmentManager.setFragmentResultListener(
            "finish-dialog-request-key",
            this,
        ) { _, _ ->
            finish()
        }

        if (intent.getBooleanExtra(SHOW_PAYWALL, false)) {
            // Picks the bottom-nav item for the paywall. PlannerIntro wins over Planner when both
            // are in the menu. This is null when the first child fragment is not a HomeFragment or
            // neither item exists.
            val tabToSelect = (supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment?)
                ?.childFragmentManager
                ?.fragments
                ?.firstOrNull()
                .let { it as? HomeFragment }
                ?.let { (it.binding.bottomNavigation as BottomNavigationView).menu }
                ?.let { menu ->
                    // The order of tab preference: PlannerIntro > Planner
                    Tab.PlannerIntro.takeIf { menu.findItem(it.navGraphFragmentId) != null }
                        ?: Tab.Planner.takeIf { menu.findItem(it.navGraphFragmentId) != null }
                }

            if (tabToSelect != null) {
                (supportFragmentManager
                    .findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment?)
                    ?.childFragmentManager
                    ?.fragments
                    ?.firstOrNull()
                    .let { it as? HomeFragment }
                    ?.let {
                        (it.binding.bottomNavigation as BottomNavigationView).selectedItemId =
                            tabToSelect.navGraphFragmentId
                    }
            } else {
                // Fallback when no menu item could be chosen: open Planner on its intro sub-tab
                // instead.
                setPage(
                    Tab.Planner,
                    inputLocationPageSubtab = NestedTabsListeners.InnerTab.PLANNER_INTRO,
                )
            }
        }

        val postIntroResponseId = intent.getStringExtra("post-intro-route-response-id")
        val postIntroPlanId = intent.getStringExtra("post-intro-route-plan-id")
        // A continuation exists only when both ids are present and both pass
        // RideActivity.isIdValid. Otherwise it is null and openPostIntroRoute does nothing.
        val postIntroRouteContinuation =
            if (postIntroResponseId != null) {
                if (postIntroPlanId != null && RideActivity.isIdValid(postIntroResponseId) &&
                    RideActivity.isIdValid(postIntroPlanId)) {
                    PostIntroRouteContinuation(
                        responseId = postIntroResponseId,
                        planId = postIntroPlanId,
                    )
                } else {
                    null
                }
            } else {
                null
            }

        when {
            // The paywall comes first only when the intent asks for it and the
            // "paywall_after_intro" flag is on. The route then opens after showPaywall returns.
            !intent.getBooleanExtra(SHOW_PAYWALL, false) ||
                !configManager.getBoolean("paywall_after_intro") -> {
                openPostIntroRoute(postIntroRouteContinuation)
            }

            else -> {
                lifecycleScope.launch {
                    showPaywall(
                        navigator = navController,
                        isFromPostIntroUX = postIntroRouteContinuation != null,
                    )
                    openPostIntroRoute(postIntroRouteContinuation)
                }
            }
        }

        val deepLinkNavController = findNavController(R.id.main_nav_host_fragment)
        val mode = userPreferences
        val userId = (authProvider as FirebaseAuthProvider).uid

        run parseIntent@{
            if (intent.action != null) {
                // GPX import takes priority over the action deep links below. The file URI comes
                // from the intent data first, then from EXTRA_STREAM as used by share intents.
                val gpxUri =
                    if (intent.action in GpxIntentParser.GpxAction &&
                        intent.type in GpxIntentParser.SUPPORTED_MIME) {
                        intent.data
                            ?: IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
                    } else {
                        null
                    }
                if (gpxUri != null) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent("GpxImportStart", mapOf("source" to StringValue("intent"))),
                    )
                    // Returning here ends the deep link parsing, so no action branch runs for a
                    // GPX intent.
                    return@parseIntent deepLinkNavController.navigate(
                        R.id.openGpxImportPopCurrent,
                        bundleOf("gpxFileUri" to gpxUri),
                    )
                }

                when (intent.action) {
                    "ACTION_DEEPLINK_LEADERBOARD_DETAIL" -> {
                        // People and period are saved to preferences before the id is checked, so
                        // a link without an id still changes them.
                        IntentCompat.getSerializableExtra(
                            intent,
                            "DEEPLINK_LEADERBOARD_PEOPLE",
                            LeaderboardPeople::class.java,
                        )?.let { mode.leaderboardPeople.value = it }

                        IntentCompat.getSerializableExtra(
                            intent,
                            "DEEPLINK_LEADERBOARD_PERIOD",
                            LeaderboardPeriod::class.java,
                        )?.let { mode.leaderboardPeriod.value = it }

                        // Missing DEEPLINK_LEADERBOARD_IS_INDIVIDUAL defaults to true, here and in
                        // the other leaderboard and challenge links.
                        val isIndividual =
                            intent.getBooleanExtra("DEEPLINK_LEADERBOARD_IS_INDIVIDUAL", true)

                        val leaderboardId = intent.getStringExtra("DEEPLINK_LEADERBOARD_ID")
                        if (leaderboardId == null) {
                            Timber.w("Invalid Deep Link: Leaderboard detail")
                            return@parseIntent
                        }

                        val navArguments =
                            bundleOf(
                                "leaderboardId" to leaderboardId,
                                "isIndividual" to isIndividual,
                            )
                        deepLinkNavController.navigate(R.id.actionRankingDetail, navArguments)
                    }
                    "ACTION_DEEPLINK_CHALLENGES" -> {
                        val skipHome = intent.getBooleanExtra("DEEPLINK_SKIP_HOME", false)
                        // Skip-home pops the current entry and also clears up to and including
                        // cyclenowMainFragment, so back does not return to it.
                        if (skipHome) {
                            deepLinkNavController.popBackStack()
                            deepLinkNavController.navigate(
                                R.id.actionAllChallenges,
                                bundleOf(),
                                navOptions { popUpTo(R.id.cyclenowMainFragment) { inclusive = true } },
                            )
                        } else {
                            deepLinkNavController.navigate(R.id.actionAllChallenges, bundleOf())
                        }
                    }
                    "ACTION_DEEPLINK_CHALLENGE_DETAIL" -> {
                        val challengeId = intent.getStringExtra("DEEPLINK_CHALLENGE_ID")
                        val isIndividual =
                            intent.getBooleanExtra("DEEPLINK_LEADERBOARD_IS_INDIVIDUAL", true)
                        if (challengeId == null) {
                            Timber.w("Invalid Deep Link: Challenge detail")
                            return@parseIntent
                        }

                        val navArguments =
                            bundleOf(
                                "challengeId" to challengeId,
                                "isIndividual" to isIndividual,
                            )
                        deepLinkNavController.navigate(R.id.actionChallengeDetail, navArguments)
                    }
                    "ACTION_DEEPLINK_COMPETITIONS" -> {
                        // A null competitionId opens the plain list. The sign-in link below passes
                        // an id through the same action.
                        val directions = MainGraphDirections.actionAllCompetitions(competitionToSignIn = null)
                        deepLinkNavController.navigate(directions)
                    }
                    "ACTION_DEEPLINK_COMPETITION_SIGN_IN" -> {
                        val competitionId = intent.getStringExtra("DEEPLINK_COMPETITION_ID")
                        if (competitionId == null) {
                            Timber.w("Invalid Deep Link: Competition sign in")
                            return@parseIntent
                        }
                        val directions =
                            MainGraphDirections.actionAllCompetitions(competitionToSignIn = competitionId)
                        deepLinkNavController.navigate(directions)
                    }
                    "ACTION_DEEPLINK_COMPETITIONS_IF_SIGN_IN" -> {
                        val competitionId = intent.getStringExtra("DEEPLINK_COMPETITION_ID")
                        val competitionUserId = intent.getStringExtra("DEEPLINK_USER_ID")
                        // Both the competition id and the user id are required. If either is
                        // missing the link is ignored.
                        if (competitionId == null || competitionUserId == null) {
                            Timber.w("Invalid Deep Link: Competitions if sign in")
                            return@parseIntent
                        }
                        val args =
                            bundleOf(
                                "competitionToSignIn" to competitionId,
                                "competitionUserId" to competitionUserId,
                            )
                        deepLinkNavController.navigate(
                            resId = R.id.actionAllCompetitions,
                            args = args,
                        )
                    }
                    "ACTION_DEEPLINK_LEADERBOARDS" -> {
                        IntentCompat.getSerializableExtra(
                            intent,
                            "DEEPLINK_LEADERBOARD_PEOPLE",
                            LeaderboardPeople::class.java,
                        )?.let { mode.leaderboardPeople.value = it }

                        IntentCompat.getSerializableExtra(
                            intent,
                            "DEEPLINK_LEADERBOARD_PERIOD",
                            LeaderboardPeriod::class.java,
                        )?.let { mode.leaderboardPeriod.value = it }

                        val isIndividual =
                            intent.getBooleanExtra("DEEPLINK_LEADERBOARD_IS_INDIVIDUAL", true)
                        val isSkipHome = intent.getBooleanExtra("DEEPLINK_SKIP_HOME", false)

                        if (isSkipHome) {
                            deepLinkNavController.popBackStack()
                            val options =
                                navOptions {
                                    popUpTo(R.id.cyclenowMainFragment) {
                                        inclusive = true
                                    }
                                }
                            val args =
                                bundleOf(
                                    "isIndividual" to isIndividual,
                                )
                            deepLinkNavController.navigate(
                                resId = R.id.actionRankings,
                                args = args,
                                navOptions = options,
                            )
                        } else {
                            val args =
                                bundleOf(
                                    "isIndividual" to isIndividual,
                                )
                            deepLinkNavController.navigate(resId = R.id.actionRankings, args = args)
                        }
                    }
                    "ACTION_DEEPLINK_BADGE_DETAIL" -> {
                        val badgeId = intent.getStringExtra("DEEPLINK_BADGE_DETAIL_ID")
                        // A badge detail needs the current uid. Without a signed-in user the link
                        // is ignored.
                        if (badgeId == null || userId == null) {
                            Timber.w("Invalid Deep Link: Badge detail")
                            return@parseIntent
                        }

                        val directions =
                            MainGraphDirections.actionDisciplineDetail(
                                userId = userId,
                                badgeId = badgeId,
                            )
                        deepLinkNavController.navigate(directions)
                    }
                    "ACTION_DEEPLINK_TRIP_DETAIL" -> {
                        try {
                            // The trip id comes as a string and is parsed to Long. A missing id
                            // returns quietly, and "abc" throws NumberFormatException, which is
                            // logged and ignored.
                            val tripId =
                                intent.getStringExtra("DEEPLINK_TRIP_ID")
                                    ?.toLong()
                                    ?: return@parseIntent
                            val directions = MainGraphDirections.actionTripDetail(tripId)
                            deepLinkNavController.navigate(directions)
                        } catch (e: NumberFormatException) {
                            Timber.w(e)
                            return@parseIntent
                        }
                    }
                    else -> {
                        val categories = intent.categories ?: emptySet()
                        // Launcher starts are skipped. Any other unhandled intent is logged with
                        // all of its extras.
                        if (!categories.contains(Intent.CATEGORY_LAUNCHER)) {
                            val builder = StringBuilder("--- Intent ---\n")
                            builder.append("type: " + intent.type).append('\n')
                            builder.append("package: " + intent.`package`).append('\n')
                            builder.append("scheme: " + intent.scheme).append('\n')
                            builder.append("component: " + intent.component).append('\n')
                            builder.append("flags: " + intent.flags).append('\n')
                            builder.append("categories: " + intent.categories).append('\n')
                            builder.append("selector: " + intent.selector).append('\n')
                            builder.append("action: " + intent.action).append('\n')
                            builder.append("dataString: " + intent.dataString).append('\n')
                            intent.extras?.keySet()?.forEach { key ->
                                @Suppress("DEPRECATION")
                                builder.append("* extra: " + key + "=" + intent.extras!!.get(key)).append('\n')
                            }
                            // The dump is wrapped in an Exception so the log carries a stack
                            // trace.
                            Timber.d(
                                Exception(
                                    String.format("Checking unsupported intent %s", builder.toString()),
                                ),
                            )
                        }
                    }
                }
            }
        }

        // REPLACE means each start cancels any pending or running instance under this name and
        // enqueues a new one.
        val downloadEmptyPlansRequest =
            OneTimeWorkRequest.Builder(DownloadEmptyPlansWorker::class.java)
                .setConstraints(cycleRoutingWork.requireConnected)
                .build()
        cycleRoutingWork.workManager.enqueueUniqueWork(
            "download-empty-plans-worker-tag",
            ExistingWorkPolicy.REPLACE,
            downloadEmptyPlansRequest,
        )

        // With no uid yet, an anonymous sign-in is started in the background.
        if ((authProvider as FirebaseAuthProvider).uid == null) {
            lifecycleScope.launch {
                signInAnonymously()
            }
        }

        repeatOnViewStarted {
        }

        repeatOnViewStarted {
        }

        repeatOnViewStarted {
        }

        // Reported as "true" or "false" to every provider that has a Firebase Analytics instance.
        val notificationsEnabled =
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
        for (provider in AnswersUtils.analyticsProviders.values) {
            provider.firebaseAnalytics?.setUserProperty(
                "notifications_enabled",
                notificationsEnabled.toString(),
            )
        }
    }

    /**
     * setIntent makes later getIntent calls see the new intent. The geo repack must come before
     * the PAGE and camera extras are read.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        repackGeoIntent(intent)
        intent.applyMapCameraIntent()
        val tab = IntentCompat.getSerializableExtra(intent, PAGE, Tab::class.java)
        val subTab =
            IntentCompat.getSerializableExtra(intent, PAGE_INNER_TAB, NestedTabsListeners.InnerTab::class.java)
                ?: NestedTabsListeners.InnerTab.DEFAULT
        val report = intent.getStringExtra(REPORT)
        val query = intent.getStringExtra(QUERY)
        val planSpecification =
            IntentCompat.getParcelableExtra(intent, PLAN_SPEC, PlanSpecification::class.java)
        val selectedPlace =
            IntentCompat.getParcelableExtra(intent, SELECTED_PLACE, PointTarget::class.java)
        // Navigates only when PAGE is present. A missing sub-tab becomes DEFAULT.
        if (tab != null) {
            setPage(tab, report, query, planSpecification, subTab, selectedPlace)
        }
        // Directions (buildOpenMainDirections) sent while this singleTask activity runs arrive here.
        if (intent.hasExtra("main-navigation-graph-action-id")) {
            findNavController(R.id.main_nav_host_fragment).navigate(
                intent.getIntExtra("main-navigation-graph-action-id", 0),
                intent.getBundleExtra("main-navigation-graph-arguments"),
            )
        }
    }

    override fun onStart() {
        ApkModyDialog.show(this)
        super.onStart()
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener)

        // The association check runs before this start's countdown decrement below.
        if (uxRepository.shouldCheckAppLinkAssociation()) {
            MaterialAlertDialogBuilder(this)
                .setTitle(R.string.associate_app_links_request_title)
                .setMessage(
                    getString(
                        R.string.associate_app_links_request_message,
                        getString(R.string.app_name),
                    ),
                )
                .setPositiveButton(R.string.go_to_settings) { _, _ ->
                    startActivity(Intent(Settings.ACTION_APP_OPEN_BY_DEFAULT_SETTINGS))
                }.setNeutralButton(R.string.later, null)
                .setNegativeButton(R.string.never) { _, _ ->
                    uxRepository.preferences.setAppLinksAssociationCountdown(0)
                }.show()
        }

        uxRepository.preferences.run {
            // Counts down by one on each start while positive. An unset value reads as 1, so the
            // first start stores 0.
            if (preferences.getLong("APP_LINKS_ASSOCIATION_COUNTDOWN", 1L) > 0L) {
                setAppLinksAssociationCountdown(
                    preferences.getLong("APP_LINKS_ASSOCIATION_COUNTDOWN", 1L) - 1L)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        FirebaseAuth.getInstance().removeAuthStateListener(authStateListener)
    }

    fun Intent.applyMapCameraIntent() {
        // Both coordinates are required. Double.MAX_VALUE marks a value that could not be read as
        // a double, and then nothing is stored.
        if (!hasExtra(MAP_LAT) || !hasExtra(MAP_LON)) return

        val lat = getDoubleExtra(MAP_LAT, Double.MAX_VALUE)
        val lng = getDoubleExtra(MAP_LON, Double.MAX_VALUE)
        if (lat != Double.MAX_VALUE && lng != Double.MAX_VALUE) {
            // Zoom defaults to DEFAULT_MAP_ZOOM (14.0) when the intent has no MAP_ZOOM.
            val zoom = getDoubleExtra(MAP_ZOOM, DEFAULT_MAP_ZOOM)
            locationPreferences.lastMapLocation =
                CameraOptions.Builder()
                    .center(Point.fromLngLat(lng, lat))
                    .zoom(zoom)
                    .build()
        }
    }

    /** Back pressed on the home screen's root: asks before leaving the app. */
    private fun showInterceptDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.app_name)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The Plus paywall offered once the intro is done. */
    private fun showPaywall(navigator: NavController, isFromPostIntroUX: Boolean) {
        navigator.navigate(
            MainGraphDirections.openRevenueCatPaywall(
                PaywallRequest.Standard(PaywallPlacement.PushAppIntroOnboarding, true),
            ),
        )
    }

    fun openPostIntroRoute(
        continuation: PostIntroRouteContinuation?,
    ) {
        continuation?.let { (responseId, planId) ->
            val intent = Intent(this@MainActivity, RideActivity::class.java)
            intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 1)
            intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.RESPONSE_ID", responseId)
            intent.putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.SELECTED_PLAN", planId)
            intent.putExtra(
                "com.cyrolix.bikeapp.ui.ride.RideActivity.SHOW_POST_INTRO_ROUTE_READY_SNACKBAR",
                true,
            )
            startActivity(intent)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun requestSingleLocation() {
        try {
            val cancellationTokenSource = CancellationTokenSource()
            val currentLocationTask =
                locationClient.getCurrentLocation(
                    CurrentLocationRequest.Builder()
                        .setDurationMillis(1.minutes.inWholeMilliseconds)
                        .setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
                        .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                        .setMaxUpdateAgeMillis(10.minutes.inWholeMilliseconds)
                        .build(),
                    cancellationTokenSource.token,
                )
            val location = currentLocationTask.await(cancellationTokenSource)
            // A null fix leaves the saved sensor location unchanged.
            if (location != null) {
                locationPreferences.setLastSensorLocation(location.toSimpleLocation())
            }
        } catch (e: SecurityException) {
            Timber.i(e)
        } catch (e: ApiException) {
            Timber.i(e)
        }
    }

    /**
     * Always navigates with actionHome; a null tab becomes Tab.Default and a null sub-tab DEFAULT.
     */
    fun setPage(
        tab: Tab?,
        report: String? = null,
        query: String? = null,
        planSpecification: PlanSpecification? = null,
        inputLocationPageSubtab: NestedTabsListeners.InnerTab? = null,
        selectedPlace: PointTarget? = null,
    ) {
        findNavController(R.id.main_nav_host_fragment).navigate(
            MainGraphDirections.actionHome(
                tab = tab ?: Tab.Default,
                reportId = report,
                query = query,
                selectedPlace = selectedPlace,
                innerTab = inputLocationPageSubtab ?: NestedTabsListeners.InnerTab.DEFAULT,
                planSpecification = planSpecification,
            ),
        )
    }

    fun startTrackingActivity() {
        // The start event is logged before RideActivity is launched.
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("TrackingStart", emptyMap()))
        val intent =
            Intent(this@MainActivity, RideActivity::class.java).apply {
                putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 2)
                putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.START_TRACKING", true)
                putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.STOP_DIALOG", false)
            }
        startActivity(intent)
    }

    object MainDeeplinkIntents {

        fun deepLinkIntentLeaderboards(
            context: Context,
            bundle: Bundle? = null,
            removeHome: Boolean = false,
        ): Intent {
            val mainIntent = Intent(context, MainActivity::class.java).apply {
                action = "ACTION_DEEPLINK_LEADERBOARDS"
                if (bundle != null) {
                    val peopleStr = bundle.getString("people")
                    // A missing people string, or one that fromString does not recognize, yields
                    // null.
                    val people = if (peopleStr != null) {
                        LeaderboardPeopleWire.fromString(peopleStr)?.let { LeaderboardPeople.valueOf(it.name) }
                    } else {
                        null
                    }

                    val periodStr = bundle.getString("period")
                    val period = if (periodStr != null) {
                        LeaderboardPeriodWire.fromString(periodStr)?.let { LeaderboardPeriod.valueOf(it.name) }
                    } else {
                        null
                    }
                    // Once a bundle is given, both extras are always written, even when they are
                    // null. Without a bundle, neither extra is set.
                    putExtra("DEEPLINK_LEADERBOARD_PEOPLE", people)
                    putExtra("DEEPLINK_LEADERBOARD_PERIOD", period)
                }
            }
            // This flag is set whether or not a bundle exists. It is the only thing that tells
            // this intent apart from the team variant, which uses the same action string.
            mainIntent.putExtra("DEEPLINK_LEADERBOARD_IS_INDIVIDUAL", true)
            if (removeHome) {
                // The skip-home flag is written only when removeHome is true; it is never stored
                // as false.
                mainIntent.putExtra("DEEPLINK_SKIP_HOME", true)
            }
            return mainIntent
        }

        /**
         * Works like the individual leaderboard intent, but it has no people filter and sets the
         * individual flag to false.
         */
        fun deepLinkIntentTeamLeaderboards(
            context: Context,
            bundle: Bundle? = null,
            removeHome: Boolean = false,
        ): Intent {
            val mainIntent = Intent(context, MainActivity::class.java).apply {
                action = "ACTION_DEEPLINK_LEADERBOARDS"

                if (bundle != null) {
                    val periodStr = bundle.getString("period")
                    val period = if (periodStr != null) {
                        LeaderboardPeriodWire.fromString(periodStr)?.let { LeaderboardPeriod.valueOf(it.name) }
                    } else {
                        null
                    }
                    putExtra("DEEPLINK_LEADERBOARD_PERIOD", period)
                }
            }

            mainIntent.putExtra("DEEPLINK_LEADERBOARD_IS_INDIVIDUAL", false)
            if (removeHome) {
                mainIntent.putExtra("DEEPLINK_SKIP_HOME", true)
            }
            return mainIntent
        }
    }
}
