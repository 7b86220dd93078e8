/*
 * Holds the arguments of one IntroStyle.IntroStepContent call, including the change mask that call
 * received, so the step content can run again by itself when its recompose scope restarts. Unlike
 * IntroScreenLambda, it keeps that received mask. A restart therefore still passes on what the
 * first call knew about which arguments had changed.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.appintro.AppIntroOriginSuggestionState
import com.cyrolix.bikeapp.appintro.AppIntroStep
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit

/** Re-runs IntroStepContent with the captured arguments when its recompose scope is restarted. */
class IntroStepContentLambda(
    private val introStep: AppIntroStep,
    private val originSuggestionState: AppIntroOriginSuggestionState,
    private val distanceUnit: PlannerDistanceUnit,
    private val planLoadState: IntroPlanLoadState,
    private val mapStyleUri: MapStyleUri,
    private val distanceFormatter: DistanceFormatter,
    private val durationFormatter: DurationFormatter,
    private val onOriginChanged: Function1<*, *>,
    private val onRoutingProfileChanged: Function1<*, *>,
    private val onFirstRideIntentChanged: Function1<*, *>,
    private val onDismiss: Function0<Unit>,
    private val onLocationPermissionRequested: Function0<Unit>,
    private val onPlanRequested: Function0<Unit>,
    private val content: ComposableLambda,
    private val onScreenBack: Function0<Unit>,
    private val routeChoiceButton: IntroRouteChoiceButton,
    private val flowState: FirstRideInputFlowState,
    private val modifier: Modifier,
    private val location: SimpleLocation,
    private val expanded: Boolean,
    private val destinationSearchState: IntroDestinationSearchState,
    private val onEvent: Function1<FirstRideInputFlowEvent, Unit>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The changed parameter is shadowed by the field of the same name and is not used. The mask
     * sent on comes from the constructor field.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments are passed in constructor order, which must match IntroStepContent's parameter
        // order. this.changed or 1 keeps the stored flags and sets the force bit, so the body runs
        // on a restart. The result then goes through updateChangedFlags before it is sent.
        IntroStyle.IntroStepContent(
            introStep,
            originSuggestionState,
            distanceUnit,
            planLoadState,
            mapStyleUri,
            distanceFormatter,
            durationFormatter,
            onOriginChanged,
            onRoutingProfileChanged,
            onFirstRideIntentChanged,
            onDismiss,
            onLocationPermissionRequested,
            onPlanRequested,
            content,
            onScreenBack,
            routeChoiceButton,
            flowState,
            modifier,
            location,
            expanded,
            destinationSearchState,
            onEvent,
            composer,
            updateChangedFlags(this.changed or 1)
        )
    }
}
