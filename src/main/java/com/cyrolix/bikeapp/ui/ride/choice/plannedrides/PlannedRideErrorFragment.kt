/*
 * Shows a full-screen error or loading state for a planned ride, picked from the error code in the
 * navigation arguments. onCreateView inflates the layout, looks up the app bar, loading view and
 * toolbar by hand, and stores them in binding. onViewCreated then reads binding to choose the
 * message, wire the toolbar's up navigation and pad views by the system bar insets. binding must
 * be set by onCreateView before onViewCreated runs.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.views.LoadingErrorView

class PlannedRideErrorFragment : Fragment() {

    private val args: PlannedRideErrorFragmentArgs by navArgs()
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemImageBinding

    /**
     * Runs on attach, so the status bar appearance is applied before the view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_planned_ride_error, container, false)
        // missingId tracks the lookups in order (app bar, loading view, toolbar), so the exception
        // names the first one absent; e.g. an app bar without a loading view reports R.id.loading.
        var missingId = R.id.appbar
        val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbar)
        if (appbar != null) {
            missingId = R.id.loading
            val loading = ViewBindings.findChildViewById<LoadingErrorView>(view, R.id.loading)
            if (loading != null) {
                // The layout's root must be a CoordinatorLayout, or this cast throws
                // ClassCastException.
                val root = view as CoordinatorLayout
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    binding = ItemImageBinding(root, appbar, loading, toolbar as View)
                    return root
                }
                missingId = R.id.toolbar
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // NO_NETWORK shows the offline message, the four request or data codes share the
        // private-or-missing message, and AUTH_FAILED shows the loading state instead of an error.
        when (args.errorCode) {
            Resource.ErrorCode.NO_NETWORK -> (binding.ivDelete as LoadingErrorView).showError(R.drawable.cloud_off_outline_64, R.string.plan_no_connetion)
            Resource.ErrorCode.UNSUCCESSFUL_RESPONSE,
            Resource.ErrorCode.DATA_NOT_EXIST,
            Resource.ErrorCode.INVALID_REQUEST,
            Resource.ErrorCode.UNSPECIFIED -> (binding.ivDelete as LoadingErrorView).showError(R.drawable.emoticon_sad_64, R.string.scheduled_trip_private_or_does_not_exist)
            Resource.ErrorCode.AUTH_FAILED -> {
                (binding.ivDelete as LoadingErrorView).showLoading()
            }
        }

        (binding.ivImage as Toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        (binding.rootView as AppBarLayout).apply {
            // Only the top padding changes, set to the system bar inset; returning the insets
            // unconsumed lets them keep propagating.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insetsCompat ->
                updatePadding(top = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).top)
                insetsCompat
            }
        }


        (binding.ivDelete as LoadingErrorView).apply {
            // Same pattern at the bottom, so the loading view clears the bottom system bar.
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insetsCompat ->
                updatePadding(bottom = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
                insetsCompat
            }
        }
    }
}
