/*
 * A filter dialog for the stats screen that lets the user choose all time, a single year or a
 * month of a year, plus a bike type, and sends each choice to the activity-scoped StatsViewModel.
 * onCreate takes its dependencies from the application component, onCreateView inflates the layout
 * and builds the binding, and onViewCreated creates the bike type adapter and starts initViews.
 * initViews wires the period buttons and pickers so that every change calls setPeriod.
 */
package com.cyrolix.bikeapp.ui.achievements.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.toLocalDateTime
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.databinding.ItemSavedPlanBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ui.user.vehicle.BikeTypeAdapter
import java.time.LocalDate
import java.time.Year
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.min
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime

class StatsFilterDialog : DialogFragment() {

  lateinit var binding: ItemSavedPlanBinding
  lateinit var factory: ViewModelFactory
  lateinit var userPreferences: com.cyrolix.bikeapp.preferences.UserPreferences
  lateinit var vehicleTypesAdapter: BikeTypeAdapter
  lateinit var trackDao: TrackDao

  /**
   * Shared with the host activity, so stats screens in the same activity see the filter; factory
   * must be assigned in onCreate before this is first read.
   */
  private val statsViewModel by activityViewModels<StatsViewModel> { factory }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, R.style.AlertDialogCustom)

    // Every lateinit dependency except the adapter is filled here, before any view callback can
    // use it.
    val component = (requireActivity().application as BikeApp).component
    factory = component.viewModelFactory()
    userPreferences = component.provideUserPreferencesProvider.get() as com.cyrolix.bikeapp.preferences.UserPreferences
    trackDao = component.trackDao()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    val view = inflater.inflate(R.layout.fragment_stats_filter, container, false)
    // id of the view that is looked up; reported if it is missing
    var missingId = R.id.button_allTime
    // Any null lookup leaves this block through return@bind and falls through to the throw, so the
    // method only returns when every view was found.
    run bind@{
      val buttonAllTime =
        ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
      missingId = R.id.button_filter
      val buttonFilter =
        ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
      missingId = R.id.button_month
      val buttonMonth =
        ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
      missingId = R.id.button_year
      val buttonYear =
        ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@bind
      missingId = R.id.picker_month
      val pickerMonth =
        ViewBindings.findChildViewById<NumberPicker>(view, missingId) ?: return@bind
      missingId = R.id.picker_year
      val pickerYear =
        ViewBindings.findChildViewById<NumberPicker>(view, missingId) ?: return@bind
      missingId = R.id.recycler_vehicleTypes
      val recyclerVehicleTypes =
        ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
      missingId = R.id.toggleButton
      ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, missingId) ?: return@bind
      missingId = R.id.tv_bikeTypeTitle
      val tvBikeTypeTitle =
        ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
      missingId = R.id.tv_title
      ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind

      val layout = view as ConstraintLayout
      binding =
        ItemSavedPlanBinding(
          layout,
          buttonAllTime,
          buttonFilter,
          buttonMonth,
          buttonYear,
          pickerMonth,
          pickerYear,
          recyclerVehicleTypes,
          tvBikeTypeTitle,
        )
      return layout
    }
    throw NullPointerException(
      "Missing required view with ID: " + view.resources.getResourceName(missingId)
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The adapter is created before initViews attaches it, and each bike type picked in it goes
    // straight to the view model.
    vehicleTypesAdapter = BikeTypeAdapter(true) { statsViewModel.setBikeType(it) }
    repeatOnViewStarted { initViews() }
  }

  private suspend fun initViews() {
    with(binding) {
      val pickerYear = tvPlanTitle as NumberPicker
      val pickerMonth = tvDuration as NumberPicker
      (tvSuitability as RecyclerView).adapter = vehicleTypesAdapter

      (tvDistanceUnit as MaterialButton).addOnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
          tvPlanTitle.isVisible = true
          tvDuration.isVisible = false
          statsViewModel.setPeriod(Year.of(pickerYear.value), null)
        }
      }
      (tvDistance as MaterialButton).addOnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
          tvPlanTitle.isVisible = true
          tvDuration.isVisible = true
          statsViewModel.setPeriod(
            Year.of(pickerYear.value),
            java.time.Month.of(pickerMonth.value),
          )
        }
      }
      (rootView as MaterialButton).addOnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
          tvPlanTitle.isVisible = false
          tvDuration.isVisible = false
          statsViewModel.setPeriod(null, null)
        }
      }

      // Twelve standalone month names in the device locale; index 0 is January, so picker value 1
      // shows months[0].
      val months =
        java.time.Month.entries.map {
          it.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
        }

      // Closing the dialog only dismisses it; each choice was already sent to the view model as it
      // was made.
      ivDelete.setOnClickListener { this@StatsFilterDialog.dismiss() }

      // month picker
      pickerMonth.apply {
        // Values 1 to 12 match java.time.Month numbering, so Month.of(value) never gets an
        // out-of-range number.
        minValue = java.time.Month.JANUARY.value
        maxValue = java.time.Month.DECEMBER.value

        value = LocalDate.now().monthValue
        displayedValues = months.toTypedArray()

        // A month change always sends year and month, because the month picker is only visible in
        // month mode.
        setOnValueChangedListener { _, _, newVal ->
          statsViewModel.setPeriod(
            Year.of(pickerYear.value),
            java.time.Month.of(newVal),
          )
        }
      }

      // year picker

      pickerYear.apply {
        val currentYear = Year.now().value
        // The range starts at the year of the signup date in the system time zone; with signup
        // three years back, four years can be chosen, ending at the current one.
        val minValueStart =
          Year.of(
              userPreferences.signupDate
                .toLocalDateTime(ZoneId.systemDefault().toKotlinTimeZone())
                .year
            )
            .value

        minValue = minValueStart
        maxValue = currentYear

        value = currentYear
        // The month is kept only while the month-mode button is checked; otherwise the change
        // filters by the whole year.
        setOnValueChangedListener { _, _, newVal ->
          statsViewModel.setPeriod(
            Year.of(newVal),
            when {
              (tvDistance as MaterialButton).isChecked -> java.time.Month.of(pickerMonth.value)
              else -> null
            },
          )
        }

        // If the oldest stored track is older than the signup year, the lower bound is extended
        // back to it; min never raises the bound, and a null date leaves the signup year in place.
        val minYear =
          trackDao.getOldestTrackDate()?.let { it.toLocalDateTime().year }?.let {
            min(minValueStart, it)
          }

        minYear?.let { minValue = it }
      }
    }
  }
}
