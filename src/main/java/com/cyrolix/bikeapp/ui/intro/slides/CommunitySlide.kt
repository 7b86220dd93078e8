/*
 * Intro slide whose only action, the next button, calls next() on the IntroViewModel owned by the
 * parent fragment, so all slides under that parent drive one shared flow. onAttach sets the
 * factory before the view model is first read.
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
import com.cyrolix.bikeapp.databinding.SlideCommunityBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.intro.IntroViewModel

class CommunitySlide : Fragment() {
  lateinit var factory: ViewModelFactory

  /**
   * Resolved lazily on first use, and requireParentFragment throws if this slide is not nested in
   * another fragment.
   */
  private val viewModel: IntroViewModel by
    viewModels(::requireParentFragment, factoryProducer = { factory })

  private var _binding: SlideCommunityBinding? = null
  private val binding
    get() = _binding!!

  override fun onAttach(context: Context) {
    super.onAttach(context)
    factory = (requireActivity().application as BikeAppComponentHost).component.viewModelFactory()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return SlideCommunityBinding.inflate(inflater, container, false).also { _binding = it }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.next.setOnClickListener { viewModel.next() }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the fragment holds no views after they are destroyed.
    _binding = null
  }
}
