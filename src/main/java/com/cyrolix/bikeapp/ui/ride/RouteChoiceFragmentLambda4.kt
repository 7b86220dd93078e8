/*
 * Routes one-argument callbacks from the route choice screen into RouteChoiceFragment, with the
 * behaviour picked by the kind byte fixed at construction. Action kinds pass the argument on to
 * fragment methods, the view model or analytics and return Unit. Kinds 5, 13 and 15 return display
 * strings, and kind 16 returns a disposal handle. Kinds 13 and 15 are the tick text getters that
 * RouteChoiceFragmentLambda43 hands to the plan detail screen. Every branch casts p with as, so an
 * argument of the wrong type for the kind throws ClassCastException rather than being ignored.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import coil.util._Collections
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.material.snackbar.Snackbar
import com.mapbox.maps.extension.compose.`MapState$BindToMap$1$invoke$$inlined$onDispose$1`
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.rideintent.firstrideprompt.FirstRidePromptOutcome
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileTitle
import com.cyrolix.bikeapp.ui.ride.choice.ingress.elevationTick
import kotlinx.datetime.LocalDate
import okio._SegmentedByteString
import tech.bralafen.navigation.android.utils.DistanceRounding
import timber.log.Timber

// One-argument callback of the fragment; [kind] selects which one.
class RouteChoiceFragmentLambda4(
    @JvmField val fragment: RouteChoiceFragment,
    @JvmField val kind: Byte,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        val unit = Unit
        // Kinds 0 to 16 are matched explicitly. Any other kind value, negative bytes included,
        // falls to the else branch, which expects a Result from the plan save listener.
        when (this.kind.toInt()) {
            0 -> {
                p as LocationSettingsResponse
                this.fragment.onNavigationRequest()
                return unit
            }

            // Panel and pager insets are stored in separate fragment states, so one source never
            // overwrites the other's value.
            1 -> {
                p as Float
                this.fragment.bottomInsetByPanel.value = p
                return unit
            }

            2 -> {
                p as Float
                this.fragment.bottomInsetByPager.value = p
                return unit
            }

            // A direct prompt answer carries no date; only kind 4 supplies one, and always pairs
            // it with OTHER_DATE.
            3 -> {
                p as FirstRidePromptOutcome
                this.fragment.answerFirstRide(p, null)
                return unit
            }

            4 -> {
                p as LocalDate
                this.fragment.answerFirstRide(FirstRidePromptOutcome.OTHER_DATE, p)
                return unit
            }

            5 -> {
                p as RouteChoiceItem
                // The label uses the routing profile from the plan's settings. With a profile, the
                // match template is filled with that profile's title string; with null, the
                // generic match title is returned.
                val routingProfile = _SegmentedByteString.getBralafenSettings(p.routePlan).routingFactorProfile
                val profileTitle = if (routingProfile != null) {
                    this.fragment.getString(routingProfileTitle(routingProfile))
                } else {
                    null
                }
                return if (profileTitle == null) {
                    this.fragment
                        .getString(R.string.feature_discovery_route_match_title)
                } else {
                    this.fragment
                        .getString(R.string.feature_discovery_route_match_template, profileTitle)
                }
            }

            // Kinds 6 to 9 differ only in the kind byte given to RouteChoiceFragmentLambda72 (2,
            // 1, 15, 17), which is passed with the plan to launchActionOrHighlightPlan.
            6 -> {
                p as PlanId
                this.fragment.launchActionOrHighlightPlan(
                    p,
                    RouteChoiceFragmentLambda72(this.fragment, p, 2.toByte())
                )
                return unit
            }

            7 -> {
                p as PlanId
                this.fragment.launchActionOrHighlightPlan(
                    p,
                    RouteChoiceFragmentLambda72(this.fragment, p, 1.toByte())
                )
                return unit
            }

            8 -> {
                p as PlanId
                this.fragment.launchActionOrHighlightPlan(
                    p,
                    RouteChoiceFragmentLambda72(this.fragment, p, 15.toByte())
                )
                return unit
            }

            9 -> {
                p as PlanId
                this.fragment.launchActionOrHighlightPlan(
                    p,
                    RouteChoiceFragmentLambda72(this.fragment, p, 17.toByte())
                )
                return unit
            }

            10 -> {
                p as PlanId
                // Tapping the highlighted plan removes it, any other plan gets highlighted.
                if (p != this.fragment.routeChoiceViewModel.highlightedRoutePlanId.value) {
                    this.fragment.routeChoiceViewModel.onRouteHighlighted(p)
                } else {
                    this.fragment.routeChoiceViewModel.removePlan(p)
                }
                return unit
            }

            11 -> {
                p as PlanId
                // A locked plan click logs PlusAdClick and then opens the premium purchase screen
                // through MainActivity with the PullLockedFeature placement. Kind 12 logs only the
                // matching PlusAdView event with the same content and screen ids.
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "PlusAdClick",
                        mapOf(
                            Pair("content_id", StringValue("locked_plan")),
                            Pair("screen_id", StringValue(this.fragment.screenId))
                        )
                    )
                )
                val context = this.fragment.requireContext()
                this.fragment.startActivity(
                    MainActivity.buildOpenMainDirections(
                        context,
                        MainGraphDirections.Companion.openPremiumPurchase(PaywallPlacement.PullLockedFeature),
                        false
                    )
                )
                return unit
            }

            12 -> {
                p as PlanId
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent(
                        "PlusAdView",
                        mapOf(
                            Pair("content_id", StringValue("locked_plan")),
                            Pair("screen_id", StringValue(this.fragment.screenId))
                        )
                    )
                )
                return unit
            }

            13 -> {
                p as Double
                // Formats an elevation value as axis tick text, using elevationTick and the
                // fragment's distance formatter.
                return elevationTick(
                    this.fragment.distanceFormatter,
                    p
                ).toSimpleString()
            }

            14 -> {
                p as LocationSettingsResponse
                // Navigation starts only when the response's zza.zzb is present and its zza flag
                // is true. Kind 0 skips this check and always navigates.
                val settingsStates = p.zza.zzb
                if (settingsStates != null && settingsStates.zza) {
                    this.fragment.onNavigationRequest()
                } else {
                    // _binding!! throws NullPointerException if this runs after the fragment's
                    // view binding has been cleared.
                    Snackbar.make(
                        this.fragment._binding!!.plannedRideScaffold,
                        R.string.warn_no_gps_navigation,
                        0
                    )
                        .show()
                }
                return unit
            }

            15 -> {
                p as Double
                // Formats a distance with PRETTY rounding for the distance axis ticks.
                return this.fragment.distanceFormatter
                    .distance(p, DistanceRounding.PRETTY)
                    .toSimpleString()
            }

            16 -> {
                p as DisposableEffectScope
                // The scope serves only as a type check. The returned handle is built from the
                // fragment with kind 28 and is handed back as the effect's disposal result.
                return `MapState$BindToMap$1$invoke$$inlined$onDispose$1`(this.fragment, 28.toByte())
            }

            else -> {
                val result = p as Result<*, *>
                // The editor-opening plan id is reset before the result is inspected, so it is
                // cleared on success and on error alike.
                this.fragment.plannedRideEditorOpeningPlanId.value = null
                if (result is Ok<*>) {
                    // On success the Ok value is used as the message text. The action labelled
                    // with the saved plans title runs RouteChoiceFragmentLambda16 with kind 2.
                    val snackbar = Snackbar.make(
                        this.fragment._binding!!.parametersLayout,
                        result.value as CharSequence,
                        0
                    )
                    snackbar.setAction(
                        R.string.saved_plans_title,
                        RouteChoiceFragmentLambda16(
                            this.fragment,
                            2.toByte()
                        )
                    )
                    snackbar.show()
                } else {
                    // A result that is neither Ok nor Err makes this call and returns null early,
                    // which leaves the save listener registered.
                    if (result !is Err<*>) {
                        `FacebookSdk$$ExternalSyntheticLambda0`.m()
                        return null
                    }
                    val parametersLayout: View =
                        this.fragment._binding!!
                            .parametersLayout
                    // Errors show a fixed plan saving error text and ignore the Err payload.
                    Snackbar.make(
                        parametersLayout,
                        parametersLayout.resources.getText(R.string.plan_saving_error),
                        -1
                    ).show()
                }
                Timber.v("clearPlannedRideSaveListener")
                // Removing the PLANNED_RIDE_SAVE_EVENT listener after handling means each
                // registration delivers at most one save outcome here.
                _Collections.clearFragmentResultListener(
                    this.fragment,
                    "PLANNED_RIDE_SAVE_EVENT"
                )
                return unit
            }
        }
    }
}
