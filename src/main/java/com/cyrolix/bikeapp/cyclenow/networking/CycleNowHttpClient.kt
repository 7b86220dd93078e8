package com.cyrolix.bikeapp.cyclenow.networking

import com.cyrolix.bikeapp.api.ApiLocaleProvider
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.fetchIdToken
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * The ktor client of the cycle-now backend (the Retrofit APIs' counterpart): JSON bodies, non-2xx
 * answers thrown as ResponseException, relative paths under [baseUrl], and on every request the
 * "locale" and "idtoken" query parameters that AddLocaleInterceptor and AddIdTokenInterceptor add
 * to the Retrofit calls. Without a signed-in user the request fails with NotLoggedInException.
 */
fun createCycleNowClient(baseUrl: String, authProvider: AuthProvider, localeProvider: ApiLocaleProvider): HttpClient =
    HttpClient(OkHttp) {
        expectSuccess = true
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true; encodeDefaults = true }) }
        defaultRequest { url(baseUrl) }
        install(createClientPlugin("CycleNowIdTokenAndLocale") {
            onRequest { request, _ ->
                request.url.parameters.append("locale", localeProvider.getLocaleTag())
                authProvider.fetchIdToken()?.let { request.url.parameters.append("idtoken", it) }
            }
        })
    }
