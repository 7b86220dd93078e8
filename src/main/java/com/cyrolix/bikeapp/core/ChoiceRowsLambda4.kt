/*
 * Packs three unrelated composable bodies into one two-argument function, and classId picks which
 * body invoke runs. Each public constructor fixes the id and stores its arguments in the shared
 * first, second, third, fifth and sixth slots and in flag. The casts in invoke only hold for the
 * slot layout that the matching constructor wrote. Body 0 draws a ToggleInfoRow and body 2 a
 * NegativeRatingScreen. Body 1 builds a route-point row from the captured location state and keeps
 * its callbacks remembered in the composer. Every body ends by returning Unit.
 */
package com.cyrolix.bikeapp.core

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.util._Collections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.data.model.SegmentLocation
import com.cyrolix.bikeapp.data.model.WaypointLocation
import com.cyrolix.bikeapp.geocoding.GeocodingUtils
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointAdapter
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointAdapterRoutePointViewHolderLambda2
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointPlace
import com.cyrolix.bikeapp.ui.main.explore.actions.WaypointItemWithRow
import com.cyrolix.bikeapp.ui.user.NegativeRatingScreen

class ChoiceRowsLambda4
/**
 * The constructor is private, so only the three constructors below can set classId, each together
 * with its matching slot layout.
 */
