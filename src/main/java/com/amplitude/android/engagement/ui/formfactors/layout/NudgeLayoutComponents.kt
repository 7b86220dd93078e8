/*
 * Builds the shared Compose pieces of a nudge step: header title, markdown body, media, survey
 * inputs, action buttons, close button and step counter, all read from the one `nudge` and `step`
 * the instance holds. The survey response state from `LocalSurveyResponse` links two of them:
 * `Survey` writes the latest answer into it, and `Actions` reads it to decide whether a required
 * question blocks a button. `Actions` also asks the JavaScript context for each button's action,
 * then decodes the result into an `Action` and dispatches it on tap. When text animation is on,
 * `Actions` reads `AnimationCoordinator.shared` so the buttons stay hidden and disabled until
 * every animation has finished.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Action
import com.amplitude.android.engagement.types.ButtonBlock
import com.amplitude.android.engagement.types.ButtonMeta
import com.amplitude.android.engagement.types.ButtonType
import com.amplitude.android.engagement.types.ContentAlignment
import com.amplitude.android.engagement.types.DismissAction
import com.amplitude.android.engagement.types.ImageBlock
import com.amplitude.android.engagement.types.JavascriptAction
import com.amplitude.android.engagement.types.MarkdownBlock
import com.amplitude.android.engagement.types.None
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.SnoozeAction
import com.amplitude.android.engagement.types.StepBackAction
import com.amplitude.android.engagement.types.StepCounterFormat
import com.amplitude.android.engagement.types.StepNextAction
import com.amplitude.android.engagement.types.SurveyListBlock
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyResponseText
import com.amplitude.android.engagement.types.SurveyTextBlock
import com.amplitude.android.engagement.types.SurveyTextShortBlock
import com.amplitude.android.engagement.types.VideoBlock
import com.amplitude.android.engagement.ui.LocalEngagement
import com.amplitude.android.engagement.ui.formfactors.AnimationCoordinator
import com.amplitude.android.engagement.ui.state.LocalSurveyResponse
import com.amplitude.android.engagement.ui.theme.LocalNudgeTheme
import com.amplitude.android.engagement.ui.theme.getTheme
import com.amplitude.android.engagement.utils.json
import com.amplitude.quickjs.wrapper.QuickJSContext
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * Nudge layout shared elements
 */
