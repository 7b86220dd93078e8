/*
 * Renders a read-only sheet listing the routing profiles so the user can see which exist and which
 * are locked. The profile keys come from the RoutingProfiles table, the locked set from the same
 * config rule the selector uses, and the unlock state from the Plus repository. Rows reuse
 * RoutingProfileSelectorRow with no subtitle, no selection and an empty click handler, so nothing
 * here changes settings.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.RoutingProfileSelectorRow
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupBaseFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileIcon
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileTitle
import kotlinx.coroutines.flow.map
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * The routing profile info sheet: every profile in the table's order with its icon and name, a
 * lock on those reserved for Plus while the user lacks them.
 */
fun SelectorPopupBaseFragment.routingProfileInfoView(): View {
    // Fetched once when the view is built, before composition starts, and reused by the remembered
    // Plus-profile set below.
    val configManager = requireBikeAppComponent().unifiedConfigManager()
    return content {
        FlavorTheme {
            // The unchecked cast treats the table's keys as profiles; sorting by ordinal shows
            // them in enum declaration order whatever order the map iterates in.
            @Suppress("UNCHECKED_CAST")
            val profiles = remember { (RoutingProfiles.profiles.keys as Set<RoutingFactorProfile>).sortedBy { it.ordinal } }
            // Remembered without keys, so a config change after the sheet opens is not reflected
            // until it is rebuilt.
            val plusProfiles = remember { plusRoutingProfiles(configManager) }
            // Both unlocks are required to clear the locks, so a user with all profiles but no
            // e-bike access still sees locks on the reserved profiles. The value starts false, so
            // locks show until the first emission.
            val hasAllProfiles by remember { plusRepository.unlockedFeatures.map { it.hasAllRoutingProfiles && it.hasEBikeRoutingProfiles } }
                .collectAsStateWithLifecycle(false)
            Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                Text(stringResource(R.string.activity_type_selector_title), Modifier.padding(horizontal = 16.dp))
                for (profile in profiles) {
                    // selected = false and an empty onClick make each row purely informational.
                    RoutingProfileSelectorRow(
                        routingProfileIcon(profile),
                        stringResource(routingProfileTitle(profile)),
                        "",
                        false,
                        {},
                        Modifier.fillMaxWidth(),
                        locked = !hasAllProfiles && profile in plusProfiles,
                    )
                }
            }
        }
    }
}
