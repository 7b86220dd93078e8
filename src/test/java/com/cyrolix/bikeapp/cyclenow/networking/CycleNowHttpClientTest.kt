package com.cyrolix.bikeapp.cyclenow.networking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.api.backend.user.UserInfo
import com.cyrolix.bikeapp.core.utils.network.ApiResult
import com.cyrolix.bikeapp.core.utils.network.NotLoggedInException
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenResult
import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ktor cycle-now client sends relative paths under its base URL with the locale and ID token. */
@RunWith(RobolectricTestRunner::class)
class CycleNowHttpClientTest {
    private var seen: String? = null
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            seen = exchange.requestURI.toString()
            val body = "{}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val baseUrl = "http://127.0.0.1:${server.address.port}/cycle-now/"
    private val locale = ApiLocaleProvider(ApplicationProvider.getApplicationContext<Context>())

    @After
    fun stop() = server.stop(0)

    private class Auth(private val token: TokenResult) : AuthProvider {
        override val isLoggedIn get() = token is Token
        override val uid: String? get() = null
        override val email: String? get() = null
        override suspend fun getIdToken() = token
        override fun getIdTokenLegacy(): String? = null
        override fun checkUserValidityLegacy(): String? = null
        override suspend fun checkUserValidity(): ApiResult<UserInfo?> = throw UnsupportedOperationException()
    }

    @Test
    fun requestCarriesLocaleAndIdToken() = runBlocking {
        val client = createCycleNowClient(baseUrl, Auth(Token("tok-7")), locale)
        assertEquals("{}", client.post("v4/firstrideprompt/generate").bodyAsText())
        assertEquals("/cycle-now/v4/firstrideprompt/generate?locale=${locale.localeTag}&idtoken=tok-7", seen)
    }

    @Test
    fun signedOutRequestFailsBeforeSending() {
        val client = createCycleNowClient(baseUrl, Auth(NotLoggedIn()), locale)
        assertThrows(NotLoggedInException::class.java) { runBlocking { client.post("v4/support/intercom/jwt") } }
        assertEquals(null, seen)
    }
}
