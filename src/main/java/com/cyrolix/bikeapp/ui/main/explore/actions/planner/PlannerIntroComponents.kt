/*
 * Draws the planner's entry screen. It fills the window with the theme's primary colour and
 * provides that colour as LocalSurfaceBackground, so text inside picks a matching colour through
 * primaryTextColorForSurface. The upper column takes the height the bottom sheet leaves and
 * centres the title between two equal weighted spacers, while the sheet is sized by its buttons.
 * The banner on top is picked by the DynamicBanner subtype, and the promotion case depends on its
 * remaining time.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BackToolbar
import com.cyrolix.bikeapp.core.IconColorButton
import com.cyrolix.bikeapp.core.IconOutlineButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.manager.promotion.DynamicBanner
import com.cyrolix.bikeapp.ui.main.explore.views.PromotionalPricingBanner
import com.cyrolix.bikeapp.ui.main.explore.views.PushTrialCountdown
import com.cyrolix.bikeapp.ui.main.explore.views.rememberCountdownTimerState

/**
 * The planner intro: a back toolbar (only with [onCloseClick]), the Plus banner, the title centred
 * in the space left, and a bottom sheet with the round-trip, route and (only with
 * [onSavedPlansClick]) saved-plans buttons.
 */
@Composable
fun PlannerIntroScreen(
    onRoundTripClick: () -> Unit,
    onDirectTripClick: () -> Unit,
    onSavedPlansClick: (() -> Unit)?,
    banner: DynamicBanner,
    onBannerClick: () -> Unit,
    onCloseClick: (() -> Unit)?,
) {
    // Read once and used both for the background and as the surface colour provided to children,
    // so the two always match.
    val background = LocalBikeAppColors.current.primary
    // Children that read LocalSurfaceBackground see the primary colour, which is what
    // primaryTextColorForSurface needs to choose readable text.
    CompositionLocalProvider(LocalSurfaceBackground provides background) {
        // The background is drawn behind the system bars too, which is why the top spacer and the
        // navigation-bar padding below are needed.
        Column(Modifier.fillMaxSize().background(background)) {
            // Weight 1 gives this column all the height the sheet does not use.
            Column(Modifier.weight(1f).fillMaxWidth()) {
                // Reserves the system-bar height so the toolbar and banner are not drawn under the
                // status bar.
                Spacer(Modifier.windowInsetsTopHeight(WindowInsets.systemBars))
                // The toolbar has an empty title and appears only when a close action is given.
                if (onCloseClick != null) BackToolbar("", onCloseClick)
                // The banner may draw nothing, in which case the title moves up into the freed
                // space.
                PlannerIntroBanner(banner, onBannerClick)
                // This spacer and the one after the title share the free height equally, e.g. 200
                // dp left gives 100 dp above and 100 dp below, which centres the title.
                Spacer(Modifier.weight(1f))
                // The body style with size 32 sp and line height 42 sp.
                Text(
                    stringResource(R.string.planner_intro_title),
                    Modifier.padding(32.dp),
                    color = primaryTextColorForSurface(),
                    style = LocalBikeAppTextStyles.current.body.copy(fontSize = 32.sp, lineHeight = 42.sp),
                )
                // Second half of the centring pair; removing it pushes the title to the bottom of
                // the upper column.
                Spacer(Modifier.weight(1f))
            }
            // The sheet scrolls so its buttons stay reachable when the screen is too short.
            SurfaceColumn(
                Modifier.verticalScroll(rememberScrollState()),
                LocalBikeAppShapes.current.sheetTop,
                LocalBikeAppColors.current.cardSheet,
            ) {
                // navigationBarsPadding keeps the last button above the navigation bar, since the
                // sheet is drawn to the screen's bottom edge.
                Column(
                    Modifier.fillMaxWidth().padding(LocalBikeAppDimensions.current.paddingHorizontal).navigationBarsPadding(),
                    verticalArrangement = Arrangement.spacedBy(LocalBikeAppDimensions.current.spaceBetweenCards),
                ) {
                    // One modifier is shared so all the buttons have the same full width.
                    val buttonModifier = Modifier.fillMaxWidth()
                    IconColorButton(onRoundTripClick, stringResource(R.string.tour_plan_type), painterResource(R.drawable.ic_round_trip), buttonModifier)
                    IconColorButton(onDirectTripClick, stringResource(R.string.route_plan_type), painterResource(R.drawable.ic_route), buttonModifier)
                    // The saved-plans entry is an outlined button in the primary colour, so it
                    // reads as secondary to the two plan types above.
                    if (onSavedPlansClick != null) {
                        IconOutlineButton(
                            onSavedPlansClick, stringResource(R.string.saved_plans_title), painterResource(R.drawable.ic_bookmark_20),
                            buttonModifier, LocalBikeAppColors.current.primary,
                        )
                    }
                }
            }
        }
    }
}

/** The promotion banner while its promotion has time left, the push-trial banner always; nothing otherwise. */
@Composable
private fun PlannerIntroBanner(banner: DynamicBanner, onBannerClick: () -> Unit) {
    // The same width and padding are used for both banner kinds.
    val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
    when (banner) {
        is DynamicBanner.PromotionBanner -> {
            // The countdown is set up for the promotion's end time, activeUntil.
            val remaining = rememberCountdownTimerState(banner.activePromotion.activeUntil)
            // When the remaining time is zero or negative nothing is drawn, so the banner
            // disappears once the promotion has run out.
            if (remaining.value.isPositive()) {
                PromotionalPricingBanner(banner.activePromotion, remaining.value, modifier, onBannerClick)
            }
        }
        is DynamicBanner.PushTrialBanner -> {
            // The push-trial banner counts down to the assignment's statusUntil.
            val remaining = rememberCountdownTimerState(banner.assignment.statusUntil)
            // It is drawn whatever the remaining time, unlike the promotion banner, and
            // PushTrialCountdown receives the value as it is.
            PushTrialCountdown(remaining.value, banner.bannerHeadline, banner.bannerText, banner.bannerImage, modifier, onBannerClick)
        }
        // The default banner and None both draw nothing on this screen.
        DynamicBanner.DefaultBanner, DynamicBanner.None -> Unit
    }
}
