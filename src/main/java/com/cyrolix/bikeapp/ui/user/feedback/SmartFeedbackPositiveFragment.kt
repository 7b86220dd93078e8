/*
 * Shows a Compose rating prompt in a dialog fragment reached through navigation and records the
 * user's answer. On first composition it logs one RatingPromptShow event. Each of the four answers
 * logs a RatingPromptAnswer event, reports the outcome to the injected SmartFeedbackDialogs, and
 * pops the fullscreen back stack. Rate and never record a terminal status, while later and cancel
 * only mark the prompt as seen. The dialogs object must be assigned in onAttach before any answer
 * callback can run.
 */
package com.cyrolix.bikeapp.ui.user.feedback

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.DialogFragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.navArgs
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.user.PositiveRatingScreen
import com.cyrolix.bikeapp.ui.user.SmartFeedbackDialogs
import com.cyrolix.bikeapp.ui.user.toRatingPromptAnswerTrigger
import com.cyrolix.bikeapp.ui.user.toRatingPromptShowTrigger
import com.cyrolix.bikeapp.ui.utils.IntentUtils.appIntentForUrl
import timber.log.Timber

class SmartFeedbackPositiveFragment : DialogFragment() {

    /**
     * Holds the navigation arguments, whose dialogData supplies the trigger, the standalone flag
     * for choosing the text resource, and the showNever flag passed as the screen's showHint.
     */
    private val args: SmartFeedbackPositiveFragmentArgs by navArgs()
    lateinit var smartFeedbackDialogs: SmartFeedbackDialogs

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The provider's result is cast, so a provider bound to another type fails here with a
        // ClassCastException during attach. Because onAttach runs before onCreateView, the field
        // is set before any callback can reach it.
        smartFeedbackDialogs = requireBikeAppComponent().smartFeedbackDialogsProvider.get() as SmartFeedbackDialogs
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Builds the view with the fragment Compose helper, so the layout inflater and container
        // are not used.
        return content {
            FlavorTheme {
                // Both triggers come from the same argument trigger, converted once into its show
                // form and once into its answer form. They are recomputed whenever FlavorTheme's
                // content recomposes.
                val trigger = args.dialogData.trigger.toRatingPromptShowTrigger()
                val triggerForAppAnswer = args.dialogData.trigger.toRatingPromptAnswerTrigger()
                // Keying on Unit limits the show event to one per composition, so recomposition
                // does not log it again. A new composition, such as after the view is recreated,
                // logs it again.
                LaunchedEffect(Unit) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "RatingPromptShow",
                            mapOf(
                                "prompt" to StringValue("ask_for_rating"),
                                "trigger" to StringValue(trigger.propertyValue),
                            ),
                        )
                    )
                }
                // This build's screen names its callbacks by position in the card: onDismiss is the
                // rate action, onNegative later, onNeutral never, onClose a dismissal from outside.
                PositiveRatingScreen(
                    rating =
                        if (args.dialogData.standalone)
                            R.string.smart_feedback_give_us_rating_standalone
                        else R.string.smart_feedback_give_us_rating,
                    onDismiss = {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "RatingPromptAnswer",
                                mapOf(
                                    "answer" to StringValue("positive"),
                                    "prompt" to StringValue("ask_for_rating"),
                                    "trigger" to StringValue(triggerForAppAnswer.propertyValue),
                                ),
                            )
                        )
                        rate()
                    },
                    onNegative = {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "RatingPromptAnswer",
                                mapOf(
                                    "answer" to StringValue("later"),
                                    "prompt" to StringValue("ask_for_rating"),
                                    "trigger" to StringValue(triggerForAppAnswer.propertyValue),
                                ),
                            )
                        )
                        later()
                    },
                    onNeutral = {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "RatingPromptAnswer",
                                mapOf(
                                    "answer" to StringValue("negative"),
                                    "prompt" to StringValue("ask_for_rating"),
                                    "trigger" to StringValue(triggerForAppAnswer.propertyValue),
                                ),
                            )
                        )
                        never()
                    },
                    onClose = {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "RatingPromptAnswer",
                                mapOf(
                                    "answer" to StringValue("cancel"),
                                    "prompt" to StringValue("ask_for_rating"),
                                    "trigger" to StringValue(triggerForAppAnswer.propertyValue),
                                ),
                            )
                        )
                        cancel()
                    },
                    showHint = args.dialogData.showNever,
                )
            }
        }
    }

    private fun rate() {
        // The rating status is recorded before the store is opened, so it is kept even if neither
        // store intent can be launched.
        smartFeedbackDialogs.onSmartFeedbackTerminal(SmartFeedbackStatus.GIVEN_RATING)

        val context = requireContext()
        // The inner try handles only ActivityNotFoundException from the market scheme, falling
        // back to the https store page. The outer try catches any other exception, including one
        // from that fallback, and logs it as a warning instead of crashing.
        try {
            try {
                context.startActivity(
                    appIntentForUrl(context, "market://details")
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    appIntentForUrl(context, "https://play.google.com/store/apps/details")
                )
            }
        } catch (e: Exception) {
            Timber.w(e, "Error when trying to invoke Google Play to rate the app.")
        }

        // Runs whether or not a store activity started, so the prompt always closes after a rate
        // answer.
        findFullscreenNavController().popBackStack()
    }

    private fun later() {
        // Passes true to onSmartFeedbackSeen without a terminal status. cancel makes the same
        // call, so a later answer and an outside dismissal have the same effect here.
        smartFeedbackDialogs.onSmartFeedbackSeen(true)
        findFullscreenNavController().popBackStack()
    }

    private fun never() {
        // RATING_NEVER is recorded through the same terminal call as GIVEN_RATING, but this path
        // opens no store page.
        smartFeedbackDialogs.onSmartFeedbackTerminal(SmartFeedbackStatus.RATING_NEVER)
        findFullscreenNavController().popBackStack()
    }

    private fun cancel() {
        smartFeedbackDialogs.onSmartFeedbackSeen(true)
        findFullscreenNavController().popBackStack()
    }
}
