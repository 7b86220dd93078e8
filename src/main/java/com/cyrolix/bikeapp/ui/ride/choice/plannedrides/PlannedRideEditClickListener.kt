/*
 * Handles clicks on the planned-ride edit screen and picks the action from the type code given at
 * construction. The actions are navigating back, clearing the planned date or time, opening the
 * date, time and expected-speed pickers, showing the privacy popup, or launching a coroutine on
 * the view's lifecycle scope. Every action reads or writes state through the fragment's view
 * model, and picker results reach the view model through the listeners attached to each dialog.
 * Instances with types 1 and 2 are also used as the negative-button listeners of the date and time
 * pickers, so declining a picker clears that value.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelKt

import coil3.util.UtilsKt

import com.facebook.FacebookSdkLambda1
import com.facebook.login.DeviceAuthDialogLambda6
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.datepicker.UtcDates
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeModel
import com.google.firebase.messaging.Metadata
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.databinding.AppbarBinding
import com.cyrolix.bikeapp.preferences.UiDataStoreKt
import com.cyrolix.bikeapp.ui.main.feed.UserFragmentLambda0
import com.cyrolix.bikeapp.ui.user.HeroUtilsLambda0
import com.cyrolix.bikeapp.ui.user.profile.EditProfileFragmentLambda17
import com.cyrolix.bikeapp.ui.utils.ProfileUtilsLambda0

import kotlin.math.roundToInt
import kotlin.ranges.RangesKt
import kotlin.time.Clock

import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime

/**
 * type selects one branch of onClick; any code without its own branch falls through to the
 * coroutine launch.
 */
