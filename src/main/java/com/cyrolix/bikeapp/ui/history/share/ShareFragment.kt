/*
 * Shows a frameless dialog where the user builds a shareable image of a recorded ride and sends it
 * as a PNG. The user picks which ride metrics appear, whether the theme is inverted, and a
 * background picture from a pager. View listeners push these choices into ShareViewModel, and
 * observeViewModels collects the view model's flows back into the views. Adding a photo suspends
 * addImage on a stored continuation until onPhotoResult resumes it with the activity result.
 * onDestroy cancels that continuation if it is still waiting, and the share button is enabled only
 * while imageToShare is Success.
 */
package com.cyrolix.bikeapp.ui.history.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.graphics.Bitmap
import android.widget.CompoundButton
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import com.cyrolix.bikeapp.dbtasks.PngExporter
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView
import com.cyrolix.bikeapp.ui.ride.progress.averageSpeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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

class ShareFragment : DialogFragment() {

  lateinit var binding: FragmentShareBinding

  /**
   * Assigned in onCreate; the viewModels lambda reads it only when viewModel is first accessed, so
   * that access must come after onCreate.
   */
  lateinit var factory: ViewModelFactory
  lateinit var distanceFormatter: DistanceFormatter
  lateinit var durationFormatter: DurationFormatter
  lateinit var energyFormatter: EnergyFormatter

  private val args by navArgs<ShareFragmentArgs>()

  val viewModel: ShareViewModel by viewModels { factory }

  /**
   * Fallback for onPhotoResult when the result intent carries no data URI; if this is also null,
   * the result counts as a failed add.
   */
  var takenPhotoUri: Uri? = null
  /**
   * Set by addImage and resumed at most once through resumeIfActive; a later result finds it
   * inactive and is ignored.
   */
  var addingPhotoContinuation: CancellableContinuation<Boolean>? = null