private constructor(
    // Selects which of the merged lambda bodies runs.
    private val classId: Int,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val third: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
) : (Any?, Any?) -> Any? {

    // For id 0, the slots hold drawable, text, onCheckedChange, onClick and modifier, and checked
    // goes to flag; changed is accepted but dropped.
    constructor(
        drawable: CoilDrawable,
        text: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        onClick: () -> Unit,
        modifier: Modifier,
        changed: Int,
    ) : this(0, drawable, text, checked, onCheckedChange, onClick, modifier)

    // For id 1, type and holder fill first and second, place goes to third, position to fifth and
    // the location state to sixth, and isRoundTrip becomes flag.
    constructor(
        type: PlanInputLocationType,
        isRoundTrip: Boolean,
        holder: RoutePointAdapter.RoutePointViewHolder,
        place: RoutePointPlace,
        position: RoutePointAdapter.Position,
        state: MutableState<*>,
    ) : this(1, type, holder, isRoundTrip, place, position, state)

    // Id 2 stores the actions shifted: onSecondAction in first, onThirdAction in second,
    // onFourthAction in third and onFirstAction in fifth. Invoke reads them back as fifth, first,
    // second, third, so NegativeRatingScreen gets them in declared order; changed is dropped.
    constructor(
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onThirdAction: () -> Unit,
        onFourthAction: () -> Unit,
        modifier: Modifier,
        flag: Boolean,
        changed: Int,
    ) : this(2, onSecondAction, onThirdAction, flag, onFourthAction, onFirstAction, modifier)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                first as CoilDrawable
                second as String
                third as (Boolean) -> kotlin.Unit
                fifth as () -> kotlin.Unit
                sixth as Modifier
                p1 as Composer
                // Bodies 0 and 2 ignore p2 and always pass updateChangedFlags(1) instead of a
                // caller-supplied changed value.
                val updateChangedFlags = Updater.updateChangedFlags(1)
                ToggleInfoRow(first, second, flag, third, fifth, sixth, p1, updateChangedFlags)
            }
            1 -> {
                first as PlanInputLocationType
                second as RoutePointAdapter.RoutePointViewHolder
                third as RoutePointPlace
                fifth as RoutePointAdapter.Position
                sixth as State<Resource<WaypointLocation>?>
                p1 as Composer
                p2 as Int
                // shouldExecute decides from two inputs: whether the low two bits of p2 differ
                // from 2, and bit 0 of p2. When it returns false, skipToGroupEnd at the bottom
                // keeps the earlier output.
                if (p1.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                    // This is the label shown on the row: Origin gives "A", Destination gives "B",
                    // and a Waypoint gives its index as text, so a waypoint with index 3 shows
                    // "3".
                    val string =
                        when (first) {
                            PlanInputLocationType.Origin -> "A"
                            is PlanInputLocationType.Waypoint -> first.index.toString()
                            PlanInputLocationType.Destination -> "B"
                        }
                    // A null resource yields a null address. Loading shows the searching text, an
                    // Error still shows a fallback built from its data, and any other resource
                    // uses its data directly.
                    val resource = sixth.value
                    val context: Context = p1.consume(LocalContext)
                    val address: String? =
                        if (resource != null) {
                            if (resource is Loading) {
                                context.getString(R.string.searching_for_address)
                            } else if (resource is com.cyrolix.bikeapp.core.data.repository.common.Error) {
                                // For an Error, a Place falls back on its location, a
                                // SegmentLocation is wrapped in the segment_name string, and any
                                // other data type gives null.
                                when (val data = resource.data) {
                                    is Place -> GeocodingUtils.fallbackString(data.location)
                                    is PoiTarget -> data.name
                                    is SegmentLocation ->
                                        context.getString(
                                            R.string.segment_name,
                                            GeocodingUtils.fallbackString(data),
                                        )
                                    else -> null
                                }
                            } else {
                                when (val data = resource.data) {
                                    is Place -> {
                                        var name = data.customName
                                        // A Place with placeType -10 always shows the
                                        // your-location hint, even when it has a custom name.
                                        // Otherwise a null or empty customName falls back on
                                        // firstLabel.
                                        if (data.placeType == -10) {
                                            name = context.getString(R.string.origin_your_location_hint)
                                        } else if (name.isNullOrEmpty()) {
                                            name = data.firstLabel
                                        }
                                        name
                                    }
                                    is PoiTarget -> data.name
                                    is SegmentLocation -> context.getString(R.string.segment_name, data.name)
                                    else -> null
                                }
                            }
                        } else null
                    // A null address becomes empty text, so WaypointItemWithRow always receives a
                    // non-null String.
                    val placeholder = address ?: ""
                    // The hint resource depends on the point type; waypoints switch to the
                    // round-trip variant when flag is true.
                    val abbrHint =
                        _Collections.stringResource(
                            p1,
                            when (first) {
                                is PlanInputLocationType.Waypoint ->
                                    if (flag) R.string.round_trip_via_point_hint
                                    else R.string.via_point_hint
                                is PlanInputLocationType.Origin -> R.string.origin_hint
                                is PlanInputLocationType.Destination -> R.string.destination_hint
                            },
                        )

                    // The click callback is rebuilt only when holder or place is a different
                    // instance than in the last composition, or on the first composition when
                    // nothing is remembered yet. Otherwise the same remembered instance is passed
                    // on.
                    val onClickChanged = p1.changedInstance(second) or p1.changedInstance(third)
                    var onClick = p1.rememberedValue()
                    if (onClickChanged || onClick === Composer.Empty) {
                        onClick = RoutePointAdapterRoutePointViewHolderLambda2(second, third, 0)
                        p1.updateRememberedValue(onClick)
                    }
                    // The second callback is variant 1 for a waypoint whose position is not ALONE.
                    // Otherwise it is variant 2 when the state's resource carries data, and null
                    // if not; for example, an Origin with no resolved data gets no callback.
                    val deleteAction: (() -> kotlin.Unit)?
                    if (
                        first is PlanInputLocationType.Waypoint &&
                            fifth != RoutePointAdapter.Position.ALONE
                    ) {
                        // Each branch sits in its own replace group with a distinct key, so a
                        // value remembered in one branch is not read back in the other branch's
                        // slot when the branch taken changes.
                        p1.startReplaceGroup(-879117204)
                        val deleteChanged = p1.changedInstance(second) or p1.changedInstance(third)
                        var remembered = p1.rememberedValue()
                        if (deleteChanged || remembered === Composer.Empty) {
                            remembered = RoutePointAdapterRoutePointViewHolderLambda2(second, third, 1)
                            p1.updateRememberedValue(remembered)
                        }
                        deleteAction = remembered as () -> kotlin.Unit
                        p1.endReplaceGroup()
                    } else {
                        p1.startReplaceGroup(-878944844)
                        if (sixth.value?.data != null) {
                            p1.startReplaceGroup(-878879899)
                            val editChanged = p1.changedInstance(second) or p1.changedInstance(third)
                            var editAction = p1.rememberedValue()
                            if (editChanged || editAction === Composer.Empty) {
                                editAction = RoutePointAdapterRoutePointViewHolderLambda2(second, third, 2)
                                p1.updateRememberedValue(editAction)
                            }
                            deleteAction = editAction as () -> kotlin.Unit
                            p1.endReplaceGroup()
                        } else {
                            // This empty group keeps the no-data branch's group present even
                            // though nothing is remembered in it.
                            p1.startReplaceGroup(-878744089)
                            p1.endReplaceGroup()
                            deleteAction = null
                        }
                        p1.endReplaceGroup()
                    }
                    // The position is passed through unchanged, followed by null and a changed
                    // value of 0.
                    WaypointItemWithRow(
                        string,
                        placeholder,
                        abbrHint,
                        onClick as () -> kotlin.Unit,
                        deleteAction,
                        fifth,
                        null,
                        p1,
                        0,
                    )
                } else p1.skipToGroupEnd()
            }
            else -> {
                fifth as () -> kotlin.Unit
                first as () -> kotlin.Unit
                second as () -> kotlin.Unit
                third as () -> kotlin.Unit
                sixth as Modifier
                p1 as Composer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                NegativeRatingScreen(
                    fifth,
                    first,
                    second,
                    third,
                    sixth,
                    flag,
                    p1,
                    updateChangedFlags,
                )
            }
        }
        // The result is always Unit, whichever body ran.
        return Unit
    }
}
