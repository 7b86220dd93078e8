/*
 * A single Provider whose get() builds or fetches one of several dependencies, chosen by the
 * switching_field byte fixed at construction. Firebase Performance singletons come from their
 * getInstance() calls and pass Dagger's non-null check, while most other branches create a new
 * object on every call. InstanceHolder keeps a shared provider for id 0.
 */
package com.cyrolix.bikeapp.core.sponsors

import android.util.Log
import com.google.firebase.perf.config.ConfigResolver
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.perf.session.SessionManager
import com.cyrolix.bikeapp.appintro.AppIntroConfig
import com.cyrolix.bikeapp.appintro.AppIntroStep
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.routing.data.PlanPerformanceLogger
import com.cyrolix.bikeapp.ui.intro.IntroFirstRideInputFlowViewModel
import com.cyrolix.bikeapp.ui.intro.RemoteConfigIntroRemoteConfigSource
import com.cyrolix.bikeapp.ui.intro.ResolveIntroRemoteConfigUseCase
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import tech.bralafen.navigation.routing.BralafenRoutingProvider

class EmptySponsors_Factory(val switching_field: Byte) : Provider<Any> {

    /**
     * The first argument is ignored; only switching_field reaches the primary constructor.
     */
    constructor(o: Any?, switching_field: Byte) : this(switching_field)

    @OptIn(ExperimentalTime::class)
    override fun get(): Any {
        // switching_field selects which dependency this provider creates
        when (this.switching_field.toInt()) {
            0 -> {
                return EmptySponsors()
            }
            1 -> {
                val instance = ConfigResolver.getInstance()
                // checkNotNullFromProvides throws if getInstance() returned null, so a null is
                // never handed to the caller.
                Preconditions.checkNotNullFromProvides(instance)
                return instance
            }
            2 -> {
                val instance = RemoteConfigManager.getInstance()
                Preconditions.checkNotNullFromProvides(instance)
                return instance
            }
            3 -> {
                val instance = SessionManager.getInstance()
                Preconditions.checkNotNullFromProvides(instance)
                return instance
            }
            4 -> {
                // Fixed step list in the order given, from Login to Completed, built anew on each
                // call.
                return AppIntroConfig(listOf(AppIntroStep.Login, AppIntroStep.Notifications, AppIntroStep.PlanFirstRide, AppIntroStep.RouteChoice, AppIntroStep.NavigationPreview, AppIntroStep.Completed))
            }
            5 -> {
                // ignoreUnknownKeys lets JSON with extra fields decode instead of failing.
                val jsonCustomized = Json { ignoreUnknownKeys = true }
                val mediaType = "application/json".toMediaType()
                // Retrofit converter factory that reads and writes application/json bodies with
                // the Json configured above.
                return jsonCustomized.asConverterFactory(mediaType)
            }
            6 -> {
                // Branches 6, 7 and 8 all return the same AnswersUtils object.
                return AnswersUtils
            }
            7 -> {
                return AnswersUtils
            }
            8 -> {
                return AnswersUtils
            }
            9 -> {
                return Clock.System
            }
            10 -> {
                // SupervisorJob stops one failed child coroutine from cancelling the scope and its
                // siblings; each call makes a separate scope on the Default dispatcher.
                return CoroutineScope(SupervisorJob() + Dispatchers.Default)
            }
            11 -> {
                // The class merged in here is not in the source; no caller reads this binding.
                throw IllegalStateException("no binding for switching_field 11")
            }
            12 -> {
                // BASIC logs request and response lines without headers or bodies, written to
                // Logcat at debug level under tag OkHttp.
                return HttpLoggingInterceptor { message -> Log.d("OkHttp", message) }.apply { level = HttpLoggingInterceptor.Level.BASIC }
            }
            13 -> {
                // As 11: the merged class is not in the source and nothing builds id 13.
                throw IllegalStateException("no binding for switching_field 13")
            }
            14 -> {
                return BralafenRoutingProvider()
            }
            15 -> {
                return PlanPerformanceLogger()
            }
            16 -> {
                return IntroFirstRideInputFlowViewModel()
            }
            else -> { // 17
                // Any byte not matched above lands here, not only 17, including negative values
                // from toInt().
                return ResolveIntroRemoteConfigUseCase(RemoteConfigIntroRemoteConfigSource())
            }
        }
    }

    /**
     * Shared provider fixed to id 0, so its get() returns a new EmptySponsors each time.
     */
    object InstanceHolder {
        @JvmField
        val INSTANCE = EmptySponsors_Factory(0)
    }
}