data class NudgeLayoutComponents(
    val nudge: Nudge,
    val step: NudgeStep,
    val stepIndex: Int,
    val onClose: () -> Unit,
) {
    /**
     * Renders one button per `ButtonBlock` in the step. For each button it asks the JS runtime
     * which action applies, then works out whether a required survey question must block it. Taps
     * are routed to the matching `engagement.dispatch*` call, with this instance passed so the
     * engine knows which nudge and step sent them.
     */
    @Composable
    fun Actions() {
        val engagement = LocalEngagement.current
        val context = LocalContext.current
        val surveyResponseManager = LocalSurveyResponse.current
        // Reading the state's value during composition subscribes `Actions` to it, so the buttons
        // recompose whenever `Survey` stores a new response.
        val surveyState = surveyResponseManager.surveyState.value

        // Extract button blocks
        val buttonBlocks = step.content.filterIsInstance<ButtonBlock>()

        // Check animation state from AnimationCoordinator for sequencing context
        val animationCoordinator = AnimationCoordinator.shared
        // A shared state that turns true once the coordinator sees every running text animation
        // finish, so the buttons appear after the title and body animations.
        val areAllAnimationsComplete = animationCoordinator.areAllAnimationsComplete
        val theme = LocalNudgeTheme.current
        // Check if text animation is enabled
        val isTextAnimationEnabled =
            step.formFactor.textAnimation != null &&
                step.formFactor.textAnimation.toString().lowercase() != "none"

        // Keyed on the step id and the animation flag, so a new step starts hidden again. With
        // animation off it starts visible, and the fade and disable logic below then has no
        // effect.
        val isVisible =
            remember(step.id, isTextAnimationEnabled) {
                mutableStateOf(!isTextAnimationEnabled)
            }

        // Handle text animation completion
        LaunchedEffect(step.id, isTextAnimationEnabled) {
            // Resets visibility when the step or flag changes, so a remembered `true` from an
            // earlier run is not carried over before the animations complete.
            isVisible.value = !isTextAnimationEnabled
        }
        // Shows the buttons only when animation is on and the coordinator reports completion. If
        // the value later turns false, visibility stays true until the step changes.
        LaunchedEffect(areAllAnimationsComplete.value, step.id, isTextAnimationEnabled) {
            if (isTextAnimationEnabled && areAllAnimationsComplete.value) {
                isVisible.value = true
            }
        }

        // Fades from 0 to 1 over 300 ms once `isVisible` flips, so the buttons ease in after the
        // text animation instead of popping in.
        val alpha by animateFloatAsState(
            targetValue = if (isTextAnimationEnabled && !isVisible.value) 0f else 1f,
            animationSpec = tween(durationMillis = 300),
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(top = theme.gaps)
                        .alpha(if (isTextAnimationEnabled) alpha else 1f),
                verticalArrangement = Arrangement.spacedBy(theme.gaps),
                horizontalAlignment = Alignment.Start,
            ) {
                // Sort button blocks for consistent ordering
                val sortedButtonBlocks =
                    buttonBlocks.sortedBy { it.meta.buttonType }

                // Buttons are ordered by `buttonType`'s natural order, not by their position in
                // `step.content`.
                sortedButtonBlocks.forEach { buttonBlock ->
                    val buttonMeta = buttonBlock.meta
                    val logger = AmplitudeEngagementImpl.logger
                    logger.debug { "Nudge button for step ${step.id}: $buttonMeta, survey state: $surveyState" }
                    val buttonType = buttonMeta.buttonType

                    // On a serialization failure the value is null, and string interpolation below
                    // then passes the literal `null` to the script.
                    val stepJson =
                        try {
                            json.encodeToString(NudgeStep.serializer(), step)
                        } catch (e: Exception) {
                            logger.warn("Failed to serialize to JSON string: ${e.message}")
                            null
                        }
                    val buttonJson =
                        try {
                            json.encodeToString(ButtonMeta.serializer(), buttonMeta)
                        } catch (e: Exception) {
                            logger.warn("Failed to serialize to JSON string: ${e.message}")
                            null
                        }
                    // With no response yet, the script receives `undefined` as its third argument,
                    // which lets it tell "no answer" apart from an empty one.
                    val surveyStateJson = surveyState?.toJSONString() ?: "undefined"

                    // Evaluate the action handler on the JS thread
                    val contextManager = engagement.contextManager
                    // The script gets the step, the button metadata and the current survey
                    // response, and returns the action for this button as a JSON string.
                    val evaluation: (QuickJSContext) -> Any? = { jsContext ->
                        jsContext.evaluate(
                            "renderNudgeActionHandler($stepJson, $buttonJson, $surveyStateJson)",
                        )
                    }
                    val jsContext = contextManager.jsContext
                    val result: Any? =
                        if (jsContext != null) {
                            // On the JS thread itself the script runs directly. Posting to the
                            // same handler and then waiting on the latch would never finish,
                            // because this thread would be blocked while holding the job it waits
                            // for.
                            if (Looper.myLooper() == contextManager.jsThread.looper) {
                                evaluation(jsContext)
                            } else {
                                // From any other thread the job is posted to the JS handler, and
                                // the caller blocks until it counts the latch down. The result or
                                // the exception travels back through the atomic references.
                                val latch = CountDownLatch(1)
                                val resultRef = AtomicReference<Any?>()
                                val errorRef = AtomicReference<Exception?>()
                                contextManager.jsHandler.post {
                                    try {
                                        resultRef.set(evaluation(jsContext))
                                    } catch (e: Exception) {
                                        errorRef.set(e)
                                    } finally {
                                        latch.countDown()
                                    }
                                }
                                try {
                                    // No timeout is set, so composition waits for as long as the
                                    // script takes.
                                    latch.await()
                                    val error = errorRef.get()
                                    if (error != null) {
                                        // A script failure is logged here and treated as "no
                                        // action", so the button renders but does nothing on tap.
                                        logger.error("Action handler evaluation failed", error)
                                        null
                                    } else {
                                        resultRef.get()
                                    }
                                } catch (e: InterruptedException) {
                                    logger.error("Interrupted while waiting for evaluation", e)
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    // A null result, from no context, a script error or an interruption, leaves
                    // `action` null, and the tap then dispatches nothing.
                    val actionJson = result as String?

                    val action =
                        actionJson?.let {
                            try {
                                json.decodeFromString(Action.serializer(), it)
                            } catch (e: Exception) {
                                logger.warn("Failed to deserialize from JSON string: ${e.message}")
                                null
                            }
                        }

                    // Determine button state
                    val isDisabled = action is StepBackAction
                    // A button counts as snooze either by its declared type or by the action the
                    // script returned. Like step-back buttons, snooze buttons are exempt from
                    // required-question blocking below.
                    val isSnooze = buttonType == ButtonType.SNOOZE || action is SnoozeAction
                    val surveyBlock = findSurveyBlock(step)

                    // Get required state and message from survey blocks
                    val surveyBlock1 = findSurveyBlock(step)
                    // A step's required flag comes from its survey block's validation, if it has
                    // one. A missing validation or required entry counts as not required.
                    val isRequired =
                        when (val block = surveyBlock1) {
                            is SurveyTextShortBlock -> block.meta.validation?.required?.value
                                ?: false

                            is SurveyTextBlock -> block.meta.validation?.required?.value ?: false
                            is SurveyListBlock -> block.meta.validation?.required?.value ?: false
                            is SurveyRatingBlock -> block.meta.validation?.required?.value ?: false
                            else -> false
                        }

                    // Get surveyBlockId to check if user has responded
                    val surveyBlockId =
                        if (isRequired) {
                            // The block uuid is compared with `surveyState.blockId` to check that
                            // the stored response belongs to this step's question.
                            when (val block = findSurveyBlock(step)) {
                                is SurveyTextBlock -> block.uuid
                                is SurveyTextShortBlock -> block.uuid
                                is SurveyListBlock -> block.uuid
                                is SurveyRatingBlock -> block.uuid
                                else -> null
                            }
                        } else {
                            null
                        }

                    // Check if required question has been answered
                    val isRequiredQuestionUnanswered =
                        isRequired && (
                            surveyState == null ||
                                surveyBlockId == null ||
                                surveyState.blockId != surveyBlockId ||
                                (surveyState is SurveyResponseText && surveyState.value.trim().isBlank())
                        )

                    // Only forward-going buttons are checked. Step-back and snooze buttons stay
                    // usable even when the question is unanswered.
                    val requiredQuestionError = isRequired && !isDisabled && !isSnooze
                    // Example: a required text block with no stored response gives
                    // `isRequiredQuestionUnanswered` true, so a Next button gets
                    // `shouldDisableButton` true. A stored text response of "   " trims to blank
                    // and still counts as unanswered.
                    val shouldDisableButton = requiredQuestionError && isRequiredQuestionUnanswered

                    // Extract message
                    val requiredQuestionMessage =
                        when (val block = surveyBlock) {
                            is SurveyTextShortBlock -> block.meta.validation?.required?.message
                            is SurveyTextBlock -> block.meta.validation?.required?.message
                            is SurveyListBlock -> block.meta.validation?.required?.message
                            is SurveyRatingBlock -> block.meta.validation?.required?.message
                            else -> null
                        }

                    // Determine gesture blocking for button clicks
                    val gestureBlocked =
                        shouldDisableButton &&
                            requiredQuestionMessage.isNullOrEmpty()

                    // A blocked button with a validation message stays enabled so the tap can show
                    // the message. It is shown disabled only when there is no message, or while
                    // the text animation keeps it hidden.
                    val buttonDisabled = gestureBlocked || (isTextAnimationEnabled && !isVisible.value)

                    // Create button block view
                    ButtonBlockView(
                        blockWithStyle = buttonBlock,
                        isEnabled = !buttonDisabled,
                        customOnClick = {
                            // Validate required answer
                            if (shouldDisableButton) {
                                // Example: a required question with message "Please answer" and no
                                // response. The button looks enabled, the tap shows a short Toast,
                                // and no action is dispatched.
                                if (!requiredQuestionMessage.isNullOrEmpty()) {
                                    // Show the validation message
                                    Toast.makeText(context, requiredQuestionMessage, Toast.LENGTH_SHORT).show()
                                }
                                // Returning here skips the dispatch, so a blocked button never
                                // moves the nudge forward.
                                return@ButtonBlockView
                            }

                            // Execute action
                            action?.let { act ->
                                when (val currentAction = act) {
                                    is DismissAction -> {
                                        val dismiss = currentAction.dismiss
                                        // Each dispatch passes the Android context and this
                                        // instance together with the payload the decoded action
                                        // carries.
                                        engagement.dispatchDismiss(
                                            context,
                                            this@NudgeLayoutComponents,
                                            dismiss,
                                        )
                                    }

                                    is StepBackAction -> {
                                        val stepBack = currentAction.stepBack
                                        engagement.dispatchStepBack(
                                            context,
                                            this@NudgeLayoutComponents,
                                            stepBack,
                                        )
                                    }

                                    is StepNextAction -> {
                                        val stepNext = currentAction.stepNext
                                        engagement.dispatchStepNext(
                                            context,
                                            this@NudgeLayoutComponents,
                                            stepNext,
                                        )
                                    }

                                    is SnoozeAction -> {
                                        val snooze = currentAction.snooze
                                        engagement.dispatchSnooze(
                                            context,
                                            this@NudgeLayoutComponents,
                                            snooze,
                                        )
                                    }

                                    is JavascriptAction -> {
                                        val javascript =
                                            currentAction.javascript
                                        // The JavaScript action takes only its payload, with no
                                        // context or instance.
                                        engagement.dispatchJavascript(javascript)
                                    }

                                    is None -> {
                                        // No action
                                    }
                                }
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * Renders the close button only when the nudge is dismissible; otherwise nothing is emitted. A
     * tap calls the `onClose` callback given to the constructor.
     */
    @Composable
    fun Close(modifier: Modifier = Modifier) {
        if (nudge.isDismissible) {
            Box(
                modifier =
                    modifier.padding(8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                val theme = LocalNudgeTheme.current
                // Close icon button
                IconButton(
                    onClick = onClose,
                    modifier =
                        Modifier
                            .size(16.dp)
                            .background(
                                theme.iconButtonTertiary.backgroundColor,
                                shape = RectangleShape,
                            ),
                ) {
                    closeIcon()
                }
            }
        }
    }

    /**
     * Renders the step counter under the content in one of three formats, using the zero-based
     * `stepIndex` and the total number of steps.
     */
    @Composable
    fun Footer() {
        val nudge = nudge
        val showStepCounter = nudge.showStepCounter
        val stepCounterFormat = nudge.stepCounterFormat
        val stepsSize = nudge.steps.size

        // With the counter turned off the footer emits nothing at all, not even an empty row.
        if (!showStepCounter) return
        // Footer content
        val stepNumber = stepIndex + 1
        // Example: `stepIndex` 1 of 5 steps gives `stepNumber` 2, shown as "2/5" in fractional
        // format or "2 of 5" in textual format.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Step counter
            when (stepCounterFormat) {
                // Fractional and textual formats differ only in the separator text. Both use the
                // secondary content color and the content font.
                StepCounterFormat.FRACTIONAL -> {
                    val style = LocalNudgeTheme.current.contentFont()
                    Text(
                        text = "$stepNumber/$stepsSize",
                        color = LocalNudgeTheme.current.contentSecondaryColor,
                        textAlign = TextAlign.Center,
                        style = style,
                    )
                }

                StepCounterFormat.TEXTUAL -> {
                    val style = LocalNudgeTheme.current.contentFont()
                    Text(
                        text = "$stepNumber of $stepsSize",
                        color = LocalNudgeTheme.current.contentSecondaryColor,
                        textAlign = TextAlign.Center,
                        style = style,
                    )
                }

                StepCounterFormat.DOTS -> {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Draws one 8 dp circular dot per step. The dot at `stepIndex` uses the
                        // primary content color and the rest use the secondary background color.
                        repeat(stepsSize) { index ->
                            val isActive = index == stepIndex
                            val color =
                                if (isActive) {
                                    LocalNudgeTheme.current.contentPrimaryColor
                                } else {
                                    LocalNudgeTheme.current.backgroundSecondaryColor
                                }
                            Box(
                                modifier =
                                    Modifier
                                        .size(8.dp)
                                        .clip(CircleShape)
                                        .background(color, shape = RectangleShape),
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Renders the step title as animated markdown in the theme's title font, with the weight
     * falling back to semi-bold when the font has none.
     */
    @Composable
    fun Header(modifier: Modifier = Modifier) {
        val engagement = LocalEngagement.current
        val step = step
        val titleAlignment = step.formFactor.titleAlignment

        // Maps the form factor's title alignment to Android `View` text-alignment constants. Any
        // other or missing value falls back to view start.
        val alignment =
            when (titleAlignment) {
                ContentAlignment.LEFT -> View.TEXT_ALIGNMENT_VIEW_START
                ContentAlignment.CENTER -> View.TEXT_ALIGNMENT_CENTER
                ContentAlignment.RIGHT -> View.TEXT_ALIGNMENT_VIEW_END
                else -> View.TEXT_ALIGNMENT_VIEW_START
            }

        // Title - render with AnimatedMarkdown
        val title = step.title
        val textAnimation = step.formFactor.textAnimation
        // The id ties the title's animation to this variant and step, so each title animates as
        // its own entry and does not collide with the body blocks.
        val animationId = "nudge:${nudge.variantId}:step:${step.id}:title"
        AnimatedMarkdown(
            markdown = title,
            modifier = modifier.fillMaxWidth(),
            textAnimation = textAnimation,
            textAnimationId = animationId,
            color = getTheme().contentPrimaryColor,
            linkColor = getTheme().linkColor,
            textAlign = alignment,
            fontSize = getTheme().titleFont().fontSize.value,
            fontWeight =
                FontWeight(
                    getTheme().titleFont().fontWeight?.weight ?: getTheme().fontWeightSemiBold,
                ),
            fontFamily = getTheme().typeface,
            lineHeight = getTheme().lineHeightSnug,
            onLinkClick = { url -> engagement.handleLinkClick(url, this@NudgeLayoutComponents) },
        )
    }

    /**
     * Stacks every `MarkdownBlock` of the step in one column as animated markdown in the secondary
     * content color. The caller picks the alignment through `align`.
     */
    @Composable
    fun Markdown(align: Int = 5) {
        val engagement = LocalEngagement.current
        // Group multiple markdown blocks into a single column
        val step = step
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Render all markdown blocks from content
            step.content
                .filterIsInstance<MarkdownBlock>()
                .forEachIndexed { index, markdownBlock ->
                    // Clean markdown content (remove a trailing newline and turn <br> into newlines)
                    var content = markdownBlock.meta.value
                    // Only one trailing newline is dropped, which keeps a blank line from showing
                    // under the last paragraph. Example: "Hi<br>there\n" becomes "Hi\nthere" after
                    // this and the replacement below.
                    if (content.endsWith("\n")) {
                        content = content.dropLast(1)
                    }
                    // Only the exact lowercase `<br>` is replaced; variants such as `<br/>` are
                    // left as they are.
                    content = content.replace("<br>", "\n")

                    val textAnimation = step.formFactor.textAnimation
                    // The block index in the id gives each markdown block its own animation entry.
                    // The 100 ms initial delay below lets the body start after the title.
                    val animationId = "nudge:${nudge.variantId}:step:${step.id}:content:$index"
                    AnimatedMarkdown(
                        markdown = content,
                        modifier = Modifier.fillMaxWidth(),
                        textAnimation = textAnimation,
                        textAnimationId = animationId,
                        color = getTheme().contentSecondaryColor,
                        linkColor = getTheme().linkColor,
                        textAlign = align,
                        fontSize = getTheme().contentFont().fontSize.value,
                        fontWeight =
                            FontWeight(
                                getTheme().contentFont().fontWeight?.weight ?: getTheme().fontWeightMedium,
                            ),
                        fontFamily = getTheme().typeface,
                        lineHeight = getTheme().lineHeightNormal,
                        animationInitialDelay = 100L,
                        onLinkClick = { url -> engagement.handleLinkClick(url, this@NudgeLayoutComponents) },
                    )
                }
        }
    }

    /**
     * Renders the step's image and video blocks. The same `modifier` is applied to the outer box
     * and to each block view.
     */
    @Composable
    fun Media(modifier: Modifier = Modifier) {
        // A `Box` stacks its children at the top-start corner, so with several media blocks the
        // later ones are drawn over the earlier ones.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier,
        ) {
            // Render all image and video blocks
            val matchedBlocks = step.content.filter { it is ImageBlock || it is VideoBlock }
            matchedBlocks.forEach { block ->
                when (block) {
                    is ImageBlock -> {
                        ImageBlockView(block, modifier)
                    }

                    is VideoBlock -> {
                        VideoBlockView(block, modifier)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Renders the step's survey blocks and stores each response as the one shared survey state
     * that `Actions` reads for its required-question checks.
     */
    @Composable
    fun Survey() {
        val manager = LocalSurveyResponse.current
        // Delegating through `by` subscribes this composable to the state, so each block redraws
        // with the latest response.
        val surveyState by manager.surveyState
        // Render all survey blocks that match the filter
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            val filterBlocks =
                step.content.filter {
                    it is SurveyTextShortBlock || it is SurveyTextBlock || it is SurveyListBlock || it is SurveyRatingBlock
                }
            // Every block writes into the same single state, so a response from one block replaces
            // the previous one. `Actions` therefore compares the stored `blockId` with its block's
            // uuid.
            filterBlocks.forEach { block ->
                SurveyBlockView(block, surveyState) { response ->
                    manager.surveyState.value = response
                }
            }
        }
    }
}
