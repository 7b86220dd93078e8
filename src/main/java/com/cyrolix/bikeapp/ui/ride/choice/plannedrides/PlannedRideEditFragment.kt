/*
 * Provides the screen for editing an existing planned ride or creating one from a plan, then
 * saving it and returning to the caller. onAttach pulls the dependencies from the application
 * component, and onViewCreated builds the binding, chooses between loading and creating from the
 * navigation arguments, and wires each input to the view model. Edits flow one way into the view
 * model's state. The observe functions render that state back into the views, skipping writes that
 * would not change anything. saveTripAndFinish either updates or creates the ride, logs analytics,
 * and reports the outcome through a fragment result or by navigating away.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyrolix.bikeapp.core.utils.repeatOnViewStarted
import androidx.viewbinding.ViewBindings.findChildViewById
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.data.repository.PlannedRideMutationResult
import com.cyrolix.bikeapp.ops.analytics.BooleanValue
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.databinding.FragmentNavigationBinding
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory
import com.cyrolix.bikeapp.ops.analytics.AnalyticsScreen
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.distanceUnitBlocking
import com.cyrolix.bikeapp.ui.main.explore.views.PlannerDropdownView
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaLocalTime
import kotlinx.datetime.toLocalDateTime
import kotlin.math.roundToInt
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import tech.bralafen.navigation.android.utils.DistanceFormatter
import timber.log.Timber

/**
 * The opt-in is needed for kotlin.time.Clock, which the time picker uses to get a default time.
 */
