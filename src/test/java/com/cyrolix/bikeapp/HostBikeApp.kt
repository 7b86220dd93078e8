package com.cyrolix.bikeapp

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.verify.domain.DomainVerificationUserState
import android.content.pm.verify.domain.IDomainVerificationManager
import android.os.UserHandle
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.work.impl.WorkManagerImpl
import com.facebook.internal.FacebookInitProvider
import com.squareup.picasso.Picasso
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.auth.FirebaseAuth
import com.firebase.ui.auth.FirebaseAuthUI
import local.assistant.AssistantServer
import local.backend.CycleNowBackend
import local.geocoder.GeocoderServer
import local.routing.PlannerServer
import local.routingapi.RoutingApiServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.util.UUID
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * BikeApp as Android starts it: the system creates the manifest's content providers before
 * Application.onCreate (FirebaseInitProvider initializes the default Firebase app there, FacebookInitProvider the Facebook SDK), which
 * Robolectric leaves to the test. The start tests run the app through this class.
 */
class HostBikeApp : BikeApp() {
    override fun onCreate() {
        // On Android an uncaught exception ends only the app's process. Here all starts share one JVM, which
        // Crashlytics' handler ends (System.exit) when no handler stands before it: this one prints it instead.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}"); e.printStackTrace() }
        }
        // Each start is a new process on Android: no WorkManager or Picasso is left from an earlier test.
        // The earlier start's WorkManager stops its work (else it runs on in that start's app and database),
        // and WorkManager.initialize makes a new one (it keeps its default instance unless that is cleared).
        WorkManagerImpl.getInstance()?.cancelAllWork()?.result?.get()
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        // Nor a Firebase user held in memory: the new process reads the signed-in user from its own store.
        // Nor the earlier start's FirebaseApp, whose context (and its stored user) the auth stand-in would read.
        com.google.firebase.FirebaseApp.clearInstancesForTest()
        for (holder in listOf(FirebaseAuth::class.java, FirebaseAuthUI::class.java)) {
            holder.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // Nor a Compose main-thread dispatcher left waiting: it is a static of the shared JVM that keeps the first
        // start's Choreographer, and Robolectric drops the earlier start's queued messages and frames, which can leave
        // it (or that Choreographer) waiting for a frame that never comes. It gets this start's Choreographer, and
        // what the earlier start left queued in it is scheduled again.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        synchronized(AndroidUiDispatcher::class.java.getDeclaredField("lock").apply { isAccessible = true }.get(dispatcher)!!) {
            for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
                AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
            for (owner in listOf(dispatcher, dispatcher.frameClock)) {
                owner.javaClass.getDeclaredField("choreographer").apply { isAccessible = true }.set(owner, Choreographer.getInstance())
            }
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        // Nor the earlier start's display settings: their store (a DataStore kept for the process) is on that start's files.
        val settings = Class.forName("com.cyrolix.bikeapp.preferences.UiDataStoreKt").getDeclaredField("uiDataStore\$delegate").apply { isAccessible = true }.get(null)
        settings.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(settings, null)
        // Nor an analytics consent given in an earlier start: the new process asks for it again.
        AnswersUtils.hasUserConsent = false
        AnswersUtils.analyticsProviders.clear()
        // A bound service answers with its binder, as Android's binding does (Firebase sessions binds one).
        val service = Class.forName("com.google.firebase.sessions.SessionLifecycleService").asSubclass(Service::class.java)
        val sessions = Intent(this, service)
        shadowOf(this).setComponentNameAndServiceForBindService(
            sessions.component,
            Robolectric.setupService(service).onBind(sessions),
        )
        // Android serves the app-link state from API 31, which Robolectric lacks: the web hosts of the manifest's
        // autoVerify intent filters (as the package manager parsed them), neither verified nor selected, as on a fresh install.
        ShadowServiceManager.addBinderService(DOMAIN_VERIFICATION_SERVICE, IDomainVerificationManager::class.java, object : IDomainVerificationManager.Default() {
            override fun getDomainVerificationUserState(packageName: String, userId: Int): DomainVerificationUserState {
                val hosts = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
                    .flatMap { shadowOf(packageManager).getIntentFiltersForActivity(ComponentName(packageName, it.name)) }
                    .filter { it.needsVerification() }.flatMap { it.hosts.asList() }
                return DomainVerificationUserState(UUID.randomUUID(), packageName, UserHandle.of(userId), true,
                    hosts.associateWith { DomainVerificationUserState.DOMAIN_STATE_NONE })
            }
        })
        // The CycleNow backend can't be had here: the app asks the stand-in on this machine.
        System.setProperty("cyclenow.baseUrl", backend.baseUrl)
        System.setProperty("cyclenow.avatarsUrl", backend.baseUrl + "avatars/")
        // So do the planner, the geocoder, the routing API and the assistant.
        System.setProperty("routing.apiUrl", planner.apiUrl)
        System.setProperty("geocoder.baseUrl", geocoder.baseUrl)
        System.setProperty("routingApi.baseUrl", routingApi.baseUrl)
        System.setProperty("baiker.baseUrl", assistant.baseUrl)
        // Android names the app's process after the package (no android:process in the manifest);
        // WorkManager runs work only in that default process.
        applicationInfo.processName = packageName
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "$packageName.firebaseinitprovider")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "$packageName.FacebookInitProvider")
        super.onCreate()
    }

    companion object {
        // One backend for all starts, as a server outlives the app's processes.
        val backend by lazy { CycleNowBackend(planner) }
        val planner by lazy { PlannerServer() }
        val geocoder by lazy { GeocoderServer() }
        val routingApi by lazy { RoutingApiServer() }
        val assistant by lazy { AssistantServer(planner, geocoder) }
    }
}
