package com.cyrolix.bikeapp.ui.user

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import com.cyrolix.bikeapp.initFirebaseForRemoteConfig
import com.cyrolix.bikeapp.data.local.PersistentConfigPreferences
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.remote.UserProfileApi
import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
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

/** The map's in-app rating prompt: 3 plans suffice before any prompt; two new rides win over plans. */
@RunWith(RobolectricTestRunner::class)
class SmartFeedbackDialogsTest {
    @Test
    fun ratingPromptTriggers() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        initFirebaseForRemoteConfig(context)
        val feedback = FeedbackDataStore(context)
        val stats = UserStatsDataStore(context)
        val api = Proxy.newProxyInstance(UserProfileApi::class.java.classLoader, arrayOf(UserProfileApi::class.java)) { _, _, _ ->
            error("no network in this test")
        } as UserProfileApi
        val config = UnifiedConfigManager(PersistentConfigRepository(api, PersistentConfigPreferences(context), Clock.System))
        val dialogs = SmartFeedbackDialogs(feedback, stats, Clock.System, config, GlobalScope)

        feedback.setStatus(FeedbackDataStore.Status(SmartFeedbackStatus.ENABLED, null, 0, 0, 0, 0))
        stats.setPlanningCount(3)
        assertEquals(RatingTrigger.ROUTING_COUNT, withTimeout(5_000) { dialogs.inAppRatingDialogData.first() }.trigger)
        stats.setTrackingCount(2)
        assertEquals(RatingTrigger.RIDE_COUNT, withTimeout(5_000) { dialogs.inAppRatingDialogData.first() }.trigger)
    }
}
