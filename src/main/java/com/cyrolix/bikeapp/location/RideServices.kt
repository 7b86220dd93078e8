/*
 * Starts, stops and observes rides run by NavigationService, reaching it through its RideBinder.
 * Each command first starts the service, then binds with getBinderForAction, suspends until
 * connected, unbinds at once and calls the binder. The binding only serves to fetch the binder,
 * while the started state keeps the service running. The session flows instead bind through the
 * application context without creating the service, and emit the current navigation, tracking or
 * mocking object, or null when the service disconnects.
 */
package com.cyrolix.bikeapp.location

import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.ContextCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import com.cyrolix.bikeapp.location.mocking.MockingSession
import tech.bralafen.navigation.core.NavigationManager
import timber.log.Timber

class RideServices(
    val datastore: RideDatastore,
    context: Context,
) {

    /**
     * The application context holds the long-lived bindings of sessionFlow, so a collector never
     * keeps an activity bound.
     */
    val applicationContext: Context = context.applicationContext

    suspend fun startMocking(context: Context, id: Long) {
        Timber.i("startMocking")
        // The start must come before the bind, because getBinderForAction binds without
        // auto-create and would otherwise wait until something else starts the service.
        ContextCompat.startForegroundService(context, Intent(context, NavigationService::class.java))
        val (binder, connection) = getBinderForAction(context)
        // Unbinding before the call is allowed here: the service stays alive because it was
        // started, and the binder is already held as a local reference.
        context.unbindService(connection)
        binder.startMocking(id)
    }

    suspend fun startNavigation(activityContext: Context, plan: PlanId) {
        Timber.i("startNavigation")
        ContextCompat.startForegroundService(activityContext, Intent(activityContext, NavigationService::class.java))
        val (binder, connection) = getBinderForAction(activityContext)
        activityContext.unbindService(connection)
        binder.startNavigation(plan)
    }

    internal suspend fun startTracking(context: Context, input: TrackingUserInput) {
        Timber.i("startTracking")
        ContextCompat.startForegroundService(context, Intent(context, NavigationService::class.java))
        val (binder, connection) = getBinderForAction(context)
        context.unbindService(connection)
        binder.startTracking(input)
    }

    suspend fun finishTracking(context: Context): TrackingSaving? {
        Timber.i("finishTracking")
        try {
            // A plain start rather than a foreground one; Android throws IllegalStateException
            // when a background app starts a service, and that case ends in null.
            context.startService(NavigationService.buildCheckIntent(context))
            val (binder, connection) = getBinderForAction(context)
            context.unbindService(connection)
            return binder.endTracking()
        } catch (e: IllegalStateException) {
            Timber.e(e, "Tracking finish from background")
            return null
        }
    }

    suspend fun stopMocking(context: Context) {
        Timber.i("stopMocking")

        context.startService(NavigationService.buildCheckIntent(context))
        val (binder, connection) = getBinderForAction(context)
        context.unbindService(connection)

        binder.stopMocking()
    }

    suspend fun stopNavigation(activityContext: Context) {
        Timber.i("stopNavigation")
        try {
            // Same order as finishTracking; a refused start is only logged, so the call returns
            // normally without ending navigation.
            activityContext
                .startService(NavigationService.buildCheckIntent(activityContext))
            val (binder, connection) = getBinderForAction(activityContext)
            activityContext.unbindService(connection)
            binder.endNavigation()
        } catch (e: IllegalStateException) {
            Timber.e(e, "Navigation stop from background")
        }
    }

    /** The running navigation's API, while the service runs one (else null). */
    internal fun getNavigationFlow(navigation: CurrentNavigation): Flow<NavigationManager?> =
        sessionFlow { binder -> binder.getNavigationApi() }

    /** The running tracking's API, while the service runs one (else null). */
    fun getTrackingFlow(tracking: CurrentTracking): Flow<SessionTrackingApi?> =
        sessionFlow { binder -> binder.getTrackingApi() }

    /**
     * Returns exactly getTrackingFlow's flow.
     */
    fun trackerFlow(tracking: CurrentTracking): Flow<SessionTrackingApi?> = getTrackingFlow(tracking)

    /** The running mocking, while the service runs one (else null). */
    fun getMockingFlow(mocking: CurrentMocking): Flow<MockingSession?> =
        sessionFlow { binder -> binder.getMockingApi() }

    /**
     * A null tracking returns null without binding; otherwise this suspends until the service is
     * connected and then unbinds, because first cancels the collection.
     */
    suspend fun getSessionTrackingApi(tracking: CurrentTracking?): SessionTrackingApi? =
        tracking?.let { getTrackingFlow(it).first() }

    /**
     * Binds to the service without creating it, so a collector never keeps a finished ride's
     * service alive: emits what [get] reads from it once connected and null when it goes away;
     * unbinds when collection ends.
     */
    private fun <T> sessionFlow(get: suspend (NavigationService.RideBinder) -> T?): Flow<T?> = callbackFlow {
        val connection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName, binder: IBinder?) {
                // send suspends and the callback does not, so it runs in the flow's producer scope
                // and is cancelled with it.
                launch { send(get(binder as NavigationService.RideBinder)) }
            }

            override fun onServiceDisconnected(className: ComponentName) {
                trySend(null)
            }
        }
        // Without auto-create, Android records the binding and connects it later if the service
        // starts after this call.
        applicationContext.bindService(Intent(applicationContext, NavigationService::class.java), connection, 0)
        awaitClose {
            Timber.v("awaitClose")
            applicationContext.unbindService(connection)
        }
    }

    /**
     * Pairs the binder with its connection so callers can unbind the exact connection they were
     * given.
     */
    data class ServiceConnected(val binder: NavigationService.RideBinder, val connection: ServiceConnection)

    companion object {

        /**
         * Unlike the commands above, this neither binds nor waits; it only starts the service with
         * the recovery extra set to true.
         */
        @JvmStatic
        fun recoverSessions(context: ContextWrapper) {
            Timber.i("recoverSessions")
            ContextCompat.startForegroundService(context, Intent(context, NavigationService::class.java).apply {
                putExtra("ride-service-recovery", true)
            })
        }

        // Binds to the service and suspends until it is connected; the caller has to unbind the returned connection.
        @JvmStatic
        suspend fun getBinderForAction(context: Context): ServiceConnected =
            suspendCancellableCoroutine { continuation ->
                val connection = object : ServiceConnection {
                    override fun onServiceConnected(className: ComponentName, binder: IBinder?) {
                        val serviceBinder =
                            ((binder ?: throw IllegalStateException("service is connected but binder is null")) as NavigationService.RideBinder)
                        // The connection passes itself along, which is how the caller gets the
                        // object it must unbind.
                        continuation.resume(ServiceConnected(serviceBinder, this))
                    }

                    // A disconnect before connecting leaves the caller waiting; after resuming, it
                    // no longer matters here.
                    override fun onServiceDisconnected(className: ComponentName) = Unit
                }
                // BIND_WAIVE_PRIORITY keeps this short binding from raising the service's process
                // importance.
                context.bindService(
                    Intent(context, NavigationService::class.java),
                    connection,
                    Context.BIND_WAIVE_PRIORITY
                )
                // If the caller is cancelled before the service connects, the binding is released
                // here; after a resume, unbinding is up to the caller.
                continuation.invokeOnCancellation { context.unbindService(connection) }
            }
    }
}
