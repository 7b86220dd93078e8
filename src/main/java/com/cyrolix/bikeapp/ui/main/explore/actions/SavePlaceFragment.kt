/*
 * Lets the user name and classify the place held by the activity-scoped SelectedPlaceViewModel,
 * then save it. PlaceRadioAdapter exposes the chosen type as LiveData; its changes update the name
 * field's placeholder, and the action button reads the value when building the saved Place. On
 * save the click handler logs an analytics event for the three predefined types, consumes the
 * pending place, rebuilds it with the chosen name and type, and asks the view model to store it.
 * It then shows a snackbar, resets the form and calls moveStateUp; the close button calls only
 * moveStateUp.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.data.model.toSimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.databinding.PlaceAddMenuBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.ops.analytics.generated.SavedPlaceCreateContentId
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.ui.places.SelectedPlaceViewModel
import dev.chrisbanes.insetter.applyInsetter

class SavePlaceFragment : Fragment() {

    /**
     * Set in onAttach, before the lazy selectedPlaceViewModel delegate first reads it in
     * onViewCreated.
     */
    lateinit var factory: ViewModelFactory

    private lateinit var binding: PlaceAddMenuBinding
    /**
     * Activity-scoped, so this fragment shares the instance and its selected place with other
     * fragments of the same activity.
     */
    private val selectedPlaceViewModel: SelectedPlaceViewModel by activityViewModels { factory }

    /**
     * Built in onCreate rather than onCreateView, so the adapter and its selection outlive a
     * recreated view.
     */
    private lateinit var placeTypeRadioAdapter: PlaceRadioAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        factory = (requireActivity().application as BikeApp).component.viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        placeTypeRadioAdapter = PlaceRadioAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PlaceAddMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bNavView: ViewGroup = binding.root
        // Pads and offsets the root by keyboard and navigation bar insets so the form is not
        // covered.
        bNavView.applyInsetter {
            type(ime = true, navigationBars = true) {
                padding()
                margin()
            }
        }

        (binding.placeTypeRecyclerView as RecyclerView).adapter = placeTypeRadioAdapter

        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed, not only
        // the fragment.
        placeTypeRadioAdapter.selectedItem.observe(viewLifecycleOwner, this::placeTypeIconClick)
        binding.actionButton.setOnClickListener {
            // With no type selected the click does nothing: no event, no save, no reset.
            val selectedType = placeTypeRadioAdapter.selectedItem.value ?: return@setOnClickListener
            val placeName = "${(binding.placeNameText as TextView).text}"
            // Predefined place types fall back to their label when no name is entered
            val resolvedPlaceName = when (selectedType) {
                PLACE_TYPE_HOME -> {
                    if (placeName.isBlank()) getString(R.string.place_type_home)
                    else placeName
                }
                PLACE_TYPE_WORK -> {
                    if (placeName.isBlank()) getString(R.string.place_type_work)
                    else placeName
                }
                PLACE_TYPE_SCHOOL -> {
                    if (placeName.isBlank()) getString(R.string.place_type_school)
                    else placeName
                }
                else -> {
                    placeName
                }
            }
            // Only types 1 to 3 map to a content id, e.g. 2 gives Work; any other type logs no
            // event.
            val contentId = when (selectedType) {
                PLACE_TYPE_HOME -> SavedPlaceCreateContentId.Home
                PLACE_TYPE_WORK -> SavedPlaceCreateContentId.Work
                PLACE_TYPE_SCHOOL -> SavedPlaceCreateContentId.School
                else -> null
            }
            contentId?.let {
                AnswersUtils.logEvent(
                    GeneratedAnalyticsEvent("SavedPlaceCreate", mapOf("content_id" to StringValue(it.propertyValue)))
                )
            }
            // consumePlace runs after the analytics event, so if it yields no Place the event is
            // already logged but nothing is saved or reset.
            val place = selectedPlaceViewModel.consumePlace() as? Place ?: return@setOnClickListener
            // Copies every field of the consumed place except name and type, which come from the
            // form, e.g. a blank name with type 3 stores the school label.
            val updatedPlace = place.run {
                Place(
                    id,
                    lastAccess,
                    location.toSimpleSerializableLocation(),
                    resolvedPlaceName,
                    firstLabel,
                    secondLabel,
                    selectedType,
                    region,
                    country
                )
            }
            selectedPlaceViewModel.trySaveSelectedPlace(updatedPlace)
            Snackbar.make(
                binding.placeNameText as View,
                (binding.placeNameText as View).context.resources.getText(R.string.place_saved),
                Snackbar.LENGTH_LONG
            ).show()


            // Reset the form for the next place
            (binding.placeNameText as TextView).text = null
            // Setting Home also fires the selectedItem observer, so the placeholder returns to the
            // home label.
            placeTypeRadioAdapter.selectedItem.value = PLACE_TYPE_HOME
            val count = placeTypeRadioAdapter.icons.size
            // Rebinds every icon row so the radio visuals match the reset selection.
            placeTypeRadioAdapter.notifyItemRangeChanged(0, count, null)
            selectedPlaceViewModel.moveStateUp()
        }

        // Fills the title and subtitle whenever the shared selected place changes.
        selectedPlaceViewModel.selectedPlace.observe(viewLifecycleOwner, this::onPlaceUpdate)
        (binding.closeButton as View).setOnClickListener { selectedPlaceViewModel.moveStateUp() }
    }

    private fun placeTypeIconClick(type: Int?) {
        // Shows the name used when the field is left blank
        (binding.placeNameLayout as TextInputLayout).placeholderText = when (type) {
            PLACE_TYPE_HOME -> getString(R.string.place_type_home)
            PLACE_TYPE_WORK -> getString(R.string.place_type_work)
            PLACE_TYPE_SCHOOL -> getString(R.string.place_type_school)
            else -> null
        }
    }

    private fun onPlaceUpdate(resource: Resource<*>?) {
        // A null resource, null data or non-Place data leaves the labels as they were.
        val place = resource?.data as? Place ?: return
        (binding.placeTitle as TextView).text = place.firstLabel
        (binding.placeSubtitle as TextView).text = place.secondLabel
    }

    /**
     * These values are what the adapter reports as the selected type and what is stored as the
     * Place type.
     */
    private companion object {
        const val PLACE_TYPE_HOME = 1
        const val PLACE_TYPE_WORK = 2
        const val PLACE_TYPE_SCHOOL = 3
    }
}
