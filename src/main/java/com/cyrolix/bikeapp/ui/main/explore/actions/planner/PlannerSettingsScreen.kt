/*
 * Maps routing profiles and factor settings to the string and icon resources the planner shows,
 * and supplies two row composables shared by the routing profile sheets. The title functions are
 * exhaustive `when` expressions over their enums, so each new enum entry forces a matching string
 * here. The icon of a profile is not mapped directly but derived from its entry in the
 * RoutingProfiles table. EBikeToggleRow and RoutingProfileSelectorRow only draw state and forward
 * clicks; deciding what a locked or disabled choice does is left to the caller.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import com.cyrolix.bikeapp.ui.user.bike.BikeUtils
import tech.bralafen.navigation.routing.RoutingFactorProfile

/** The name shown for a routing profile (activity type). */
@StringRes
fun routingProfileTitle(profile: RoutingFactorProfile): Int =
    when (profile) {
        // Every electric variant has its own string, so the e-bike list can label each profile
        // distinctly from its non-electric counterpart.
        RoutingFactorProfile.CASUAL_CYCLING -> R.string.routing_profile_casual_cycling
        RoutingFactorProfile.E_CASUAL_CYCLING -> R.string.routing_profile_e_casual_cycling
        RoutingFactorProfile.COMMUTE_CYCLING -> R.string.routing_profile_commute_cycling
        RoutingFactorProfile.E_COMMUTE_CYCLING -> R.string.routing_profile_e_commute_cycling
        RoutingFactorProfile.MOUNTAIN_BIKING -> R.string.routing_profile_mountain_biking
        RoutingFactorProfile.E_MOUNTAIN_BIKING -> R.string.routing_profile_e_mountain_biking
        RoutingFactorProfile.ROAD_CYCLING -> R.string.routing_profile_road_cycling
        RoutingFactorProfile.E_ROAD_CYCLING -> R.string.routing_profile_e_road_cycling
        RoutingFactorProfile.GRAVEL_RIDING -> R.string.routing_profile_gravel_riding
        RoutingFactorProfile.E_GRAVEL_RIDING -> R.string.routing_profile_e_gravel_riding
        RoutingFactorProfile.SAFE_CYCLING -> R.string.routing_profile_safe_cycling
        RoutingFactorProfile.E_SAFE_CYCLING -> R.string.routing_profile_e_safe_cycling
        // Exhaustive with no else branch: adding a RoutingFactorProfile entry breaks compilation
        // here until it has a title.
        RoutingFactorProfile.WALKING -> R.string.routing_profile_walking
    }

/** The icon of a routing profile: that of the mode of transport the profile routes for. */
@DrawableRes
fun routingProfileIcon(profile: RoutingFactorProfile): Int =
    BikeUtils.getModeOfTransportIcon(RoutingProfiles.getOrDefault(profile).modeOfTransport)