  /**
   * Registered in a property initializer so the launcher exists before the fragment starts, as the
   * Activity Result API requires.
   */
  private val selectImageResultLauncher =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      onPhotoResult(result = it)
    }
  /**
   * On RESULT_OK, picks the URI from the result data, else from takenPhotoUri, and adds it; any
   * other result code resumes the waiting addImage with false.
   */
  private fun onPhotoResult(result: ActivityResult) {
    if (result.resultCode == Activity.RESULT_OK) {
      lifecycle.coroutineScope.launch {
        val uri = result.data?.data ?: takenPhotoUri
        if (uri != null) viewModel.addPicture(uri)
        // Resumed only after addPicture returns, so the caller resumes with true only once the
        // picture has been handed to the view model.
        resumeIfActive(addingPhotoContinuation, uri != null)
      }
    } else {
      resumeIfActive(addingPhotoContinuation, false)
    }
  }

  lateinit var pictureAdapter: SharePictureAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // STYLE_NO_FRAME with the app theme draws the dialog full-screen without the default dialog
    // frame.
    setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    val component = (requireActivity().application as BikeApp).component
    factory = component.viewModelFactory()
    // The providers return untyped instances, so each is cast to the formatter type the observers
    // below use.
    distanceFormatter = component.provideDistanceFormatterProvider.get() as DistanceFormatter
    durationFormatter = component.provideDurationFormatterProvider.get() as DurationFormatter
    energyFormatter = component.provideEnergyFormatterProvider.get() as EnergyFormatter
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
    // Cancels a pending addImage that is still waiting for a picker result that will no longer be
    // delivered to this fragment.
    addingPhotoContinuation?.cancel()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The adapter receives onPhotoResult, so results it launches go through the same resume path.
    // The "add picture" page asks for a picture for the selected background; a preview that fails shows an error.
    pictureAdapter = SharePictureAdapter(
      lifecycle.coroutineScope,
      { lifecycle.coroutineScope.launch { addImage(viewModel.selectedImagePosition.value) } },
      ShareErrorListener(::showError),
    )
    // Passes the ride header id from the navigation arguments to the view model.
    viewModel.headerId.value = args.headerId
    binding.mainLayout.applyInsetter {
      type(navigationBars = true, statusBars = true) { padding() }
    }
    binding.ivClose.setOnClickListener { dismiss() }
    binding.buttonShare.setOnClickListener { shareRide() }
    (binding.switchTheme as CompoundButton).setOnCheckedChangeListener { _, checked ->
      viewModel._isInvertedTheme.value = checked
      viewModel.deprecatePictures()
      viewModel.generateImage()
    }
    (binding.switchTheme as CompoundButton).isChecked = viewModel.isInvertedTheme.value
    val size = requireContext().resources.getDimensionPixelSize(R.dimen.ride_share_preview)
    (binding.pagerPictures as ViewPager2).apply {
      // Keeps up to five pages on each side attached, so neighbouring pages exist to peek in.
      offscreenPageLimit = 5
      // Shifts neighbouring pages towards the current one so that they peek in
      setPageTransformer { page, position -> page.translationX = -position * size }
      adapter = pictureAdapter
      registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
          // The selected page index is what addImage later receives through selectedImagePosition.
          override fun onPageSelected(position: Int) {
            viewModel.selectPicture(position)
          }
        }
      )
    }
    (binding.checkboxDistance as CompoundButton).apply {
      // Set before the listener is attached, so restoring the state does not call toggleProperty;
      // jumpDrawablesToCurrentState then skips the check animation.
      isChecked = viewModel.showDistance.value
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.DISTANCE, isChecked)
      }
    }
    // Tapping the whole metric view toggles the checkbox, which in turn fires its listener. The
    // same pattern follows for each metric.
    binding.viewDistance.setOnClickListener { (binding.checkboxDistance as CompoundButton).toggle() }
    (binding.checkboxDuration as CompoundButton).apply {
      isChecked = viewModel.showDuration.value
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.DURATION, isChecked)
      }
    }
    binding.viewDuration.setOnClickListener { (binding.checkboxDuration as CompoundButton).toggle() }
    (binding.checkboxAvgSpeed as CompoundButton).apply {
      isChecked = viewModel.showAvgSpeed.value
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.AVG_SPEED, isChecked)
      }
    }
    binding.viewAvgSpeed.setOnClickListener { (binding.checkboxAvgSpeed as CompoundButton).toggle() }
    (binding.checkboxMaxSpeed as CompoundButton).apply {
      isChecked = viewModel.showMaxSpeed.value
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.MAX_SPEED, isChecked)
      }
    }
    (binding.viewMaxSpeed as PlanMetricView).setOnClickListener { (binding.checkboxMaxSpeed as CompoundButton).toggle() }
    (binding.checkboxElevationGain as CompoundButton).apply {
      isChecked = viewModel.showElevationGain.value
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.ELEVATION_GAIN, isChecked)
      }
    }
    binding.viewElevationGain.setOnClickListener { (binding.checkboxElevationGain as CompoundButton).toggle() }
    (binding.checkboxEnergy as CompoundButton).apply {
      isChecked = viewModel.showEnergy.value
      jumpDrawablesToCurrentState()
      setOnCheckedChangeListener { _, isChecked ->
        viewModel.toggleProperty(ShareViewModel.RidePropertyType.ENERGY, isChecked)
      }
    }
    binding.viewEnergy.setOnClickListener { (binding.checkboxEnergy as CompoundButton).toggle() }
    repeatOnViewStarted { observeViewModels() }
  }

  /**
   * Shares only when imageToShare holds a Success with a Bitmap; otherwise a general error is
   * shown.
   */
  private fun shareRide() {
    // The previewed image is saved as a PNG by PngExporter and shared through the file provider.
    ((viewModel.imageToShare.value as? Success<*>)?.data as Bitmap?)?.let { bitmap ->
     lifecycle.coroutineScope.launch {
      // The PNG is written on the IO dispatcher to keep file work off the main thread.
      val uri = withContext(Dispatchers.IO) { PngExporter(requireContext()).exportBitmap(bitmap, "ride") }
      AnswersUtils.logEvent(GeneratedAnalyticsEvent("TrackedRideShare"))
      val title = getString(R.string.share_ride)
      Timber.d("createSharePngChooser %s", uri.path)
      val intent =
        Intent().apply {
          action = Intent.ACTION_SEND
          putExtra(Intent.EXTRA_STREAM, uri)
          type = "image/png"
          // Lets the receiving app read the content URI without holding storage permissions of its
          // own.
          addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
      startActivity(Intent.createChooser(intent, title))
     }
    } ?: showError(R.string.error_general)
  }

  /**
   * Runs every collector as a child coroutine, so the call returns only when all of them end or
   * the scope is cancelled.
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
          (binding.viewMaxSpeed as PlanMetricView).setValueAndUnit(
            distanceFormatter.speed(record.maxSpeed ?: 0f)
          )
          (binding.viewElevationGain as PlanMetricView).setValueAndUnit(
            record.elevationGain.let {
              // With no elevation gain, zero is formatted and copy("") clears its value.
              if (it == null) distanceFormatter.elevation(0.0).copy("")
              else distanceFormatter.elevation(it.toDouble())
            }
          )
          (binding.viewEnergy as PlanMetricView).setValueAndUnit(energyFormatter.energyAndUnit(duration.inWholeMilliseconds))
        }
      }
    }
    launch {
      viewModel.imageToShare.collect { image ->
        when (image) {
          is Loading -> binding.buttonShare.isEnabled = false
          is Success -> binding.buttonShare.isEnabled = true
          is Error -> {
            // On error, the share button stays disabled and the message depends on network state.
            binding.buttonShare.isEnabled = false
            val connectivityManager =
              requireContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities =
              activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            // No active network, or a network with neither the validated nor the internet
            // capability, shows no_connection; otherwise a general error is shown.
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
      viewModel.picturePreviews.collect {
        // The whole list is replaced, so every page is rebound.
        pictureAdapter.images = it
        pictureAdapter.notifyDataSetChanged()
      }
    }
    // Keeps each control in step with the view model; assigning an unchanged isChecked does not
    // fire the listener, while a changed value calls toggleProperty with that same value.
    launch { viewModel.showDistance.collect { (binding.checkboxDistance as CompoundButton).isChecked = it } }
    launch { viewModel.showDuration.collect { (binding.checkboxDuration as CompoundButton).isChecked = it } }
    launch { viewModel.showAvgSpeed.collect { (binding.checkboxAvgSpeed as CompoundButton).isChecked = it } }
    launch { viewModel.showMaxSpeed.collect { (binding.checkboxMaxSpeed as CompoundButton).isChecked = it } }
    launch { viewModel.showElevationGain.collect { (binding.checkboxElevationGain as CompoundButton).isChecked = it } }
    launch { viewModel.showEnergy.collect { (binding.checkboxEnergy as CompoundButton).isChecked = it } }
    // A changed value here fires the theme listener, which regenerates the image.
    launch { viewModel.isInvertedTheme.collect { (binding.switchTheme as CompoundButton).isChecked = it } }
  }

  /**
   * Anchors the snackbar to mainLayout, so it needs binding, which is only set once onCreateView
   * has run.
   */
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
   * Stores the continuation before launching the picker, so onPhotoResult can resume it; returns
   * true only when a picture URI was added.
   */
  private suspend fun addImage(currentIndex: Int): Boolean = suspendCancellableCoroutine {
    addingPhotoContinuation = it
    selectImageResultLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
  }

  companion object {
    @JvmStatic
    fun resumeIfActive(continuation: CancellableContinuation<Boolean>?, value: Boolean) {
      // Skips a null continuation and one that has already been resumed or cancelled, since
      // resuming a completed continuation twice throws.
      if (continuation != null && continuation.isActive) continuation.resume(value)
    }
  }
}
