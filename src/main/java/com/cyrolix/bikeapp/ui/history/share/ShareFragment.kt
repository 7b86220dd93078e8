package com.cyrolix.bikeapp.ui.history.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.databinding.FragmentShareBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import dev.chrisbanes.insetter.applyInsetter
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.EnergyFormatter
import timber.log.Timber

/**
 * Dialog that shows a ride's share image over a pager of pictures, lets the user pick which ride
 * values appear, and hands the PNG to a share chooser.
 */
class ShareFragment : DialogFragment() {

  lateinit var binding: FragmentShareBinding

  lateinit var factory: ViewModelFactory
  lateinit var distanceFormatter: DistanceFormatter
  lateinit var durationFormatter: DurationFormatter
  lateinit var energyFormatter: EnergyFormatter

  private val args by navArgs<ShareFragmentArgs>()

  val viewModel: ShareViewModel by viewModels { factory }

  var takenPhotoUri: Uri? = null
  /**
   * Holds the suspended addImage call until a picture result arrives; onPhotoResult resumes it and
   * onDestroy cancels it.
   */
  var addingPhotoContinuation: CancellableContinuation<Boolean>? = null

  private val selectImageResultLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      onPhotoResult(result = it)
    }
  private fun onPhotoResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      lifecycle.coroutineScope.launch {
        // Prefers the URI returned in the result and falls back to takenPhotoUri when the result
        // carries no data.
        val uri = result.data?.data ?: takenPhotoUri
        if (uri != null) viewModel.addPicture(uri)
        // Resumes only after addPicture returns, so the waiting caller sees the picture already
        // added; true only when a URI was found.
        resumeIfActive(addingPhotoContinuation, uri != null)
      }
    } else {
      // Cancelled or failed picks resume with false so the suspended caller is never left waiting.
      resumeIfActive(addingPhotoContinuation, false)
    }
  }

  lateinit var pictureAdapter: SharePictureAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    val component = (requireActivity().application as BikeApp).component
    factory = component.viewModelFactory()
    distanceFormatter = component.provideDistanceFormatterProvider.get()
    durationFormatter = component.provideDurationFormatterProvider.get()
    energyFormatter = component.provideEnergyFormatterProvider.get()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    FragmentShareBinding.inflate(inflater, container, false)
      .also { binding = it }
      .root

  override fun onDestroy() {
    // Cancels a still-pending addImage so its caller does not outlive the fragment.
    addingPhotoContinuation?.cancel()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The adapter receives onPhotoResult, so results it launches go through the same resume path.
    pictureAdapter = SharePictureAdapter(lifecycle.coroutineScope, ::addImage, ::onPhotoResult)
    viewModel.headerId.value = args.headerId
    binding.mainLayout.applyInsetter {
      type(navigationBars = true, statusBars = true) { padding() }
    }
    binding.ivClose.setOnClickListener { dismiss() }
    binding.buttonShare.setOnClickListener { shareRide() }
    binding.switchTheme.setOnCheckedChangeListener { _, checked ->
      viewModel._isInvertedTheme.value = checked
      viewModel.deprecatePictures()
      viewModel.generateImage()
    }
    // Set after the listener is attached, so a restored true value fires it and regenerates the
    // image.
    binding.switchTheme.isChecked = viewModel.isInvertedTheme.value
    val size = requireContext().resources.getDimensionPixelSize(R.dimen.ride_share_preview)
    binding.pagerPictures.apply {
      // Keeps neighbouring pages laid out so the transformer below can show them peeking in. For
      // example, with size 200 px, the page at position 1 is shifted 200 px to the left.
      offscreenPageLimit = 5
      // Shifts neighbouring pages towards the current one so that they peek in
      setPageTransformer { page, position -> page.translationX = -position * size }
      adapter = pictureAdapter
      registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) {
            viewModel.selectPicture(position)
          }
        }
      )
    }
    binding.checkboxDistance.apply {
      // The state is set before the listener is attached, so restoring it does not call
      // toggleProperty.
      isChecked = viewModel.showDistance.value
      // Skips the check animation for the restored state.
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.DISTANCE, isChecked)
      }
    }
    // Tapping the row toggles the checkbox, which reports the change through its listener.
    binding.viewDistance.setOnClickListener { binding.checkboxDistance.toggle() }
    binding.checkboxDuration.apply {
      isChecked = viewModel.showDuration.value
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.DURATION, isChecked)
      }
    }
    binding.viewDuration.setOnClickListener { binding.checkboxDuration.toggle() }
    binding.checkboxAvgSpeed.apply {
      isChecked = viewModel.showAvgSpeed.value
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.AVG_SPEED, isChecked)
      }
    }
    binding.viewAvgSpeed.setOnClickListener { binding.checkboxAvgSpeed.toggle() }
    binding.checkboxMaxSpeed.apply {
      isChecked = viewModel.showMaxSpeed.value
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.MAX_SPEED, isChecked)
      }
    }
    binding.viewMaxSpeed.setOnClickListener { binding.checkboxMaxSpeed.toggle() }
    binding.checkboxElevationGain.apply {
      isChecked = viewModel.showElevationGain.value
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.ELEVATION_GAIN, isChecked)
      }
    }
    binding.viewElevationGain.setOnClickListener { binding.checkboxElevationGain.toggle() }
    binding.checkboxEnergy.apply {
      isChecked = viewModel.showEnergy.value
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.ENERGY, isChecked)
      }
    }
    binding.viewEnergy.setOnClickListener { binding.checkboxEnergy.toggle() }
    // Collection restarts each time the view is started and stops when it is stopped.
    repeatOnViewStarted { observeViewModels() }
  }

  private fun shareRide() {
    ((viewModel.imageToShare.value as? Success<*>)?.data as Uri?)?.let { uri ->
      AnswersUtils.logEvent(GeneratedAnalyticsEvent("TrackedRideShare"))
      val title = getString(R.string.share_ride)
      Timber.d("createSharePngChooser %s", uri.path)
      val intent =
        Intent().apply {
          action = Intent.ACTION_SEND
          putExtra(Intent.EXTRA_STREAM, uri)
          type = "image/png"
          // Lets the app chosen in the chooser read the image URI.
          addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
      startActivity(Intent.createChooser(intent, title))
    } ?: showError(R.string.error_general)
  }

  /**
   * All collectors share one scope, so they are cancelled together.
   */
  private suspend fun observeViewModels() = coroutineScope {
    launch {
      viewModel.rideRecord.collect { record ->
        record?.let {
          val distance = record.distance
          val duration = record.duration
          binding.viewDistance.setValueAndUnit(
            distanceFormatter.distance(distance, DistanceRounding.PRETTY)
          )
          binding.viewDuration.setValueAndUnit(
            durationFormatter.formatRideDuration(duration.inWholeSeconds.toInt())
          )
          binding.viewAvgSpeed.setValueAndUnit(
            distanceFormatter.speed(
              record.averageSpeed ?: averageSpeed(distance, duration.inWholeSeconds.toInt())
            )
          )
          binding.viewMaxSpeed.setValueAndUnit(
            distanceFormatter.speed(record.maxSpeed ?: 0f)
          )
          binding.viewElevationGain.setValueAndUnit(
            record.elevationGain.let {
              // With no elevation gain, zero is formatted and copy(null) clears its first field.
              if (it == null) distanceFormatter.elevation(0.0).copy(null)
              else distanceFormatter.elevation(it.toDouble())
            }
          )
          binding.viewEnergy.setValueAndUnit(energyFormatter.energyAndUnit(duration.inWholeMilliseconds))
        }
      }
    }
    launch {
      viewModel.imageToShare.collect { image ->
        when (image) {
          is Loading -> binding.buttonShare.isEnabled = false
          is Success -> binding.buttonShare.isEnabled = true
          is Error -> {
            binding.buttonShare.isEnabled = false
            val connectivityManager =
              requireContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities =
              activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            // The connection message is shown when there is no active network or the network has
            // neither the VALIDATED nor the INTERNET capability. Any other failure gets the
            // general error.
            if (
              capabilities == null ||
                !(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                  capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            )
              showError(R.string.no_connection)
            else showError(R.string.error_general)
          }
        }
      }
    }
    launch {
      viewModel.picturePreviews.collect { pictureAdapter.submitList(it) }
    }
    // Writing an unchanged value does not fire the checkbox listener, so these collectors do not
    // loop back into toggleProperty.
    launch { viewModel.showDistance.collect { binding.checkboxDistance.isChecked = it } }
    launch { viewModel.showDuration.collect { binding.checkboxDuration.isChecked = it } }
    launch { viewModel.showAvgSpeed.collect { binding.checkboxAvgSpeed.isChecked = it } }
    launch { viewModel.showMaxSpeed.collect { binding.checkboxMaxSpeed.isChecked = it } }
    launch { viewModel.showElevationGain.collect { binding.checkboxElevationGain.isChecked = it } }
    launch { viewModel.showEnergy.collect { binding.checkboxEnergy.isChecked = it } }
    launch { viewModel.isInvertedTheme.collect { binding.switchTheme.isChecked = it } }
  }

  fun showError(@StringRes messageId: Int) {
    val mainLayout = binding.mainLayout
    Snackbar.make(
        mainLayout,
        mainLayout.context.resources.getText(messageId),
        Snackbar.LENGTH_SHORT,
      )
      .show()
  }

  /**
   * Suspends until onPhotoResult resumes it. Only one pending call is tracked, since each call
   * replaces addingPhotoContinuation.
   */
  private suspend fun addImage(currentIndex: Int): Boolean = suspendCancellableCoroutine {
    addingPhotoContinuation = it
    selectImageResultLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
  }

  companion object {
    @JvmStatic
    fun resumeIfActive(continuation: CancellableContinuation<Boolean>?, value: Boolean) {
      // An already resumed or cancelled continuation is skipped, because resuming one twice
      // throws.
      if (continuation != null && continuation.isActive) continuation.resume(value)
    }
  }
}
