/*
 * Works as a function that kind selects. Kind 0 turns a date picker selection into the birth year,
 * kind 1 turns a ReasonToCycle into its label, and any other kind stores an area id and shows the
 * area's name. Only kind 1 returns a useful value, a String; the other kinds write into the
 * fragment's profileData and binding and return Unit.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.pojos.user.ReasonToCycle
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch

class EditProfileValueFormatter(private val fragment: EditProfileFragment, val kind: Byte) :
    Function1<Any?, Any> {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0.toByte() -> {
                // Material date picker selections are UTC midnight in milliseconds, so reading the
                // year in UTC avoids a shift to a neighbouring year near New Year. For example, 0L
                // gives 1970.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.timeInMillis = value as Long
                fragment.profileData.birthYear = calendar[Calendar.YEAR]
                fragment.binding.ageChosen.text = fragment.profileData.birthYear?.toString()
            }
            // Any value other than the five listed, null included, gets the time-saving label.
            1.toByte() -> {
                return fragment.getString(
                    when (value as ReasonToCycle?) {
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
                val areaId = value as String?
                if (!areaId.isNullOrEmpty()) {
                    fragment.profileData.areaId = areaId
                    // The name is looked up from areaDao in the fragment's lifecycleScope and
                    // filled in later. The first matching area wins, and if none is found the text
                    // is left as it was.
                    fragment.lifecycleScope.launch {
                        fragment.areaDao.getArea(areaId).firstOrNull()?.let {
                            fragment.binding.regionChosenName.text = it.areaName
                        }
                    }
                    // The row becomes visible at once, before the lookup has finished.
                    fragment.binding.regionChosenName.visibility = View.VISIBLE
                }
            }
        }
        return Unit
    }
}
