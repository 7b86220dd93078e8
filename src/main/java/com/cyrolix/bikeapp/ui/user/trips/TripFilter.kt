/*
 * Bottom sheet that edits the trip filter held in the activity-scoped TripsViewModel. Dependencies
 * come from the app component in onCreate, before the view exists, and the view binding lives only
 * between onCreateView and onDestroyView. A two-thumb length slider maps distances onto 17 ticks
 * and back again. Changes made through the slider, the sponsor checkbox, and the area and bike
 * type pickers opened through TripFilterClickListener are all written into viewModel.filter with
 * update.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.sponsors.EmptySponsors
import com.cyrolix.bikeapp.databinding.DialogTripFilterBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import kotlin.math.ceil
import kotlin.math.floor
import kotlinx.coroutines.flow.update
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.ValueAndUnit

class TripFilter : BottomSheetDialogFragment() {

    /**
     * Shared with the activity, so the pickers opened by TripFilterClickListener update the same
     * filter state. factory must be set before first access, which onCreate does.
     */
    val viewModel: TripsViewModel by activityViewModels { factory }
    lateinit var factory: ViewModelFactory
    lateinit var distanceFormatter: DistanceFormatter
    lateinit var sponsors: EmptySponsors

    private var _binding: DialogTripFilterBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (requireActivity().application as BikeApp).component
        factory = component.viewModelFactory()
        distanceFormatter = component.provideDistanceFormatterProvider.get()
        sponsors = component.provideSponsorsProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DialogTripFilterBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the binding does not outlive the fragment's view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.sponsorOnly) {
            isVisible = false
            text = getString(R.string.only_template, null)
            // Checked stores haveTrack = true. Unchecked stores null, which removes the condition
            // rather than requiring false.
            setOnCheckedChangeListener { _, checked -> viewModel.filter.update { it.copy(haveTrack = true.takeIf { checked }) } }
        }
        setupLength()

        repeatOnViewStarted {
            // classId 0 opens the area list and 1 opens the bike type list.
            binding.areaButton.setOnClickListener(TripFilterClickListener(this@TripFilter, classId = 0))
            binding.bikeTypeButton.setOnClickListener(TripFilterClickListener(this@TripFilter, classId = 1))
        }
    }

    private fun setupLength() {
        // Slider ticks: 5 km steps up to 60 km, 10 km steps up to 100 km, the last tick means no limit
        fun distanceToTick(meters: Int): Float =
            when {
                // Rounds up to the next tick: 23 000 m gives ceil(4.6) = 5, and 60 000 m gives 12.
                meters <= 60_000 -> ceil(meters / 5_000f)
                // 75 000 m gives 12 + ceil(1.5) = 14. 100 000 m and anything above reach the last
                // tick, 16.
                meters <= 100_000 -> 12f + ceil((meters - 60_000) / 10_000f)
                else -> 16f
            }

        fun tickToDistance(ticks: Float): Int =
            when {
                // Inverse of distanceToTick for whole ticks: tick 5 is 25 000 m and tick 12 is 60
                // 000 m.
                ticks <= 12f -> floor(ticks).toInt() * 5_000
                // Tick 14 gives 80 000 m, so a stored 75 000 m shows as 80 000 m after the round
                // trip.
                ticks < 16f -> floor(ticks - 12f).toInt() * 10_000 + 60_000
                else -> Int.MAX_VALUE
            }

        fun formatDistance(meters: Int): ValueAndUnit {
            // Int.MAX_VALUE marks no limit. It is shown as the formatted 100 000 m value followed
            // by a "+".
            val infinite = (meters == Int.MAX_VALUE)
            val vu = distanceFormatter.distance(
                (if (infinite) 100_000 else meters).toDouble(),
                DistanceRounding.TRIP_SCALE
            )
            return ValueAndUnit(vu.value + (if (infinite) "+" else ""), vu.unit)
        }

        with(binding.lengthSlider) {
            stepSize = 1f
            // Range 0 to 16 with step 1, so thumbs land only on ticks.
            valueFrom = distanceToTick(0)
            valueTo = distanceToTick(Int.MAX_VALUE)
            // Both thumbs start from the current filter. The labels are set here because the
            // change listener is only added afterwards.
            values = listOf(
                distanceToTick(viewModel.filter.value.minLength),
                distanceToTick(viewModel.filter.value.maxLength),
            )
            val minLengthFormatted = formatDistance(viewModel.filter.value.minLength)
            binding.minLabel.text =
                getString(R.string.value_and_unit, minLengthFormatted.value, minLengthFormatted.unit)

            val maxLengthFormatted = formatDistance(viewModel.filter.value.maxLength)
            binding.maxLabel.text =
                getString(R.string.value_and_unit, maxLengthFormatted.value, maxLengthFormatted.unit)

            // The thumb bubble text uses the same formatting as the min and max labels.
            setLabelFormatter {
                formatDistance(tickToDistance(it)).run { getString(R.string.value_and_unit, value, unit) }
            }

            // Labels follow every value change, but the filter is written only for user drags, so
            // values set from code are not written back.
            addOnChangeListener { slider, _, fromUser ->
                slider.values.minOrNull()?.also { min ->
                    val minLength = tickToDistance(min)
                    val minLengthFormatted = formatDistance(minLength)
                    binding.minLabel.text =
                        getString(
                            R.string.value_and_unit,
                            minLengthFormatted.value,
                            minLengthFormatted.unit
                        )
                    if (fromUser) {
                        // A minimum at the last tick would be Int.MAX_VALUE, so it is stored as
                        // 100 000 m instead.
                        viewModel.filter.update {
                            it.copy(
                                minLength = minLength.takeIf { minLength != Int.MAX_VALUE } ?: 100_000
                            )
                        }
                    }
                }
                slider.values.maxOrNull()?.also { max ->
                    val maxLength = tickToDistance(max)
                    val maxLengthFormatted = formatDistance(maxLength)
                    binding.maxLabel.text =
                        getString(
                            R.string.value_and_unit,
                            maxLengthFormatted.value,
                            maxLengthFormatted.unit
                        )
                    if (fromUser) {
                        // The maximum keeps Int.MAX_VALUE at the last tick, meaning no upper
                        // limit.
                        viewModel.filter.update { it.copy(maxLength = maxLength) }
                    }
                }
            }
        }
    }
}
