package com.cyrolix.bikeapp.ui.user.survey

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.cyclenow.PersistentConfigEntry
import com.cyrolix.bikeapp.cyclenow.PersistentConfigRepository
import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.UserStatsDataStore
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Micro-survey: after a chat with the route assistant the planner asks the backend stand-in
 * (SurveyApi generate, screen BAIKER) for a survey and shows it in SurveyFragment when it comes
 * back; the ratings and comment are sent with SurveyApi submit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class SurveyJobTest {
    private val driver = StartPathDriver(null)

    @Test
    fun assistantChatSurveyIsShownAndItsAnswersReachTheBackend() {
        val component = driver.app.component
        driver.signInAsReturningGuest()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // The server's survey for the assistant screen (the stand-in's data holds none for it).
        val surveys = HostBikeApp.backend.data.getAsJsonArray("surveys")
        val survey = JsonObject().apply {
            addProperty("id", "assistant-chat"); addProperty("screen", "BAIKER"); addProperty("featureDescription", "Route assistant")
        }
        surveys.add(survey)
        try {
            val controller = driver.launch()
            val main = controller.get() as MainActivity
            val home = driver.selectTab(main, R.id.planner_nested_graph)
            tap(main, main.getString(R.string.route_plan_type))
            val planner = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PlannerFragment>().single()
            runBlocking {
                (component.persistentConfigRepositoryProvider.get() as PersistentConfigRepository)
                    .saveLocalFeatures(arrayListOf(PersistentConfigEntry("natural_language_routing_available", "true")))
            }
            driver.idle()
            planner.binding.buttonAssistant.performClick()
            driver.idle()
            val field = nodes(main).last { it.config.getOrNull(SemanticsActions.SetText) != null }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Take me from Charles Bridge to the letna park"))
            driver.idle()
            tap(main, main.getString(R.string.baiker_send))
            val chat = planner.plannerChatViewModel.state
            assertTrue(driver.waitUntil { chat.value.messages.size == 3 && !chat.value.isRequestActive })
            // Closing the chat (confirmed: the conversation is lost) asks for the survey.
            tap(main, main.getString(R.string.baiker_close_assistant))
            tap(main, main.getString(R.string.baiker_close_confirmation_close))
            assertTrue(driver.waitUntil { planner.plannerChatViewModel.survey.value != null })
            // The planner shows it when it comes back to the front.
            controller.pause().resume()
            driver.idle()
            val dialog = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<SurveyFragment>().single()
            assertTrue("Route assistant" in texts(main))
            val root = dialog.dialog!!.window!!.decorView
            fun stars(rating: String) = composeNodes(root).filter { rating in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            stars("4").first().config[SemanticsActions.OnClick].action!!.invoke()
            stars("5").last().config[SemanticsActions.OnClick].action!!.invoke()
            driver.idle()
            tap(main, main.getString(R.string.send))
            assertTrue(driver.waitUntil { HostBikeApp.backend.surveyAnswers[uid]?.containsKey("assistant-chat") == true })
            val answer = HostBikeApp.backend.surveyAnswers.getValue(uid).getValue("assistant-chat")
            assertEquals(4, answer.get("importance").asInt)
            assertEquals(5, answer.get("quality").asInt)
        } finally {
            surveys.remove(survey)
        }
    }

    /**
     * Rating: a returning rider, last asked 30 days ago and with two rides since, is asked on the
     * map whether they are satisfied (no config names a short/medium flow); "yes" leads to the rating
     * dialog, whose "rate now" opens the app's Play Store page and ends the prompts (GIVEN_RATING).
     */
    @Test
    fun mapAsksIfTheRiderIsSatisfiedAndYesOpensThePlayStore() {
        val feedback = driver.app.component.feedbackDataStoreProvider.get() as FeedbackDataStore
        driver.signInAsReturningGuest()
        runBlocking {
            feedback.setStatus(FeedbackDataStore.Status(SmartFeedbackStatus.ENABLED, Clock.System.now() - 30.days, 0, 0, 0, 1))
            (driver.app.component.userStatsDataStoreProvider.get() as UserStatsDataStore).setTrackingCount(2)
        }
        val main = driver.launch().get() as MainActivity
        driver.selectTab(main, R.id.exploreFragment)
        assertTrue(driver.waitUntil { main.getString(R.string.smart_feedback_satisfied) in texts(main) })
        tap(main, main.getString(R.string.yes))
        tap(main, main.getString(R.string.rating_rate_now))
        val store = shadowOf(main).nextStartedActivity
        assertEquals("market://details?id=${main.packageName}", store.dataString)
        assertTrue(driver.waitUntil { runBlocking { feedback.status.first() }?.status == SmartFeedbackStatus.GIVEN_RATING })
    }

    private fun nodes(main: Activity): List<SemanticsNode> = composeNodes(
        main.window.decorView,
        *ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.toTypedArray(),
    )

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts(main: Activity) = nodes(main).flatMap { it.texts() }

    /** Taps the last clickable node showing [text] (or whose child does), waiting up to 4 s for it. */
    private fun tap(main: Activity, text: String) {
        var node: SemanticsNode? = null
        for (wait in 0 until 80) {
            node = nodes(main).lastOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && (text in n.texts() || n.children.any { text in it.texts() })
            }
            if (node != null) break
            Thread.sleep(50)
            driver.idle()
        }
        checkNotNull(node) { "no \"$text\" to tap; visible: ${texts(main)}" }.config[SemanticsActions.OnClick].action?.invoke()
        driver.idle()
    }
}
