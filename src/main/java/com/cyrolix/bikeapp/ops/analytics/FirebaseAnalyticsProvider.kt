package com.cyrolix.bikeapp.ops.analytics

import android.content.Context
import co.touchlab.kermit.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.tasks.await

class FirebaseAnalyticsProvider(context: Context) {

    private val applicationContext = context.applicationContext
    private var firebaseAnalytics: FirebaseAnalytics? = null
    var userId: String? = null

    /**
     * Returns null when analytics is not yet set or the lookup fails; failures are logged, never
     * thrown.
     */
    suspend fun getFirebaseAppInstanceId(): String? {
        return runCatching {
            firebaseAnalytics?.appInstanceId?.await()
        }.onFailure {
            Logger.i(throwable = it, tag = "FirebaseAnalyticsProvider") { "Error getting appInstanceId" }
        }.getOrNull()
    }

    companion object
}
