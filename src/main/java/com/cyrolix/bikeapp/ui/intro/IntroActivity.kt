/*
 * Runs the app's first-run intro: onCreate takes the view-model factory and formatters from the
 * application's component, starts the view model, then renders the Compose intro screen with
 * callbacks for login results, the notification step and the location request. Runtime permission
 * results come back through two launchers created as fields, and each outcome is logged or handed
 * on to the view model. The view model's state drives the login picker's consent type, loading
 * flag and carousel variant. Analytics helpers turn UI enums and provider ids into analytics enums
 * before the view model logs them. The factory must be set before the view model is first read.
 */
package com.cyrolix.bikeapp.ui.intro

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.touchlab.kermit.Logger
import com.firebase.ui.auth.AuthException
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.activities.AppActivity
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginBlockedAction
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginCarouselSlide
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginLegalLink
import com.cyrolix.bikeapp.ui.user.AuthMethodPickerAction
import com.cyrolix.bikeapp.ui.user.AuthMethodPickerLegalLink
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter

class IntroActivity : AppActivity(), AnalyticsScreen {

    /**
     * Set in onCreate and passed to the intro screen; being lateinit, any read before onCreate
     * throws.
     */
    lateinit var distanceFormatter: DistanceFormatter
    lateinit var durationFormatter: DurationFormatter
    lateinit var factory: ViewModelFactory

    override val screenId: String = "AppIntro"

    val introViewModel: IntroViewModel by viewModels { factory }

