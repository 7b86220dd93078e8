/*
 * Shows one intro slide from the slide_routes layout and tells the fragment manager holding it to
 * advance when the button is tapped. onAttach gets the ViewModelFactory from the application
 * component, and onCreateView checks the required views and builds the binding. onViewCreated
 * wires the button, and onDestroyView drops the binding. The IntroViewModel lives in the parent
 * fragment's store, so it is shared with that fragment.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.SlideGamesBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.intro.IntroViewModel

class RoutesSlide : Fragment() {
    /**
     * Set in onAttach; reading it earlier, including through viewModel, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelFactory
    private var _binding: SlideGamesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: IntroViewModel by createViewModelLazy(
        viewModelClass = IntroViewModel::class,
        storeProducer = { requireParentFragment().viewModelStore },
        extrasProducer = { requireParentFragment().defaultViewModelCreationExtras },
        factoryProducer = { factory },
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the application does not implement BikeAppComponentHost.
        factory = (requireActivity().application as BikeAppComponentHost).component.viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val view = inflater.inflate(R.layout.slide_routes, container, false)
        // Every view of the layout is required; report the first one missing
        var id = R.id.art
        // id is advanced before each lookup. For example, if art and description are found but
        // next is not, the exception names R.id.next.
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.art) != null) {
            id = R.id.description
            if (ViewBindings.findChildViewById<TextView>(view, R.id.description) != null) {
                id = R.id.next
                val next = ViewBindings.findChildViewById<MaterialButton>(view, R.id.next)
                if (next != null) {
                    id = R.id.title
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.title) != null) {
                        val root = view as ConstraintLayout
                        _binding = SlideGamesBinding(root, next, 2)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.next.setOnClickListener {
            // Sends an empty bundle under the key "next" to any result listener on the fragment
            // manager that holds this slide.
            parentFragmentManager.setFragmentResult("next", bundleOf())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references, because the fragment can outlive its destroyed view
        // hierarchy.
        _binding = null
    }
}
