/*
 * Sets up process-wide services once, when the application process starts. onCreate runs a fixed
 * sequence: logging, the map SDK, four notification channels, the Dagger component, WorkManager,
 * Picasso, analytics and an ANR watchdog. The component must be built before the worker factory,
 * the Picasso downloader and the privacy check, because all three pull providers from it. Other
 * code reads the component through BikeAppComponentHost, and the analytics handles are stored in
 * AnswersUtils as shared static state.
 */
package com.cyrolix.bikeapp

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.Configuration
import androidx.work.WorkManager
import com.facebook.FacebookException
import com.facebook.appevents.AppEventsLogger
import com.github.anrwatchdog.ANRWatchDog
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jakewharton.picasso.OkHttp3Downloader
import com.mapbox.mapboxsdk.Mapbox
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient
import com.cyrolix.bikeapp.cyclenow.MergeUserWorker
import com.cyrolix.bikeapp.cyclenow.PolicyAgreementWorker
import com.cyrolix.bikeapp.cyclenow.StartupSyncWorker
import com.cyrolix.bikeapp.cyclenow.VehicleSyncWorker
import com.cyrolix.bikeapp.cyclenow.communication.MarkMessageReadWorker
import com.cyrolix.bikeapp.cyclenow.communication.PollVoteWorker
import com.cyrolix.bikeapp.cyclenow.community.UploadReportWorker
import com.cyrolix.bikeapp.cyclenow.device.DeleteDeviceWorker
import com.cyrolix.bikeapp.cyclenow.profile.DeviceRefreshWorker
import com.cyrolix.bikeapp.cyclenow.profile.UploadAvatarWorker
import com.cyrolix.bikeapp.cyclenow.profile.UploadProfileWorker
import com.cyrolix.bikeapp.cyclenow.profile.UploadUserLocationWorker
import com.cyrolix.bikeapp.cyclenow.rideintent.firstrideprompt.SubmitFirstRidePromptAnswerWorker
import com.cyrolix.bikeapp.cyclenow.rides.DeleteTrackWorker
import com.cyrolix.bikeapp.cyclenow.rides.PlanFeedbackWorker
import com.cyrolix.bikeapp.cyclenow.rides.TrackFeedbackWorker
import com.cyrolix.bikeapp.cyclenow.rides.TrackReplaceWorker
import com.cyrolix.bikeapp.cyclenow.rides.TrackSyncWorker
import com.cyrolix.bikeapp.data.DownloadEmptyPlansWorker
import com.cyrolix.bikeapp.data.SubmitNavigationFeedbackWorker
import com.cyrolix.bikeapp.di.module.AppModule
import com.cyrolix.bikeapp.di.module.workers.AppWorkerFactory
import com.cyrolix.bikeapp.di.module.workers.WorkerModule
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UserPreferences
import com.cyrolix.bikeapp.ui.utils.CrashlyticsTree
import timber.log.Timber

/**
 * Main class
 */
open class BikeApp : Application(), BikeAppComponentHost {

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, for
     * example from a content provider, which Android creates before Application.onCreate.
     */
    override lateinit var component: DaggerBikeAppComponent

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // AppActivity adds the feature splits to each activity, which needs them installed here first.
        com.google.android.play.core.splitcompat.SplitCompat.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Planted first, so every later Timber call goes through CrashlyticsTree, including the
        // warning in the Facebook block.
        Timber.plant(CrashlyticsTree())
        // The Mapbox instance must exist before any Mapbox map view is created. The access token
        // comes from a string resource.
        Mapbox.getInstance(this, getString(R.string.mapboxToken))

