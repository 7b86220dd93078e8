/*
 * Shows the welcome slide from the slide_welcome layout and asks the fragment manager holding it
 * to advance when its button is tapped. onAttach obtains the ViewModelFactory, and onCreateView
 * verifies five required views and wraps them in a binding. onViewCreated wires the click and
 * adjusts two images, and onDestroyView releases the binding. The IntroViewModel is kept in the
 * parent fragment's store, so it is shared with that fragment.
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
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.Row1AvatarBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.intro.IntroViewModel

class WelcomeSlide : Fragment() {
    /**
     * Assigned in onAttach; reading it before then, including through viewModel, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelFactory
    private var _binding: Row1AvatarBinding? = null
    /**
     * Non-null only from onCreateView until onDestroyView; the !! throws outside that window.
     */
    private val binding get() = _binding!!
    /**
     * requireParentFragment throws IllegalStateException if this slide is not nested inside
     * another fragment.
     */
    private val viewModel: IntroViewModel by createViewModelLazy(
        viewModelClass = IntroViewModel::class,
        storeProducer = { requireParentFragment().viewModelStore },
        extrasProducer = { requireParentFragment().defaultViewModelCreationExtras },
        factoryProducer = { factory },
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails with ClassCastException unless the application implements
        // BikeAppComponentHost.
        factory = (requireActivity().application as BikeAppComponentHost).component.viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.slide_welcome, container, false)
        // Every view of the layout is required; report the first one missing
        var id = R.id.art
        // Lookups run in the order art, description, iv_smallArt, next, title, and id always holds
        // the one being checked. For example, a missing iv_smallArt produces a message naming that
        // ID.
        val art = ViewBindings.findChildViewById<ImageView>(view, R.id.art)
        if (art != null) {
            id = R.id.description
            val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
            if (description != null) {
                id = R.id.iv_smallArt
                val smallArt = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_smallArt)
                if (smallArt != null) {
                    id = R.id.next
                    val next = ViewBindings.findChildViewById<MaterialButton>(view, R.id.next)
                    if (next != null) {
                        id = R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                        if (title != null) {
                            _binding = Row1AvatarBinding(view as ConstraintLayout, art, description, smallArt, next, title)
                            return view
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.avatarButton as MaterialButton).setOnClickListener {
            // Posts the key "next" with an empty bundle; a listener for that key on the holding
            // fragment manager decides what advancing means.
            parentFragmentManager.setFragmentResult("next", bundleOf())
        }
        (binding.avatar as ImageView).setImageResource(R.drawable.transparent)
        (binding.heroRibbon as ImageView).isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view references once the view is destroyed, since the fragment itself may
        // live on.
        _binding = null
    }
}
