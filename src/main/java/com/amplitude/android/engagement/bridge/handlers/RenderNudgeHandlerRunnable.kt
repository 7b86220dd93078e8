/*
 * Renders one step of a nudge, either by moving an already mounted carousel to a new step or by
 * building and mounting a fresh NudgeViewManager. Both paths key the engagement instance's
 * carouselNavigationControllers and activeNudgeViewManagers maps by the nudge's variantId, so
 * after a run one variantId has at most one controller and one manager in those maps. On the fresh
 * path, the theme read from ref is widened when the step holds an NPS rating or a 10-option number
 * rating, and the result goes to the new manager before it is mounted.
 */
package com.amplitude.android.engagement.bridge.handlers

import android.app.Activity
import android.content.res.Configuration
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.SurveyRatingBlock
import com.amplitude.android.engagement.types.SurveyRatingType
import com.amplitude.android.engagement.ui.CarouselNavigationController
import com.amplitude.android.engagement.ui.NudgeViewManager
import com.amplitude.android.engagement.ui.theme.Theme
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * Carries everything one render needs; map is handed unchanged to the view manager as its
 * pluginInterface, and ref is only read, never written.
 */
internal class RenderNudgeHandlerRunnable(
    private val nudge: Nudge,
    private val impl: AmplitudeEngagementImpl,
    private val stepIndex: Int,
    private val ref: Ref.ObjectRef<Theme?>,
    private val activity: Activity,
    private val map: Map<*, *>,
) : Runnable {

    override fun run() {
        val carouselNavigationControllers = impl.carouselNavigationControllers
        val activeNudgeViewManagers = impl.activeNudgeViewManagers
        val logger = AmplitudeEngagementImpl.logger
        val nudgeId = nudge.variantId
        logger.log("RenderNudgeHandler", "Rendering nudge using NudgeViewManager")

        // If we're just rendering an updated step, we can reuse the existing view
        if (nudge.isCarousel && carouselNavigationControllers[nudgeId] != null && activeNudgeViewManagers[nudgeId] != null) {
            // Reuse needs both a controller and a manager for the variantId. The manager's
            // stepIndex is set first so it matches the step the controller then navigates to; if
            // navigateToStepHandler is null, only stepIndex changes.
            activeNudgeViewManagers[nudgeId]?.stepIndex = stepIndex
            carouselNavigationControllers[nudgeId]?.navigateToStepHandler?.invoke(stepIndex)
        } else {
            // Clean up any existing view manager for this nudge
            @Suppress("RedundantNullableReturnType")
            val existingManager: NudgeViewManager? = activeNudgeViewManagers[nudgeId]
            // A manager left without a controller, or from a non-carousel nudge, is unmounted and
            // dropped so that two views are never mounted for one variantId.
            if (existingManager != null) {
                logger.warn("Unexpected existing view manager for Nudge; unmounting it. variantId=$nudgeId")
                existingManager.unmount()
                activeNudgeViewManagers.remove(nudgeId)
            }

            // The new controller replaces any previous one for this variantId, since put
            // overwrites the entry; the old controller gets no other handling here.
            val controller = CarouselNavigationController()
            carouselNavigationControllers.put(nudgeId, controller)

            // Get theme from ref
            var theme: Theme? = ref.element
            // The widened copy lives only in the local variable, and ref.element keeps the
            // original theme. With a null theme, or a stepIndex outside nudge.steps (getOrNull
            // then gives null), no widening happens.
            if (theme != null) {
                val step = nudge.steps.getOrNull(stepIndex)

                // Compute theme date width based on activity; NPS and 10-point number ratings need wider content
                if (step?.content != null && step.content.isNotEmpty()) {
                    for (block in step.content) {
                        // Only NPS ratings and NUMBERS ratings with exactly 10 options trigger
                        // widening; other rating blocks and non-rating blocks are skipped.
                        if (block is SurveyRatingBlock && (block.meta.type == SurveyRatingType.NPS || (block.meta.type == SurveyRatingType.NUMBERS && block.meta.options == 10))) {
                            val displayMetrics = activity.resources.displayMetrics
                            val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                            // Dividing widthPixels by density gives the width in dp, e.g. 1080 px
                            // at density 2.625 is about 411.4 dp.
                            val screenWidthDp: Float = displayMetrics.widthPixels / displayMetrics.density

                            // Landscape uses a fixed 380, and portrait uses the screen width less
                            // 8, e.g. 411.4 - 8 = 403.4.
                            val dateWidth = if (isLandscape) {
                                380f
                            } else {
                                (screenWidthDp - 8f)
                            }

                            // Every field is copied except the modal and popover max content
                            // widths, which become the larger of their current value and
                            // dateWidth. A theme already wider than dateWidth keeps its width, and
                            // a modal width of 320 with a dateWidth of 403.4 becomes 403.4.
                            theme = Theme(
                                accentColor = theme.accentColor,
                                fontFamily = theme.fontFamily,
                                fontSizeSmall = theme.fontSizeSmall,
                                fontSizeBase = theme.fontSizeBase,
                                fontSizeLarge = theme.fontSizeLarge,
                                fontSizeXL = theme.fontSizeXL,
                                fontWeightRegular = theme.fontWeightRegular,
                                fontWeightMedium = theme.fontWeightMedium,
                                fontWeightSemiBold = theme.fontWeightSemiBold,
                                fontWeightBold = theme.fontWeightBold,
                                lineHeightNone = theme.lineHeightNone,
                                lineHeightTight = theme.lineHeightTight,
                                lineHeightSnug = theme.lineHeightSnug,
                                lineHeightNormal = theme.lineHeightNormal,
                                contentPrimaryColor = theme.contentPrimaryColor,
                                contentSecondaryColor = theme.contentSecondaryColor,
                                contentDisabledColor = theme.contentDisabledColor,
                                linkColor = theme.linkColor,
                                linkVisited = theme.linkVisited,
                                highlightColor = theme.highlightColor,
                                borderPrimaryColor = theme.borderPrimaryColor,
                                borderDisabledColor = theme.borderDisabledColor,
                                backgroundPrimaryColor = theme.backgroundPrimaryColor,
                                backgroundSecondaryColor = theme.backgroundSecondaryColor,
                                backgroundDisabledColor = theme.backgroundDisabledColor,
                                heightSmall = theme.heightSmall,
                                layoutCornerRadius = theme.layoutCornerRadius,
                                formControlHeight = theme.formControlHeight,
                                formControlCornerRadius = theme.formControlCornerRadius,
                                formControlPadding = theme.formControlPadding,
                                formControlGaps = theme.formControlGaps,
                                formControlShadow = theme.formControlShadow,
                                formControlBackgroundColor = theme.formControlBackgroundColor,
                                formControlActiveBackgroundColor = theme.formControlActiveBackgroundColor,
                                formControlFocusRingColor = theme.formControlFocusRingColor,
                                formControlFocusRingWidth = theme.formControlFocusRingWidth,
                                cornerRadius = theme.cornerRadius,
                                padding = theme.padding,
                                gaps = theme.gaps,
                                shadow = theme.shadow,
                                modalMaxContentWidth = max(theme.modalMaxContentWidth, dateWidth),
                                modalMaxHeight = theme.modalMaxHeight,
                                popoverMaxContentWidth = max(theme.popoverMaxContentWidth, dateWidth),
                                popoverMaxHeight = theme.popoverMaxHeight,
                                tooltipMaxWidth = theme.tooltipMaxWidth,
                                tooltipMaxHeight = theme.tooltipMaxHeight,
                                checklistWidth = theme.checklistWidth,
                                checklistMaxHeight = theme.checklistMaxHeight,
                                buttonPrimary = theme.buttonPrimary,
                                buttonSecondary = theme.buttonSecondary,
                                buttonTertiary = theme.buttonTertiary,
                                iconButtonSecondary = theme.iconButtonSecondary,
                                iconButtonTertiary = theme.iconButtonTertiary,
                                inlineButton = theme.inlineButton,
                                toggleButton = theme.toggleButton,
                                emojiButton = theme.emojiButton,
                                numberButton = theme.numberButton,
                                starButton = theme.starButton,
                                input = theme.input,
                                textarea = theme.textarea,
                                select = theme.select,
                                radioOption = theme.radioOption,
                                checkbox = theme.checkbox,
                                beacon = theme.beacon,
                            )
                            // Only the first matching block widens the theme; later matching
                            // blocks would give the same width, because dateWidth depends only on
                            // the screen.
                            break
                        }
                    }
                }
            }

            // Create new NudgeViewManager
            val viewManager = NudgeViewManager(
                amplitude = impl,
                nudge = nudge,
                stepIndex = stepIndex,
                theme = theme,
                carouselController = controller,
                pluginInterface = map,
            )

            // Store the new manager
            activeNudgeViewManagers[nudgeId] = viewManager

            // Mount the nudge
            viewManager.mount()
        }
    }
}
