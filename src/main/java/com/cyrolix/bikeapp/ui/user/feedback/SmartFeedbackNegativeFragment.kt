/*
 * Shows a full-screen dialog that hosts a Compose negative-rating screen and records how the user
 * answers it. When the screen appears, a "RatingPromptShow" analytics event is logged. Each of the
 * four answer callbacks logs a "RatingPromptAnswer" event, reports the outcome to
 * SmartFeedbackDialogs and pops the full-screen navigation back stack. The feedback answer then
 * also opens the Intercom messages space. onAttach must fill smartFeedbackDialogs before any
 * callback runs.
 */
package com.cyrolix.bikeapp.ui.user.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment
import androidx.compose.ui.Modifier
import androidx.fragment.compose.content
import androidx.navigation.fragment.navArgs
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus
import com.cyrolix.bikeapp.support.IntercomSupport
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.user.NegativeRatingScreen
import com.cyrolix.bikeapp.ui.user.SmartFeedbackDialogs
import com.cyrolix.bikeapp.ui.user.toRatingPromptAnswerTrigger
import com.cyrolix.bikeapp.ui.user.toRatingPromptShowTrigger
import io.intercom.android.sdk.IntercomSpace

class SmartFeedbackNegativeFragment : DialogFragment() {

    private val args by navArgs<SmartFeedbackNegativeFragmentArgs>()

    /**
     * Set in onAttach from the injected provider, so it is ready before onCreateView builds the
     * callbacks that use it.
     */
    lateinit var smartFeedbackDialogs: SmartFeedbackDialogs

    override fun onAttach(context: Context) {
        super.onAttach(context)
        smartFeedbackDialogs = requireBikeAppComponent().smartFeedbackDialogsProvider.get() as SmartFeedbackDialogs
    }

    /**
     * Returns the ComposeView built by content, so the dialog's whole UI is this composition.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        content {
            FlavorTheme {
                // All three values come from the navigation arguments, and the two triggers are
                // mapped from the same dialogData.trigger.
                val showNever = args.dialogData.showNever
                val showTrigger = args.dialogData.trigger.toRatingPromptShowTrigger()
                val answerTrigger = args.dialogData.trigger.toRatingPromptAnswerTrigger()
                // The same prompt value goes on the show event and every answer event, so the two
                // kinds of event can be matched up.
                val prompt = "ask_for_feedback"
                // Keyed on Unit, so the show event is logged once each time this composition
                // starts, not on every recomposition.
                LaunchedEffect(Unit) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "RatingPromptShow",
                            mapOf(
                                "prompt" to StringValue(prompt),
                                "trigger" to StringValue(showTrigger.propertyValue),
                            )
                        )
                    )
                }

                // remember keeps the lambda across recompositions and rebuilds it only when
                // answerTrigger or the fragment changes. The trailing Unit makes its type () ->
                // Unit.
                val onFeedback = remember(answerTrigger, this@SmartFeedbackNegativeFragment) {
                    {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "RatingPromptAnswer",
                                mapOf(
                                    "answer" to StringValue("positive"),
                                    "prompt" to StringValue(prompt),
                                    "trigger" to StringValue(answerTrigger.propertyValue),
                                )
                            )
                        )

                        // GIVEN_FEEDBACK is reported as a terminal status, unlike the later and
                        // cancel answers.
                        smartFeedbackDialogs.onSmartFeedbackTerminal(SmartFeedbackStatus.GIVEN_FEEDBACK)
                        // The dialog is popped first, and only then is the Intercom messages space
                        // opened with the "smart_feedback" source.
                        this@SmartFeedbackNegativeFragment.findFullscreenNavController().popBackStack()
                        IntercomSupport.presentSpace(IntercomSpace.Messages, "smart_feedback")
                        Unit
                    }
                }
                val onLater = remember(answerTrigger, this@SmartFeedbackNegativeFragment) {
                    {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "RatingPromptAnswer",
                                mapOf(
                                    "answer" to StringValue("later"),
                                    "prompt" to StringValue(prompt),
                                    "trigger" to StringValue(answerTrigger.propertyValue),
                                )
                            )
                        )

                        // Later only marks the prompt as seen and does not report a terminal
                        // status.
                        smartFeedbackDialogs.onSmartFeedbackSeen(true)
                        this@SmartFeedbackNegativeFragment.findFullscreenNavController().popBackStack()
                        Unit
                    }
                }
                val onNever = remember(answerTrigger, this@SmartFeedbackNegativeFragment) {
                    {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "RatingPromptAnswer",
                                mapOf(
                                    "answer" to StringValue("negative"),
                                    "prompt" to StringValue(prompt),
                                    "trigger" to StringValue(answerTrigger.propertyValue),
                                )
                            )
                        )

                        // The "never" choice is logged with the answer value "negative" and ends
                        // the flow with the terminal status FEEDBACK_NEVER.
                        smartFeedbackDialogs.onSmartFeedbackTerminal(SmartFeedbackStatus.FEEDBACK_NEVER)
                        this@SmartFeedbackNegativeFragment.findFullscreenNavController().popBackStack()
                        Unit
                    }
                }
                // Cancel logs its own answer value, "cancel", but updates the feedback state
                // exactly as the later answer does.
                val onCancel = remember(answerTrigger, this@SmartFeedbackNegativeFragment) {
                    {
                        AnswersUtils.logEvent(
                            GeneratedAnalyticsEvent(
                                "RatingPromptAnswer",
                                mapOf(
                                    "answer" to StringValue("cancel"),
                                    "prompt" to StringValue(prompt),
                                    "trigger" to StringValue(answerTrigger.propertyValue),
                                )
                            )
                        )

                        smartFeedbackDialogs.onSmartFeedbackSeen(true)
                        this@SmartFeedbackNegativeFragment.findFullscreenNavController().popBackStack()
                        Unit
                    }
                }
                // The callbacks are passed by position, so their order must match
                // NegativeRatingScreen's parameter order. showNever is passed straight through
                // from the navigation arguments.
                NegativeRatingScreen(onFeedback, onLater, onNever, onCancel, Modifier, showNever)
            }
        }
}
