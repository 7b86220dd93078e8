/*
 * Holds the post-sign-out cleanup as six Step implementations, each resetting one piece of state
 * through the LogoutActivity's injected fields or global SDK singletons. Logout runs them in list
 * order, awaiting each suspend execute before the next. The context and scope parameters go unused
 * by these steps. Order matters: step 2 clears user ids on the analytics providers before step 6
 * nulls out their firebaseAnalytics references.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Context
import androidx.core.content.edit
import com.facebook.FacebookSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.singular.sdk.Singular
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class LogoutActivityLogoutStep : Step {

    override suspend fun execute(
        activity: LogoutActivity,
        context: Context,
        scope: CoroutineScope
    ) {
        // Only work tagged with exactly this string is cancelled; differently tagged work keeps
        // running.
        activity.apply {
            // cancel the sync work
            cycleNowWork.workManager.cancelAllWorkByTag("start-sync-work")
        }
    }
}

class LogoutActivityLogoutStep2 : Step {

    override suspend fun execute(
        activity: LogoutActivity,
        context: Context,
        scope: CoroutineScope
    ) {
        activity.apply {
            // delete user id from crashlytics, analytics and all tools for attribution
            analyticsUserIdentity.userId = null
            FirebaseCrashlytics.getInstance().setUserId("")
            // This runs before step 6 detaches firebaseAnalytics, so the null id still reaches
            // every provider.
            for (provider in AnswersUtils.analyticsProviders.values) {
                provider.userId = null
                provider.firebaseAnalytics?.setUserId(null)
            }
            // The element is ignored, so Singular is called once per registered tool, and not at
            // all when the collection is empty.
            AnswersUtils.attributionTools.forEach { _ ->
                Singular.unsetCustomUserId()
            }
        }
    }
}

class LogoutActivityLogoutStep3 : Step {

    override suspend fun execute(
        activity: LogoutActivity,
        context: Context,
        scope: CoroutineScope
    ) {
        // The launch uses the repository's own scope, so the fetch outlives this activity and the
        // step returns without waiting for it.
        activity.apply {
            // Runs in the repository's application scope
            messageRepository.applicationScope.launch {
                messageRepository.fetchMessages()
            }
        }
    }
}

class LogoutActivityLogoutStep4 : Step {

    override suspend fun execute(
        activity: LogoutActivity,
        context: Context,
        scope: CoroutineScope
    ) {
        activity.apply {
            uxRepository.preferences.setAppLinksAssociationCountdown(1L)
        }
    }
}

class LogoutActivityLogoutStep5 : Step {

    override suspend fun execute(
        activity: LogoutActivity,
        context: Context,
        scope: CoroutineScope
    ) {
        activity.apply {
            // reset tracker for remote config
            userPreferences.preferences.edit {
                // The KTX edit{} applies asynchronously by default, so the write may land after
                // the activity finishes.
                putLong("com.cyrolix.bikeapp.remote_config_last_download", 0L)
            }
        }
    }
}

class LogoutActivityLogoutStep6 : Step {

    override suspend fun execute(
        activity: LogoutActivity,
        context: Context,
        scope: CoroutineScope
    ) {
        activity.apply {
            // withdraw consent and disable analytics, app measurement and attribution tracking
            AnswersUtils.hasUserConsent = false
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            FacebookSdk.setAutoInitEnabled(false)
            FacebookSdk.setAdvertiserIDCollectionEnabled(false)

            for (provider in AnswersUtils.analyticsProviders.values) {
                provider.firebaseAnalytics?.resetAnalyticsData()
                // After the reset, the reference is dropped, so later ?. calls on this provider do
                // nothing.
                provider.firebaseAnalytics = null
            }

            AnswersUtils.attributionTools.forEach { _ ->
                try {
                    // The NullPointerException is caught per tool, so one failing call neither
                    // stops the loop nor aborts the remaining steps.
                    Singular.stopAllTracking()
                } catch (e: NullPointerException) {
                    Timber.d(e)
                }
            }
        }
    }
}

/**
 * An exception from any step propagates out of execute, skipping the steps after it and the
 * activity's setResult and finish.
 */
class Logout(private val steps : List<Step> ) {
    public suspend fun execute(activity: LogoutActivity, context: Context, scope: CoroutineScope) {
        steps.forEach {
            it.execute(activity, context, scope)
        }
    }
}

interface Step {
    suspend fun execute(activity: LogoutActivity, context: Context, scope: CoroutineScope)
}
