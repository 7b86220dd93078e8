/*
 * Lays out route choice cards and derives their values. routeChoiceCardValues turns one route
 * choice item into a title and three labelled values. RoutePlanCardLayout draws those values as
 * three equal columns under the title. Whether the plan contains public transport decides which
 * distance is used and which labels the distance and time columns get.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.ui.ride.RouteChoiceItem
import kotlin.math.roundToInt
import kotlinx.collections.immutable.toImmutableList
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.ui.utils.RoutePlanUtils
import tech.bralafen.navigation.ui.utils.bikeFriendlyRoutesPercentage

/**
 * A route card on a SurfaceCard: the title with [titleAction] at its top end, the three values
 * below it, then [banner] and [actions]. A non-null [onClick] makes the whole card clickable, after
 * the caller's modifier.
 */
@Composable
fun RoutePlanCardLayout(
    title: String,
    value1: LabeledValue,
    value2: LabeledValue,
    value3: LabeledValue,
    modifier: Modifier,
    valueColor: Color = Color.Unspecified,
    onClick: (() -> Unit)? = null,
    banner: @Composable () -> Unit = {},
    titleAction: @Composable () -> Unit = {},
    actions: @Composable () -> Unit,
) {
    // With a null onClick an empty Modifier is appended, so the card is neither clickable nor
    // announced as a button.
    SurfaceCard(
        modifier = modifier.then(
            if (onClick != null) Modifier.clickable(role = Role.Button, onClick = onClick) else Modifier
        )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title the width left over, which keeps titleAction at the row's
            // end.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 18.sp,
                fontWeight = FontWeight.W500,
                color = LocalBikeAppColors.current.primaryText,
            )
            titleAction()
        }
        Row(
            modifier = Modifier.padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            for (value in listOf(value1, value2, value3)) {
                // Each of the three values gets an equal share of the row's width, with 16 dp
                // between columns.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = value.label, fontSize = 12.sp, color = LocalBikeAppColors.current.secondaryText)
                    // Parts are joined with spaces. A ValueAndUnit shows its value then its unit,
                    // trimmed so an empty unit leaves no trailing space; for example, value "12"
                    // with unit "" gives "12". Any other part uses toString.
                    Text(
                        text = value.values.joinToString(" ") { if (it is ValueAndUnit) "${it.value} ${it.unit}".trim() else it.toString() },
                        fontSize = 16.sp,
                        color = valueColor,
                    )
                }
            }
        }
        // The banner is drawn before the actions, both below the values.
        banner()
        actions()
    }
}

/**
 * The title and the match, distance and duration values of a route card. A route with public
 * transport counts only its active-mode distance and labels it as bike distance and plain time.
 * A missing formatter leaves its value empty.
 */
fun routeChoiceCardValues(
    context: Context,
    item: RouteChoiceItem,
    distanceFormatter: DistanceFormatter?,
    durationFormatter: DurationFormatter?,
): RouteChoiceCardValues {
    val routePlan = item.routePlan
    val containsPt = RoutePlanUtils.containsPt(routePlan)
    // The same containsPt flag picks the distance and time labels below, so the values and labels
    // stay consistent.
    val distance = if (containsPt) RoutePlanUtils.activeModesDistance(routePlan) else routePlan.distance
    // The main tag is chosen from the set of the plan's tag values, so duplicate values count
    // once.
    val title = RoutePlanUtils.getRoutePlanTitle(
        context,
        RoutePlanUtils.mainTag(routePlan, routePlan.tags.mapTo(HashSet()) { it.value }),
        routePlan.displayName,
        item.textDetails,
    )
    // A missing percentage shows the placeholder; otherwise it is rounded, so 72.6 shows as 73.
    val percent = routePlan.bikeFriendlyRoutesPercentage?.roundToInt()?.toString()
        ?: context.getString(R.string.no_value_placeholder)
    // The match is a single value-and-unit pair, so the card shows the percent and the unit string
    // joined by a space.
    val match = LabeledValue(
        listOf<Any>(ValueAndUnit(percent, context.getString(R.string.percent_unit))).toImmutableList(),
        context.getString(R.string.route_choice_is_match_label),
    )
    // listOfNotNull drops a null formatter result, so the column shows its label over an empty
    // line.
    val distanceValue = LabeledValue(
        listOfNotNull<Any>(distanceFormatter?.distance(distance, DistanceRounding.SHORT)).toImmutableList(),
        context.getString(if (containsPt) R.string.route_choice_bike_label else R.string.route_choice_distance_label),
    )
    // The parts returned by formatRideDuration stay separate list items, which RoutePlanCardLayout
    // joins with spaces.
    val durationValue = LabeledValue(
        (durationFormatter?.formatRideDuration(routePlan.duration).orEmpty() as List<Any>).toImmutableList(),
        context.getString(if (containsPt) R.string.route_choice_time_label else R.string.route_choice_ride_time_label),
    )
    // The three values go out in the order the card draws them: match, distance, duration.
    return RouteChoiceCardValues(title, match, distanceValue, durationValue)
}
