/*
 * Returns a composable lambda that draws one carousel nudge step as a dimmed full-screen backdrop
 * around a modal column. The column stacks a close button, a horizontal pager of pages and a
 * footer. The close button and footer come from layout components built from the nudge, the step
 * and the pager's current page. Two launched effects get the shared pager state and
 * currentStepIndex: one is keyed on the navigation controller and one restarts on every page
 * change. On tablets the modal is a fixed-width, rounded card whose height depends on orientation.
 * Phones get a full-screen column.
 */
package com.amplitude.android.engagement.ui

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextLambda6
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidAutofillManagerRequestAutofillClosure
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.LayoutNode_foldedChildrenClosure
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.ModalFormFactor
import com.amplitude.android.engagement.types.Nudge
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents
import com.amplitude.android.engagement.ui.theme.getTheme
import com.amplitude.android.internal.ViewHierarchyScannerFindTargetClosure1x1
import kotlinx.coroutines.CoroutineScope

/**
 * UI content for the carousel nudge: a scrim holding the modal column with the
 * close button, the step pager and the footer.
 */
internal fun CarouselNudgeViewCarouselNudgeViewClosure(
    nudge: Nudge,
    step: NudgeStep,
    pagerState: PagerState,
    onClose: () -> Unit,
    navigationController: CarouselNavigationController,
    configuration: Configuration,
    isTablet: Boolean,
    coroutineScope: CoroutineScope,
    currentStepIndex: MutableIntState,
    engagement: AmplitudeEngagementImpl,
): @Composable () -> Unit = {
    val layout =
        com.amplitude.android.engagement.ui.formfactors.layout.NudgeLayoutComponents(
            nudge = nudge,
            step = step,
            currentPage = pagerState.currentPage,
            onClose = onClose,
        )

    LaunchedEffect(
        navigationController,
        ViewHierarchyScannerFindTargetClosure1x1(navigationController, coroutineScope, pagerState, currentStepIndex, 3),
    )

    val maxModalHeight =
        com.amplitude.android.engagement.ui.theme
            .getTheme()
            .modalMaxHeight
    val responsiveHeight: Float =
        remember(configuration, maxModalHeight) {
            // Uses the theme's modalMaxHeight when it is set, otherwise 95% of the screen height;
            // for example an 800dp screen with no theme value gives 760.
            val base = maxModalHeight ?: (configuration.screenHeightDp * 0.95f)
            // Only portrait applies a further cap. The remembered value is recomputed when the
            // configuration or the theme maximum changes.
            if (configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT
            ) {
                // Caps the height at 70% of the screen: on an 800dp portrait screen, min(760, 560)
                // gives 560, while a theme maximum of 500 stays at 500.
                minOf(
                    base,
                    configuration.screenHeightDp * 0.7f,
                )
            } else {
                // Landscape keeps the base uncapped; a 400dp-tall landscape screen with no theme
                // value gives 380.
                base
            }
        }

    val canClickOutside = when (val ff = step.formFactor) {
        is com.amplitude.android.engagement.types.ModalFormFactor -> ff.canClickOutsideToClose
        else -> false
    }
    // Scrim; on tablets a tap outside closes the nudge when the modal allows it
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = isTablet && canClickOutside,
                onClick = remember(onClose) { LayoutNode_foldedChildrenClosure(onClose, 25) },
            ),
    ) {
        // The pager takes weight 1, so it gets whatever height remains after the close button,
        // footer and bottom spacer are measured.
        Column(
            modifier =
                (
                    if (!isTablet) {
                        // Phones ignore responsiveHeight and fill the whole backdrop.
                        Modifier.fillMaxSize()
                    } else {
                        // Size and centring come before the inset padding, clip and background, so
                        // these apply inside the 480dp card. The background is drawn after the
                        // clip, so it follows the rounded corners.
                        Modifier
                            .width(480.dp)
                            .height(responsiveHeight.dp)
                            .wrapContentHeight()
                            .align(Alignment.Center)
                    }
                ).windowInsetsPadding(BasicTextLambda6(5))
                    .navigationBarsPadding()
                    .then(if (isTablet) Modifier.clip(RoundedCornerShape(com.amplitude.android.engagement.ui.theme.getTheme().cornerRadius.dp)) else Modifier)
                    .background(
                        com.amplitude.android.engagement.ui.theme
                            .getTheme()
                            .backgroundPrimaryColor,
                    ),
        ) {
            // zIndex 10 draws the close button above its siblings in the column.
            layout.Close(
                modifier =
                    Modifier
                        .align(Alignment.End)
                        .zIndex(10f),
            )

            // Keying on currentPage cancels and restarts this effect on each page change; it
            // receives currentStepIndex, engagement and the nudge.
            LaunchedEffect(
                pagerState.currentPage,
                ViewHierarchyScannerFindTargetClosure1x1(pagerState, currentStepIndex, engagement, nudge, 4),
            )

            // Pages of the carousel
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                pageContent = AndroidAutofillManagerRequestAutofillClosure(1, nudge, onClose),
            )
            // The footer sits below the pager and comes from the same layout built with the
            // current page.
            layout.Footer()

            // The bottom gap is the theme padding plus 8; a padding of 16 gives 24dp.
            Spacer(
                modifier =
                    Modifier.height(
                        (
                            com.amplitude.android.engagement.ui.theme
                                .getTheme()
                                .padding + 8f
                        ).dp,
                    ),
            )
        }
    }
}
