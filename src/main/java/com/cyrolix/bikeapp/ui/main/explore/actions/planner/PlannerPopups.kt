/*
 * Builds the planner's routing-factor selector popups and the Plus paywall jump used from them.
 * The four item builders turn each factor enum into popup rows with a title, a description and an
 * icon. factorSelectorView renders those rows against two flows, the stored routing profile
 * settings and the Plus unlock state. A tap either stores the settings with that one factor
 * swapped, then closes the popup, or, while locked, hands off to the purchase callback. The stored
 * settings are always rewritten whole, with the other three factors and the remaining fields
 * copied from the last emitted value.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.lifecycleScope
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.data.repository.RoutingProfile
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupBaseFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupItem
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting

/** Opens the Plus paywall on the full-screen graph, from a screen or popup of the planner tab. */
fun openPremiumPurchase(fragment: Fragment, placement: PaywallPlacement) {
    // The paywall goes on the full-screen graph, not the fragment's own controller, so it covers
    // the whole app rather than the popup or tab that asked for it.
    fragment.findFullscreenNavController().navigate(MainGraphDirections.openPremiumPurchase(placement))
}

/** The settings with one factor replaced. */
private fun RoutingProfileSettings.with(factor: Any?) = RoutingProfile(
    id,
    modeOfTransport,
    factor as? TrafficFactorSetting ?: traffic,
    factor as? SurfaceFactorSetting ?: surface,
    factor as? HillinessFactorSetting ?: hilliness,
    factor as? SceneryFactorSetting ?: scenery,
    stairs,
    pavement,
    counterDirection,
)

/** The factor a popup's items choose from, as the stored settings hold it. */
private fun RoutingProfileSettings.factorLike(sample: Any?): Any? = when (sample) {
    is TrafficFactorSetting -> traffic
    is SurfaceFactorSetting -> surface
    is HillinessFactorSetting -> hilliness
    is SceneryFactorSetting -> scenery
    else -> null
}

/**
 * A factor selector popup: the items with the stored one selected. A Plus user's choice is stored
 * and the popup closes; for a user without the advanced planner the items are locked, a choice
 * opens the paywall ([onPurchase]) instead.
 */
fun SelectorPopupBaseFragment.factorSelectorView(
    items: List<SelectorPopupItem>,
    onDismiss: () -> Any?,
    onPurchase: () -> Any?,
): View = content {
    // Both collected values below start from a placeholder, null settings and false unlock, until
    // their flows first emit.
    FlavorTheme {
        // While this is still null, no row is marked selected and a tap on an unlocked row does
        // nothing (see the early return below).
        val settings by routeModifiersDataStore.getRoutingProfileSettings().collectAsState(null)
        // Starts false, so for the moment before the first emission even a Plus user sees the
        // locked layout, and a tap then opens the purchase.
        val unlocked by plusRepository.unlockedFeatures.map { it.hasAdvancedRoutePlanner }.collectAsState(false)
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // The locked note and purchase button sit above the items, which are still listed so
            // the user can see what the factor offers.
            if (!unlocked) {
                Text(stringResource(R.string.planner_factor_locked))
                Button(onClick = { onPurchase() }) { Text(stringResource(R.string.bralafen_plus_ad_advanced_planner)) }
            }
            // Selection works by type. factorLike picks the stored value of the same enum as the
            // item's type, and equality marks the match. For example, stored surface PREFER_PAVED
            // marks only the PREFER_PAVED row of the surface popup.
            items.forEach { item ->
                val selected = settings?.factorLike(item.type) == item.type
                // The whole row is the tap target; the radio button below takes no clicks of its
                // own.
                Row(
                    Modifier.fillMaxWidth().clickable {
                        // Locked rows never write settings; every tap is routed to the purchase
                        // instead.
                        if (!unlocked) {
                            onPurchase()
                        } else {
                            // Nothing is written until the stored settings have arrived, since the
                            // new value is built from them.
                            val current = settings ?: return@clickable
                            // The write runs in the fragment's lifecycle scope. onDismiss is
                            // called only after setRoutingProfileSettings returns, so the popup
                            // stays open if the write throws or the scope is cancelled first.
                            lifecycleScope.launch {
                                // with swaps in the item's type only for the slot whose enum it
                                // matches, through the `as?` casts. For example,
                                // TrafficFactorSetting.PREFER_LOW replaces traffic and keeps
                                // surface, hilliness, scenery, stairs, pavement and
                                // counterDirection.
                                routeModifiersDataStore.setRoutingProfileSettings(current.with(item.type))
                                onDismiss()
                            }
                        }
                    }.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(painterResource(item.iconRes), contentDescription = null, modifier = Modifier.size(24.dp))
                    Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                        Text(item.title)
                        Text(item.description)
                    }
                    // onClick = null leaves the button as a pure indicator; enabled = unlocked
                    // draws it greyed while the factor is locked.
                    RadioButton(selected = selected, onClick = null, enabled = unlocked)
                }
            }
        }
    }
}

