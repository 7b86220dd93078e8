/*
 * Renders the content for one first-ride input stage inside an animated stage transition, with all
 * screen state and callbacks captured as constructor values. The stage ordinal chooses the screen.
 * Ordinal 0 shows the full-screen intro, ordinal 6 shows the planning error screen, and every
 * other ordinal shows a shared stage layout. That layout gets the previous stage from navigation
 * history and a stage sequence built from the forced or chosen intent. A pending map-centering
 * request is passed on only when it targets the stage being drawn.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.animation.AnimatedContentScopeImpl
import androidx.compose.material3.internal.`AccessibilityUtilKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideActivityOption
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideIntent
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import io.ktor.http.QueryKt
import kotlin.Unit
import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.routing.presets.PlannerDistanceUnit

class IntroFirstRideStageContent(
    private val state: FirstRideLocationCenterState,
    private val title: String?,
    private val recovery: IntroPlanFailureRecovery?,
    private val location: SimpleLocation?,
    private val intent: AppIntroFirstRideIntent?,
    private val destination: SimpleLocation?,
    private val onContinue: Function0<Unit>,
    private val onBack: Function0<Unit>,
    private val onNext: Function0<Unit>,
    private val navigationState: FirstRideInputNavigationState,
    private val option: AppIntroFirstRideActivityOption?,
    private val activityEnabled: Boolean,
    private val onActivitySelect: Function1<*, *>,
    private val onIntentSelect: Function1<*, *>,
    private val onDistanceSelect: Function1<*, *>,
    private val unit: PlannerDistanceUnit,
    private val onDistanceChange: Function1<*, *>,
    private val originLoading: Boolean,
    private val onUseCurrentLocation: Function0<Unit>,
    private val onPickOriginOnMap: Function0<Unit>,
    private val destinationLoading: Boolean,
    private val destinationState: IntroDestinationSearchState,
    private val onDestinationSearchOpen: Function0<Unit>,
    private val onDestinationQueryChange: Function1<*, *>,
    private val onDestinationSelect: Function1<*, *>,
    private val currentLocation: SimpleLocation?,
    private val onLocationCentered: Function1<*, *>,
    private val uri: MapStyleUri,
    private val onOriginChange: Function1<*, *>,
    private val onDestinationChange: Function1<*, *>,
    private val onMapMove: Function1<*, *>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    // Arguments arrive as the animated content scope, the target stage, the composer and changed
    // flags.
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val impl = o as AnimatedContentScopeImpl
        val stage = o1 as AppIntroFirstRideInputStage
        val composer = o2 as GapComposer
        var intValue = o3 as Int
        // If the caller gave no change information for the stage (bits 0x30 clear), the stage
        // ordinal is compared and 32 (changed) or 16 (same) is ORed in.
        if ((intValue and 0x30) == 0) {
            intValue = intValue or if (composer.changed(stage.ordinal)) 32 else 16
        }
        // The body is skipped only when the masked flags equal exactly 144; a changed stage (32)
        // always runs it.
        if (composer.shouldExecute((intValue and 0x91) != 144, intValue and 1)) {
            val latestRequest = this.state.latestRequest
            // A request aimed at another stage is dropped; e.g. while Destination content is
            // drawn, a request targeting Origin becomes null, so only the matching stage reacts to
            // it.
            val request = if (latestRequest != null && latestRequest.targetStage == stage) latestRequest else null
            val ordinal = stage.ordinal
            if (ordinal != 0) {
                val chosenIntent = this.intent

                val destination = this.destination
                if (ordinal != 6) {
                    composer.startReplaceGroup(-448900616)

                    // The previous stage is the last history entry, or null when the history is
                    // empty.
                    val previousStage = CollectionsKt.lastOrNull(navigationState.history) as AppIntroFirstRideInputStage?
                    val option = this.option
                    val list: AbstractPersistentList<AppIntroFirstRideInputStage>
                    val forcedIntent = option?.forcedIntent
                    val destinationStage = AppIntroFirstRideInputStage.Destination
                    val originStage = AppIntroFirstRideInputStage.Origin
                    val activityStage = AppIntroFirstRideInputStage.Activity

                    // A forced Direct intent fixes the sequence to Activity, Origin, Destination
                    // regardless of the user's choice.
                    if (forcedIntent == AppIntroFirstRideIntent.Direct) {
                        list = QueryKt.persistentListOf(*arrayOf(activityStage, originStage, destinationStage))
                    } else {

                        // A null chosen intent maps to -1 and uses FirstRideSetupStages. Mapped
                        // value 1 gives Activity, Intent, Origin, Destination, and 2 gives
                        // Activity, Intent, Distance, Origin. Any other value calls
                        // `FacebookSdk$$ExternalSyntheticLambda0`.m and returns null.
                        val i = if (chosenIntent == null) -1 else `IntroFirstRideInputFlowKt$WhenMappings`.`$EnumSwitchMapping$4`[chosenIntent.ordinal]
                        if (i != -1) {
                            val intentStage = AppIntroFirstRideInputStage.Intent
                            if (i != 1) {
                                if (i != 2) {
                                    `FacebookSdk$$ExternalSyntheticLambda0`.m()
                                    return null
                                }
                                list = QueryKt.persistentListOf(*arrayOf(activityStage, intentStage, AppIntroFirstRideInputStage.Distance, originStage))

                            } else {
                                list = QueryKt.persistentListOf(*arrayOf(activityStage, intentStage, originStage, destinationStage))

                            }
                        } else {
                            list = IntroFirstRideInputFlowKt.FirstRideSetupStages

                        }
                    }

                    // The stage's change bits are shifted into the first parameter's slot; e.g.
                    // flags 32 give (32 shr 3) and 0xe = 4, combined with 0x30000 to make 0x30004.
                    IntroFirstRideInputFlowKt.FirstRideStageLayout(
                        stage,
                        previousStage,
                        list,
                        `AccessibilityUtilKt$$ExternalSyntheticLambda0`(26.toByte()),
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -364431383,
                            composer,
                            `IntroFirstRideInputFlowKt$$ExternalSyntheticLambda50`(
                                option,
                                activityEnabled,
                                onActivitySelect,
                                onIntentSelect,
                                onDistanceSelect,
                                unit,
                                onDistanceChange,
                                location,
                                chosenIntent,
                                originLoading,
                                onUseCurrentLocation,
                                onPickOriginOnMap,
                                destinationLoading,
                                destination,
                                destinationState,
                                onDestinationSearchOpen,
                                onDestinationQueryChange,
                                onDestinationSelect,
                                currentLocation,
                                request,
                                onLocationCentered,
                                uri,
                                onOriginChange,
                                onDestinationChange,
                                onMapMove
                            )
                        ),
                        composer,
                        (intValue shr 3 and 0xe) or 0x30000
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-448924594)
                    // A missing recovery mode falls back to ContinueOnly, so the error screen
                    // always has a mode.
                    val effectiveRecovery = this.recovery ?: IntroPlanFailureRecovery.ContinueOnly
                    // Retrying needs an origin and, for a direct ride, a destination as well.
                    val canRetry = !(location == null || (chosenIntent == AppIntroFirstRideIntent.Direct && destination == null))
                    val title = this.title
                    val onContinue = this.onContinue
                    val onBack = this.onBack
                    val onNext = this.onNext

                    // The error screen gets the title, recovery mode, retry eligibility and the
                    // three navigation callbacks unchanged.
                    IntroFirstRideInputFlowKt.FirstRidePlanningErrorScreen(
                        title, effectiveRecovery, canRetry, onContinue, onBack, onNext, composer, 0
                    )
                    composer.end(false)
                }
            } else {
                composer.startReplaceGroup(-448927945)
                // Ordinal 0 is the intro screen and uses none of the captured values.
                IntroFirstRideInputFlowKt.FirstRideIntroFullScreen(0, composer)
                composer.end(false)
            }
        } else {
            // Nothing was emitted, so the earlier stage content is kept.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
