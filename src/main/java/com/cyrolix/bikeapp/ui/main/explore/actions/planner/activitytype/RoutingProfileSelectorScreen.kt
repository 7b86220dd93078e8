/*
 * Implements the routing profile chooser and the config rule for which profiles are Plus-only. The
 * screen combines the stored profile id, the Plus unlock flags, the config's reserved set and a
 * local e-bike switch state. From these it lists only profiles whose mode of transport matches the
 * switch. Picking an allowed profile replaces the stored settings with that profile's table
 * defaults; picking a reserved one without Plus opens the purchase and stores nothing.
 * plusRoutingProfiles is also used by the info sheet, so both screens lock the same set.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.data.repository.RoutingProfile
import com.cyrolix.bikeapp.ui.FlavorTheme
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tech.bralafen.navigation.routing.RoutingFactorProfile

/**
 * The routing profile sheet: the stored profile selected, the profiles of the e-bike switch's kind
 * listed. A Plus-only profile (see [plusRoutingProfiles]) without the Plus access opens the
 * purchase instead of being stored, as does switching to e-bike profiles while they are locked.
 */
@Composable
fun RoutingProfileSelectorScreen(
    settingsDataStore: RouteModifiersDataStore,
    openInfo: () -> Unit,
    plusRepository: PlusRepository,
    openPlusPurchase: () -> Unit,
    configManager: UnifiedConfigManager,
) {
    // The e-bike switch's choice; until the rider switches, the stored profile's kind.
    var electric by remember { mutableStateOf<Boolean?>(null) }
    // true means e-bike profiles are gated; the config is read again on each recomposition, unlike
    // the remembered set below.
    val ebikeProfilesLocked = !configManager.get<Boolean>("ebike_profiles_unlocked")
    // Each unlock flow is remembered so collection is not restarted on recomposition; both start
    // false until the repository emits.
    val hasEBikeProfiles by remember { plusRepository.unlockedFeatures.map { it.hasEBikeRoutingProfiles } }
        .collectAsStateWithLifecycle(false)
    val hasAllProfiles by remember { plusRepository.unlockedFeatures.map { it.hasAllRoutingProfiles } }
        .collectAsStateWithLifecycle(false)
    // Only the profile id is watched, and distinctUntilChanged keeps factor edits in the popups
    // from recomposing this screen. CASUAL_CYCLING is shown until the store emits.
    val selected by remember { settingsDataStore.getRoutingProfileSettings().map { it.id }.distinctUntilChanged() }
        .collectAsStateWithLifecycle(RoutingFactorProfile.CASUAL_CYCLING)
    // Computed once per composition, in the insertion order described at plusRoutingProfiles.
    val plusProfiles = remember { plusRoutingProfiles(configManager) }
    // Writes run in a scope tied to this composable and are cancelled if it leaves composition
    // before they finish.
    val scope = rememberCoroutineScope()
    // Until the user flips the switch, the list follows the stored profile: if its table entry's
    // mode of transport is electric, only electric profiles are listed.
    val isElectric = electric ?: RoutingProfiles.getOrDefault(selected).modeOfTransport.isElectric()
    // Recomputed only when isElectric flips; the list keeps the table map's iteration order.
    val profiles = remember(isElectric) {
        // The unchecked cast lets the table be filtered by each value's mode of transport.
        @Suppress("UNCHECKED_CAST")
        (RoutingProfiles.profiles as Map<RoutingFactorProfile, RoutingProfile>)
            .filterValues { it.modeOfTransport.isElectric() == isElectric }.keys.toPersistentList()
    }
    // All choice logic is in the callbacks below; RoutingProfileSelectorContent receives state and
    // forwards events.
    FlavorTheme {
        // Plus-only profiles are passed as disabledProfiles, and the toggle is shown only with all
        // profiles unlocked.
        RoutingProfileSelectorContent(
            profiles = profiles,
            selectedProfile = selected,
            onProfileSelected = { profile ->
                if (!hasAllProfiles && profile in plusProfiles) {
                    // Nothing is stored here, so the previous profile stays selected if the
                    // purchase is left unfinished.
                    openPlusPurchase()
                } else {
                    // The whole settings object is replaced with the profile's table entry, so
                    // factor choices made in the popups revert to that profile's defaults.
                    scope.launch { settingsDataStore.setRoutingProfileSettings(RoutingProfiles.getOrDefault(profile)) }
                }
            },
            eBikeEnabled = isElectric,
            onEBikeToggle = { checked ->
                if (checked && ebikeProfilesLocked && !hasEBikeProfiles) openPlusPurchase() else electric = checked
            },
            eBikeChecked = ebikeProfilesLocked,
            disabledProfiles = plusProfiles,
            showToggle = hasAllProfiles,
            onInfoClick = openInfo,
            excludeDisabled = !hasEBikeProfiles || (!hasAllProfiles && plusProfiles.isNotEmpty()),
            onVisibleDismiss = openPlusPurchase,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * The profiles reserved for Plus by the config: road, mountain and gravel (with their e-bike
 * kinds) under plus_routing_profiles "roadmtbgravel", every e-bike profile while
 * ebike_profiles_unlocked is off.
 */
fun plusRoutingProfiles(configManager: UnifiedConfigManager) =
    LinkedHashSet<RoutingFactorProfile>().apply {
        // Only an exact match adds road, mountain and gravel; any other value adds nothing from
        // this branch.
        if (configManager.get<String>("plus_routing_profiles") == "roadmtbgravel") {
            addAll(
                listOf(
                    RoutingFactorProfile.ROAD_CYCLING,
                    RoutingFactorProfile.MOUNTAIN_BIKING,
                    RoutingFactorProfile.GRAVEL_RIDING,
                    RoutingFactorProfile.E_ROAD_CYCLING,
                    RoutingFactorProfile.E_MOUNTAIN_BIKING,
                    RoutingFactorProfile.E_GRAVEL_RIDING,
                ),
            )
        }
        // The e-bike road, mountain and gravel profiles appear in both lists. The LinkedHashSet
        // keeps their first position and drops the repeats, so with both rules active the result
        // has 9 entries: the six above, then E_CASUAL, E_SAFE and E_COMMUTE. With neither rule
        // active it is empty.
        if (!configManager.get<Boolean>("ebike_profiles_unlocked")) {
            addAll(
                listOf(
                    RoutingFactorProfile.E_CASUAL_CYCLING,
                    RoutingFactorProfile.E_SAFE_CYCLING,
                    RoutingFactorProfile.E_COMMUTE_CYCLING,
                    RoutingFactorProfile.E_ROAD_CYCLING,
                    RoutingFactorProfile.E_MOUNTAIN_BIKING,
                    RoutingFactorProfile.E_GRAVEL_RIDING,
                ),
            )
        }
    }.toPersistentList()

/** The Plus note above the routing profiles; a tap goes on to the purchase. */
@Composable
fun RoutingProfileHint(onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded width opens the purchase.
    Text(
        text = stringResource(R.string.bralafen_plus_banner_routing_profiles),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
    )
}
