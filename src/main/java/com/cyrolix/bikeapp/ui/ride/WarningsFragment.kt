/*
 * Shows a full-screen dialog listing ride warnings, which are taken from the plan repository and
 * formatted with a distance formatter. onAttach fetches the formatter and the repository from the
 * application component. onCreateView then checks the required child views and builds the binding.
 * onViewCreated attaches the adapter and a scroll listener to the list, then collects a warnings
 * flow into it. The arNavigation argument decides whether the list shows camera-vision warnings or
 * the regular warnings.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.routing.data.PlanRepository
import com.cyrolix.bikeapp.ui.games.BadgeAdapter
import tech.bralafen.navigation.android.utils.DistanceFormatter

class WarningsFragment : DialogFragment() {

    /**
     * Assigned in onAttach, so reading this or planRepository before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var distanceFormatter: DistanceFormatter
    lateinit var planRepository: PlanRepository

    private lateinit var binding: ItemImageBinding
    private lateinit var warningAdapter: BadgeAdapter

    private val args: WarningsFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as BikeApp).component.also {
            distanceFormatter = it.provideDistanceFormatterProvider.get()
            it.viewModelFactory()
            planRepository = it.planRepositoryProvider.get()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Styles the dialog with the app theme instead of a dialog theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_warning_list, container, false)
        // Tracks which required child view is checked, for the error message
        var missingId = R.id.back
        // Each nested step sets missingId before its lookup, so the thrown message names the first
        // absent view; for example, if scrollingLine is missing, missingId is R.id.scrollingLine.
        val back = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.back)
        if (back != null) {
            missingId = R.id.place_recycler_view
            val placeRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.place_recycler_view)
            if (placeRecyclerView != null) {
                missingId = R.id.scrollingLine
                val scrollingLine = ViewBindings.findChildViewById<View>(view, R.id.scrollingLine)
                if (scrollingLine != null) {
                    missingId = R.id.tv_title
                    // tv_title and warnings_container are only checked for presence and are not
                    // kept in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_title) != null) {
                        missingId = R.id.warnings_container
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.warnings_container) != null) {
                            val layout = view as ConstraintLayout
                            binding = ItemImageBinding(layout, back, placeRecyclerView, scrollingLine)
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when one of the required lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Built here rather than in onAttach, once the view exists; distanceFormatter is already
        // set by then.
        warningAdapter = BadgeAdapter(distanceFormatter)
        view.findViewById<AppCompatImageButton>(R.id.back).setOnClickListener { dismiss() }
        (binding.ivDelete as RecyclerView).adapter = warningAdapter
        (binding.ivDelete as RecyclerView).addOnScrollListener(WarningsScrollListener(this))
        Navigation.repeatOnViewStarted(this) {
            // Every list the chosen flow emits replaces the adapter's contents through submitList.
            val warnings = if (args.arNavigation) planRepository.cameraVisionWarnings else planRepository.warnings
            warnings.collect { warningAdapter.submitList(it) }
        }
    }
}
