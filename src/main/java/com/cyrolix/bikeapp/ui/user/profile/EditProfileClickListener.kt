/*
 * Opens the chooser for one profile field, picked by kind, each time its row or button on
 * EditProfileFragment is clicked. Most kinds build a dialog whose selected entry is read from
 * fragment.profileData, and they pass the fragment to a helper listener that writes the choice
 * back into profileData and refreshes the row's text. Kind 6 reaches a separate screen through
 * navigation and a fragment result, kind 4 hands off to the fragment's image picker, and kind 7
 * ends the edit without saving. Every branch needs the fragment's view and profileData to exist
 * already, so it may only run after onViewCreated.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findResultListenerFragment
import com.cyrolix.bikeapp.databinding.ItemImageBinding
import com.cyrolix.bikeapp.pojos.user.CyclingLevel
import com.cyrolix.bikeapp.pojos.user.Gender
import com.cyrolix.bikeapp.pojos.user.ReasonToCycle
import com.cyrolix.bikeapp.ui.user.profile.EditProfileFragment.EditResult
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch
import timber.log.Timber

class EditProfileClickListener(private val fragment: EditProfileFragment, private val kind: Byte) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Height: a number picker in an OK/Cancel dialog; only OK writes the value, through
            // EditProfileNumberPickerListener kind 0.
            0.toByte() -> {
                val heightCm = fragment.profileData.heightCm
                val picker = NumberPicker(fragment.requireContext())
                // The range is 80 to 250 cm, and a profile with no height opens at 170.
                picker.minValue = 80
                picker.maxValue = 250
                picker.value = heightCm ?: 170
                // The FrameLayout with CENTER gravity keeps the wrap-content picker centred in the
                // dialog instead of stretched to its width.
                val container = FrameLayout(fragment.requireContext())
                container.addView(
                    picker,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER,
                    ),
                )
                AlertDialog.Builder(fragment.requireContext())
                    .setView(container)
                    .setPositiveButton(
                        android.R.string.ok,
                        EditProfileNumberPickerListener(fragment, picker, 0),
                    )
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            // Gender: a single-choice list. The same three-value list gives the labels, the
            // checked row and the values that EditProfileChoiceSelector kind 1 receives, so all
            // three must stay in the same order.
            1.toByte() -> {
                val gender = fragment.profileData.gender
                MaterialAlertDialogBuilder(fragment.requireActivity(), 0)
                    .setTitle(R.string.profile_gender)
                    .setSingleChoiceItems(
                        listOf(Gender.FEMALE, Gender.MALE, Gender.UNKNOWN)
                            .map { EditProfileFragment.genderName(it) }
                            .map(fragment::getString)
                            .toTypedArray(),
                        listOf(Gender.FEMALE, Gender.MALE, Gender.UNKNOWN).indexOf(gender),
                        EditProfileChoiceSelector(
                            fragment,
                            listOf(Gender.FEMALE, Gender.MALE, Gender.UNKNOWN),
                            1,
                        ),
                    )
                    .show()
            }
            // Birth year: a Material date picker. The chosen date reaches
            // EditProfileValueFormatter kind 0 through EditProfileFunctionHolder, which keeps only
            // the year.
            2.toByte() -> {
                val profileBirthYear = fragment.profileData.birthYear
                // The calendar opens on 1 January of the stored year, or of 1970 when none is set.
                // Only the date is set, so the time of day stays at the current one.
                val activeCalendarStart =
                    Calendar.getInstance(TimeZone.getDefault()).apply {
                        set((profileBirthYear ?: 1970), Calendar.JANUARY, 1)
                    }
                // Dates after 1 December of the current year are cut off, so the picker cannot
                // move to a later month or year.
                val activeCalendarEnd =
                    Calendar.getInstance(TimeZone.getDefault()).apply {
                        set(get(Calendar.YEAR), Calendar.DECEMBER, 1)
                    }
                MaterialDatePicker.Builder.datePicker()
                    .setTitleText(R.string.profile_birth_year)
                    .setCalendarConstraints(
                        CalendarConstraints.Builder()
                            .setOpenAt(activeCalendarStart.timeInMillis)
                            .setEnd(activeCalendarEnd.timeInMillis)
                            .build(),
                    )
                    .build()
                    .apply {
                        addOnPositiveButtonClickListener(
                            EditProfileFunctionHolder(EditProfileValueFormatter(fragment, 0), 0),
                        )
                    }
                    .show(fragment.parentFragmentManager, null)
            }
            // Weight works like height, with a range of 1 to 300 kg, a default of 70 and
            // EditProfileNumberPickerListener kind 1.
            3.toByte() -> {
                val weightKg = fragment.profileData.weightKg
                val picker = NumberPicker(fragment.requireContext())
                picker.minValue = 1
                picker.maxValue = 300
                picker.value = weightKg ?: 70
                val container = FrameLayout(fragment.requireContext())
                container.addView(
                    picker,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER,
                    ),
                )
                AlertDialog.Builder(fragment.requireContext())
                    .setView(container)
                    .setPositiveButton(
                        android.R.string.ok,
                        EditProfileNumberPickerListener(fragment, picker, 1),
                    )
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            // Avatar: pickAvatarImage is a suspend function, so it runs in a coroutine of the
            // view's lifecycle scope, which is cancelled if the view is destroyed first.
            4.toByte() -> {
                Timber.i("Open image picker for avatar")
                val context = view.context
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.pickAvatarImage(context)
                }
            }
            // Reasons: a multi-choice list where each tick goes straight to
            // fragment.reasonToCycleOnClick. OK then only refreshes the row through
            // EditProfileChoiceListener kind 0, and there is no cancel button.
            5.toByte() -> {
                val reasonsToCycle = fragment.profileData.reasonsToCycle
                MaterialAlertDialogBuilder(fragment.requireActivity(), 0)
                    .setTitle(R.string.profile_intro_why_hint)
                    .setMultiChoiceItems(
                        listOf(
                            ReasonToCycle.HEALTH,
                            ReasonToCycle.ECOLOGY,
                            ReasonToCycle.INDEPENDENCE,
                            ReasonToCycle.MONEY_SAVINGS,
                            ReasonToCycle.TRAINING,
                            ReasonToCycle.TIME_SAVINGS,
                        )
                            .map {
                                // Here, unlike in EditProfileValueFormatter kind 1, the else
                                // branch can only be TIME_SAVINGS, because the list holds exactly
                                // six values.
                                fragment.getString(
                                    when (it) {
                                        ReasonToCycle.HEALTH -> R.string.profile_why_health
                                        ReasonToCycle.ECOLOGY -> R.string.profile_why_ecology
                                        ReasonToCycle.INDEPENDENCE -> R.string.profile_why_independence
                                        ReasonToCycle.MONEY_SAVINGS -> R.string.profile_why_money_saving
                                        ReasonToCycle.TRAINING -> R.string.profile_why_training
                                        else -> R.string.profile_why_time_saving
                                    },
                                )
                            }
                            .toTypedArray(),
                        listOf(
                            ReasonToCycle.HEALTH,
                            ReasonToCycle.ECOLOGY,
                            ReasonToCycle.INDEPENDENCE,
                            ReasonToCycle.MONEY_SAVINGS,
                            ReasonToCycle.TRAINING,
                            ReasonToCycle.TIME_SAVINGS,
                        )
                            .map { it in reasonsToCycle }
                            .toBooleanArray(),
                        fragment::reasonToCycleOnClick,
                    )
                    .setPositiveButton(R.string.ok, EditProfileChoiceListener(fragment, 0))
                    .show()
            }
            // Area: the result listener is registered before navigating, so the dialog's
            // "area-result-event" has a receiver when it is sent. The bundle's "area-id" goes to
            // EditProfileValueFormatter kind 2, which ignores a null or empty id.
            6.toByte() -> {
                val lambda = EditProfileValueFormatter(
                    fragment,
                    2,
                )
                Timber.v("setAreaResultListener")
                fragment.findResultListenerFragment().setFragmentResultListener(
                    "area-result-event",
                ) { _, bundle ->
                    lambda(bundle.getString("area-id"))
                }
                fragment.findNavController().navigate(R.id.showAreaDialog, bundleOf(), null)
            }
            // Cancel: this hands back EditResult(null, null) under the same key that a save uses,
            // so the receiver can tell a cancel by its null data.
            7.toByte() -> {
                //This dismisses the keyboard
                val editText = fragment.binding.nicknameEditText

                val editFieldViewCompat = SoftwareKeyboardControllerCompat(editText)
                editFieldViewCompat.hide()

                //end keyboard dismiss
                val data = EditResult(null, null)
                fragment.findResultListenerFragment().setFragmentResult(
                    "profile-edit-request-key",
                    bundleOf(EditResult.KEY_PROFILE_EDIT_RESULT to data),
                )
                // The result is set before navigateUp, so it is waiting for the listener once the
                // previous screen resumes.
                fragment.findNavController().navigateUp()
            }
            // Privacy: the dialog_privacy_levels layout is inflated by hand and wrapped in
            // ItemImageBinding, and each row and each radio button gets its own
            // EditProfilePrivacyClickListener.
            8.toByte() -> {
                val feedLevel = fragment.profileData.feedLevel
                val root = fragment.layoutInflater.inflate(R.layout.dialog_privacy_levels, null, false)

                // Looks up a view the dialog layout must contain
                fun <T : View> requireChild(id: Int): T =
                    ViewBindings.findChildViewById<T>(root, id)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(root.resources.getResourceName(id)),
                        )

                val discreetItem = requireChild<LinearLayout>(R.id.layout_discreet)
                val noneItem = requireChild<LinearLayout>(R.id.layout_none)
                val openItem = requireChild<LinearLayout>(R.id.layout_open)
                val radioDiscreet = requireChild<RadioButton>(R.id.radio_discreet)
                val radioNone = requireChild<RadioButton>(R.id.radio_none)
                val radioOpen = requireChild<RadioButton>(R.id.radio_open)
                // textView3 and textView4 are only checked for presence and are not used
                // afterwards.
                requireChild<TextView>(R.id.textView3)
                requireChild<TextView>(R.id.textView4)
                // The constructor takes the views in this order: root, the discreet, none and open
                // rows, then the discreet, none and open radios.
                // choosePrivacyLevelSetButtonChecked reads them back by position, so this order
                // must match it.
                val binding = ItemImageBinding(
                    root as LinearLayout,
                    discreetItem,
                    noneItem,
                    openItem,
                    radioDiscreet,
                    radioNone,
                    radioOpen,
                )
                val dialog = MaterialAlertDialogBuilder(fragment.requireActivity(), 0)
                    .setView(root)
                    .create()
                // Kinds 0 to 5 go in pairs, a row and then its radio, for open, discreet and none;
                // EditProfilePrivacyClickListener maps each pair to one level.
                openItem.setOnClickListener(
                    EditProfilePrivacyClickListener(
                        fragment,
                        dialog,
                        binding,
                        0,
                    ),
                )
                radioOpen.setOnClickListener(
                    EditProfilePrivacyClickListener(
                        fragment,
                        dialog,
                        binding,
                        1,
                    ),
                )
                discreetItem.setOnClickListener(
                    EditProfilePrivacyClickListener(
                        fragment,
                        dialog,
                        binding,
                        2,
                    ),
                )
                radioDiscreet.setOnClickListener(
                    EditProfilePrivacyClickListener(
                        fragment,
                        dialog,
                        binding,
                        3,
                    ),
                )
                noneItem.setOnClickListener(
                    EditProfilePrivacyClickListener(
                        fragment,
                        dialog,
                        binding,
                        4,
                    ),
                )
                radioNone.setOnClickListener(
                    EditProfilePrivacyClickListener(
                        fragment,
                        dialog,
                        binding,
                        5,
                    ),
                )
                // The current level's radio is checked before show, so the dialog opens with the
                // stored choice marked.
                EditProfileFragment.choosePrivacyLevelSetButtonChecked(binding, feedLevel)
                dialog.show()
            }
            // Notification level: the rows come straight from the titles array, and the stored
            // level's ordinal marks the checked row.
            9.toByte() -> {
                val notificationLevel = fragment.profileData.notificationLevel
                MaterialAlertDialogBuilder(fragment.requireActivity(), 0)
                    .setTitle(R.string.pref_notification_level_title)
                    .setSingleChoiceItems(
                        R.array.pref_notification_level_titles,
                        notificationLevel.ordinal,
                        EditProfileChoiceListener(fragment, 1),
                    )
                    .show()
            }
            else -> {
                // Cycling level (kind 10 and any unknown kind): UNKNOWN is not in the list, so
                // indexOf gives -1 and the dialog opens with no row checked.
                val cyclingLevel = fragment.profileData.cyclingLevel
                MaterialAlertDialogBuilder(fragment.requireActivity(), 0)
                    .setTitle(R.string.profile_intro_level_hint)
                    .setSingleChoiceItems(
                        listOf(CyclingLevel.NEVER, CyclingLevel.SOMETIMES, CyclingLevel.OFTEN)
                            .map { EditProfileFragment.cyclingLevelName(it) }
                            .map(fragment::getString)
                            .toTypedArray(),
                        listOf(CyclingLevel.NEVER, CyclingLevel.SOMETIMES, CyclingLevel.OFTEN)
                            .indexOf(cyclingLevel),
                        EditProfileChoiceSelector(
                            fragment,
                            listOf(CyclingLevel.NEVER, CyclingLevel.SOMETIMES, CyclingLevel.OFTEN),
                            0,
                        ),
                    )
                    .show()
            }
        }
    }
}
