/*
 * Fills the route-details screen of a RouteDetailsFragment from values collected off a flow, or
 * hands game-point resources back to the fragment, depending on kind. For kind 0 each emitted
 * RoutePlan rebuilds the header, the metric tiles, a list of per-leg rows for public-transport or
 * shared-bike plans, the safety and chart sections, and the button actions. Metric layout depends
 * on RoutePlanUtils.containsPt: transit plans show transfers and active-mode distance, while other
 * plans show elevation gain. All output goes through fragment.binding, and flags from
 * fragment.routeChoiceViewModel choose which parts are visible. getFunctionDelegate names the
 * matching fragment method, and equals and hashCode both rely on it.
 */
package com.cyrolix.bikeapp.ui.ride

import android.view.View
import androidx.startup.StartupException
import coil.load
import com.facebook.internal.WebDialogLambda2
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.BoundingBox
import com.cyrolix.bikeapp.core.data.model.SimpleLocation
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.databinding.LegDetailsRowBinding
import com.cyrolix.bikeapp.ui.user.ProfileFragmentOpenEditClosure
import java.util.Locale
import kotlin.UnsignedKt
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import okio.internal._ByteString
import retrofit2.Utils
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.routing.BsTransportType
import tech.bralafen.navigation.base.routing.PtTransportType
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.routing.WalkTransportType
import tech.bralafen.navigation.ui.utils.RoutePlanUtils

