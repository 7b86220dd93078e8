/*
 * Maps a value to a profile change or a label, with classId choosing the mode: 0 takes a
 * date-picker time in milliseconds and stores only its year, 1 turns a ReasonToCycle into a
 * localized string, and any other value stores an area ID and starts a region lookup coroutine.
 * Modes 0 and the area mode return Unit; mode 1 returns the label.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.view.View
import androidx.lifecycle.coroutineScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.pojos.user.ReasonToCycle
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch

class EditProfileValueMapper(private val fragment: EditProfileFragment, private val classId: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> {
                value as Long
                // Only the year is kept; the date picker gives midnight UTC, so read it in UTC.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = value }
                // For example, 0 ms read in UTC gives 1970.
                fragment.profileData.birthYear = calendar.get(Calendar.YEAR)
                fragment.binding.ageChosen.setText(fragment.profileData.birthYear?.toString())
                return Unit
            }

            1 -> {
                // A null or unlisted reason falls through to the time-saving label.
                val reason = value as ReasonToCycle?
                return fragment.getString(
                    when (reason) {
                        ReasonToCycle.HEALTH -> R.string.profile_why_health
                        ReasonToCycle.ECOLOGY -> R.string.profile_why_ecology
                        ReasonToCycle.INDEPENDENCE -> R.string.profile_why_independence
                        ReasonToCycle.MONEY_SAVINGS -> R.string.profile_why_money_saving
                        ReasonToCycle.TRAINING -> R.string.profile_why_training
                        else -> R.string.profile_why_time_saving
                    },
                )
            }

            else -> {
                value as String?
                if (value.isNullOrEmpty().not()) {
                    // A null or empty ID changes nothing and still returns Unit.
                    val areaId = value!!
                    fragment.profileData.areaId = areaId
                    // Runs in the fragment's lifecycle scope, so it is cancelled when the
                    // lifecycle is destroyed; the name field is shown at once, before it finishes.
                    fragment.lifecycle.coroutineScope.launch(
                        block = EditProfileFragmentChooseRegionClosure1x1(fragment, areaId, 0),
                    )
                    fragment.binding.regionChosenName.visibility = View.VISIBLE
                }
                return Unit
            }
        }
    }
}
