/*
 * Checks which rating dialog SmartFeedbackDialogs emits as its stored counters and local config
 * change, building it directly from its data stores rather than through the app component.
 * UserProfileApi is a dynamic proxy whose every call throws, so the config repository can work
 * only from its local preferences. Each step changes one store and then reads the first value of
 * ratingDialogData, bounded by a five-second timeout so a flow that never emits fails the test
 * instead of hanging it.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.cyclenow.PersistentConfigEntry
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import com.cyrolix.bikeapp.initFirebaseForRemoteConfig
import com.cyrolix.bikeapp.data.local.PersistentConfigPreferences
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.ui.user.feedback.InAppRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PositiveRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PreCheckRatingDialogData
import java.lang.reflect.Proxy
import kotlin.time.Clock
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The map's rating prompt: 3 plans suffice before any prompt; two new rides win over plans. Without
 * config the pre-check asks first; the config's short/medium flow triggers choose the system's
 * in-app rating or the rating dialog alone.
 */
@RunWith(RobolectricTestRunner::class)
class SmartFeedbackDialogsTest {
    @Test
    fun ratingPromptTriggers() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        initFirebaseForRemoteConfig(context)
        val feedback = FeedbackDataStore(context)
        val stats = UserStatsDataStore(context)
        // Any call to the API throws, so a network read by the config repository would surface as
        // a failure.
        val api = Proxy.newProxyInstance(UserProfileApi::class.java.classLoader, arrayOf(UserProfileApi::class.java)) { _, _, _ ->
            error("no network in this test")
        } as UserProfileApi
        val persistent = PersistentConfigRepository(api, PersistentConfigPreferences(context), Clock.System)
        val config = UnifiedConfigManager(persistent)
        val dialogs = SmartFeedbackDialogs(feedback, stats, Clock.System, config, GlobalScope)

        // The status is ENABLED with all four counters at zero.
        feedback.setStatus(FeedbackDataStore.Status(SmartFeedbackStatus.ENABLED, null, 0, 0, 0, 0))
        stats.setPlanningCount(3)
        // With no flow config, three plans give the ROUTING_COUNT trigger and the pre-check
        // dialog.
        assertEquals(PreCheckRatingDialogData(RatingTrigger.ROUTING_COUNT, false), withTimeout(5_000) { dialogs.ratingDialogData.first() })
        // Naming ride_count as the short flow and routing_count as the medium flow changes the
        // dialog chosen for the same three plans.
        persistent.saveLocalFeatures(arrayListOf(
            PersistentConfigEntry("feedback_short_flow_triggers", "[\"ride_count\"]"),
            PersistentConfigEntry("feedback_medium_flow_triggers", "[\"routing_count\"]"),
        ))
        // The medium flow turns ROUTING_COUNT into the positive rating dialog without the
        // pre-check.
        assertEquals(PositiveRatingDialogData(RatingTrigger.ROUTING_COUNT, false, true), withTimeout(5_000) { dialogs.ratingDialogData.first() })
        stats.setTrackingCount(2)
        // With two rides the RIDE_COUNT trigger wins over the plans, and its short flow gives the
        // system's in-app rating.
        assertEquals(InAppRatingDialogData(RatingTrigger.RIDE_COUNT), withTimeout(5_000) { dialogs.ratingDialogData.first() })
    }
}