/** The hilliness popup's items, as the popup shows them. */
fun hillinessItems(fragment: Fragment): List<SelectorPopupItem> =
    HillinessFactorSetting.entries.map {
        // The when is exhaustive over the enum, so a new hilliness entry will not compile until it
        // gets a description here and a title in hillinessFactorTitle.
        val description = when (it) {
            HillinessFactorSetting.REQUIRE_FLAT -> R.string.factor_hilliness_require_flat_description
            HillinessFactorSetting.PREFER_FLAT -> R.string.factor_hilliness_prefer_flat_description
            HillinessFactorSetting.AVOID_STEEP_CLIMBS -> R.string.factor_hilliness_avoid_steep_climbs_description
            HillinessFactorSetting.PREFER_HILLS -> R.string.factor_hilliness_prefer_hills_description
        }
        // Rows follow the enum's declaration order through entries; the title comes from the
        // shared title mapping, so popups and settings screen show the same name.
        SelectorPopupItem(it, R.drawable.ic_climb, fragment.getString(hillinessFactorTitle(it)), fragment.getString(description), false, false)
    }

/** The scenery popup's items. */
fun sceneryItems(fragment: Fragment): List<SelectorPopupItem> =
    SceneryFactorSetting.entries.map {
        // Exhaustive over SceneryFactorSetting; each entry needs a description string here.
        val description = when (it) {
            SceneryFactorSetting.NOT_CONSIDERED -> R.string.factor_scenery_not_considered_description
            SceneryFactorSetting.PREFER_SCENIC -> R.string.factor_scenery_prefer_scenic_description
            SceneryFactorSetting.REQUIRE_SCENIC -> R.string.factor_scenery_require_scenic_description
        }
        // All scenery rows share one icon; only the title and description differ per entry.
        SelectorPopupItem(it, R.drawable.scenery, fragment.getString(sceneryFactorTitle(it)), fragment.getString(description), false, false)
    }

/** The surface popup's items. */
fun surfaceItems(fragment: Fragment): List<SelectorPopupItem> =
    SurfaceFactorSetting.entries.map {
        // Exhaustive over SurfaceFactorSetting, in the enum's declared order.
        val description = when (it) {
            SurfaceFactorSetting.REQUIRE_PAVED -> R.string.factor_surface_require_paved_description
            SurfaceFactorSetting.PREFER_PAVED -> R.string.factor_surface_prefer_paved_description
            SurfaceFactorSetting.NEUTRAL -> R.string.factor_surface_neutral_description
            SurfaceFactorSetting.PREFER_UNPAVED -> R.string.factor_surface_prefer_unpaved_description
            SurfaceFactorSetting.SINGLE_TRACK -> R.string.factor_surface_single_track_description
        }
        // Resources are resolved through the fragment, so the fragment must be attached to a
        // context when this is called.
        SelectorPopupItem(it, R.drawable.surface, fragment.getString(surfaceFactorTitle(it)), fragment.getString(description), false, false)
    }

/** The traffic popup's items. */
fun trafficItems(fragment: Fragment): List<SelectorPopupItem> =
    TrafficFactorSetting.entries.map {
        // Exhaustive over TrafficFactorSetting; a new entry needs both a description here and a
        // title in trafficFactorTitle.
        val description = when (it) {
            TrafficFactorSetting.TOLERATE_HIGH -> R.string.factor_traffic_tolerate_high_description
            TrafficFactorSetting.PREFER_LOW -> R.string.factor_traffic_prefer_low_description
            TrafficFactorSetting.REQUIRE_LOW -> R.string.factor_traffic_require_low_description
            TrafficFactorSetting.TRAFFIC_FREE -> R.string.factor_traffic_traffic_free_description
        }
        // Same shape as the other factor lists: the enum value itself is the item's type, which
        // factorSelectorView matches against the stored traffic setting.
        SelectorPopupItem(it, R.drawable.traffic_jam, fragment.getString(trafficFactorTitle(it)), fragment.getString(description), false, false)
    }
