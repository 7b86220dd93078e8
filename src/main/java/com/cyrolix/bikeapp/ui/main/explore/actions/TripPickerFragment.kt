/*
 * Shows a frameless dialog where the user searches points of interest and toggles them into a trip
 * selection held by a TripPickerViewModel shared with the host activity. onAttach pulls the view
 * model factory, distance formatter and sponsors from the application's component, and this must
 * happen before viewModel or tripAdapter is first touched. onCreateView inflates the layout and
 * stores the binding, which onViewCreated then uses. In onViewCreated, filtered results feed
 * TripAdapter, the selection enables the done button, and each text edit sends a new query.
 * Tapping a row toggles that location in the view model, and dismissing the dialog clears the
 * query.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.chip.ChipGroup
import com.cyrolix.bikeapp.BikeAppComponentHost
import com.cyrolix.bikeapp.DaggerBikeAppComponent
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.sponsors.Sponsors
import com.cyrolix.bikeapp.core.utils.KeyboardUtils
import com.cyrolix.bikeapp.data.model.TripLocation
import com.cyrolix.bikeapp.databinding.FragmentHomeBinding
import com.cyrolix.bikeapp.databinding.RowTripPoiBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.sponsor.SponsorButton
import com.cyrolix.bikeapp.ui.utils.DistanceFormatter

class TripPickerFragment : DialogFragment() {
    private var _binding: FragmentHomeBinding? = null
    /**
     * Lazy so that distanceFormatter, set in onAttach, exists before the adapter is built. A tap
     * on a location already in poiList goes to unselectPlace. Otherwise the location is appended
     * and poiList is reassigned to _selectedPois, so observers of the selection (the done button)
     * are notified.
     */
    private val tripAdapter by lazy { TripAdapter(distanceFormatter) { location ->
        if (viewModel.poiList.contains(location)) {
            viewModel.unselectPlace(location)
        } else {
            viewModel.poiList.add(location)
            viewModel._selectedPois.value = viewModel.poiList
        }
    }
    }

    lateinit var sponsors: Sponsors
    lateinit var factory: ViewModelFactory
    lateinit var distanceFormatter: DistanceFormatter
    /**
     * Scoped to the activity, so the selection and query outlive this dialog. The factory lambda
     * reads the lateinit factory, so first access must come after onAttach.
     */
    val viewModel: TripPickerViewModel by activityViewModels { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the application does not implement BikeAppComponentHost.
        val componentHost = requireActivity().application as BikeAppComponentHost
        val component = componentHost.component as DaggerBikeAppComponent
        factory = component.viewModelFactory()
        distanceFormatter = component.distanceFormatterProvider.get()
        sponsors = component.provideSponsorsProvider.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreateView always assigns _binding before onViewCreated runs, so this is non-null
        // here.
        val binding = _binding!!

        (binding.bottomSheet as RecyclerView).adapter = tripAdapter
        // Observers are tied to viewLifecycleOwner, so they stop once the view is destroyed, even
        // though the view model lives on.
        viewModel.filteredPois.observe(viewLifecycleOwner) { pois -> tripAdapter.submitList(pois) }
        // The done button is enabled only for a non-null, non-empty selection. For example,
        // unselecting the last location yields an empty list, which disables it.
        viewModel.selectedPois.observe(viewLifecycleOwner) { selected ->
            (binding.bottomAppBar as SponsorButton).isEnabled = !selected.isNullOrEmpty()
        }

        (binding.bottomAppBar as SponsorButton).setOnClickListener { dismiss() }
        sponsors.buttonLogo

        (binding.bottomSheetContainer as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Fires after every edit with the full current text, so each keystroke issues a new
            // query. A null Editable sends null.
            override fun afterTextChanged(s: Editable?) {
                viewModel.query(s?.toString())
            }
        })

        (binding.bottomSheetContainer as EditText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(this)
                true
            } else {
                false
            }
        }

        // Requests categories up front. The filter button stays disabled until the observed
        // categories value becomes non-null.
        viewModel.preloadAvailableCategories()

        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            view.findViewById<View>(R.id.filter).isEnabled = categories != null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the standard dialog frame, so the look comes entirely from the
        // given theme.
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentFakePopup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_trip_picker, container, false)

        // Every child view of the layout is required; a missing one fails with its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val chipFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.chip_frame)
            ?: missing(R.id.chip_frame)
        val chipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.chip_group)
            ?: missing(R.id.chip_group)
        val chipHint = ViewBindings.findChildViewById<TextView>(view, R.id.chip_hint)
            ?: missing(R.id.chip_hint)
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
            ?: missing(R.id.divider)
        val done = ViewBindings.findChildViewById<SponsorButton>(view, R.id.done)
            ?: missing(R.id.done)
        val filter = ViewBindings.findChildViewById<ImageButton>(view, R.id.filter)
            ?: missing(R.id.filter)
        val recycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
            ?: missing(R.id.recycler)
        val searchInput = ViewBindings.findChildViewById<EditText>(view, R.id.search_input)
            ?: missing(R.id.search_input)
        val searchView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.search_view)
            ?: missing(R.id.search_view)

        // The binding is kept in _binding for onViewCreated, and only its root is handed back to
        // the fragment.
        return FragmentHomeBinding(
            view as ConstraintLayout,
            chipFrame,
            chipGroup,
            chipHint,
            divider,
            done,
            filter,
            recycler,
            searchInput,
            searchView
        ).also {
            _binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is gone. Between this point and the next
        // onCreateView, _binding!! would throw.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The shared view model outlives the dialog, so the query is reset here. Otherwise the
        // next opening would start with the old search.
        viewModel.query(null)
    }

    /**
     * Renders each TripLocation as a row and reports taps through onClick. The list itself is
     * supplied from outside via submitList.
     */
    class TripAdapter(
        val distanceFormatter: DistanceFormatter,
        val onClick: (TripLocation) -> Unit,
    ) :
        ListAdapter<TripLocation, TripAdapter.ViewHolder>(
            object : DiffUtil.ItemCallback<TripLocation>() {
                override fun areItemsTheSame(
                    oldItem: TripLocation,
                    newItem: TripLocation
                ): Boolean {
                    // Identity is the coordinates plus the name. Contents use full equality, so a
                    // location whose other fields change, such as distance, is rebound in place
                    // rather than replaced.
                    return oldItem.lon == newItem.lon &&
                            oldItem.lat == newItem.lat &&
                            oldItem.name == newItem.name
                }

                override fun areContentsTheSame(
                    oldItem: TripLocation,
                    newItem: TripLocation
                ): Boolean {
                    return oldItem == newItem
                }
            }
        ) {

        class ViewHolder(val binding: RowTripPoiBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return RowTripPoiBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let(::ViewHolder)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val location = getItem(position)
            // The icon loads asynchronously through Coil's shared image loader into the row's
            // ImageView, and only when an iconUrl is present.
            if (location.iconUrl != null) {
                holder.binding.icon.let {
                    Coil.imageLoader(it.context).enqueue(
                        ImageRequest.Builder(it.context).data(location.iconUrl).target(it).build()
                    )
                }

            } else {
                holder.binding.icon.setImageDrawable(null)
            }
            holder.binding.label.text = location.name
            // The distance is truncated to Int before formatting, and a missing distance shows as
            // 0. For example, 1234.7 becomes 1234.
            holder.binding.distance.text =
                distanceFormatter.distanceRounded(location.distance?.toInt() ?: 0)
            // The listener is reset on every bind, so it always captures the location currently
            // shown in this recycled holder.
            holder.binding.root.setOnClickListener { onClick(location) }
        }
    }
}
