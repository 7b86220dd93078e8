/*
 * Checks the request interceptors that add an id token, a user agent and a locale, each run alone
 * through a real OkHttp client into a terminal interceptor that records the outgoing request. A
 * small AuthProvider class supplies a fixed token result and user id, and its unused methods
 * return null or throw. The token interceptor must fill the authorization placeholder and the
 * idtoken query parameter, leave other authorization values alone, and fail the call when no user
 * is signed in. The user agent must carry the user id or "anonymous", and the locale interceptor
 * must add a locale query parameter while keeping existing ones.
 */
package com.cyrolix.bikeapp.network

import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.NotLoggedInException
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenResult
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestInterceptorsTest {
    /**
     * Set by the terminal interceptor to the request as it left the interceptor under test.
     */
    private var sent: Request? = null

    /** Ends the chain in place of the network: keeps what would be sent, answers 200. */
    private val terminal = Interceptor { chain ->
        sent = chain.request()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("".toResponseBody()).build()
    }

    /**
     * Returns the request as the network would have received it; the response is closed without
     * being read.
     */
    private fun send(interceptor: Interceptor, request: Request): Request {
        OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(terminal).build()
            .newCall(request).execute().close()
        return sent!!
    }

    /**
     * Always answers getIdToken with the given result; isLoggedIn follows from whether a uid was
     * given.
     */
    private class Auth(private val token: TokenResult, override val uid: String?) : AuthProvider {
        override val isLoggedIn get() = uid != null
        override val email: String? get() = null
        override suspend fun getIdToken() = token
        override fun getIdTokenLegacy(): String? = null
        override fun checkUserValidityLegacy(): String? = null
        /**
         * None of these tests need a validity check, so calling it throws.
         */
        override suspend fun checkUserValidity(): ApiResult<UserInfo?> = throw UnsupportedOperationException()
    }

    @Test
    fun idTokenReplacesPlaceholderAndQueryParameter() {
        // Signed in as u, with tok-1 as the id token.
        val interceptor = AddIdTokenInterceptor(ApplicationProvider.getApplicationContext(), Auth(Token("tok-1"), "u"))
        val placeholder = send(
            interceptor,
            Request.Builder().url("http://localhost/v3/auth/user/info?idtoken=old&x=1")
                .header("authorization", "INJECT-ID-TOKEN").build(),
        )
        // The INJECT-ID-TOKEN value is replaced by the token itself.
        assertEquals("tok-1", placeholder.header("authorization"))
        // The stale idtoken=old is replaced, not appended, leaving a single value.
        assertEquals(listOf("tok-1"), placeholder.url.queryParameterValues("idtoken"))
        // Other query parameters keep their values.
        assertEquals("1", placeholder.url.queryParameter("x"))

        // Any other authorization value is sent unchanged.
        val own = send(interceptor, Request.Builder().url("http://localhost/a").header("authorization", "Bearer x").build())
        assertEquals("Bearer x", own.header("authorization"))
    }

    @Test
    fun notLoggedInFailsTheCall() {
        // No user and no token: building the request fails instead of sending it.
        val interceptor = AddIdTokenInterceptor(ApplicationProvider.getApplicationContext(), Auth(NotLoggedIn(), null))
        // The exception raised inside the interceptor reaches the caller out of execute.
        assertThrows(NotLoggedInException::class.java) {
            send(interceptor, Request.Builder().url("http://localhost/a").build())
        }
    }

    @Test
    fun userAgentNamesAppVersionAndUid() {
        val request = Request.Builder().url("http://localhost/a").header("User-Agent", "okhttp").build()
        // The interceptor asks the lambda for the auth provider, and only its uid goes into the
        // header.
        val signedIn = send(UserAgentInterceptor { Auth(NotLoggedIn(), "uid-42") }, request)
        // A one-element list: the client's own User-Agent is replaced, not kept beside the new
        // one.
        assertEquals(listOf("android/ucapp/15.9.0/uid-42"), signedIn.headers("User-Agent"))
        // Without a uid the last part of the agent reads anonymous.
        val anonymous = send(UserAgentInterceptor { Auth(NotLoggedIn(), null) }, request)
        assertEquals("android/ucapp/15.9.0/anonymous", anonymous.header("User-Agent"))
    }

    @Test
    fun localeFromResourcesIsAdded() {
        // The locale comes from the app's resources under the test's default configuration, which
        // yields en.
        val interceptor = AddLocaleInterceptor(ApiLocaleProvider(ApplicationProvider.getApplicationContext()))
        val request = send(interceptor, Request.Builder().url("http://localhost/v4/places?q=x").build())
        assertEquals("en", request.url.queryParameter("locale"))
        // Adding locale keeps the query already in the URL.
        assertEquals("x", request.url.queryParameter("q"))
    }
}
