/*
 * Renders one intro step inside an animated step switcher. For each AppIntroStep it receives, it
 * uses the Compose change mask to decide whether to run, reads the current first-ride flow state
 * and calls IntroStyle.IntroStepContent. Two objects are kept in the composition between runs: a
 * back action built from state, viewModel and onBack, and an event handler built from viewModel
 * and the selection callbacks. Each is rebuilt only when one of its inputs changes. The captured
 * values stay fixed for the life of the instance, while introStep and the flow state can differ on
 * every call.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideIntent
import com.cyrolix.bikeapp.appintro.AppIntroOriginSuggestionState
import com.cyrolix.bikeapp.appintro.AppIntroState
import com.cyrolix.bikeapp.appintro.AppIntroStep
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit
import tech.bralafen.navigation.routing.presets.RouteDistancePreset

/** Content of the animated intro step switcher: renders the current step with remembered callbacks. */
class IntroScreenAnimatedContentLambda(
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
    private val viewModel: IntroFirstRideInputFlowViewModel,
    private val state: AppIntroState,
    private val onBack: Function0<Unit>,
    private val routeChoiceButton: IntroRouteChoiceButton,
    private val location: SimpleLocation,
    private val expanded: Boolean,
    private val destinationSearchState: IntroDestinationSearchState,
    private val onPreciseDeviceOriginSelected: Function1<SimpleLocation, Unit>,
    private val onFirstRideIntentSelected: Function1<AppIntroFirstRideIntent, Unit>,
    private val onCurrentLocationRequested: Function0<Unit>,
    private val onManualOriginSelected: Function1<SimpleLocation, Unit>,
    private val onOriginConfirmed: Function1<FirstRideOriginSource, Unit>,
    private val onDestinationSearchQueryChanged: Function2<SimpleLocation, String, Unit>,
    private val onDestinationSearchResultSelected: Function1<IntroDestinationSearchResult, Unit>,
    private val onDestinationMapMoved: Function1<SimpleLocation?, Unit>,
    private val onDestinationConfirmed: Function1<FirstRideDestinationSource, Unit>,
    private val onDirectPlanPreviewRequested: Function2<SimpleLocation, SimpleLocation, Unit>,
    private val onRoutingProfileSelected: Function1<RoutingFactorProfile, Unit>,
    private val onDistanceSelected: Function1<RouteDistancePreset, Unit>,
    private val onPlanPreviewRequested: Function1<SimpleLocation, Unit>,
    private val flowState: State<FirstRideInputFlowState>
) : Function4<AnimatedContentScope, AppIntroStep, Composer, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScope,
        introStep: AppIntroStep,
        composer: Composer,
        changed: Int
    ) {
        // After bit 0, the mask has three bits per parameter, so bits 4 to 6 describe introStep.
        // Zero there means the caller did not say whether introStep changed.
        var dirty = changed
        if ((dirty and 0x30) == 0) {
            // Comparing by ordinal is enough for an enum step. 32 marks introStep as changed and
            // 16 marks it as the same, so moving to a different step stores 32.
            dirty = dirty or if (composer.changed(introStep.ordinal)) 32 else 16
        }
        // Work is skipped only when the masked bits 0, 4 and 7 equal 144, meaning bits 4 and 7 are
        // set and the force bit is clear. For example, 0x90 may skip, while 0x91 or 0xA0 always
        // runs.
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            // Reading flowState.value here subscribes this scope, so a new FirstRideInputFlowState
            // recomposes the step even when introStep is unchanged.
            val firstRideInputFlowState = flowState.value
            val fillWholeMaxSize = Modifier.fillMaxSize()
            // The checks are joined with non-short-circuit or, so every changed call runs each
            // time. Compose stores the compared values in slots, and skipping some calls would
            // shift the slots that later calls read. viewModel is compared by identity.
            val backInvalid = composer.changed(state) or
                composer.changedInstance(viewModel) or
                composer.changed(onBack)
            // The back action uses the first remembered slot and the handler the second. This
            // order must stay fixed because remembered values are read back by position.
            var onScreenBack = composer.rememberedValue()
            // Composer.Empty means nothing has been stored yet, which happens on the first
            // composition of this group.
            if (backInvalid || onScreenBack === Composer.Empty) {
                onScreenBack = IntroScreenOnScreenBackReference(state, viewModel, onBack)
                composer.updateRememberedValue(onScreenBack)
            }
            // Every constructor argument of IntroScreenEventHandler is checked here. A changed
            // callback or view model therefore always produces a new handler instead of one that
            // holds the old value.
            val handlerInvalid = composer.changedInstance(viewModel) or
                composer.changed(onPreciseDeviceOriginSelected) or
                composer.changed(onRoutingProfileSelected) or
                composer.changed(onFirstRideIntentSelected) or
                composer.changed(onDistanceSelected) or
                composer.changed(onCurrentLocationRequested) or
                composer.changed(onManualOriginSelected) or
                composer.changed(onOriginConfirmed) or
                composer.changed(onPlanPreviewRequested) or
                composer.changed(onDestinationSearchQueryChanged) or
                composer.changed(onDestinationSearchResultSelected) or
                composer.changed(onDestinationMapMoved) or
                composer.changed(onDestinationConfirmed) or
                composer.changed(onDirectPlanPreviewRequested)
            var eventHandler = composer.rememberedValue()
            if (handlerInvalid || eventHandler === Composer.Empty) {
                // The argument order differs from the check list above and must follow the
                // handler's constructor, where onDestinationSearchQueryChanged comes last.
                eventHandler = IntroScreenEventHandler(
                    viewModel,
                    onPreciseDeviceOriginSelected,
                    onRoutingProfileSelected,
                    onFirstRideIntentSelected,
                    onDistanceSelected,
                    onCurrentLocationRequested,
                    onManualOriginSelected,
                    onOriginConfirmed,
                    onPlanPreviewRequested,
                    onDestinationSearchResultSelected,
                    onDestinationMapMoved,
                    onDestinationConfirmed,
                    onDirectPlanPreviewRequested,
                    onDestinationSearchQueryChanged
                )
                composer.updateRememberedValue(eventHandler)
            }
            // The remembered values come back typed as Any?, hence the casts. The last argument
            // moves introStep's bits 4 to 6 down into bits 1 to 3, the slot of IntroStepContent's
            // first parameter. For dirty 0x20 this gives 0x04, which marks introStep as changed,
            // and every other argument is passed as unknown.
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
                onScreenBack as IntroScreenOnScreenBackReference,
                routeChoiceButton,
                firstRideInputFlowState,
                fillWholeMaxSize,
                location,
                expanded,
                destinationSearchState,
                eventHandler as IntroScreenEventHandler,
                composer,
                (dirty shr 3) and 0x0E
            )
        } else {
            // Keeps the step content from the previous run in place.
            composer.skipToGroupEnd()
        }
    }
}
