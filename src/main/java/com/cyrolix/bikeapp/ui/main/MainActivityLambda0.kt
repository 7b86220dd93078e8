/*
 * Bundles many small one-argument callbacks into one class. The byte classId chosen at
 * construction picks a branch of invoke. That branch casts its argument to the type it expects,
 * then either configures the argument in place and returns Unit, or returns a new or replacement
 * value. The branches cover navigation pop-up rules, graphics-layer tweaks, intro-step mapping,
 * analytics counters, JSON settings, window insets, map gestures and route-planning state
 * transitions. Branch 11 builds two more instances of this class, ids 12 and 13, as nested inset
 * blocks, so those ids must keep their meanings.
 */
package com.cyrolix.bikeapp.ui.main

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavOptionsBuilder

import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.appintro.AppIntroStep
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsSession
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePlanningProgress

import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl

import kotlinx.serialization.json.JsonBuilder

// Each classId selects one of the single-argument lambdas used by the activity and its screens.
class MainActivityLambda0(@JvmField val classId: Byte) : Function1<Any?, Any?> {

    /**
     * Every branch casts p1 without checking it first, so an argument of a different type than the
     * chosen classId expects throws ClassCastException. Branches that configure a receiver return
     * Unit; the RoutePlanningProgress branches return the state that should replace the given one.
     */
    override fun invoke(p1: Any?): Any? {
        val none = RoutePlanningProgress.None
        val unit = Unit
        // classId is a Byte widened to Int for the match, so a negative id or any id above 28
        // falls into the else branch.
        when (classId.toInt()) {
            0 -> {
                val navOptions: NavOptionsBuilder = p1 as NavOptionsBuilder
                // Pops the back stack up to and including the home destination without saving its
                // state, so home itself is removed and a later state-restoring navigation finds
                // nothing saved for it.
                navOptions.popUpTo(R.id.homeFragment) {
                    inclusive = true
                    saveState = false
                }
                return unit
            }
            1 -> {
                val graphicsLayer: ReusableGraphicsLayerScope = p1 as ReusableGraphicsLayerScope
                // A scaleX of -1 mirrors the layer horizontally around its pivot.
                graphicsLayer.scaleX = -1.0f
                return unit
            }
            2 -> {
                val offset = p1 as Offset
                return unit
            }
            3 -> {
                val introStep: AppIntroStep = p1 as AppIntroStep
                // Steps with ordinal 3 to 5 are replaced by PlanFirstRide.
                return when (introStep.ordinal) {
                    // For example, a step with ordinal 4 becomes PlanFirstRide, while a step with
                    // ordinal 2 or 6 is returned unchanged.
                    3, 4, 5 -> AppIntroStep.PlanFirstRide
                    else -> introStep
                }
            }
            4 -> {
                val semantics: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                return unit
            }
            5 -> {
                val semantics: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                return unit
            }
            6 -> {
                val analytics: IntroLoginAnalyticsSession = p1 as IntroLoginAnalyticsSession
                // Returns a copy instead of changing the session, so the caller must keep the
                // returned value; a session with blockedAttempts 2 yields a copy with 3 and every
                // other field unchanged.
                return analytics.copy(
                    blockedAttempts = analytics.blockedAttempts + 1,
                )
            }
            7 -> {
                val analytics: IntroLoginAnalyticsSession = p1 as IntroLoginAnalyticsSession
                // Same copy-and-increment pattern, applied to consentChanges.
                return analytics.copy(consentChanges = analytics.consentChanges + 1)
            }
            8 -> {
                val json: JsonBuilder = p1 as JsonBuilder
                // ignoreUnknownKeys lets decoding skip JSON fields the model lacks. encodeDefaults
                // writes properties even when they equal their defaults. classDiscriminator names
                // the key that holds a polymorphic subtype's serial name, in place of the default
                // "type" key.
                json.ignoreUnknownKeys = true
                json.encodeDefaults = true
                json.classDiscriminator = "action_type"
                return unit
            }
            9 -> {
                val navOptions: NavOptionsBuilder = p1 as NavOptionsBuilder
                // Same pop-up rule as branch 0.
                navOptions.popUpTo(R.id.homeFragment) {
                    inclusive = true
                    saveState = false
                }
                return unit
            }
            10 -> {
                val navOptions: NavOptionsBuilder = p1 as NavOptionsBuilder
                // Same pop-up rule as branch 0.
                navOptions.popUpTo(R.id.homeFragment) {
                    inclusive = true
                    saveState = false
                }
                return unit
            }
            11 -> {
                val insets: InsetterDsl = p1 as InsetterDsl
                // Status-bar insets are applied as top padding through branch 12, and
                // navigation-bar insets as bottom padding through branch 13.
                insets.type(statusBars = true, f = MainActivityLambda0(12) as InsetterApplyTypeDsl.() -> Unit)
                insets.type(navigationBars = true, f = MainActivityLambda0(13) as InsetterApplyTypeDsl.() -> Unit)
                return unit
            }
            12 -> {
                val insets: InsetterApplyTypeDsl = p1 as InsetterApplyTypeDsl
                insets.padding(top = true)
                return unit
            }
            13 -> {
                val insets: InsetterApplyTypeDsl = p1 as InsetterApplyTypeDsl
                insets.padding(bottom = true)
                return unit
            }
            14 -> {
                val settings: GesturesSettings.Builder = p1 as GesturesSettings.Builder
                // Disables the map's pitch (tilt) gesture; any other gesture settings keep
                // whatever the builder already holds.
                settings.setPitchEnabled(false)
                return unit
            }
            15 -> {
                val json: JsonBuilder = p1 as JsonBuilder
                // Only encodeDefaults is set here, so ignoreUnknownKeys keeps its default of false
                // and decoding fails on fields the model lacks.
                json.encodeDefaults = true
                return unit
            }
            16 -> {
                val insets: InsetterApplyTypeDsl = p1 as InsetterApplyTypeDsl
                insets.padding(bottom = true)
                return unit
            }
            17 -> {
                val insets: InsetterApplyTypeDsl = p1 as InsetterApplyTypeDsl
                val companion = PlannerFragment.Companion
                // Applies the selected insets as a bottom margin, which moves the whole view;
                // branch 18 applies them as bottom padding inside the view instead.
                insets.margin(bottom = true)
                return unit
            }
            18 -> {
                val insets: InsetterApplyTypeDsl = p1 as InsetterApplyTypeDsl
                val companion = PlannerFragment.Companion
                insets.padding(bottom = true)
                return unit
            }
            19 -> {
                val state: RoutePlanningProgress.FillLocationPermissionRequest = p1 as RoutePlanningProgress.FillLocationPermissionRequest
                // Branches 19, 20, 23, 24, 25 and 26 each discard the given state and reset
                // progress to None; the cast only checks that the state is the expected subtype.
                return none
            }
            20 -> {
                val state: RoutePlanningProgress.RoutePlanError = p1 as RoutePlanningProgress.RoutePlanError
                return none
            }
            21 -> {
                val state: RoutePlanningProgress.AdGatedRoutePlanSuccess = p1 as RoutePlanningProgress.AdGatedRoutePlanSuccess
                // Turns an ad-gated success into a plain success that keeps the same responseId
                // and planSpecification.
                return RoutePlanningProgress.RoutePlanSuccess(
                    responseId = state.responseId,
                    planSpecification = state.planSpecification,
                )
            }
            22 -> {
                val state: RoutePlanningProgress.FillLocationSettingRequest = p1 as RoutePlanningProgress.FillLocationSettingRequest
                // Steps back from the location-setting request to the permission request, carrying
                // the plan specification forward.
                return RoutePlanningProgress.FillLocationPermissionRequest(state.planSpecification)
            }
            23 -> {
                val state: RoutePlanningProgress.RoutePlanSuccess = p1 as RoutePlanningProgress.RoutePlanSuccess
                return none
            }
            24 -> {
                val state: RoutePlanningProgress.FillLocationSettingRequest = p1 as RoutePlanningProgress.FillLocationSettingRequest
                return none
            }
            25 -> {
                val state: RoutePlanningProgress.FillLocationCoordinateRequest = p1 as RoutePlanningProgress.FillLocationCoordinateRequest
                return none
            }
            26 -> {
                val state: RoutePlanningProgress.FillLocationSettingResolutionRequest = p1 as RoutePlanningProgress.FillLocationSettingResolutionRequest
                return none
            }
            27 -> {
                val state: RoutePlanningProgress.FillLocationSettingResolutionRequest = p1 as RoutePlanningProgress.FillLocationSettingResolutionRequest
                // A settings-resolution request also falls back to the permission request with the
                // same plan specification.
                return RoutePlanningProgress.FillLocationPermissionRequest(state.planSpecification)
            }
            28 -> {
                val state: RoutePlanningProgress.FillLocationPermissionRequest = p1 as RoutePlanningProgress.FillLocationPermissionRequest
                // The permission request advances to the coordinate request, keeping the plan
                // specification.
                return RoutePlanningProgress.FillLocationCoordinateRequest(state.planSpecification)
            }
            else -> {
                val graphicsLayer: ReusableGraphicsLayerScope = p1 as ReusableGraphicsLayerScope
                // Offscreen compositing renders the layer into its own buffer first, so alpha and
                // blend modes apply to its content as a whole.
                graphicsLayer.compositingStrategy = CompositingStrategy.Offscreen
                return unit
            }
        }
    }
}
