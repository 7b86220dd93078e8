/*
 * Checks which results DeviceRegistrationEngine.upload gives the work manager for each outcome of
 * registering a push token. The API and auth provider are built with java.lang.reflect.Proxy:
 * every call goes to a lambda given the method name and arguments, and any method other than the
 * one expected fails. Each upload records the device and string sent to refreshDevice, so the test
 * can count how many attempts reached the API. A missing push token and a 400 answer end in
 * failure, while a 503 and a missing sign-in end in retry.
 */
package com.cyrolix.bikeapp.notifications

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.api.backend.Device
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenResult
import com.cyrolix.bikeapp.preferences.UserPreferences
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Registering the push token behind DeviceRefreshWorker: which answers finish the work and which retry. */
@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationEngineTest {
    /**
     * Shared by all uploads in a test, so it accumulates across the calls in one test method.
     */
    private val sent = mutableListOf<Pair<Device, String>>()

    /**
     * A Proxy implementing interface T that passes each call's method name and arguments to
     * answer; a call with no arguments gets an empty array instead of null.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Builds a new API, auth provider and engine for each call, so the only thing shared between
     * calls is sent.
     */
    private fun upload(fcmToken: String?, token: TokenResult, answer: () -> Response<Void>): ListenableWorker.Result = runBlocking {
        val api = fake<CycleNowApi> { name, args ->
            check(name == "refreshDevice") { name }
            // The first argument is the Device and the second the string sent with it.
            sent += args[0] as Device to args[1] as String
            answer()
        }
        // Only getIdToken answers; any other auth call throws with its name.
        val auth = fake<AuthProvider> { name, _ -> if (name == "getIdToken") token else throw UnsupportedOperationException(name) }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Preferences backed by a shared-preferences file named t, used only by this engine.
        DeviceRegistrationEngine(api, UserPreferences(context.getSharedPreferences("t", 0), context), auth).upload(fcmToken)
    }

    @Test
    fun rejectedRequestsFailAndPassingTroubleRetries() {
        // With no push token the result is failure even though the API would answer success.
        assertEquals(ListenableWorker.Result.failure(), upload(null, Token("id1")) { Response.success(null) })
        // A 400 answer fails the work, so the same request is not sent again.
        assertEquals(ListenableWorker.Result.failure(), upload("fcm1", Token("id1")) { Response.error(400, "no".toResponseBody()) })
        // A 503 answer asks for a retry.
        assertEquals(ListenableWorker.Result.retry(), upload("fcm1", Token("id1")) { Response.error(503, "no".toResponseBody()) })
        // Without a signed-in user the work retries later.
        assertEquals(ListenableWorker.Result.retry(), upload("fcm1", NotLoggedIn()) { Response.success(null) })
        // Only two of the four uploads reached refreshDevice.
        assertEquals(2, sent.size)
    }
}