/** The e-bike switch above a list of routing profiles; a lock marks it when e-bike profiles are locked. */
@Composable
fun EBikeToggleRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    locked: Boolean,
    modifier: Modifier,
) {
    // The label takes the free width through weight, pushing the optional lock and the switch to
    // the row's end.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One label for both states; whether e-bike or regular profiles are listed is shown only
        // by the switch position.
        Text(text = stringResource(R.string.e_bike_toggle_label), modifier = Modifier.weight(1f))
        // The lock is purely visual; the switch next to it stays enabled either way.
        if (locked) {
            Icon(painter = painterResource(R.drawable.ic_lock_24), contentDescription = null)
        }
        // Toggles are always forwarded, so the caller must check the lock itself, for example to
        // open a purchase instead of flipping.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/**
 * One selectable routing profile: icon, title (in the caller's weight) and optional subtitle. A
 * locked profile shows a lock, a disabled one is drawn faded; both stay clickable so the caller can
 * answer the click.
 */
@Composable
fun RoutingProfileSelectorRow(
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    locked: Boolean = false,
    fontWeight: FontWeight = FontWeight.Normal,
    disabled: Boolean = false,
) {
    // selectable comes before padding, so the padded area also reacts to taps. Selection semantics
    // apply even to locked or faded rows, and no enabled flag is passed.
    Row(
        modifier = modifier
            .selectable(selected = selected, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .alpha(if (disabled) 0.5f else 1f),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative (no content description); the title text carries the meaning for
        // accessibility.
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(32.dp))
        // Weight lets long titles wrap instead of pushing the lock off the row.
        Column(modifier = Modifier.weight(1f)) {
            // The caller picks the weight, for example to set the current profile apart from the
            // rest.
            Text(text = title, fontWeight = fontWeight)
            // An empty subtitle is skipped rather than drawn as a blank line, so callers passing
            // "" get a single-line row with the title centred.
            if (subtitle.isNotEmpty()) {
                Text(text = subtitle)
            }
        }
        // Drawn after the weighted column, the lock always sits at the trailing edge.
        if (locked) {
            Icon(painter = painterResource(R.drawable.ic_lock_24), contentDescription = null)
        }
    }
}

/** The name shown for a hilliness preference. */
@StringRes
fun hillinessFactorTitle(setting: HillinessFactorSetting): Int =
    when (setting) {
        // Exhaustive over HillinessFactorSetting; hillinessItems in the popups relies on this for
        // each row's title.
        HillinessFactorSetting.REQUIRE_FLAT -> R.string.factor_hilliness_require_flat_title
        HillinessFactorSetting.PREFER_FLAT -> R.string.factor_hilliness_prefer_flat_title
        HillinessFactorSetting.AVOID_STEEP_CLIMBS -> R.string.factor_hilliness_avoid_steep_climbs_title
        HillinessFactorSetting.PREFER_HILLS -> R.string.factor_hilliness_prefer_hills_title
    }

/** The name shown for a surface preference. */
@StringRes
fun surfaceFactorTitle(setting: SurfaceFactorSetting): Int =
    when (setting) {
        // Exhaustive over SurfaceFactorSetting; used for surface popup row titles.
        SurfaceFactorSetting.REQUIRE_PAVED -> R.string.factor_surface_require_paved_title
        SurfaceFactorSetting.PREFER_PAVED -> R.string.factor_surface_prefer_paved_title
        SurfaceFactorSetting.NEUTRAL -> R.string.factor_surface_neutral_title
        SurfaceFactorSetting.PREFER_UNPAVED -> R.string.factor_surface_prefer_unpaved_title
        SurfaceFactorSetting.SINGLE_TRACK -> R.string.factor_surface_single_track_title
    }

/** The name shown for a traffic preference. */
@StringRes
fun trafficFactorTitle(setting: TrafficFactorSetting): Int =
    when (setting) {
        // Exhaustive over TrafficFactorSetting; used for traffic popup row titles.
        TrafficFactorSetting.TOLERATE_HIGH -> R.string.factor_traffic_tolerate_high_title
        TrafficFactorSetting.PREFER_LOW -> R.string.factor_traffic_prefer_low_title
        TrafficFactorSetting.REQUIRE_LOW -> R.string.factor_traffic_require_low_title
        TrafficFactorSetting.TRAFFIC_FREE -> R.string.factor_traffic_traffic_free_title
    }

/** The name shown for a scenery preference. */
@StringRes
fun sceneryFactorTitle(setting: SceneryFactorSetting): Int =
    when (setting) {
        // Exhaustive over SceneryFactorSetting; used for scenery popup row titles.
        SceneryFactorSetting.NOT_CONSIDERED -> R.string.factor_scenery_not_considered_title
        SceneryFactorSetting.PREFER_SCENIC -> R.string.factor_scenery_prefer_scenic_title
        SceneryFactorSetting.REQUIRE_SCENIC -> R.string.factor_scenery_require_scenic_title
    }
