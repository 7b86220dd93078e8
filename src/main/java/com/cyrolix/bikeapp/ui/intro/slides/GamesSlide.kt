/*
 * Intro slide that forwards its next button to the IntroViewModel shared through the parent
 * fragment. The binding is valid only from onCreateView to onDestroyView, and reading it outside
 * that span throws through the non-null assertion.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.databinding.SlideGamesBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.intro.IntroViewModel

class GamesSlide : Fragment() {
  /**
   * Assigned in onAttach from the application's component, so reading the view model before that
   * fails on this uninitialized property.
   */
  lateinit var factory: ViewModelFactory

  private val viewModel: IntroViewModel by
    viewModels(::requireParentFragment, factoryProducer = { factory })

  private var _binding: SlideGamesBinding? = null
  private val binding
    get() = _binding!!

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast fails if the application does not implement BikeAppComponentHost.
    factory = (requireActivity().application as BikeAppComponentHost).component.viewModelFactory()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return SlideGamesBinding.inflate(inflater, container, false).also { _binding = it }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.next.setOnClickListener { viewModel.next() }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