@OptIn(ExperimentalTime::class)
class PlannedRideEditFragment :
    Fragment(R.layout.fragment_planned_ride_edit),
    AnalyticsScreen {

    override val screenId = "PlannedRideEdit"

    /**
     * The lazy delegate reads factory on first access, so viewModel must not be touched before
     * onAttach has set factory; otherwise the lateinit access throws.
     */
    val viewModel by viewModels<PlannedRideEditViewModel> { factory }
    private val args by navArgs<PlannedRideEditFragmentArgs>()

    lateinit var factory: ViewModelFactory
    lateinit var distanceFormatter: DistanceFormatter
    lateinit var uiDataStore: UiDataStore
    /**
     * Built in onViewCreated and then used by every listener, observer and saveTripAndFinish, so
     * none of them may run before that point.
     */
    lateinit var binding: FragmentNavigationBinding

    /**
     * Dependencies are resolved here, before any view is created, so factory, distanceFormatter
     * and uiDataStore are ready when onViewCreated first reads them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val injector = (context.applicationContext as BikeApp).component
        factory = injector.viewModelFactory()
        // The provider's result is cast explicitly; a different type would throw
        // ClassCastException at attach time.
        distanceFormatter = injector.provideDistanceFormatterProvider.get() as DistanceFormatter
        uiDataStore = injector.uiDataStoreProvider.get() as UiDataStore
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        AnswersUtils.logScreenView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks up a required child view, failing the same way a generated view binding does
        fun <T : View> requireChildView(id: Int): T =
            findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val appbar = requireChildView<AppBarLayout>(R.id.appbar)
        // The result is discarded; the lookup only makes a layout without this view fail fast here
        // instead of later.
        requireChildView<Space>(R.id.button_dodge)
        val saveButton = requireChildView<MaterialButton>(R.id.button_save)
        val descriptionInput = requireChildView<TextInputEditText>(R.id.description_input)
        requireChildView<TextInputLayout>(R.id.description_layout)
        requireChildView<LinearLayout>(R.id.detail_section)
        val dateTimeGroup = requireChildView<Group>(R.id.group_dateTime)
        requireChildView<ConstraintLayout>(R.id.layout_dateTime)
        requireChildView<ConstraintLayout>(R.id.layout_difficulty)
        requireChildView<ConstraintLayout>(R.id.layout_privacy)
        val mainLayout = requireChildView<LinearLayout>(R.id.mainLayout)
        val nameInput = requireChildView<TextInputEditText>(R.id.name_input)
        requireChildView<TextInputLayout>(R.id.name_layout)
        // The root of the inflated layout must be a CoordinatorLayout, or this cast throws
        // ClassCastException.
        val coordinatorLayout = view as CoordinatorLayout
        val dateSelector = requireChildView<PlannerDropdownView>(R.id.selector_date)
        val speedSelector = requireChildView<PlannerDropdownView>(R.id.selector_expectedSpeed)
        val privacySelector = requireChildView<PlannerDropdownView>(R.id.selector_privacy)
        val timeSelector = requireChildView<PlannerDropdownView>(R.id.selector_time)
        val dateTimeSwitch = requireChildView<SwitchMaterial>(R.id.switch_dateTime)
        val toolbar = requireChildView<Toolbar>(R.id.toolbar)
        requireChildView<TextView>(R.id.tv_detailsLabel)
        requireChildView<TextView>(R.id.tv_difficultyLabel)
        requireChildView<TextView>(R.id.tv_privacyLabel)
        binding = FragmentNavigationBinding(
            appbar,
            saveButton,
            descriptionInput,
            dateTimeGroup,
            mainLayout,
            nameInput,
            coordinatorLayout,
            dateSelector,
            speedSelector,
            privacySelector,
            timeSelector,
            dateTimeSwitch,
            toolbar,
        )

        val plannedRideLocalId = args.plannedRideLocalId
        val planId = args.planId
        // An existing ride id takes precedence over a plan id; when neither is present, the screen
        // reports failure and closes right away.
        if (plannedRideLocalId != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The return value of loadPlannedRide is not checked, so a failed load leaves the
                // screen open.
                viewModel.loadPlannedRide(plannedRideLocalId.value)
            }
        } else if (planId != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                val loaded = viewModel.createPlannedRide(planId)
                // A false result means no ride could be created from the plan. The caller receives
                // the failure flag under PLANNED_RIDE_SAVE_EVENT, and the screen pops itself.
                if (!loaded) {
                    Timber.v("setPlannedRideSaveFailure")
                    setFragmentResult(
                        "PLANNED_RIDE_SAVE_EVENT",
                        bundleOf("PLANNED_RIDE_SAVE_FAILURE" to true),
                    )
                    findNavController().popBackStack()
                }
            }
        } else {
            Timber.v("setPlannedRideSaveFailure")
            setFragmentResult(
                "PLANNED_RIDE_SAVE_EVENT",
                bundleOf("PLANNED_RIDE_SAVE_FAILURE" to true),
            )
            findNavController().popBackStack()
        }

        (binding.weakGps as Toolbar).setNavigationOnClickListener {
            // navigateUp returns false when there is no destination to go up to, and in that case
            // the whole activity is closed instead.
            if (!findNavController().navigateUp()) {
                activity?.finish()
            }
        }

        (binding.fabTtf as TextInputEditText).doAfterTextChanged { newText ->
            val newTextString = newText?.toString() ?: ""
            val nameState = viewModel._name
            // The comparison stops a loop: observeName writes the same text back into the field,
            // and without this check every echo would reassign the state.
            if (nameState.value != newTextString) {
                nameState.value = newTextString
            }
        }

        (binding.contentLayout as TextInputEditText).doAfterTextChanged { newText ->
            val newTextString = newText?.toString() ?: ""
            val descriptionState = viewModel._description
            // This check stops the same write-back loop with observeDescription that the name
            // field would otherwise have.
            if (descriptionState.value != newTextString) {
                descriptionState.value = newTextString
            }
        }

        (binding.powerSavingPanel as SwitchMaterial).setOnCheckedChangeListener { _, _ ->
            viewModel.sectionDateTimeEnabled.value = (binding.powerSavingPanel as SwitchMaterial).isChecked
        }

        (binding.topInfo as PlannerDropdownView).setOnClickListener {
            // The date picker selects by UTC-midnight milliseconds. Converting the stored date at
            // start of day in UTC means the picker opens on that same calendar day whatever the
            // device zone is; with no date stored, it opens on today.
            val dateLong = viewModel.plannedDate.value?.atStartOfDayIn(TimeZone.UTC)?.toEpochMilliseconds()
                ?: MaterialDatePicker.todayInUtcMilliseconds()

            MaterialDatePicker.Builder.datePicker()
                .apply {
                    setSelection(dateLong)
                    setNegativeButtonText(R.string.no_date_action)
                    val constraintsBuilder = CalendarConstraints.Builder()
                        .setValidator(DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds()))
                    setCalendarConstraints(constraintsBuilder.build())
                }
                .build()
                .apply {
                    // setPlannedDate receives the selected UTC milliseconds; the negative button
                    // passes null instead, which clears the date.
                    addOnPositiveButtonClickListener(viewModel::setPlannedDate)
                    addOnNegativeButtonClickListener { viewModel.setPlannedDate(null) }
                }
                .show(parentFragmentManager, MaterialDatePicker::class.java.simpleName)
        }

        (binding.settingsCompose as PlannerDropdownView).setOnClickListener {

            // With no planned time stored, the picker starts at the current wall-clock time in the
            // device's default zone.
            val time = viewModel.plannedTime.value ?: Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time

            // The picker follows the device's 12/24h setting
            val timeFormat = if (DateFormat.is24HourFormat(context)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H

            MaterialTimePicker.Builder()
                .setHour(time.hour)
                .setMinute(time.minute % 60)
                .setTimeFormat(timeFormat)
                .setTitleText(R.string.schedule_trip_time)
                .setNegativeButtonText(R.string.no_time_action)
                .build()
                .also { picker ->
                    picker.addOnPositiveButtonClickListener { viewModel.setPlannedTime(picker.hour, picker.minute) }
                    // The negative button clears both the hour and the minute together.
                    picker.addOnNegativeButtonClickListener { viewModel.setPlannedTime(null, null) }
                }.show(parentFragmentManager, MaterialTimePicker::class.java.simpleName)
        }

        (binding.mapView as PlannerDropdownView).setOnClickListener {

            // The view is inflated without a parent because the AlertDialog below becomes its
            // container.
            val numberPickerView = LayoutInflater.from(context).inflate(R.layout.number_picker, null, false)
            val numberPicker = findChildViewById<NumberPicker>(numberPickerView, R.id.number_picker)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + numberPickerView.resources.getResourceName(R.id.number_picker),
                )
            val unitView = findChildViewById<TextView>(numberPickerView, R.id.tv_unit)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + numberPickerView.resources.getResourceName(R.id.tv_unit),
                )

            // Ordinal 0 is the metric unit (km/h), 1 the imperial one (mph)
            when (uiDataStore.distanceUnitBlocking().ordinal) {
                // Metric range is 5 to 50 with a default of 20. A stored value in metres per
                // second is multiplied by 3.6 and rounded, so 5.0 m/s opens as 18.
                0 -> {
                    numberPicker.minValue = 5
                    numberPicker.maxValue = 50
                    numberPicker.value = viewModel.expectedSpeedMps.value?.let { (it * 3.6).roundToInt() } ?: 20
                    numberPicker.let { } // keeps the picker setup grouped per unit
                    unitView.text = distanceFormatter.speed(10.0f).unit // Only the unit is needed here
                }

                // Imperial range is 3 to 30 with a default of 12. A stored value of 5.0 m/s
                // becomes 5.0 × 2.23693381 = 11.18, which rounds to 11.
                1 -> {
                    numberPicker.minValue = 3
                    numberPicker.maxValue = 30
                    numberPicker.value = viewModel.expectedSpeedMps.value?.let { (it * 2.23693381).roundToInt() } ?: 12
                    unitView.text = distanceFormatter.speed(10.0f).unit // Only the unit is needed here
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // The dialog does not write the speed until a button is pressed, so dismissing it any
            // other way leaves the speed unchanged.
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.schedule_trip_expected_speed)
                .setView(numberPickerView)
                .setPositiveButton(R.string.ok) { _, _ ->
                    val factor = if (uiDataStore.distanceUnitBlocking().ordinal == 0) 3.6 else 2.23693381
                    // The whole number shown is divided back into metres per second, so 18 km/h
                    // becomes 5.0 m/s. The unit is read again at click time, and any ordinal other
                    // than 0 uses the mph factor.
                    viewModel.expectedSpeedMps.value = numberPicker.value / factor
                }
                .setNegativeButton(R.string.no_expected_speed_action) { _, _ -> viewModel.expectedSpeedMps.value = null }
                .show()
        }

        // The privacy popup's choice (also of a popup re-created after a rotation) is written back
        // to the view model.
        setFragmentResultListener(PlannedRidePrivacyPopupFragment.REQUEST_KEY) { _, result ->
            viewModel.isPublic.value = result.getBoolean(PlannedRidePrivacyPopupFragment.IS_PUBLIC)
        }
        (binding.navigationComposeOverlay as PlannerDropdownView).setOnClickListener {
            // The popup starts from the current privacy value.
            PlannedRidePrivacyPopupFragment.newInstance(viewModel.isPublic.value)
                .show(parentFragmentManager, PlannedRidePrivacyPopupFragment::class.java.simpleName)
        }

        // The save runs in the view lifecycle scope, so it is cancelled if the view is destroyed
        // while the save is still suspended.
        binding.protectionLayout.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                saveTripAndFinish()
            }
        }

        // Returning CONSUMED means no insets pass on from this listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { _, _ ->
            WindowInsetsCompat.CONSUMED
        }

        // The bottom inset combines system bars, display cutout and system overlays, taking the
        // largest bottom edge of these. For example, a 48 px navigation bar gives protectionLayout
        // a 48 px bottom margin and followButton 48 px of bottom padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinatorLayout) { _, insets ->
            val bottomSystemInset = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout() or
                    WindowInsetsCompat.Type.systemOverlays(),
            ).bottom
            val layoutParams = binding.protectionLayout.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = bottomSystemInset
            // The layout params are assigned back so that the new margin triggers a relayout.
            binding.protectionLayout.layoutParams = layoutParams
            binding.followButton.updatePadding(bottom = bottomSystemInset)
            // The insets are returned unchanged, so children of this view still receive them.
            insets
        }

        // Each observer is launched as its own coroutine because collect keeps suspending while
        // the flow stays active. Running them in sequence would leave every later observer
        // waiting.
        repeatOnViewStarted {
            viewModel.apply {
                launch { observeName() }
                launch { observeDescription() }
                launch { observeDate() }
                launch { observeTime() }
                launch { observeSpeed() }
                launch { observePrivacy() }
                launch { observePowerSaving() }
            }
        }
    }

    private suspend fun observeName() {
        viewModel.name.collect { newText: String ->
            (binding.fabTtf as TextInputEditText).apply {
                if (text.toString() != newText) {
                    // setTextKeepState replaces the text while keeping the cursor and selection,
                    // which matters while the user is still typing in this field.
                    setTextKeepState(newText)
                }
            }
        }
    }

    private suspend fun observeDescription() {
        viewModel.description.collect { newText: String ->
            (binding.contentLayout as TextInputEditText).apply {
                if (text.toString() != newText) {
                    setTextKeepState(newText)
                }
            }
        }
    }

    private suspend fun observeDate() {
        // A set date is shown in the locale's medium date style; null shows the not-set string.
        viewModel.plannedDate.collect { value: LocalDate? ->
            if (value != null) {
                (binding.topInfo as PlannerDropdownView).setValueText(value.toJavaLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)))
            } else {
                (binding.topInfo as PlannerDropdownView).setValueResource(R.string.value_not_set_date)
            }
        }
    }

    private suspend fun observeTime() {
        // A set time is shown in the locale's short time style, which follows the locale rather
        // than the 12/24h choice used for the picker.
        viewModel.plannedTime.collect { value: LocalTime? ->
            if (value != null) {
                (binding.settingsCompose as PlannerDropdownView).setValueText(value.toJavaLocalTime().format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)))
            } else {
                (binding.settingsCompose as PlannerDropdownView).setValueResource(R.string.value_not_set_time)
            }
        }
    }

    private suspend fun observeSpeed() {
        // The stored metres-per-second value is handed to distanceFormatter as a float, and the
        // formatter renders it in the user's unit.
        viewModel.expectedSpeedMps.collect { speed: Double? ->
            if (speed != null) {
                (binding.mapView as PlannerDropdownView).setValueText(distanceFormatter.speed(speed.toFloat()).toSimpleString())
            } else {
                (binding.mapView as PlannerDropdownView).setValueResource(R.string.schedule_trip_speed_not_set)
            }
        }
    }

    private suspend fun observePrivacy() {
        viewModel.isPublic.collect { it ->
            (binding.navigationComposeOverlay as PlannerDropdownView).apply {
                // A public ride shows the public label with an open lock, and a private ride shows
                // the private label with a closed lock.
                setValueResource(if (it) R.string.schedule_trip_privacy_public else R.string.schedule_trip_privacy_private)
                setIconResource(if (it) R.drawable.ic_lock_open_24 else R.drawable.ic_lock_24)
            }
        }
    }

    private suspend fun observePowerSaving() {
        // The switch and sectionDateTimeEnabled feed each other. The cycle ends because a
        // checked-change listener only fires when the checked state actually changes.
        viewModel.sectionDateTimeEnabled.collect { it ->
            (binding.powerSavingPanel as SwitchMaterial).isChecked = it
            // GONE removes the view from layout entirely instead of just hiding it, so the space
            // it took is reclaimed while the section is off.
            binding.debugMarkerBearing.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Existing rides are updated, new ones are created; the save button stays disabled meanwhile.
     * A created ride reports its message to the caller (PLANNED_RIDE_SAVE_EVENT) and closes.
     */
    suspend fun saveTripAndFinish() {
        // Disabling the button stops a second tap from starting a parallel save while this one is
        // suspended.
        binding.protectionLayout.isEnabled = false
        val changes = viewModel.saveChanges()
        // A non-null result from saveChanges takes the update path; null falls through to creating
        // a new ride.
        if (changes != null) {
            val changelog = changes.changelog
            // The analytics value is "no" when public status did not change, "to_public" when it
            // went from private to public, and "to_private" when it went from public to private.
            val permissionChanged = when {
                changelog.oldIsPublic == changelog.newIsPublic -> "no"
                changelog.newIsPublic -> "to_public"
                else -> "to_private"
            }
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlannedRideEdited", mapOf("permission_changed" to StringValue(permissionChanged))))
            // A PendingSync result still counts as saved; the snackbar only warns that syncing has
            // not happened yet, and the screen closes anyway.
            if (changes.mutation is PlannedRideMutationResult.PendingSync) {
                Snackbar.make(binding.protectionLayout, R.string.schedule_trip_no_synced_error, Snackbar.LENGTH_SHORT).show()
            }
            // This uses the same fallback as the toolbar: when there is nothing to go up to, the
            // activity is finished.
            if (!findNavController().navigateUp()) activity?.finish()
        } else {
            val created = viewModel.saveNewTrip()
            // A null result reports nothing and keeps the screen open, so the user can retry once
            // the button is enabled again.
            if (created != null) {
                AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlannedRideCreated", mapOf("is_public" to BooleanValue(viewModel.isPublic.value))))
                // The message uses the current name as its format argument and chooses the success
                // text only for a Synced result; any other result gets the offline text.
                val message = getString(
                    if (created is PlannedRideMutationResult.Synced) R.string.schedule_trip_success else R.string.schedule_trip_saved_offline,
                    viewModel.name.value,
                )
                Timber.v("setPlannedRideSaveSuccess")
                setFragmentResult("PLANNED_RIDE_SAVE_EVENT", bundleOf("PLANNED_RIDE_SAVE_MESSAGE" to message))
                findNavController().popBackStack()
            }
        }
        // The button is enabled again on every path that returns normally, including after
        // navigation has already been requested.
        binding.protectionLayout.isEnabled = true
    }

    companion object
}
