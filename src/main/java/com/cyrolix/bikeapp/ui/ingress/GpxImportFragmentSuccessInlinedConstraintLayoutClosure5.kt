/*
 * Builds a ConstraintLayout's children by hand, in this order: write contentTracker, save the
 * helper hash, reset the scope, create refs, place each child with constrainAs, then compare
 * hashes. With classId 0 it draws an optional map above a bottom sheet that holds the track
 * content. With classId 1 it lays out a card with a title, a 48dp icon slot and three metrics. The
 * constructor fixes classId, and each branch casts the untyped fields back to what that
 * constructor stored, so a cast in the wrong branch throws ClassCastException.
 */
package com.cyrolix.bikeapp.ui.ingress

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DefaultBasicAlertDialogOverrideBasicAlertDialogClosure
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.SubcomposeAsyncImageContentOfClosure
import coil3.size.PlanMetric
import coil3.size.ViewSizeResolverSizeClosure3x1
import com.mapbox.maps.CoordinateBounds
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.SectionTitle
import com.cyrolix.bikeapp.core.SurfaceColumn
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.ride.choice.LabeledValue
import com.cyrolix.bikeapp.ui.ride.choice.RouteChoiceAdapterComponentsRoutePlanCardClosure1x1x2x1
import com.cyrolix.bikeapp.ui.ride.choice.RouteChoiceAdapterComponentsRoutePlanCardClosure1x1x4x1

/**
 * Content of a ConstraintLayout: the GPX import success screen (classId 0)
 * or a route plan card (classId 1). The untyped fields hold different values
 * depending on the constructor used.
 */
@Suppress("UNCHECKED_CAST")
class GpxImportFragmentSuccessInlinedConstraintLayoutClosure5 : @Composable () -> Unit {
    /**
     * Only the constructors set this, to 0 or 1, and invoke treats any value other than 0 as the
     * card.
     */
    val classId: Int
    val contentTracker: MutableState<Unit>
    val scope: ConstraintLayoutScope
    /**
     * Runs through SideEffect, and only when building the children changed scope.helpersHashCode.
     */
    val onHelpersChanged: () -> Unit
    val mapStyleUri: Any?
    val lineDelegate: Any?
    val boundsDelegate: Any?
    val onRoutePlanClick: Any?
    val state: Any?
    val onTrackClick: Any?

    constructor(
        contentTracker: MutableState<Unit>,
        scope: ConstraintLayoutScope,
        onHelpersChanged: () -> Unit,
        mapStyleUri: MapStyleUri?,
        lineDelegate: MutableState<String?>,
        boundsDelegate: MutableState<CoordinateBounds?>,
        onRoutePlanClick: (Uri) -> Unit,
        state: GpxImportScreenState.Success.Track,
        onTrackClick: (Uri) -> Unit,
    ) {
        // In this form each untyped field holds the parameter of the same name.
        this.classId = 0
        this.contentTracker = contentTracker
        this.scope = scope
        this.onHelpersChanged = onHelpersChanged
        this.mapStyleUri = mapStyleUri
        this.lineDelegate = lineDelegate
        this.boundsDelegate = boundsDelegate
        this.onRoutePlanClick = onRoutePlanClick
        this.state = state
        this.onTrackClick = onTrackClick
    }

    constructor(
        contentTracker: MutableState<Unit>,
        scope: ConstraintLayoutScope,
        onHelpersChanged: () -> Unit,
        title: String,
        icon: (@Composable () -> Unit)?,
        content: @Composable (@Composable () -> Unit) -> Unit,
        firstValue: LabeledValue,
        secondValue: LabeledValue,
        thirdValue: LabeledValue,
    ) {
        // The card form reuses the screen's field names. lineDelegate holds title, boundsDelegate
        // holds icon, mapStyleUri holds content, onRoutePlanClick holds firstValue, onTrackClick
        // holds secondValue and state holds thirdValue.
        this.classId = 1
        this.contentTracker = contentTracker
        this.scope = scope
        this.onHelpersChanged = onHelpersChanged
        this.lineDelegate = title
        this.boundsDelegate = icon
        this.mapStyleUri = content
        this.onRoutePlanClick = firstValue
        this.onTrackClick = secondValue
        this.state = thirdValue
    }

