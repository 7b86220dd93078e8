/*
 * Shows a bottom sheet where the user picks a routing profile and sets the e-bike toggle. The
 * fragment pulls its three dependencies from the app component in onAttach. It then builds a
 * Compose view that hands them to RoutingProfileSelectorScreen, together with two navigation
 * callbacks: one opens the profile info sheet and one opens the premium purchase screen.
 * RoutingProfileSelectorContent is a stateless layout. It draws the profiles, selection, locked
 * set and toggle state it is given, and reports taps back only through its lambdas.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import androidx.fragment.compose.content
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.interactiveIconColorForSurface
import com.cyrolix.bikeapp.data.config.UnifiedConfigManager
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.activities.AppBottomSheetDialogFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.EBikeToggleRow
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.RoutingProfileSelectorRow
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileIcon
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.routingProfileTitle
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.routing.RoutingFactorProfile

class RoutingProfileSelectorBottomSheetFragment : AppBottomSheetDialogFragment() {

    /**
     * These fields are only assigned in onAttach. Reading them earlier throws
     * UninitializedPropertyAccessException. onCreateView comes after onAttach in the fragment
     * lifecycle, so the content lambda always sees them set.
     */
    lateinit var configManager: UnifiedConfigManager
    lateinit var plusRepository: PlusRepository
    lateinit var routeModifiersDataStore: RouteModifiersDataStore

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = requireBikeAppComponent()
        // Each provider value is cast to its concrete type, and a value of another type would fail
        // here with ClassCastException. The config manager comes from a direct accessor instead of
        // a provider.
        routeModifiersDataStore = component.routeModifiersDataStoreProvider.get() as RouteModifiersDataStore
        plusRepository = component.plusRepositoryProvider.get() as PlusRepository
        configManager = component.unifiedConfigManager()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        // The screen gets the data store under the parameter name settingsDataStore, which is a
        // different name from the field it comes from.
        RoutingProfileSelectorScreen(
            settingsDataStore = routeModifiersDataStore,
            openInfo = { findNavController().navigate(RoutingProfileSelectorBottomSheetFragmentDirections.openRoutingProfileInfo()) },
            plusRepository = plusRepository,
            openPlusPurchase = {
                findFullscreenNavController()
                    .navigate(MainGraphDirections.openPremiumPurchase(PaywallPlacement.PullLockedFeature))
            },
            configManager = configManager,
        )
    }
}

/**
 * Holds no state of its own, so every selection or toggle change must come back in through new
 * parameter values to be shown. The modifier is applied only to the outer column.
 */
@Composable
fun RoutingProfileSelectorContent(
    profiles: ImmutableList<RoutingFactorProfile>,
    selectedProfile: RoutingFactorProfile?,
    onProfileSelected: (RoutingFactorProfile) -> Unit,
    eBikeEnabled: Boolean,
    onEBikeToggle: (Boolean) -> Unit,
    eBikeChecked: Boolean,
    disabledProfiles: ImmutableList<RoutingFactorProfile>,
    showToggle: Boolean,
    onInfoClick: () -> Unit,
    excludeDisabled: Boolean,
    onVisibleDismiss: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.activity_type_selector_title),
                fontSize = 20.sp,
                style = LocalBikeAppTextStyles.current.toolbarTitle,
            )
            Image(
                painter = painterResource(R.drawable.information_outline_24),
                contentDescription = null,
                modifier = Modifier.size(36.dp).clickable(onClick = onInfoClick).padding(8.dp),
                colorFilter = ColorFilter.tint(interactiveIconColorForSurface()),
            )
        }
        LaunchedEffect(showToggle) {}
        // The hint animates in and out as showToggle changes. Its dismiss callback is passed
        // straight through, so hiding it is up to the caller.
        AnimatedVisibility(visible = showToggle) {
            RoutingProfileHint(onVisibleDismiss)
        }
        // The arguments are positional, in this order: whether the switch is enabled, the change
        // callback, and the checked state.
        EBikeToggleRow(
            eBikeEnabled,
            onEBikeToggle,
            eBikeChecked,
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        // Only the profile list scrolls. The title row, hint and e-bike toggle above it stay
        // fixed.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            for (profile in profiles) {
                // The subtitle is always empty. A row counts as selected by equality with
                // selectedProfile, and that row alone gets medium weight. The last argument is
                // plain membership in disabledProfiles, whatever excludeDisabled is. For example,
                // with excludeDisabled true and the profile in disabledProfiles, the seventh
                // argument is false while the last is true.
                RoutingProfileSelectorRow(
                    routingProfileIcon(profile),
                    stringResource(routingProfileTitle(profile)),
                    "",
                    selectedProfile == profile,
                    { onProfileSelected(profile) },
                    Modifier.fillMaxWidth(),
                    // locked profiles are marked only when they are not excluded
                    !excludeDisabled && disabledProfiles.contains(profile),
                    if (selectedProfile == profile) FontWeight.Medium else FontWeight.Normal,
                    disabledProfiles.contains(profile),
                )
            }
        }
    }
}
