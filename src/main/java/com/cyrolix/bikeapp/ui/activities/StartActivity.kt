/*
 * Base launch screen that decides whether the user may enter the app. On create it saves an invite
 * id from the launch link and starts the in-app update policy check. It then either sends the user
 * to the intro or login screen and throws StartInterruptedException, or it publishes analytics
 * user properties and, when it is the task root, schedules background syncs and ride recovery
 * checks. On each start it checks Google Play Services, the stored version thresholds and the
 * privacy-policy agreement, and shows blocking dialogs where needed. Update state is shared
 * through appUpdateManager, the three result launchers and the flexible listener, whose flag tells
 * onDestroy to unregister it.
 */
package com.cyrolix.bikeapp.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.CycleNowWork
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.cyclenow.profile.UploadUserLocationWorker
import com.cyrolix.bikeapp.cyclenow.profile.UserInfoRepository
import com.cyrolix.bikeapp.databinding.RowMoreBinding
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.ops.PlayUpdateResult
import com.cyrolix.bikeapp.ops.`VersionUtils$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ops.analytics.AnalyticsDatastore
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.checkInAppPolicy
import com.cyrolix.bikeapp.ops.createPlayUpdateCheckException
import com.cyrolix.bikeapp.preferences.HintPreferences
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.preferences.VersionPreferences
import com.cyrolix.bikeapp.ui.intro.IntroActivity
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.ride.RideActivity
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.bralafen.tracking.ActivityProgressStatus
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * onCreate throws StartInterruptedException after starting another activity, so a subclass that
 * calls super.onCreate stops there unless it catches the exception. The flexible update listener
 * casts this activity to MainActivity.
 */
abstract class StartActivity : AppActivity() {

    /**
     * These fields are only set once onCreate has called inject on the app component; reading any
     * of them earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var versionPreferences: VersionPreferences
    @Inject lateinit var hintPreferences: HintPreferences
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var cycleNowWork: CycleNowWork
    @Inject lateinit var authProvider: AuthProvider
    @Inject lateinit var userInfoRepository: UserInfoRepository
    @Inject lateinit var analyticsDatastore: AnalyticsDatastore
    @Inject lateinit var analyticsUserIdentity: AnswersUtils
    @Inject lateinit var rideServices: RideServices
    @Inject lateinit var coroutineScope: CoroutineScope

    /**
     * Holds the version dialog so that onStart does not stack a second one while it shows. Each
     * start that gets past that check replaces it, with null when no version dialog is needed.
     */
    private var versionsDialog: AlertDialog? = null
    /**
     * Lets onStart skip building another agreement dialog while the previous one is still showing.
     */
    private var enforceGdprDialog: AlertDialog? = null

    /**
     * Maps the permission answer to 0 when granted and 1 when denied, and passes it with this
     * activity to a coroutine on the lifecycle scope.
     */
    val recoverRideLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        lifecycleScope.launch(block = StartActivityRecoverRideLauncherClosure1x1(this, if (granted) 0 else 1))
    }
    /**
     * Result ignored: the progress of a flexible update reaches the activity through
     * flexibleUpdateListener instead.
     */
    val flexibleUpdateResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
    /**
     * Result ignored; on each resume checkAppUpdate restarts an update that is still in progress.
     */
    val immediateUpdateResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
    val forcedUpdateResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                // Any result other than RESULT_OK closes the activity, so the user cannot skip a
                // forced update by backing out of it.
                finish()
            }
        }

    /**
     * Created on first use because the factory needs this context. The update checks, the snackbar
     * action and the flexible listener all share this one manager.
     */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Holds its activity strongly. A finished download raises the restart snackbar, and a finished
     * install removes the listener itself; onDestroy also unregisters it if the flag is still set.
     */
    class FlexibleUpdateListener(private val activity: MainActivity) : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            when (state.installStatus()) {
                InstallStatus.DOWNLOADED -> {
                    activity.popupSnackbarForDownloadedUpdate()
                }

                InstallStatus.INSTALLED -> {
                    activity.appUpdateManager.unregisterListener(this)
                }

                else -> {
                    Timber.d("Flexible update status: %s", state.installStatus())
                }
            }
        }
    }

    /**
     * Lazy, so the MainActivity cast only runs when a flexible update actually starts; in any
     * other subclass that cast throws ClassCastException.
     */
    val flexibleUpdateListener: FlexibleUpdateListener by lazy { FlexibleUpdateListener(this as MainActivity) }

    /**
     * Set when the flexible branch registers the listener, so onDestroy only unregisters a
     * listener that was added.
     */
    private var flexibleUpdateListenerRegistered = false

    init {
        lifecycleScope.launch {
            // Runs checkAppUpdate each time the activity reaches RESUMED. Leaving RESUMED cancels
            // a check that is still running, and the next resume starts a fresh one.
            repeatOnLifecycle(Lifecycle.State.RESUMED) { checkAppUpdate() }
        }
    }

    /**
     * Created here only to be logged: it reports a stored user id when the auth provider has no
     * uid.
     */
    class FirebaseUserLossException(message: String) : RuntimeException(message)

    // thrown to abort the start after another activity has been launched instead
    class StartInterruptedException : RuntimeException()

    /**
     * Order matters here. Injection must come before any preference read. Each redirect finishes
     * the activity and throws, so nothing after a redirect runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as BikeApp).component.inject(this)
        val intentStart = intent
        try {
            val dataString = intentStart.dataString
            // Only the first invite is kept: the id is saved only while no value is stored under
            // that key, so later invite links never overwrite it.
            if (dataString != null && dataString.contains("rides.example") && dataString.contains(
                    "/cycle-with.php?inv="
                ) && userPreferences.preferences.getString(
                    "com.cyrolix.bikeapp.KFTLKQOW",
                    null
                ) == null
            ) {
                Timber.d("INTROEXP Received url: %s", dataString)
                // 20 is the length of the marker, so idPos points just past it. For example, a
                // marker at index 10 gives idPos 30, and the id covers indices 30 to 57.
                val idPos = dataString.indexOf("/cycle-with.php?inv=") + 20
                // substring throws when fewer than 28 characters follow the marker. The catch
                // below logs that, and startup continues without saving an invite id.
                val uid = dataString.substring(idPos, idPos + 28)
                if (uid.length == 28) {
                    Timber.d("INTROEXP save invited by UID %s", uid)
                    val preferences = userPreferences.preferences
                    val editor = preferences.edit()
                    editor.putString("com.cyrolix.bikeapp.KFTLKQOW", uid)
                    editor.apply()
                }
            }
        } catch (e: Exception) {
            // Any parse failure is only logged, so a malformed link never blocks startup.
            Timber.w(
                e,
                "INTROEXP parse invite url - exception on string: %s",
                intentStart.dataString
            )
        }
        /**
         * Launched before the redirects, so the update policy check also starts on a start that is
         * then diverted.
         */
        this.lifecycleScope.launch { checkInAppUpdatePolicy() }
        /**
         * Until the welcome flag is set, every start goes to the intro screen.
         */
        if (!hintPreferences.preferences.getBoolean("com.cyrolix.bikeapp.pref_welcome_done_uc30", false)) {
            this.startActivity(Intent(this, IntroActivity::class.java))
            this.finish()
            // Throwing instead of returning also stops a subclass's onCreate right after its super
            // call.
            throw StartInterruptedException()
        }
        /**
         * Assumes the injected provider is a FirebaseAuthProvider; any other implementation throws
         * ClassCastException here.
         */
        val authUid = (authProvider as FirebaseAuthProvider).uid
        if (authUid == null) {
            val userId = userPreferences.preferences.getString("com.cyrolix.bikeapp.DUQWNVTK", null)
            if (userId != null) {
                // A stored user id with no auth uid means the signed-in user was lost. It is
                // reported as a non-fatal error before the user is sent to log in.
                Timber.e(FirebaseUserLossException("Firebase lost user with id $userId}"))
            }
            val intentWithExtras = intent
            val loginIntent = Intent(this, RequireLoginActivity::class.java)
            if (intentWithExtras != null) {
                // The original launch intent travels along as an extra, so the login screen can
                // carry on with it.
                loginIntent.putExtra("continuation-intent", intentWithExtras)
            }
            this.startActivity(loginIntent)
            this.finish()
            throw StartInterruptedException()
        }
        analyticsUserIdentity.setUserId(authUid)
        /**
         * Sorts the ride count into buckets: 0 gives none, 1 or 2 give low, and 3 or more keep
         * high.
         */
        var userTotalRidesExp = "high"
        val userTotalRides = userPreferences.preferences.getInt("user-total-rides", 0)
        when {
            userTotalRides == 0 -> userTotalRidesExp = "none"
            userTotalRides < 3 -> userTotalRidesExp = "low"
        }
        /**
         * Providers without a Firebase instance are skipped by the safe call.
         */
        for (provider in AnswersUtils.analyticsProviders.values) {
            provider.firebaseAnalytics?.setUserProperty("total_rides", userTotalRidesExp)
        }
        /**
         * The same variable is reused for route requests: 0 gives none, 1 to 9 give low, and 10 or
         * more give high.
         */
        userTotalRidesExp = "high"
        val userRequestedPlans = userPreferences.preferences.getInt("user-requested-plans", 0)
        when {
            userRequestedPlans == 0 -> userTotalRidesExp = "none"
            userRequestedPlans < 10 -> userTotalRidesExp = "low"
        }
        for (provider in AnswersUtils.analyticsProviders.values) {
            provider.firebaseAnalytics?.setUserProperty("requested_routes", userTotalRidesExp)
        }
        val fontScale = this.resources.configuration.fontScale
        Timber.v("user's font scale: %.2f", fontScale)
        for (provider in AnswersUtils.analyticsProviders.values) {
            // Locale.ROOT fixes the decimal separator, so a scale of 1.15 is always sent as 1.15
            // and never as 1,15.
            provider.firebaseAnalytics?.setUserProperty("font_scale", String.format(Locale.ROOT, "%.2f", fontScale))
        }
        val densityDpi = this.resources.configuration.densityDpi
        Timber.v("user's density dpi: %d", densityDpi)
        for (provider in AnswersUtils.analyticsProviders.values) {
            provider.firebaseAnalytics?.setUserProperty("density_dpi", densityDpi.toString())
        }
        /**
         * Background work and ride checks only run when this activity is the root of its task, so
         * an instance opened on top of an existing task does not repeat them.
         */
        if (this.isTaskRoot) {
            // alertIncompleteRide waits until it is cancelled, so cancellation by the helper is
            // what removes its dialog.
            this.repeatOnViewStarted { alertIncompleteRide() }
            this.lifecycleScope.launch { checkForRunningNavigation() }
            // The delays stagger the startup work at 10, 15 and 20 seconds.
            this.cycleNowWork.enqueueTrackSync(10.seconds)
            this.cycleNowWork.vehicleSync(15.seconds)
            val uploadDelay = 20.seconds
            val uploadRequestBuilder = OneTimeWorkRequest.Builder(UploadUserLocationWorker::class.java)
                .setConstraints(cycleNowWork.requireConnected)
            // A zero or negative delay skips the initial delay; the 20 seconds here become 20000
            // ms.
            if (uploadDelay.isPositive()) {
                uploadRequestBuilder.setInitialDelay(uploadDelay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            }
            // REPLACE cancels any pending upload from an earlier start, so only one upload waits
            // at a time and its 20-second delay starts over.
            cycleNowWork.workManager.enqueueUniqueWork(
                "upload-user-location-worker",
                ExistingWorkPolicy.REPLACE,
                uploadRequestBuilder.build()
            )
            this.cycleNowWork.startupSync()
            // Only non-anonymous users get their user info saved, and only while the region or the
            // signup date is still missing.
            if ((this.authProvider as FirebaseAuthProvider).isNonAnonymous) {
                val regionPref = userPreferences.preferences.getString("com.cyrolix.bikeapp.USER_REGION", null)
                val signupDate = userPreferences.signupDate
                if (regionPref != null && signupDate != UserPreferences.DEFAULT_SIGNUP) {
                    // Returning ends onCreate; no other step follows, so this only skips the save.
                    return
                }
                this.lifecycleScope.launch { userInfoRepository.saveUserInfo() }
            }
        }
    }

    /**
     * Runs on every start, so both dialogs are guarded by their fields to avoid duplicates.
     */
    public override fun onStart() {
        super.onStart()
        val apiAvailability = GoogleApiAvailability.getInstance()
        val checkPlayServices = apiAvailability.isGooglePlayServicesAvailable(this)
        Timber.v("Google Play Services result %s", checkPlayServices)
        // A resolvable error shows Play's own recovery dialog and keeps the activity open; any
        // other error shows a toast and finishes the activity.
        if (checkPlayServices != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(checkPlayServices)) {
                Timber.i("Showing Google Play Services recovery dialog")
                val dialog = apiAvailability.getErrorDialog(this, checkPlayServices, 1001)
                dialog?.show()
            } else {
                Toast.makeText(this, R.string.no_fused, Toast.LENGTH_LONG).show()
                Timber.w("Google Play Services not recoverable. Finishing.")
                this.finish()
            }
        }
        // isFinishing skips the version check once the Play Services branch has finished the
        // activity.
        if (!this.isFinishing && (versionsDialog == null || !versionsDialog!!.isShowing)) {
            val sharedPreferences = versionPreferences.preferences
            // Compared with two stored thresholds that default to 0, so no dialog shows until they
            // are stored. For example, a minimum supported value of 900 gives the mandatory
            // dialog, while only a recommended value of 880 gives the optional one.
            val currentVersion = 874
            val minSupportedVersion = sharedPreferences.getInt("com.cyrolix.bikeapp.min_supported_version", 0)
            val minRecommendedVersion = sharedPreferences.getInt("com.cyrolix.bikeapp.min_recommended_version", 0)
            // The mandatory check comes first, and else-if means the optional dialog never shows
            // with it. Below the supported minimum the dialog cannot be cancelled and offers only
            // update or close.
            versionsDialog = if (currentVersion < minSupportedVersion) {
                val builder = MaterialAlertDialogBuilder(this)
                builder.setTitle(R.string.updateNeededTitle)
                builder.setMessage(R.string.updateNeededMessage)
                builder.setPositiveButton(R.string.downloadUpdate) { _, _ ->
                    launchVersionUpdate()
                }
                builder.setNegativeButton(R.string.closeApp) { _, _ ->
                    this.finish()
                }
                builder.setCancelable(false)
                builder.create().apply { show() }
            } else if (currentVersion < minRecommendedVersion) {
                // Below the recommended minimum the dialog can be cancelled, and Later just closes
                // it.
                val builder = MaterialAlertDialogBuilder(this)
                builder.setTitle(R.string.updateAvailableTitle)
                builder.setMessage(R.string.updateAvailableMessage)
                builder.setPositiveButton(R.string.downloadUpdate) { _, _ ->
                    launchVersionUpdate()
                }
                builder.setNegativeButton(R.string.later) { _, _ ->
                }
                builder.create().apply { show() }
            } else null
        }
        val uid = (authProvider as FirebaseAuthProvider).uid
        // Shown only to signed-in users who have not yet agreed. The showing check keeps repeated
        // starts from adding a second dialog.
        if (uid != null && !userPreferences.hasGdprPrivacyPolicyAgreed() && !isFinishing &&
            (enforceGdprDialog == null || !enforceGdprDialog!!.isShowing)
        ) {
            val userCreated = userPreferences.preferences.getString("com.cyrolix.bikeapp.DUQWNVTK", null) != null
            // Logged as an error so the missing agreement is reported, noting whether a stored
            // user id exists.
            Timber.e(Throwable("User without PrivacyPolicy agreement, userCreated: $userCreated"))
            val builder = MaterialAlertDialogBuilder(this)
            val inflater = LayoutInflater.from(this)
            val dialogBinding = RowMoreBinding.inflate(inflater)
            val privacyPolicy = dialogBinding.primaryText
            val linkUrl = String.format("<a href=\"%s\">", Uri.parse("https://rides.example/privacyPolicy.php"))
            // The terms link ends with the device language code, such as de on a German device.
            val linkTermsConditions = String.format(
                "<a href=\"%s\">",
                Uri.parse(String.format("https://rides.example/terms/%s", Locale.getDefault().language))
            )
            val rawText =
                this@StartActivity.getString(R.string.gdpr_agreement_needed)
            // The resource holds two AHREFSTART/AHREFEND pairs. replaceFirst fills them in order,
            // privacy policy first and terms second, so the resource must keep that order.
            val text = rawText.replaceFirst("AHREFSTART".toRegex(), linkUrl)
                .replaceFirst("AHREFEND".toRegex(), "</a>")
                .replaceFirst("AHREFSTART".toRegex(), linkTermsConditions)
                .replaceFirst("AHREFEND".toRegex(), "</a>")
            // Legacy HTML mode turns the anchors into URLSpans.
            val style = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            var spannable: Spannable? = null
            if (style != null) {
                val spanStyle = SpannableString.valueOf(style)
                // Linkify.addLinks clears URLSpans already on the text it links, so the anchors
                // from the parsed HTML are copied back afterwards with their original ranges and
                // flags.
                Linkify.addLinks(spanStyle, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
                val spans: Array<URLSpan> =
                    style.getSpans(0, style.length, URLSpan::class.java)
                for (span in spans) {
                    val start = style.getSpanStart(span)
                    val end = style.getSpanEnd(span)
                    val flags = style.getSpanFlags(span)
                    spanStyle.setSpan(span, start, end, flags)
                }
                spannable = spanStyle
            }
            privacyPolicy.text = spannable
            // LinkMovementMethod makes the link spans respond to taps.
            privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
            builder.setView(dialogBinding.root)
            // Agreeing stores the flag and runs startupSync again, which onCreate may already have
            // run.
            builder.setPositiveButton(R.string.gdpr_agree) { _, _ ->
                userPreferences.setGdprPrivacyPolicyAgreed()
                cycleNowWork.startupSync()
            }
            builder.setNegativeButton(R.string.gdpr_close_app) { _, _ ->
                this.finish()
            }
            // Cannot be cancelled, so the user must either agree or close the app.
            builder.setCancelable(false)
            enforceGdprDialog = builder.create().apply { show() }
        }
    }
    override fun onDestroy() {
        if (flexibleUpdateListenerRegistered) {
            // Unregistered before super so the manager stops calling back into this destroyed
            // activity.
            appUpdateManager.unregisterListener(flexibleUpdateListener)
            flexibleUpdateListenerRegistered = false
        }
        super.onDestroy()
    }

    /**
     * Does nothing when the layout has no main_content view. The snackbar stays until its action
     * calls completeUpdate, which installs the downloaded update.
     */
    fun popupSnackbarForDownloadedUpdate() {
        val view = findViewById<View>(R.id.main_content)
        if (view != null) {
            val snackbar = Snackbar.make(
                view,
                view.resources.getText(R.string.in_app_update_flexible_ready),
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction(R.string.in_app_update_flexible_action) { appUpdateManager.completeUpdate() }
            snackbar.show()
        }
    }

    private fun launchVersionUpdate() {
        // Opens the store listing for this package through a market link.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    }

    /**
     * On every resume: offers to install a flexible update that finished downloading meanwhile,
     * and takes an immediate update the user left back to its flow.
     */
    private suspend fun checkAppUpdate() {
        try {
            val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForDownloadedUpdate()
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    immediateUpdateResultLauncher,
                    AppUpdateOptions.newBuilder(1).build()
                )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that leaving RESUMED still stops the coroutine; any
            // other failure is only logged.
            if (e is CancellationException) throw e
            Timber.i(e)
        }
    }

    /**
     * Runs once per onCreate. checkInAppPolicy decides how the offered update is presented, and
     * each branch starts the flow with its own launcher, so only refusing a forced update finishes
     * the activity.
     */
    private suspend fun checkInAppUpdatePolicy() {
        try {
            val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
            val result = checkInAppPolicy(appUpdateInfo)
            when (result) {
                PlayUpdateResult.Forced -> {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        forcedUpdateResultLauncher,
                        AppUpdateOptions.newBuilder(1).build()
                    )
                }

                PlayUpdateResult.Immediate -> {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        immediateUpdateResultLauncher,
                        AppUpdateOptions.newBuilder(1).build()
                    )
                }

                PlayUpdateResult.Flexible -> {
                    // Registered before the flow starts, so the DOWNLOADED state reaches the
                    // snackbar.
                    appUpdateManager.registerListener(flexibleUpdateListener)
                    flexibleUpdateListenerRegistered = true
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        flexibleUpdateResultLauncher,
                        AppUpdateOptions.newBuilder(0).build()
                    )
                }

                PlayUpdateResult.NotAvailable -> {}
            }
            // The outcome is logged for every result, NotAvailable included.
            Timber.w(createPlayUpdateCheckException(result, appUpdateInfo))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Timber.i(e)
        }
    }

    private suspend fun alertIncompleteRide() {
        // Reads the tracking state on the IO dispatcher; only a force-stopped ride goes on to the
        // dialog.
        if (withContext(Dispatchers.IO) { !isTrackingForceStopped() }) return

        // "continue" asks for fine location and recovers the ride, "finish" saves it
        // (VersionUtils' dialog listener, choices 3 and 4); cancel only closes the dialog.
        val dialog = MaterialAlertDialogBuilder(this)
            .setMessage(R.string.ride_continues_confirm)
            .setPositiveButton(R.string.continue_label, `VersionUtils$$ExternalSyntheticLambda0`(this, 3))
            .setNegativeButton(R.string.finish, `VersionUtils$$ExternalSyntheticLambda0`(this, 4))
            .setOnCancelListener {
            }
            .show()

        // keep the dialog open until the coroutine is cancelled
        try {
            awaitCancellation()
        } finally {
            // dismiss also runs on cancellation, so stopping the view always removes the dialog.
            dialog.dismiss()
        }
    }

    private suspend fun isTrackingForceStopped(): Boolean {
        // first() suspends until the datastore emits; no current tracking yields false.
        val tracking = rideServices.datastore.currentTracking.first()
        return tracking?.status == ActivityProgressStatus.FORCE_STOPPED
    }

    private suspend fun checkForRunningNavigation() {
        // No current navigation does nothing; otherwise the ride screen opens on top of this one.
        val navigation = rideServices.datastore.currentNavigation.firstOrNull()
        if (navigation != null) {
            startActivity(RideActivity.buildResolvingIntent(this, false))
        }
    }
}