        // Notification channels exist only from Android 8.0 (API 26), so each of these blocks is
        // skipped on older versions. Re-creating a channel with an existing ID does not reset the
        // importance, lights or vibration a device already has, so changes to those settings reach
        // only fresh installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val service = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (service != null) {
                val name = getString(R.string.channel_tracking_name)
                val description = getString(R.string.channel_tracking_description)
                // Low importance keeps the tracking notification silent. Badge, lights and
                // vibration are switched off too.
                val importance = NotificationManager.IMPORTANCE_LOW
                // Notifications posted to this channel must name this exact ID string. Renaming it
                // creates a second channel instead of changing this one.
                val mChannel = NotificationChannel("TRACKING_CHANNEL", name, importance)
                mChannel.description = description
                mChannel.setShowBadge(false)
                mChannel.enableLights(false)
                mChannel.enableVibration(false)
                service.createNotificationChannel(mChannel)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val name = getString(R.string.channel_push_name)
            val descriptionText = getString(R.string.channel_push_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Default importance lets push notifications make sound, and the badge stays on.
            val channel = NotificationChannel("PUSH_NOTIFICATIONS_CHANNEL", name, importance).apply {
                description = descriptionText
                setShowBadge(true)
            }
            // Register the channel with the system
            notificationManager.createNotificationChannel(channel)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val service = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (service != null) {
                val name = getString(R.string.channel_ride_info_name)
                val description = getString(R.string.channel_ride_info_description)
                // High importance lets ride information appear as heads-up notifications, with
                // lights and vibration on.
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel("RIDE_INFO_CHANNEL", name, importance)
                mChannel.description = description
                mChannel.setShowBadge(true)
                mChannel.enableLights(true)
                mChannel.enableVibration(true)
                service.createNotificationChannel(mChannel)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val name = getString(R.string.channel_promotion_name)
            val descriptionText = getString(R.string.channel_promotion_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Promotions get default importance, but badge, lights and vibration are all off.
            val channel = NotificationChannel("PROMOTION_CHANNEL", name, importance).apply {
                description = descriptionText
                setShowBadge(false)
                enableLights(false)
                enableVibration(false)
            }
            // Register the channel with the system
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        // AppModule is constructed with this Application. Everything below that reads providers
        // depends on this line.
        component = DaggerBikeAppComponent.builder()
            .appModule(AppModule(this))
            .workerModule(WorkerModule())
            .build()
        // Typed as the implementation, so screens and the lines below reach its provider fields.
        val daggerComponent = component

        // Pairs each worker class with the component's provider that builds it, for the factory
        // given to WorkManager. A new worker that needs injected dependencies has to be added here with its
        // provider.
        val workerFactory = AppWorkerFactory(
            mapOf(
                UploadProfileWorker::class.java to daggerComponent.factoryProvider8,
                UploadAvatarWorker::class.java to daggerComponent.factoryProvider9,
                DeviceRefreshWorker::class.java to daggerComponent.factoryProvider10,
                SubmitFirstRidePromptAnswerWorker::class.java to daggerComponent.factoryProvider7,
                PollVoteWorker::class.java to daggerComponent.factoryProvider11,
                UploadUserLocationWorker::class.java to daggerComponent.factoryProvider12,
                DeleteTrackWorker::class.java to daggerComponent.factoryProvider13,
                PolicyAgreementWorker::class.java to daggerComponent.factoryProvider14,
                PlanFeedbackWorker::class.java to daggerComponent.factoryProvider15,
                TrackFeedbackWorker::class.java to daggerComponent.factoryProvider16,
                TrackSyncWorker::class.java to daggerComponent.factoryProvider17,
                TrackReplaceWorker::class.java to daggerComponent.factoryProvider18,
                MarkMessageReadWorker::class.java to daggerComponent.factoryProvider19,
                UploadReportWorker::class.java to daggerComponent.factoryProvider20,
                DeleteDeviceWorker::class.java to daggerComponent.factoryProvider21,
                MergeUserWorker::class.java to daggerComponent.factoryProvider22,
                VehicleSyncWorker::class.java to daggerComponent.factoryProvider23,
                DownloadEmptyPlansWorker::class.java to daggerComponent.factoryProvider24,
                SubmitNavigationFeedbackWorker::class.java to daggerComponent.factoryProvider25,
                StartupSyncWorker::class.java to daggerComponent.factoryProvider26
            )
        )

        // WorkManager can be initialized only once per process. It must be initialized before
        // other code obtains WorkManager to enqueue work.
        WorkManager.initialize(
            this,
            Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build()
        )

        // setSingletonInstance throws if a Picasso singleton already exists, so no Picasso call
        // may come before this. Image downloads reuse the component's OkHttpClient.
        Picasso.setSingletonInstance(
            Picasso.Builder(applicationContext)
                .downloader(OkHttp3Downloader(daggerComponent.provideOkHttpClientProvider.get() as OkHttpClient))
                .build()
        )

        // Only FacebookException is caught. It is logged and startup continues; any other
        // exception still propagates out of onCreate.
        try {
            // A logger already stored in AnswersUtils is kept, not replaced.
            if (AnswersUtils.fbLogger == null) {
                AnswersUtils.fbLogger = AppEventsLogger.newLogger(this)
            }
            val userPrefs = daggerComponent.provideUserPreferencesProvider.get() as UserPreferences
            // Consent is passed on only when the user has agreed to the privacy policy. Otherwise
            // nothing is set here.
            if (userPrefs.hasGdprPrivacyPolicyAgreed()) {
                AnswersUtils.setFacebookUserConsent()
            }
        } catch (e: FacebookException) {
            Timber.w(e)
        }

        // Because of the safe call, the flavor property is set and the instance stored in
        // AnswersUtils only when getInstance returns non-null.
        FirebaseAnalytics.getInstance(this)?.apply {
            this.setUserProperty("flavor", "ucapp")
            AnswersUtils.firebaseAnalytics = this
        }
        // Advertising ID collection is switched on before the tracker is stored in AnswersUtils.
        AnswersUtils.tracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0").apply {
            this.enableAdvertisingIdCollection(true)
        }
        // Set only after the Facebook, Firebase and Google Analytics handles above have been
        // assigned.
        AnswersUtils.logToRemote = true

        // Integrate ANR watcher
        ANRWatchDog().apply {
            // Only the main thread's stack trace goes into the reported error.
            setReportMainThreadOnly()
            // Each detected freeze is recorded in Crashlytics as a non-fatal exception instead of
            // crashing the app.
            setANRListener { FirebaseCrashlytics.getInstance().recordException(it) }
        }.start()

        Timber.i("Starting app main class %s", this.javaClass.simpleName)
    }
}
