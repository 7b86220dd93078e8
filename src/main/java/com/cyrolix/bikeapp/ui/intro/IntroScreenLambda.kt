/*
 * Holds every argument of one IntroStyle.IntroScreen call so that the composition can run that
 * call again by itself when its recompose scope is restarted. The instance acts as a (Composer,
 * Int) function. Nothing is computed at construction, and each invoke replays the same captured
 * values. A restart therefore shows exactly the inputs of the call that created it, until a new
 * instance takes its place. Most callbacks are stored as star-projected Function1 and Function2
 * values and are handed on unchanged.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.cyrolix.bikeapp.appintro.AppIntroOriginSuggestionState
import com.cyrolix.bikeapp.appintro.AppIntroState
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit

/** Re-runs IntroScreen with the captured arguments when its recompose scope is restarted. */
class IntroScreenLambda(
    private val state: AppIntroState,
    private val originSuggestionState: AppIntroOriginSuggestionState,
    private val profile: RoutingFactorProfile,
    private val distanceUnit: PlannerDistanceUnit,
    private val planLoadState: IntroPlanLoadState,
    private val mapStyleUri: MapStyleUri,
    private val distanceFormatter: DistanceFormatter,
    private val durationFormatter: DurationFormatter,
    private val onOriginChanged: Function1<*, *>,
    private val onRoutingProfileChanged: Function1<*, *>,
    private val onFirstRideIntentChanged: Function1<*, *>,
    private val onDistanceChanged: Function1<*, *>,
    private val onManualOriginChanged: Function1<*, *>,
    private val onOriginSelected: Function1<*, *>,
    private val onCurrentLocationRequested: Function0<Unit>,
    private val onBack: Function0<Unit>,
    private val content: ComposableLambda,
    private val onPlanRequested: Function0<Unit>,
    private val modifier: Modifier,
    private val routeChoiceButton: IntroRouteChoiceButton,
    private val onDestinationSelected: Function0<Unit>,
    private val onDestinationChanged: Function1<*, *>,
    private val location: SimpleLocation,
    private val expanded: Boolean,
    private val onDirectPlanPreviewRequested: Function2<*, *, *>,
    private val onRetry: Function0<Unit>,
    private val onDestinationSearchResultSelected: Function1<*, *>,
    private val onDestinationMapMoved: Function1<*, *>,
    private val onDestinationConfirmed: Function1<*, *>,
    private val onDestinationSearchQueryChanged: Function2<*, *, *>,
    private val onEventChanged: Function1<*, *>,
    private val onSetupChanged: Function1<*, *>,
    private val onIntroFinished: Function1<*, *>,
    private val destinationSearchState: IntroDestinationSearchState,
    private val viewModelFactory: ViewModelProvider.Factory,
    private val viewModel: IntroFirstRideInputFlowViewModel
) : Function2<Composer, Int, Unit> {

    // The incoming changed mask is never used. Every restart sends the same fixed flags, whatever
    // the caller passes.
    override fun invoke(composer: Composer, changed: Int) {
        // Arguments go out in constructor order, which must match IntroScreen's parameter order
        // one for one. Many neighbouring arguments share a type, so a swap would still compile.
        // The final mask is updateChangedFlags(1). Bit 0 is the force bit that
        // IntroScreenAnimatedContentLambda also passes to shouldExecute, so IntroScreen runs its
        // body on a restart instead of skipping because its arguments look the same.
        IntroStyle.IntroScreen(
            state,
            originSuggestionState,
            profile,
            distanceUnit,
            planLoadState,
            mapStyleUri,
            distanceFormatter,
            durationFormatter,
            onOriginChanged,
            onRoutingProfileChanged,
            onFirstRideIntentChanged,
            onDistanceChanged,
            onManualOriginChanged,
            onOriginSelected,
            onCurrentLocationRequested,
            onBack,
            content,
            onPlanRequested,
            modifier,
            routeChoiceButton,
            onDestinationSelected,
            onDestinationChanged,
            location,
            expanded,
            onDirectPlanPreviewRequested,
            onRetry,
            onDestinationSearchResultSelected,
            onDestinationMapMoved,
            onDestinationConfirmed,
            onDestinationSearchQueryChanged,
            onEventChanged,
            onSetupChanged,
            onIntroFinished,
            destinationSearchState,
            viewModelFactory,
            viewModel,
            composer,
            updateChangedFlags(1)
        )
    }
}
