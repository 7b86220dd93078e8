/*
 * Bottom sheet that edits one ride, chosen by the headerId navigation argument. onViewCreated
 * reads the ride once from RecordRepository, fills the inputs, seeds the view model's photo list
 * on first creation, and only then arms the save button. Save runs in order: local ride update,
 * photo list if changed, a network-bound TrackFeedbackWorker job, then dismiss. The photo list is
 * shared state: the image listener and result handler change viewModel.imagesList, and the images
 * LiveData pushes it to the adapter.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.CycleNowApi
import com.cyrolix.bikeapp.api.backend.tracks.TrackUpdate
import com.cyrolix.bikeapp.cyclenow.rides.TrackFeedbackWorker
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.dbtasks.RecordRepository
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The ride edit sheet (declared nowhere; written from its callers: the ride menus' edit and add-photos
 * items navigate showRideFeedbackDialog(headerId, rideJustFinished, action)). It edits the ride's
 * name and description: saved here at once, sent to the backend by TrackFeedbackWorker once the ride
 * has a remote id. Its photo list (ImageAddLibraryAdapter) adds a picked or captured photo through
 * RideFeedbackDialogImageListener/RideFeedbackDialogImageResult (uploaded by ImageViewModel) and
 * deletes one; save sends the list with the ride (RecordRepository.addImageToRide).
 */
class RideFeedbackDialog : BottomSheetDialogFragment() {

    enum class Action { NO_ACTION, ADD_PHOTOS }

    /**
     * Reads the fragment's arguments on first access, so it is used only once the view exists.
     */
    private val args by navArgs<RideFeedbackDialogArgs>()

    /**
     * Scoped to this fragment and kept across recreation, which is why the photo list is not
     * seeded again below.
     */
    val viewModel by viewModels<RideFeedbackViewModel>()

    /** The add that waits for the picker's answer (RideFeedbackDialogImageResult resumes it). */
    var addingPhotoContinuation: CancellableContinuation<Boolean>? = null

    /**
     * Built on first use from the app component rather than through a ViewModel provider, so each
     * fragment instance gets its own ImageViewModel.
     */
    val imageViewModel by lazy {
        val component = (requireActivity().application as BikeApp).component
        ImageViewModel(
            requireActivity().application,
            component.provideCycleNowApiProvider.get() as CycleNowApi,
            component.provideAuthProvider.get() as AuthProvider,
        )
    }

    /**
     * Registered as a field so it happens while the fragment is created, before it starts, as the
     * result API requires.
     */
    val selectImageResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            lifecycleScope.launch { RideFeedbackDialogImageResult(this@RideFeedbackDialog, result).handle() }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ride_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val headerId = args.headerId
        val component = (requireActivity().application as BikeApp).component
        val repository = component.recordRepositoryProvider.get() as RecordRepository
        val nameInput = view.requireViewById<EditText>(R.id.name_input)
        val descriptionInput = view.requireViewById<EditText>(R.id.description_input)
        val imageListener = RideFeedbackDialogImageListener(this)
        // Gets the view's lifecycle scope so add and delete work launched from a row stops when
        // the view is destroyed.
        val photos = ImageAddLibraryAdapter(imageListener, viewLifecycleOwner.lifecycleScope)
        view.requireViewById<RecyclerView>(R.id.recycler_photos).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = photos
        }
        viewModel.images.observe(viewLifecycleOwner) {
            // The adapter gets a copy, not the view model's mutable list; notifyDataSetChanged
            // then redraws every photo.
            photos.dataset = it.toList()
            photos.notifyDataSetChanged()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // first() takes one snapshot of the ride; with no ride the sheet stays open and save
            // is never wired.
            val record = repository.getRecord(headerId).first() ?: return@launch
            nameInput.setText(record.name)
            descriptionInput.setText(record.description)
            // After recreation the retained view model already holds the photos, and adding them
            // again would duplicate them.
            if (savedInstanceState == null) {
                viewModel.imagesList.addAll(record.imageUrls.orEmpty())
                // Sets the same list again so observers are told about it.
                viewModel.images.value = viewModel.imagesList
            }
            // Wired only once the record has loaded, so save always has a record to copy.
            view.requireViewById<View>(R.id.save).setOnClickListener {
                // Blank input, such as three spaces, trims to empty and is stored and sent as
                // null, which clears that field.
                val update = TrackUpdate(
                    name = nameInput.text.toString().trim().ifEmpty { null },
                    description = descriptionInput.text.toString().trim().ifEmpty { null },
                )
                // Taken now, while the fragment is attached, for the enqueue that runs later in
                // the coroutine.
                val appContext = requireContext().applicationContext
                viewLifecycleOwner.lifecycleScope.launch {
                    repository.trackDao.update(record.copy(name = update.name, description = update.description))
                    // Compares the lists element by element in order, so photos are written only
                    // when the set or their order changed.
                    if (viewModel.imagesList != record.imageUrls.orEmpty()) {
                        // Passes a snapshot so later edits to imagesList do not reach the
                        // repository.
                        repository.addImageToRide(headerId, ArrayList(viewModel.imagesList))
                    }
                    // The job holds the track id and the update as JSON, and waits for a connected
                    // network before it runs.
                    WorkManager.getInstance(appContext).enqueue(
                        OneTimeWorkRequestBuilder<TrackFeedbackWorker>()
                            .setInputData(
                                workDataOf(
                                    TrackFeedbackWorker.TRACK_FEEDBACK_TRACK_ID to headerId,
                                    TrackFeedbackWorker.TRACK_FEEDBACK_JSON to Json.encodeToString(TrackUpdate.serializer(), update),
                                )
                            )
                            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .build()
                    )
                    // Called after all writes and the enqueue, since dismissing ends the view's
                    // scope and would cancel this coroutine.
                    dismiss()
                }
            }
        }
    }
}
