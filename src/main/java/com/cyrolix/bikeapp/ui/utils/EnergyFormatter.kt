/*
 * Formats the energy of a ride from its duration, in kilojoules or kilocalories as chosen by the
 * energyUnit preference.
 */
package com.cyrolix.bikeapp.ui.utils

import android.content.Context

import com.cyrolix.bikeapp.R
import tech.bralafen.navigation.android.utils.ValueAndUnit
import com.cyrolix.bikeapp.preferences.UiPreferences

import kotlin.NoWhenBranchMatchedException

class EnergyFormatter(context: Context, private val preferences: UiPreferences) {

    private val context: Context = context.applicationContext

    fun energyAndUnitRounded(timeDurationInMillis: Long): ValueAndUnit {

        val kj = "${DirectionInstructionUtils.getCalories(timeDurationInMillis).toInt()}"
        // The getCalories value is shown as kilojoules, and divided by 4.186 as kilocalories, both
        // truncated toward zero: 1000 gives 238 kcal.
        val kcal = "${(DirectionInstructionUtils.getCalories(timeDurationInMillis) / 4.186).toInt()}"

        return when (preferences.energyUnit.ordinal) {
            0 -> ValueAndUnit(kj, context.getString(R.string.kj))
            1 -> ValueAndUnit(kcal, context.getString(R.string.kcal))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
