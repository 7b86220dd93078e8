/*
 * Shows a bottom sheet whose Compose content is the ambient navigation mode settings screen. The
 * content reads two view models scoped to the activity, and both are built by a factory taken from
 * the app component in onAttach. The content receives two callbacks: one logs a paywall click
 * event and opens the premium purchase flow, and the other closes the sheet.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.ui.ride.openPremiumPurchase
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.ui.activities.AppBottomSheetDialogFragment
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel

class AmbientNavigationModeSettingsFragment : AppBottomSheetDialogFragment() {

    /**
     * Must be set before either view model is first read. The delegates below read it lazily, and
     * onAttach runs before onCreateView touches them.
     */
    lateinit var factory: ViewModelFactory

    /**
     * Because the view model is scoped to the activity, other fragments in the same activity that
     * use activityViewModels get this same instance.
     */
    private val navigationViewModel: NavigationViewModel by activityViewModels { factory }
    private val batterySaverViewModel: BatterySaverViewModel by activityViewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        factory = requireBikeAppComponent().viewModelFactory()
    }

    private fun openPremiumFromContent () {
        // The click is logged before the paywall opens, so the event is recorded even if the
        // purchase flow is left at once.
        AnswersUtils.logEvent(
            GeneratedAnalyticsEvent(
                "PlusAdClick",
                mapOf(
                    "content_id" to StringValue("screen_dimming"),
                    "screen_id" to StringValue("Navigation"),
                ),
            )
        )
        openPremiumPurchase(PaywallPlacement.PullLockedFeature)
    }

    private fun dismissFromContent () = dismiss()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = content {
        AmbientNavigationModeSettingsContent(
            navigationViewModel = navigationViewModel,
            batterySaverViewModel = batterySaverViewModel,
            openPremiumAction = { openPremiumFromContent() },
            closeAction = { dismissFromContent() },
        )
    }
}
