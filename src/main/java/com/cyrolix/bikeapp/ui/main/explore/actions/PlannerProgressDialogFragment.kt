/*
 * Shows a frameless, full-screen overlay while route planning runs, with an interstitial ad whose
 * clicks open the premium purchase screen. onAttach builds the factory the activity-scoped planner
 * view model needs, onCreateView inflates and binds the overlay by hand, and onViewCreated wires
 * clicks, logs the ad view and loads the interstitial into the overlay. The dialog closes itself
 * on any emission of the progress view model's dialogResource.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.FlavorApi
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.ProgressViewModel
import com.cyrolix.bikeapp.views.LoadingErrorView
import kotlinx.coroutines.launch

class PlannerProgressDialogFragment : DialogFragment(), AnalyticsScreen {

    /**
     * Set in onAttach, so plannerViewModel must not be read before then or the lateinit access
     * throws.
     */
    lateinit var factory: ViewModelFactory
    private val plannerViewModel: PlannerViewModel by activityViewModels { factory }
    /**
     * Uses the default factory, and is scoped to the activity, so code outside this dialog can
     * post to dialogResource.
     */
    private val progressViewModel: ProgressViewModel by activityViewModels()
    /**
     * Assigned only in onCreateView, so it is usable from onViewCreated onward.
     */
    lateinit var binding: TripItemBinding

    override val screenId = "PlanningProgress"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the application class does not implement
        // BikeAppComponentHost.
        factory = (context.applicationContext as BikeAppComponentHost).component.viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            // Back press is handled by the host activity
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                // Forwards to the activity's dispatcher so its registered callbacks decide what
                // back does, instead of the dialog simply cancelling itself.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.planner_progress_overlay, container, false)
        // Tracks the view currently looked up, so the exception names the first one absent; for
        // example, if banner_frame is missing, missingId still holds banner_frame when the chain
        // falls through.
        var missingId = R.id.banner_button
        val bannerButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.banner_button)
        if (bannerButton != null) {
            missingId = R.id.banner_frame
            val bannerFrame = ViewBindings.findChildViewById<FrameLayout>(root, R.id.banner_frame)
            if (bannerFrame != null) {
                missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(root, R.id.divider)
                if (divider != null) {
                    missingId = R.id.loading_view
                    val loadingView = ViewBindings.findChildViewById<LoadingErrorView>(root, R.id.loading_view)
                    if (loadingView != null) {
                        // The layout's root must be a ConstraintLayout or this cast throws.
                        val layout = root as ConstraintLayout
                        binding = TripItemBinding(layout, bannerButton, bannerFrame, divider, loadingView, 10)
                        return layout
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun onPlusClick() {
        // The intent comes from the flavor-specific FlavorApi, so the purchase screen it opens can
        // differ per build flavor.
        val intent = FlavorApi.intents.openDirections(requireContext(), MainGraphDirections.openPremiumPurchase())
        startActivity(intent)
        val ad = AnalyticsEvent.PlusAd.ContentId.InterstitialPlanning
        AnswersUtils.logEvent(AnalyticsEvent.PlusAd.Click(ad, screenId))
    }

    override fun onResume() {
        super.onResume()
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both views lead to the same purchase flow and click event.
        binding.tripName.setOnClickListener { onPlusClick() }
        binding.tripCharacteristic.setOnClickListener { onPlusClick() }
        val ad = AnalyticsEvent.PlusAd.ContentId.InterstitialPlanning
        AnswersUtils.logEvent(AnalyticsEvent.PlusAd.View(ad, screenId))

        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed and
        // never touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            val interstitial = plannerViewModel.interstitial.get()
            if (interstitial != null) {
                // The root is passed only as parent for layout parameters; the inflated layout is
                // then attached to tripName.
                val layout = interstitial.inflate(layoutInflater, binding.rootView as ConstraintLayout)
                (binding.tripName as FrameLayout).addView(layout)
            }
            // With no interstitial, all three views are hidden rather than left empty.
            binding.tripName.isVisible = interstitial != null
            binding.tripCharacteristic.isVisible = interstitial != null
            binding.tripToStart.isVisible = interstitial != null
        }
        // Any emitted value closes the dialog; observing through viewLifecycleOwner stops delivery
        // once the view is gone.
        progressViewModel.dialogResource.observe(viewLifecycleOwner) {
            dismiss()
        }
    }
}