internal class PlannedRideEditClickListener(private val fragment: PlannedRideEditFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = this.fragment
        when (type) {
            // navigateUp returns false when there is nothing to pop, and then the hosting activity
            // is finished so the button still leaves the screen.
            0 -> if (!UtilsKt.findNavController(fragment).navigateUp()) {
                fragment.activity?.finish()
            }
            1 -> {
                fragment.viewModel.setPlannedDate(null)
            }
            2 -> {
                fragment.viewModel.setPlannedTime(null, null)
            }
            3 -> {
                val metadata = Metadata(SingleDateSelector())
                val localDate = fragment.viewModel.plannedDate.value
                // Preselect the planned date, or today when none is set
                metadata.appVersionName = localDate?.atStartOfDayIn(TimeZone.UTC)?.toEpochMilliseconds()
                    ?: UtcDates.getTodayCalendar().timeInMillis
                metadata.iidImplementation = R.string.no_date_action
                val builder = CalendarConstraints.Builder()
                // The validator disables every day before today's UTC midnight, so only today or a
                // later day can be picked.
                builder.validator = DateValidatorPointForward(UtcDates.getTodayCalendar().timeInMillis)
                metadata.appVersionCode = builder.build()
                val build = metadata.build()
                val viewModel = fragment.viewModel
                // Confirming passes the selection to setPlannedDate through a lambda wrapper,
                // while the negative button reuses a type 1 listener, which clears the date.
                val editProfileFragmentLambda17 = EditProfileFragmentLambda17(2, viewModel::setPlannedDate)
                build.onPositiveButtonClickListeners.add(editProfileFragmentLambda17)
                val plannedRideEditClickListener = PlannedRideEditClickListener(fragment, 1)
                build.onNegativeButtonClickListeners.add(plannedRideEditClickListener)
                // The class's simple name serves as the fragment tag.
                build.show(fragment.parentFragmentManager, MaterialDatePicker::class.simpleName)
            }
            4 -> {
                // With no planned time set, the picker opens at the current wall-clock time in the
                // device's default time zone.
                var localTime = fragment.viewModel.plannedTime.value
                if (localTime == null) {
                    val now = Clock.System.now()
                    val currentSystemDefault = TimeZone.currentSystemDefault()
                    localTime = now.toLocalDateTime(currentSystemDefault).time
                }

                val hour = localTime.hour
                // The minute is already in 0..59, so the % 60 here and at the model leaves it
                // unchanged; for example, 14:05 gives minute 5.
                val i = localTime.minute % 60
                val is24HourFormat = DateFormat.is24HourFormat(fragment.context)
                // The clock format follows the device setting: 1 for 24-hour and 0 for 12-hour.
                val timeModel = TimeModel(if (is24HourFormat) 1 else 0)
                timeModel.minute = i % 60
                // period is 0 before noon and 1 from noon on, so 14:05 gives hour 14 and period 1,
                // which a 12-hour clock reads as 2:05 PM.
                timeModel.period = if (hour < 12) 0 else 1
                timeModel.hour = hour
                val materialTimePicker = MaterialTimePicker()
                val bundle = Bundle()
                // The arguments are set before show so the picker opens with this time, title and
                // button labels.
                bundle.putParcelable("TIME_PICKER_TIME_MODEL", timeModel)
                bundle.putInt("TIME_PICKER_TITLE_RES", R.string.schedule_trip_time)
                bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0)
                bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", R.string.no_time_action)
                bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0)
                materialTimePicker.arguments = bundle
                // Confirming invokes a lambda that holds both the fragment and this picker, while
                // the negative button reuses a type 2 listener, which clears the time.
                val heroUtilsLambda0 = HeroUtilsLambda0(4, fragment, materialTimePicker)
                materialTimePicker.positiveButtonListeners.add(heroUtilsLambda0)
                val plannedRideEditClickListener2 = PlannedRideEditClickListener(fragment, 2)
                materialTimePicker.negativeButtonListeners.add(plannedRideEditClickListener2)
                materialTimePicker.show(fragment.parentFragmentManager, MaterialTimePicker::class.simpleName)
            }
            5 -> {
                // The view is inflated without a parent because the dialog takes it as its
                // content, and i2 records the ID being looked up so the error below names the
                // missing child.
                val inflate = LayoutInflater.from(fragment.context).inflate(R.layout.number_picker, null, false)
                var i2 = R.id.number_picker
                val numberPicker = RangesKt.findChildViewById(R.id.number_picker, inflate) as NumberPicker?
                if (numberPicker != null) {
                    i2 = R.id.tv_unit
                    val textView = RangesKt.findChildViewById(R.id.tv_unit, inflate) as TextView?
                    if (textView != null) {
                        val layout = inflate as ConstraintLayout
                        val appbarBinding = AppbarBinding(layout, numberPicker, textView)
                        // The unit ordinal picks the range: 0 gives 5..50 with a default of 20, 1
                        // gives 3..30 with a default of 12, and any other ordinal calls
                        // FacebookSdkLambda1.m1() and returns without a dialog.
                        val ordinal = UiDataStoreKt.distanceUnitBlocking(fragment.uiDataStore).ordinal
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                FacebookSdkLambda1.m1()
                                return
                            }
                            numberPicker.minValue = 3
                            numberPicker.maxValue = 30
                            // For example, a stored 5.0 m/s becomes round(11.18) = 11.
                            val d2 = fragment.viewModel.expectedSpeedMps.value
                            // m/s to mph
                            numberPicker.value = if (d2 != null) (d2 * 2.23693381).roundToInt() else 12
                            val distanceFormatter2 = fragment.distanceFormatter
                            // A fixed 10.0 is formatted only to get the unit label for the current
                            // setting.
                            textView.text = distanceFormatter2.speed(10.0f).unit
                        } else {
                            numberPicker.minValue = 5
                            numberPicker.maxValue = 50
                            // For example, a stored 5.0 m/s becomes round(18.0) = 18.
                            val d = fragment.viewModel.expectedSpeedMps.value
                            // m/s to km/h
                            numberPicker.value = if (d != null) (d * 3.6).roundToInt() else 20
                            val distanceFormatter = fragment.distanceFormatter
                            textView.text = distanceFormatter.speed(10.0f).unit
                        }
                        val builder2 = AlertDialog.Builder(fragment.requireContext())
                        builder2.setTitle(R.string.schedule_trip_expected_speed)
                        // The OK handler receives the binding that holds the picker, and the
                        // negative button is labelled as clearing the expected speed.
                        builder2.setView(layout).setPositiveButton(R.string.ok, ProfileUtilsLambda0(6, fragment, appbarBinding)).setNegativeButton(R.string.no_expected_speed_action, DeviceAuthDialogLambda6(fragment, 2)).show()
                        return
                    }
                }
                // This is reached only when the layout lacks one of the two children, and i2 names
                // which one.
                UserFragmentLambda0.m("Missing required view with ID: " + inflate.resources.getResourceName(i2))
            }
            // The popup is created with the current public flag so it opens on the stored choice.
            6 -> PlannedRidePrivacyPopupFragment.newInstance(fragment.viewModel.isPublic.value).show(fragment.parentFragmentManager, PlannedRidePrivacyPopupFragment::class.simpleName)
            else -> ViewModelKt.getCoroutineScope(fragment.viewLifecycleOwner.lifecycle).launch(block = PlannedRideEditFragmentInitViews9(fragment, null, 0))
        }
    }
}
