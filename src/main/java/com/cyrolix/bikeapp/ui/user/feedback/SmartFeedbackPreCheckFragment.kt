/*
 * Shows a Compose dialog asking whether the user is satisfied, and logs analytics events when it
 * is shown and when it is answered. The navigation arguments carry a trigger and a showNever flag.
 * The trigger is mapped to separate show and answer trigger values for the events. The answer then
 * leads on to the positive or negative rating dialog, or closes the dialog. The feedback helper
 * must be injected in onAttach, before onCreateView builds the composition whose handlers use it.
 */
package com.cyrolix.bikeapp.ui.user.feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.fragment.compose.content
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.user.PreCheckRatingScreen
import com.cyrolix.bikeapp.ui.user.SmartFeedbackDialogs
import com.cyrolix.bikeapp.ui.user.toRatingPromptAnswerTrigger
import com.cyrolix.bikeapp.ui.user.toRatingPromptShowTrigger

/**
 * A DialogFragment whose whole view is Compose content, so no layout file is inflated.
 */
class SmartFeedbackPreCheckFragment : DialogFragment() {

    /**
     * Assigned only in onAttach; any access before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var smartFeedbackDialogs: SmartFeedbackDialogs

    /**
     * Reads the fragment's arguments lazily on first access; dialogData supplies the trigger and
     * the showNever flag that are forwarded to the next dialog.
     */
    val args: SmartFeedbackPreCheckFragmentArgs by navArgs()

    /**
     * Injection happens here, not in onCreateView, so the lateinit field is set before any click
     * handler can run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireBikeAppComponent().also {
            // The provider's result is cast explicitly; if the provider yields another type, this
            // throws ClassCastException and the attach fails.
            smartFeedbackDialogs = it.smartFeedbackDialogsProvider.get() as SmartFeedbackDialogs
        }
    }

    /**
     * content builds a view that hosts the composition below; each new view starts a fresh
     * composition.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content {
        FlavorTheme {
            // Both trigger conversions are evaluated again on every recomposition; they depend
            // only on the arguments, so the values stay the same.
            val showTrigger = args.dialogData.trigger.toRatingPromptShowTrigger()
            // The click handlers capture this value, so every answer event reports the same
            // trigger value.
            val answerTrigger = args.dialogData.trigger.toRatingPromptAnswerTrigger()
            // Reports that the prompt was shown
            LaunchedEffect(Unit) {
                // Keyed on Unit, this runs once per composition rather than on each recomposition;
                // if the view is recreated, a new composition logs the show event again.
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "RatingPromptShow",
                        mapOf(
                            "prompt" to StringValue("is_user_satisfied"),
                            "trigger" to StringValue(showTrigger.propertyValue),
                        )
                    )
                )
            }
            // Each handler logs its answer first, then marks the feedback as seen, then leaves the
            // dialog. Positive and negative count no view (false) and navigate from this
            // dialog's destination, forwarding trigger and showNever to the next dialog. Close
            // counts the view (true) and only pops the back stack.
            PreCheckRatingScreen(
                onConfirm = {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "RatingPromptAnswer",
                            mapOf(
                                "answer" to StringValue("positive"),
                                "prompt" to StringValue("is_user_satisfied"),
                                "trigger" to StringValue(answerTrigger.propertyValue),
                            )
                        )
                    )
                    smartFeedbackDialogs.onSmartFeedbackSeen(false)
                    findFullscreenNavController().safeNavigateFrom(
                        R.id.smartFeedbackPreCheckDialog,
                        `SmartFeedbackPreCheckFragmentDirections$OpenPositiveDialog`(
                            PositiveRatingDialogData(
                                trigger = args.dialogData.trigger,
                                showNever = args.dialogData.showNever,
                            )
                        )
                    )
                },
                onAction = {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "RatingPromptAnswer",
                            mapOf(
                                "answer" to StringValue("negative"),
                                "prompt" to StringValue("is_user_satisfied"),
                                "trigger" to StringValue(answerTrigger.propertyValue),
                            )
                        )
                    )
                    smartFeedbackDialogs.onSmartFeedbackSeen(false)
                    findFullscreenNavController().safeNavigateFrom(
                        R.id.smartFeedbackPreCheckDialog,
                        `SmartFeedbackPreCheckFragmentDirections$OpenNegativeDialog`(
                            NegativeRatingDialogData(
                                trigger = args.dialogData.trigger,
                                showNever = args.dialogData.showNever,
                            )
                        )
                    )
                },
                onDismiss = {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent(
                            "RatingPromptAnswer",
                            mapOf(
                                "answer" to StringValue("cancel"),
                                "prompt" to StringValue("is_user_satisfied"),
                                "trigger" to StringValue(answerTrigger.propertyValue),
                            )
                        )
                    )
                    smartFeedbackDialogs.onSmartFeedbackSeen(true)
                    findFullscreenNavController().popBackStack()
                },
            )
        }
    }
}