// kind 0 collects route plans, any other kind collects game points
class RouteDetailsFragmentObserveViewModelsClosure1x1x1x1(
    val fragment: RouteDetailsFragment,
    val kind: Int
) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * Runs once per emitted value on the collecting coroutine. Any kind other than 0 takes the
     * game-points path, so the kind passed to the constructor has to match the flow's element
     * type, or the cast below will fail.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null plan returns at once and leaves every view as the previous emission set
                // it.
                val plan = value as RoutePlan?
                if (plan == null) {
                    return
                }
                // The plan's main tag is picked from the tags this flavor supports, and both the
                // icon and the title caption are derived from it.
                val tag = RoutePlanUtils.mainTag(plan, _ByteString.getSupportedTagsForFlavor())
                val binding = fragment.binding
                binding.planIcon.setImageResource(
                    RoutePlanUtils.getPlanIconDrawableRes(tag, plan.legs)
                )
                fragment.binding.planTitle.text =
                    RoutePlanUtils.getRouteTagCaption(fragment.requireContext(), tag, plan.displayName)
                // Listeners are set again on every emission. The integer passed to
                // RouteDetailsFragmentLambda0 selects which fragment action the click runs.
                fragment.binding.share.setOnClickListener(RouteDetailsFragmentLambda0(fragment, 0))
                fragment.binding.planSave.setOnClickListener(RouteDetailsFragmentLambda0(fragment, 1))
                fragment.binding.planCollapse.setOnClickListener(RouteDetailsFragmentLambda0(fragment, 2))
                fragment.binding.share.visibility = View.VISIBLE
                // Save is hidden while edit mode is on or the screen is a preview, and shown
                // otherwise.
                fragment.binding.planSave.visibility =
                    (if (fragment.routeChoiceViewModel.editModeActive.value || fragment.routeChoiceViewModel.isPreviewMode) View.GONE else View.VISIBLE)
                val boolean = RoutePlanUtils.containsPt(plan)
                val map = plan.stats
                // Transit plans hide distance and elevation and show transfers. Other plans do the
                // reverse, and also hide the walked and cycled tiles.
                if (boolean) {
                    _ByteString.setGone(fragment.binding.distance)
                    _ByteString.setGone(fragment.binding.elevationGain)
                    val binding2 = fragment.binding
                    // Transfers are the number of public-transport legs minus one, floored at
                    // zero. Three transit legs give 2; no transit legs give -1, which becomes 0.
                    var transfersCount = plan.legs.count { it.transportType is PtTransportType } - 1
                    if (transfersCount < 0) transfersCount = 0
                    binding2.transfers.setValue(transfersCount)
                    fragment.binding.friendliness.setLabel(R.string.route_choice_bike_friendliness_label)
                    // Sustainability is rounded to an Int. If there is no value, the placeholder
                    // string is shown.
                    fragment.binding.friendliness.setValue(
                        RoutePlanUtils.getAppropriateSustainability(plan)?.roundToInt()?.toString()
                            ?: fragment.getString(R.string.no_value_placeholder)
                    )
                    // Distance covered by active modes goes into the cycled tile, formatted with
                    // unit code 2. The walked tile stays hidden.
                    val metersCycled = RoutePlanUtils.activeModesDistance(plan)
                    _ByteString.setGone(fragment.binding.walked)
                    val binding3 = fragment.binding
                    val currentUnit = 2
                    val distanceMeters = metersCycled
                    val unit =
                        (fragment.distanceFormatter.distance(distanceMeters, currentUnit))
                    binding3.cycled.setValueAndUnit(unit)
                } else {
                    _ByteString.setGone(fragment.binding.transfers)
                    fragment.binding.friendliness.setLabel(R.string.route_choice_bike_friendliness_label)
                    fragment.binding.friendliness.setValue(
                        RoutePlanUtils.getAppropriateSustainability(plan)?.roundToInt()?.toString()
                            ?: fragment.getString(R.string.no_value_placeholder)
                    )
                    // Elevation is read from the untyped stats map and is accepted only if it is a
                    // Double. When it is missing, 0.0 is still formatted so that the unit label
                    // can be filled, but the value shows the placeholder.
                    val elevation = map["elevationGainMeters"] as? Double
                    val currentUnit = 1
                    val distanceMeters = elevation ?: 0.0
                    val result =
                        (fragment.distanceFormatter.distance(distanceMeters, currentUnit))
                    val elevationGain = fragment.binding.elevationGain
                    if (elevation != null) {
                        elevationGain.setValue(result.value)
                    } else {
                        elevationGain.setValue(fragment.getString(R.string.no_value_placeholder))
                    }
                    elevationGain.setUnit(result.unit)
                    _ByteString.setGone(fragment.binding.walked)
                    _ByteString.setGone(fragment.binding.cycled)
                }
                // Time and distance are written in both branches. The distance view is hidden for
                // transit plans, but its text is still set.
                val binding2 = fragment.binding
                val duration = plan.duration
                val list = fragment.durationFormatter.formatRideDuration(duration)
                binding2.time.setValueAndUnit(list)
                val binding3 = fragment.binding
                val distanceMeters = plan.distance
                val result = fragment.distanceFormatter.distance(distanceMeters, 1)
                binding3.distance.setValueAndUnit(result)
                // Effort is truncated toward zero by toInt, so 812.9 becomes 812. A missing value
                // becomes 0 only for choosing the unit; the tile then shows the placeholder.
                val rawEffort = map["physicalEffortKj"] as? Double
                val roundedEffort = rawEffort?.toInt()
                val energyFormatter = fragment.energyFormatter
                val kilojoules = roundedEffort ?: 0
                val stringProvider = energyFormatter.stringProvider
                // ordinal 0 shows joules, ordinal 1 shows calories
                val unit = when (energyFormatter.unit.invoke().ordinal) {
                    // Above 100000 kJ the value is integer-divided by 1000 and labelled in
                    // megajoules. For example, 250600 kJ shows as 250 MJ, while 100000 kJ stays as
                    // 100000 kJ.
                    0 -> if (kilojoules > 100000) {
                        ValueAndUnit(
                            (kilojoules / 1000).toString(),
                            stringProvider.getString(R.string.bralafen_sdk_mj)
                        )
                    } else {
                        ValueAndUnit(kilojoules.toString(), stringProvider.getString(R.string.bralafen_sdk_kj))
                    }
                    1 -> {
                        // Kilojoules are divided by 4.186 and rounded. For example, 2000 kJ
                        // becomes 478 kcal, and anything above 100000 kcal is shown in thousands
                        // with the mcal label.
                        val kilocalories = (kilojoules / 4.186).roundToInt()
                        if (kilocalories > 100000) {
                            ValueAndUnit(
                                (kilocalories / 1000).toString(),
                                stringProvider.getString(R.string.bralafen_sdk_mcal)
                            )
                        } else {
                            ValueAndUnit(
                                kilocalories.toString(),
                                stringProvider.getString(R.string.bralafen_sdk_kcal)
                            )
                        }
                    }
                    else -> throw StartupException(0)
                }
                val effortView = fragment.binding.energy
                // Only the value falls back to the placeholder; the unit label is always set from
                // the computed ValueAndUnit.
                if (rawEffort != null) {
                    effortView.setValue(unit.value)
                } else {
                    effortView.setValue(fragment.getString(R.string.no_value_placeholder))
                }
                effortView.setUnit(unit.unit)
                val binding4 = fragment.binding
                // Emissions grams are truncated to an Int, and the placeholder is used when the
                // stat is missing or not a Double.
                val emissionsGrams = map["emissionsGramsCo2"] as? Double
                binding4.savedEmissions.setValue(
                    emissionsGrams?.toInt()?.toString() ?: fragment.getString(
                        R.string.no_value_placeholder
                    )
                )
                // The third metrics row appears only when air-pollution colouring is enabled and
                // the plan carries an NO2 stat. In every other case it is hidden.
                if (fragment.routeChoiceViewModel.airPollutionColoringEnabled.value) {
                    val airVal = map["airPollutionNo2"] as? Double
                    if (airVal != null) {
                        val intValue = airVal.toInt()
                        fragment.binding.pollution.setValue(intValue.toString())
                        fragment.binding.metricsRow3.visibility = View.VISIBLE
                    } else {
                        _ByteString.setGone(fragment.binding.metricsRow3)
                    }
                } else {
                    _ByteString.setGone(fragment.binding.metricsRow3)
                }
                // The short-ride message takes a fixed 1000.0 metres, formatted with unit code 3,
                // as its format argument.
                fragment.binding.shortRideWarningText.text = fragment.getString(
                    R.string.short_ride_info,
                    fragment.distanceFormatter.distance(
                        1000.0,
                        3
                    ).toSimpleString()
                )
                // The nearest-departures block is hidden on every emission of a plan.
                _ByteString.setGone(fragment.binding.ptNearestDepartures)
                _ByteString.setGone(fragment.binding.ptNearestDeparturesCaption)
                _ByteString.setGone(fragment.binding.ptNearestDeparturesSeparator)
                val containsPt = (RoutePlanUtils.containsPt(plan))
                val tags = plan.tags
                // The leg panel is built for plans that contain public transport or that carry
                // either shared-bike tag. All other plans hide the whole panel.
                if (containsPt || tags.intersect(setOf("SHARED_BIKE", "SHARED_BIKE_PT")).isNotEmpty()) {
                    fragment.binding.legDetailsCaption.setText(
                        if (tags.intersect(setOf("SHARED_BIKE", "SHARED_BIKE_PT")).isNotEmpty()) {
                            R.string.bike_sharing
                        } else {
                            R.string.connection_details
                        }
                    )
                    // Rows from an earlier emission are cleared first. Without this, every new
                    // plan would append a second set of rows below the old ones.
                    fragment.binding.ptDetailsLegs.removeAllViews()
                    val legs = plan.legs
                    for (leg in legs) {
                        // Walking legs get no row.
                        if (leg.transportType is WalkTransportType) continue
                        // The row is inflated without a parent and not attached. It is added to
                        // ptDetailsLegs only after it has been filled in.
                        val b = LegDetailsRowBinding.inflate(
                            fragment.layoutInflater,
                            null as android.view.ViewGroup?,
                            false
                        )
                        val type = leg.transportType
                        b.ptTypeIcon.setImageResource(UnsignedKt.getIconRes(type))
                        // Optional parts of the row start hidden, and each is made visible only
                        // when its data is present.
                        _ByteString.setGone(b.bsDetailsPanel)
                        _ByteString.setGone(b.legWeb)
                        _ByteString.setGone(b.legWarning)
                        _ByteString.setGone(b.legPhone)
                        if (type is PtTransportType) {
                            b.ptLine.setText(
                                fragment.requireContext().getString(
                                    R.string.pt_line,
                                    fragment.getString(UnsignedKt.getNameRes(type)),
                                    type.lineName
                                )
                            )
                            val steps = leg.steps
                            val durationSeconds = RoutePlanUtils.durationSeconds(leg)
                            val duration = fragment.durationFormatter
                                .formatRideDuration(durationSeconds)
                            // The stop count is the number of via points on the leg's first step
                            // plus one. For example, 4 via points give 5 stops, and a leg with no
                            // steps, or with a null via, gives 0.
                            val count = steps.firstOrNull()?.via?.let { it.size + 1 } ?: 0
                            // The text reads as the joined duration parts followed by the count
                            // and its plural noun in parentheses. Pieces from formatRideDuration
                            // are mapped by the given transform and separated by spaces.
                            b.durationStops.setText(
                                String.format(
                                    Locale.getDefault(),
                                    "%s (%d %s)",
                                    *arrayOf(
                                        duration.joinToString(
                                            " ",
                                            transform = ProfileFragmentOpenEditClosure.`INSTANCE$11`
                                        ),
                                        Integer.valueOf(count),
                                        fragment.requireContext().resources
                                            .getQuantityString(R.plurals.number_of_stops, count)
                                    )
                                )
                            )
                            val date = leg.start.dateTime
                            // The label is the start time and a space, when a time exists,
                            // followed by the stop name. Either part may be empty, so the label
                            // can also be empty.
                            val fromLabel = (if (date != null) {
                                Utils.toTimeString(date) + " "
                            } else {
                                ""
                            }) + (leg.start.name ?: "")
                            b.ptFrom.setText(fromLabel)
                            val date2 = leg.end.dateTime
                            val toLabel = (if (date2 != null) {
                                Utils.toTimeString(date2) + " "
                            } else {
                                ""
                            }) + (leg.end.name ?: "")
                            b.ptTo.setText(toLabel)
                            // A missing or non-positive frequency hides the frequency line.
                            val freq = type.frequencyMinutes ?: 0
                            if (freq > 0) {
                                b.ptFreq.setText(fragment.requireContext().getString(R.string.pt_freq, Integer.valueOf(freq)))
                            } else {
                                _ByteString.setGone(b.ptFreq)
                            }
                            val operator = type.operator
                            val webUrl = operator?.webUrl
                            // The web button appears only when the operator has a non-blank URL.
                            // Its click handler captures that operator.
                            if (_ByteString.isNotNullOrBlank(webUrl)) {
                                b.legWeb.setOnClickListener(RouteDetailsFragmentLambda2(fragment, operator, 0))
                                b.legWeb.visibility = View.VISIBLE
                            }
                            val boundingBox =
                                BoundingBox(SimpleLocation(50.307, 14.005), SimpleLocation(49.816, 14.907))
                            // The warning row is shown only for ptType 3 when the plan's start
                            // lies inside the fixed bounding box built above.
                            if (type.ptType == 3 && boundingBox.inside(SimpleLocation(plan.start))) {
                                b.legWarning.visibility = View.VISIBLE
                                b.legWarning.setOnClickListener(RouteDetailsFragmentLambda0(fragment, 7))
                            }
                        } else {
                            // Non-transit legs hide the frequency and stops parts and show a
                            // distance instead of a stop count.
                            _ByteString.setGone(b.ptFreq)
                            _ByteString.setGone(b.stopsPanel)
                            val steps2 = leg.steps
                            var durationSeconds2 = RoutePlanUtils.durationSeconds(leg)
                            // Durations under a minute are raised to 60 seconds, so a 45-second
                            // leg is shown as one minute.
                            if (durationSeconds2 < 60) {
                                durationSeconds2 = 60
                            }
                            // The distance is the sum of the leg's step distances, formatted with
                            // unit code 2, and its value and unit fill the two remaining %s slots.
                            b.durationStops.setText(
                                String.format(
                                    Locale.getDefault(),
                                    "%s (%s %s)",
                                    fragment.durationFormatter.formatRideDuration(durationSeconds2).joinToString(
                                        " ",
                                        transform = ProfileFragmentOpenEditClosure.`INSTANCE$12`
                                    ),
                                    *fragment.distanceFormatter.distance(
                                        steps2.sumOf { it.distance },
                                        2
                                    ).let { dv -> arrayOf(dv.value, dv.unit) }
                                )
                            )
                            // The generic transport name set here is overwritten for bike-sharing
                            // legs by the operator's name, which is null when there is no
                            // operator.
                            b.ptLine.setText(UnsignedKt.getNameRes(type))
                            if (type is BsTransportType) {
                                val bikeOp = type.operator
                                b.ptLine.text = bikeOp?.name
                                val bsLogoUrl = bikeOp?.logoUrl
                                if (_ByteString.isNotNullOrBlank(bsLogoUrl)) {
                                    b.bsProviderLogo.load(bsLogoUrl)
                                } else {
                                    _ByteString.setGone(b.bsProviderLogo)
                                }
                                val bikeName = type.bikeName
                                // When a bike name exists, the row shows only that name and hides
                                // the return-station and slot parts. Otherwise it shows the take
                                // and return stations, each with its count when known.
                                if (_ByteString.isNotNullOrBlank(bikeName)) {
                                    b.bsFrom.text = bikeName
                                    b.bsFromLabel.setText(R.string.bike_sharing_bike_name)
                                    _ByteString.setGone(b.bsFromFreeBikesPanel)
                                    _ByteString.setGone(b.bsToLabel)
                                    _ByteString.setGone(b.bsTo)
                                    _ByteString.setGone(b.bsToEmptySlotsPanel)
                                } else {
                                    b.bsFrom.text = type.takeStationName
                                    val freeBikes = type.freeBikes
                                    if (freeBikes != null) {
                                        b.bsFromFreeBikes.text = freeBikes.toString()
                                    } else {
                                        _ByteString.setGone(b.bsFromFreeBikesPanel)
                                    }
                                    b.bsTo.text = type.returnStationName
                                    val emptySlots = type.emptySlots
                                    if (emptySlots != null) {
                                        b.bsToEmptySlots.text = emptySlots.toString()
                                    } else {
                                        _ByteString.setGone(b.bsToEmptySlotsPanel)
                                    }
                                }
                                val bsOp = type.operator
                                val bsWebUrl = bsOp?.webUrl
                                if (_ByteString.isNotNullOrBlank(bsWebUrl)) {
                                    b.legWeb.setOnClickListener(RouteDetailsFragmentLambda2(fragment, bsOp, 1))
                                    b.legWeb.visibility = View.VISIBLE
                                }
                                // The phone button appears only for a non-blank operator phone.
                                // Its listener receives the operator.
                                if (_ByteString.isNotNullOrBlank(bsOp?.phone)) {
                                    b.legPhone.setOnClickListener(WebDialogLambda2(bsOp, 27))
                                    b.legPhone.visibility = View.VISIBLE
                                }
                                // The bike-sharing panel becomes visible only for BsTransportType
                                // legs. It stays hidden for other non-transit legs such as
                                // cycling.
                                b.bsDetailsPanel.visibility = View.VISIBLE
                            }
                        }
                        // The row is attached after all of its views have been set.
                        fragment.binding.ptDetailsLegs.addView(b.root)
                    }
                    fragment.binding.ptDetailsPanel.visibility = View.VISIBLE
                } else {
                    _ByteString.setGone(fragment.binding.ptDetailsPanel)
                }
                // The safety score is rounded to an Int for the stress_score string. When the stat
                // is absent, the whole safety layout is hidden.
                val safetyScoreVal = map["safetyScore"] as? Double
                if (safetyScoreVal != null) {
                    fragment.binding.tvSafetyScore.text = fragment.getString(
                        R.string.stress_score,
                        Integer.valueOf(safetyScoreVal.roundToInt())
                    )
                    fragment.binding.safetyLayout.visibility = View.VISIBLE
                } else {
                    _ByteString.setGone(fragment.binding.safetyLayout)
                }
                // A null context skips the stress, surface and pollution charts, and leaves their
                // views as they were.
                val ctx = fragment.context
                if (ctx != null) {
                    val statsGroups = plan.statGroups
                    fragment.showStress(ctx, statsGroups["stressDistances"])
                    fragment.showSurface(ctx, statsGroups["surfaceDistances"])
                    // The pollution chart follows the same colouring flag as the pollution metric
                    // above. When the flag is off, its layout is hidden.
                    if (fragment.routeChoiceViewModel.airPollutionColoringEnabled.value) {
                        fragment.showPollution(
                            ctx,
                            statsGroups["airPollutionDistances"]
                        )
                    } else {
                        _ByteString.setGone(fragment.binding.pollutionLayout)
                    }
                }
                fragment.showElevationProfile(plan)
                fragment.binding.reportPlanButton.setOnClickListener(RouteDetailsFragmentLambda0(fragment, 3))
                fragment.binding.warningButton.setOnClickListener(RouteDetailsFragmentLambda0(fragment, 4))
                // The warning button gets a listener but is hidden together with its separator,
                // regardless of the plan.
                fragment.binding.warningButton.visibility = View.GONE
                fragment.binding.separatorWarnings.visibility = View.GONE
                fragment.binding.clothingGuide.setOnClickListener(RouteDetailsFragmentLambda1(fragment, plan, 0))
                // Preview mode with an unsaved plan offers joining. A saved preview navigates
                // through lambda 5. Outside preview, the click captures the current plan for
                // navigation.
                val (callback: View.OnClickListener, label: Int) = if (fragment.routeChoiceViewModel.isPreviewMode) {
                    if (!fragment.routeChoiceViewModel.isPreviewPlanSaved) {
                        RouteDetailsFragmentLambda0(fragment, 6) to
                            R.string.scheduled_trips_join
                    } else {
                        RouteDetailsFragmentLambda0(fragment, 5) to R.string.navigate
                    }
                } else {
                    RouteDetailsFragmentLambda1(fragment, plan, 1) to R.string.navigate
                }
                fragment.binding.navigateButton.setOnClickListener(callback)
                fragment.binding.navigateButton.setText(label)
            }
            else -> {
                // The value is cast to Resource without a check, so this path depends on the
                // collector being attached to a flow of Resource values.
                val resource = value as Resource
                fragment.showGamePoints(resource)
            }
        }
    }

    /**
     * Equality is decided by the delegates of the two objects. Any object that is both a
     * FlowCollector and a FunctionAdapter can compare equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * Kind 0 reports a reference to showPlan, and any other kind reports a reference to
     * showGamePoints, both bound to the same fragment.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> AdaptedFunctionReference(
            2, fragment, RouteDetailsFragment::class.java, "showPlan",
            "showPlan(Ltech/bralafen/navigation/base/routing/RoutePlan;)V"
        )
        else -> FunctionReferenceImpl(
            2, fragment, RouteDetailsFragment::class.java, "showGamePoints",
            "showGamePoints(Lcom/cyrolix/bikeapp/core/data/repository/common/Resource;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0
        )
    }

    /**
     * Hashing uses the same delegate as equals, which keeps the two consistent.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