    @Composable
    override fun invoke() {
        when (classId) {
            0 -> {
                contentTracker.value = Unit
                // The hash is captured before reset and before the children are built, so the
                // check after the block can tell whether building them changed the helpers.
                val helpersHashCode = scope.helpersHashCode
                scope.reset()
                with(scope) {
                    // The first ref is for the map and the second is for the bottom sheet. The
                    // map's constraints end at the sheet's top.
                    val (map, sheet) = createRefs()
                    // With no style uri the map is skipped, but the sheet is still placed.
                    val uri = mapStyleUri as MapStyleUri?
                    if (uri != null) {
                        // Reading .value of both states during composition makes this pass run
                        // again when the line or the bounds change. The constraint block is
                        // remembered per sheet, so constrainAs gets the same object while sheet is
                        // unchanged.
                        MapComposable(
                            uri,
                            (lineDelegate as MutableState<String?>).value,
                            (boundsDelegate as MutableState<CoordinateBounds?>).value,
                            Modifier.constrainAs(map, remember(sheet) { GpxImportConstraints(sheet, 0) }),
                        )
                    }
                    // The sheet's content closure receives both click callbacks and the track
                    // state, with selector 1.
                    val cardSheet = LocalBikeAppColors.current.cardSheet
                    SurfaceColumn(
                        Modifier.constrainAs(sheet, GpxImportBottomConstraints),
                        LocalBikeAppShapes.current.sheetTop,
                        cardSheet,
                        content =
                            SubcomposeAsyncImageContentOfClosure(
                                onRoutePlanClick as (Uri) -> Unit,
                                state as GpxImportScreenState.Success.Track,
                                onTrackClick as (Uri) -> Unit,
                                1,
                            ),
                    )
                }
                // SideEffect delays onHelpersChanged until this composition is applied.
                if (scope.helpersHashCode != helpersHashCode) {
                    SideEffect(onHelpersChanged)
                }
            }
            else -> {
                // In the card form, boundsDelegate holds the optional icon composable. A null icon
                // falls back to the plan_info drawable below.
                val icon = boundsDelegate as (@Composable () -> Unit)?
                contentTracker.value = Unit
                val helpersHashCode = scope.helpersHashCode
                scope.reset()
                with(scope) {
                    // The five refs come in a fixed order: title, icon slot, then the three
                    // metrics, which are constrained against one another.
                    val (title, iconRef, firstMetric, secondMetric, thirdMetric) = createRefs()
                    // Variant 4 with the icon as sheet starts the title 16dp from the parent, 8dp
                    // below the top, and ends it at the icon's start.
                    SectionTitle(
                        lineDelegate as String,
                        Modifier.constrainAs(title, remember(iconRef) { GpxImportConstraints(iconRef, 4) }),
                    )
                    // The slot is 48dp square. The fallback image is padded 12dp on every side,
                    // which leaves 24dp for the drawable, and it is tinted with interactiveIcon.
                    Box(
                        Modifier.constrainAs(iconRef, RouteChoiceAdapterComponentsRoutePlanCardClosure1x1x2x1)
                            .size(48.dp)
                    ) {
                        if (icon != null) {
                            icon()
                        } else {
                            Image(
                                painterResource(R.drawable.plan_info),
                                null,
                                Modifier.padding(12.dp),
                                colorFilter = ColorFilter.tint(LocalBikeAppColors.current.interactiveIcon),
                            )
                        }
                    }
                    // The first metric's block is remembered per secondMetric and title.
                    // mapStyleUri, cast back to the content wrapper, wraps a closure built from
                    // firstValue with selector 6.
                    Box(
                        Modifier.constrainAs(
                            firstMetric,
                            remember(secondMetric, title) {
                                RouteChoiceAdapterComponentsRoutePlanCardClosure1x1x4x1(secondMetric, title, 0)
                            },
                        )
                    ) {
                        (mapStyleUri as @Composable (@Composable () -> Unit) -> Unit)(
                            DefaultBasicAlertDialogOverrideBasicAlertDialogClosure(onRoutePlanClick as LabeledValue, 6)
                        )
                    }
                    // The second metric takes secondValue from onTrackClick and draws it at 24sp.
                    // Its block depends on the metrics on either side and on the icon.
                    Box(
                        Modifier.constrainAs(
                            secondMetric,
                            remember(firstMetric, thirdMetric, iconRef) {
                                ViewSizeResolverSizeClosure3x1(firstMetric, thirdMetric, iconRef, 3)
                            },
                        )
                    ) {
                        val value = onTrackClick as LabeledValue
                        PlanMetric(value.values, value.label, fontSize = 24.sp)
                    }
                    // The third metric takes thirdValue from state. It uses the same block class
                    // as the first metric, with selector 1 and the icon in place of the title.
                    Box(
                        Modifier.constrainAs(
                            thirdMetric,
                            remember(secondMetric, iconRef) {
                                RouteChoiceAdapterComponentsRoutePlanCardClosure1x1x4x1(secondMetric, iconRef, 1)
                            },
                        )
                    ) {
                        val value = state as LabeledValue
                        PlanMetric(value.values, value.label, fontSize = 24.sp)
                    }
                }
                // This is the same helper check as in the screen branch, applied to the card's
                // children.
                if (scope.helpersHashCode != helpersHashCode) {
                    SideEffect(onHelpersChanged)
                }
            }
        }
    }
}
