/*
 * Adds a freshly fetched ID token to every outgoing HTTP request and turns failures into app
 * exceptions. The token always goes in as the idtoken query parameter, and also as the
 * authorization header when the request asks for it with a placeholder. A signed-out user becomes
 * NotLoggedInException. Network or token errors become OfflineException when the active network
 * has no internet capability, and are otherwise rethrown as IOException.
 */
package com.cyrolix.bikeapp.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.cyrolix.bikeapp.core.utils.network.NotLoggedInException
import com.cyrolix.bikeapp.core.utils.network.OfflineException
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.NotLoggedIn
import com.cyrolix.bikeapp.cyclenow.Token
import com.cyrolix.bikeapp.cyclenow.TokenException
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor

class AddIdTokenInterceptor(
    context: Context,
    private val authProvider: AuthProvider
) : Interceptor {
    /**
     * Only the application context is kept, so this long-lived interceptor holds no activity or
     * service.
     */
    private val context = context.applicationContext

    /**
     * runBlocking holds the OkHttp calling thread until the suspending token lookup returns. Each
     * branch of the when either returns the response or throws.
     */
    override fun intercept(chain: Interceptor.Chain) = when (val token = runBlocking { authProvider.getIdToken() }) {
        is Token -> {
            val idToken = token.token
            val request = chain.request()
            val updatedUrl = request.url.newBuilder().apply {
                // delete old tokens
                removeAllQueryParameters("idtoken")
                // Because old values are removed first, the URL carries exactly one token:
                // ?idtoken=old&x=1 becomes ?x=1&idtoken=new.
                addQueryParameter("idtoken", idToken)
            }.build()

            try {
                chain.proceed(
                    request.newBuilder().apply {
                        url(updatedUrl)

                        val authToken = request.header("authorization")
                        // Only the exact placeholder value is replaced. A missing or different
                        // authorization header is sent unchanged.
                        if (authToken == "INJECT-ID-TOKEN") {
                            header("authorization", idToken)
                        } // else the auth header is set, she knows what she is doing...
                    }.build()
                )
            } catch (cause: IOException) {
                val cm: ConnectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // This is false when there is no active network or no capabilities. A network that
                // only reports INTERNET, without VALIDATED, still counts as online.
                val capable = cm.activeNetwork?.let { connection ->
                    cm.getNetworkCapabilities(connection)?.let { caps ->
                        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    }
                } ?: false

                if (capable) {
                    throw cause
                } else {
                    throw OfflineException("ChainException", cause)
                }
            }
        }
        is NotLoggedIn -> throw NotLoggedInException()
        is TokenException -> {
            // A TokenException without a cause gets a synthetic IOException, so the thrown error
            // always carries a cause.
            val cause: Throwable = token.e ?: IOException("TokenException")
            val cm: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capable = cm.activeNetwork?.let { connection ->
                cm.getNetworkCapabilities(connection)?.let { caps ->
                    caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
            } ?: false

            if (capable) {
                // A cause that is not an IOException is wrapped, so the online path throws only
                // IOException.
                throw cause as? IOException ?: IOException(cause)
            } else {
                throw OfflineException("TokenException", cause)
            }
        }
    }

    companion object
}
