/*
 * Shows a frameless dialog that downloads the GPX for the route plan id passed as a navigation
 * argument, and pops itself off the back stack once the view model reports the download finished.
 * The view model factory comes from the application component in onAttach, before the lazy
 * viewModels delegate is first read. onCreateView checks the required child views by hand before
 * building the binding. onViewCreated wires the close action and starts the download in the view's
 * lifecycle scope.
 */
package com.cyrolix.bikeapp.ui.ride.choice.gpx

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.ItemUrlBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import kotlinx.coroutines.launch

class GpxDownloadFragment : DialogFragment() {
  /**
   * Set in onAttach; reading viewModel before then throws, because the viewModels lambda reads
   * this field on first access.
   */
  lateinit var factory: ViewModelFactory
  private val viewModel by viewModels<GpxDownloadViewModel> { factory }
  private lateinit var binding: ItemUrlBinding
  private val args: GpxDownloadFragmentArgs by navArgs()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast requires the application object to be a BikeApp, otherwise a ClassCastException is
    // thrown.
    factory = (context.applicationContext as BikeApp).component.viewModelFactory()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppTheme)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_gpx_download, container, false)
    // Every child view is required; the last id checked is reported when one is missing
    var id = R.id.group_processing
    val groupProcessing = ViewBindings.findChildViewById<Group>(view, id)
    if (groupProcessing != null) {
      id = R.id.iv_close
      val ivClose = ViewBindings.findChildViewById<ImageView>(view, id)
      if (ivClose != null) {
        // The cast requires the layout's root to be a ConstraintLayout.
        val root = view as ConstraintLayout
        id = R.id.pb_processing
        // The progress bar and text view are only checked for presence; they are not kept in the
        // binding.
        if (ViewBindings.findChildViewById<ProgressBar>(view, id) != null) {
          id = R.id.tv_processing
          if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            binding = ItemUrlBinding(root, ivClose)
            return root
          }
        }
      }
    }
    // Each id is assigned just before its lookup, so this names the view that was not found.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    (binding.tvLink as View).setOnClickListener {
        dismiss()
    }

    val routePlanId = args.routePlanId
    // Runs in the view lifecycle scope, so the download is cancelled when the dialog's view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
      val finished =
        viewModel.downloadGpx(requireContext(), routePlanId)
      // A false result leaves the dialog open.
      if (finished) findNavController().popBackStack()
    }
  }
}