    /**
     * Both outcomes are logged, and the view model is told to enable notifications whichever way
     * the user answered.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            AnswersUtils.logEvent(
                if (isGranted) GeneratedAnalyticsEvent("NotificationPermissionGranted")
                else GeneratedAnalyticsEvent("NotificationPermissionDenied"),
            )
            // Runs for both grant and denial; only the logged event differs.
            introViewModel.enableNotifications()
        }

    /**
     * A grant starts location collection; a denial only shows a long toast and changes no state.
     */
    val introLocationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                collectIntroCurrentLocation()
            } else {
                Toast.makeText(
                    this,
                    R.string.location_permission_missing,
                    Toast.LENGTH_LONG,
                ).show()
            }
        }

    /**
     * Both the grant path and the already-granted path come through here, and the loading flag in
     * the current UI state stops a second collection from starting while one is in progress.
     */
    fun collectIntroCurrentLocation() {
        if (introViewModel.uiState.value.isCurrentLocationLoading) return
        introViewModel.collectIntroCurrentLocation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (application as BikeApp).component
        factory = appComponent.viewModelFactory()
        distanceFormatter = appComponent.provideDistanceFormatterProvider.get() as DistanceFormatter
        durationFormatter = appComponent.provideDurationFormatterProvider.get() as DurationFormatter
        // Passes true only when the launching intent's action equals the restart action, and false
        // for a normal launch or a null action.
        introViewModel.start(intent.action == "com.cyrolix.bikeapp.RESTART_INTRO")

        setContent {
            // Collected with the lifecycle, so updates pause while the activity is stopped; the
            // picker lambda reads uiState.value and so recomposes when the state changes.
            val uiState = introViewModel.uiState.collectAsStateWithLifecycle()
            // The app's theme gives the intro its colours, shapes and text styles.
            FlavorTheme {
            IntroScreen(
                viewModel = introViewModel,
                distanceFormatter = distanceFormatter,
                durationFormatter = durationFormatter,
                onLoginSuccess = ::onLoginSuccessful,
                onLoginCancel = ::onLoginCancelled,
                onLoginFailure = ::onLoginFailure,
                onNotificationFollow = ::onNotificationFollow,
                onNotificationSkip = ::onNotificationSkip,
                onCurrentLocationRequest = ::onCurrentLocationRequest,
                loginMethodPickerContent = { providers, onProviderClick, horizontalPadding, bottomPadding ->
                    IntroMergedLoginMethodPickerContent(
                        providers,
                        { provider -> onProviderClick(provider) },
                        ::onCarouselSlideShown,
                        // The sheet's links (terms, privacy) open in the browser.
                        LocalUriHandler.current::openUri,
                        introViewModel::recordConsentChange,
                        introViewModel::recordConsentChange,
                        Modifier.fillMaxSize(),
                        horizontalPadding,
                        bottomPadding,
                        uiState.value.signupConsentsType,
                        uiState.value.introRemoteConfigState == IntroRemoteConfigState.Loading,
                        false,
                        uiState.value.carouselVariant,
                        false,
                    )
                },
            )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, so coming back to the activity logs it again.
        AnswersUtils.logScreenView(this)
    }

    private fun onLoginCancelled() {
        Logger.i { "login cancelled" }
        introViewModel.onLoginCancelled()
        Toast.makeText(this, R.string.login_cancel, Toast.LENGTH_LONG).show()
    }

    private fun onLoginSuccessful() {
        Logger.i { "login successful" }
        introViewModel.completeIntro()
    }

    /**
     * The failure is reported to the view model before any message is shown; network errors get a
     * fixed no-connection text, and every other error shows the exception's own message.
     */
    private fun onLoginFailure(e: AuthException) {
        Logger.w(e) { "onFailure" }
        introViewModel.onLoginResult(succeeded = false)
        if (e is AuthException.NetworkException) {
            Toast.makeText(this, R.string.login_no_connection, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun onNotificationFollow() {
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("IntroFollow", mapOf("step_id" to StringValue("notification"))))
        // POST_NOTIFICATIONS is a runtime permission only from API 33, and its result is handled
        // by notificationPermissionLauncher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // No runtime notification permission before Android 13
            introViewModel.enableNotifications()
        }
    }

    private fun onNotificationSkip() {
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("IntroSkip", mapOf("step_id" to StringValue("notification"))))
        introViewModel.skipNotifications()
    }

    /**
     * When fine location is already granted, no dialog is shown and collection starts at once.
     */
    private fun onCurrentLocationRequest() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            collectIntroCurrentLocation()
        } else {
            introLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun onCarouselSlideShown(slide: IntroCarouselSlide) {
        // Maps by declaration position, so reordering IntroCarouselSlide changes what is logged:
        // the slide at ordinal 2 logs DISCOVER, and any ordinal from 4 up throws.
        val analyticsSlide = when (slide.ordinal) {
            0 -> IntroLoginCarouselSlide.PLAN
            1 -> IntroLoginCarouselSlide.RIDE
            2 -> IntroLoginCarouselSlide.DISCOVER
            3 -> IntroLoginCarouselSlide.SOCIAL
            else -> throw NoWhenBranchMatchedException()
        }
        introViewModel.logCarouselSlide(analyticsSlide)
    }

    /**
     * Provider ids map to fixed actions, so "password" logs EMAIL and an id that is not listed
     * logs UNKNOWN; the other-methods entry logs OTHER_METHODS.
     */
    private fun onLoginBlockedAction(action: AuthMethodPickerAction) {
        val blockedAction = when (action) {
            is AuthMethodPickerAction.Provider -> when (action.providerId) {
                "anonymous" -> IntroLoginBlockedAction.ANONYMOUS
                "apple.com" -> IntroLoginBlockedAction.APPLE_ID
                "google.com" -> IntroLoginBlockedAction.GOOGLE
                "facebook.com" -> IntroLoginBlockedAction.FACEBOOK
                "password" -> IntroLoginBlockedAction.EMAIL
                else -> IntroLoginBlockedAction.UNKNOWN
            }
            AuthMethodPickerAction.OtherMethods -> IntroLoginBlockedAction.OTHER_METHODS
        }
        introViewModel.logLoginBlockedAction(blockedAction)
    }

    private fun onLegalLinkClick(link: AuthMethodPickerLegalLink) {
        // Ordinal 0 maps to TERMS and 1 to PRIVACY; a link at any other position throws, so new
        // links need a branch here.
        val legalLink = when (link.ordinal) {
            0 -> IntroLoginLegalLink.TERMS
            1 -> IntroLoginLegalLink.PRIVACY
            else -> throw NoWhenBranchMatchedException()
        }
        introViewModel.logLegalLinkClick(legalLink)
    }

    companion object
}
