/*
 * Turns distances, speeds and elevations into a display value and unit, reading the distanceUnit
 * preference on every call: ordinal 0 gives metres and kilometres, ordinal 1 feet and miles. Most
 * values are truncated to one decimal by multiplying by ten and converting to an integer, while
 * the rounded distances snap short lengths to multiples of five or ten.
 */
package com.cyrolix.bikeapp.ui.utils

import android.content.Context

import androidx.core.os.LocaleListCompat

import com.cyrolix.bikeapp.R
import tech.bralafen.navigation.android.utils.ValueAndUnit
import com.cyrolix.bikeapp.preferences.UiPreferences

import java.util.Locale

import kotlin.NoWhenBranchMatchedException
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class DistanceFormatter(context: Context, private val preferences: UiPreferences) {
    private val context: Context = context.applicationContext

    fun gamesMinDistance(): String {
        val locale = LocaleListCompat.getAdjustedDefault()[0]
        // The minimum shown is 1 km; in miles 10 × 0.621371 = 6.21 is rounded up to 7 and divided
        // by ten, giving 0.7 mi.
        return when (preferences.distanceUnit.ordinal) {
            1 -> {
                val mi = 10 * 0.621371192237334
                "%.1f\u00A0mi".format(locale, ceil(mi).toInt() / 10.0)
            }
            0 -> "%d\u00A0km".format(locale, 1)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun averageSpeedAndUnit(durationMs: Long, distanceMeters: Double): ValueAndUnit {
        return when (preferences.distanceUnit.ordinal) {
            1 -> {
                val value = if (durationMs > 0L) {
                    // Miles per hour in tenths, truncated: 16093.44 m over 3600000 ms is 10 mi/h,
                    // giving 100 and "10.0"; a zero duration gives a dash.
                    val titho = (distanceMeters / 1609.344 / (durationMs.toDouble() / 3600000) * 10).toInt()
                    "%.1f".format(Locale.getDefault(), titho.toDouble() / 10)
                } else "\u2013"
                ValueAndUnit(value, "mph")
            }
            0 -> {
                // Whole seconds are used, so any ride shorter than one second shows a dash; 10000
                // m in 1800 s is 20 km/h, shown as "20.0".
                val durationSeconds = durationMs / 1000L
                val value = if (durationSeconds > 0L) {
                    val titho = (distanceMeters * 3.6 / durationSeconds * 10).toInt()
                    "%.1f".format(Locale.getDefault(), titho.toDouble() / 10)
                } else "\u2013"
                ValueAndUnit(value, context.getString(R.string.kmph))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun elevationDistanceAndUnit(elevationDifferenceMetres: Int): ValueAndUnit {
        return when (preferences.distanceUnit.ordinal) {
            0 -> {
                // Up to 9999 m is shown in metres; from 10000 m one truncated decimal of
                // kilometres, so 12345 m gives 12.3 km, and from 100000 m whole kilometres.
                when {
                    elevationDifferenceMetres < 0 -> ValueAndUnit("\u2013", "m")
                    elevationDifferenceMetres < 10 * 1000 -> ValueAndUnit(elevationDifferenceMetres.toString(), "m")
                    elevationDifferenceMetres < 100 * 1000 -> {
                        val floor = (elevationDifferenceMetres / 100.0).toInt()
                        ValueAndUnit("%.1f".format(Locale.getDefault(), floor.toDouble() / 10), "km")
                    }
                    else -> {
                        val floor = (elevationDifferenceMetres / 1000.0).toInt()
                        ValueAndUnit("%d".format(Locale.getDefault(), floor), "km")
                    }
                }
            }
            1 -> {
                val elevationDifferenceMiles: Double = elevationDifferenceMetres / 1609.344
                // Below 10000 m the height is in feet rounded up, so 100 m is 328.08 and shown as
                // 329 ft; above that miles are truncated to a tenth, 20000 m giving 12.4 mi, and
                // from 100 mi to whole miles.
                when {
                    elevationDifferenceMetres < 0 -> ValueAndUnit("\u2013", "mi")
                    elevationDifferenceMetres < 10 * 1000 -> {
                        val elevationDifferenceFeet = ceil(elevationDifferenceMetres / 0.3048)
                        ValueAndUnit(elevationDifferenceFeet.toInt().toString(), "ft")
                    }
                    elevationDifferenceMiles < 100 -> {
                        val floor = (elevationDifferenceMiles * 10).toInt()
                        ValueAndUnit("%.1f".format(Locale.getDefault(), floor.toDouble() / 10), "mi")
                    }
                    else -> {
                        val floor = elevationDifferenceMiles.toInt()
                        ValueAndUnit("%d".format(Locale.getDefault(), floor), "mi")
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun distanceAndUnitRounded(distanceMeters: Int): ValueAndUnit {
        return when (preferences.distanceUnit.ordinal) {
            0 -> {
                // Metric snapping: 347 m becomes 350, 17 m becomes 15 because 3.4 rounds to 3, and
                // under 10 m the value is kept.
                val outputDistance: Int = when {
                    distanceMeters >= 30 -> (distanceMeters / 10.0).roundToInt() * 10
                    distanceMeters >= 10 -> (distanceMeters / 5.0).roundToInt() * 5
                    else -> distanceMeters
                }
                DirectionInstructionUtils.getDistanceStringWithUnitMetric(outputDistance)
            }
            1 -> {
                // short distances are shown in feet
                if (distanceMeters > 0 && distanceMeters < 160.9344) {
                    // Anything from 1 m to under a tenth of a mile is converted to feet rounded up
                    // and then snapped: 100 m is 329 ft and becomes 330, 12 m is 40 ft and stays
                    // 40 as a multiple of five. Zero, negative and longer distances go to the
                    // imperial helper unchanged.
                    var value = ceil(distanceMeters / 0.3048).toInt()
                    when {
                        value >= 90 -> {
                            value = (value.toDouble() / 10).roundToLong().toInt() * 10
                        }
                        value >= 30 -> {
                            value = (value.toDouble() / 5).roundToLong().toInt() * 5
                        }
                    }
                    ValueAndUnit(value.toString(), "ft")
                } else {
                    DirectionInstructionUtils.getDistanceStringWithUnitImperial(distanceMeters)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun distanceRounded(distanceMeters: Int): String {
        val valueAndUnit = distanceAndUnitRounded(distanceMeters)
        // The number and unit are joined by a plain space using the first locale from the adjusted
        // default list.
        val locale = LocaleListCompat.getAdjustedDefault()[0]
        return "%s %s".format(locale, valueAndUnit.value, valueAndUnit.unit)
    }

    fun distanceAndUnit(distanceMeters: Int): ValueAndUnit {
        return when (preferences.distanceUnit.ordinal) {
            0 -> DirectionInstructionUtils.getDistanceStringWithUnitMetric(distanceMeters)
            1 -> DirectionInstructionUtils.getDistanceStringWithUnitImperial(distanceMeters)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun tripDistance(distanceMeters: Int): ValueAndUnit {
        val locale = LocaleListCompat.getAdjustedDefault()[0]
        return when (preferences.distanceUnit.ordinal) {
            // Kilometres use integer division, so 1999 m shows as 1 km; miles keep one decimal
            // with format rounding, so 2500 m shows 1.6 mi.
            0 -> ValueAndUnit((distanceMeters / 1000).toString(), "km")
            1 -> {
                val value = distanceMeters.toDouble() / 1609.344
                ValueAndUnit("%.1f".format(locale, value), "mi")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun speedAndUnit(speed: Float): ValueAndUnit {
        return speedAndUnit(speed.toDouble())
    }

    fun speedAndUnit(speedMetresSecond: Double): ValueAndUnit {
        val locale = LocaleListCompat.getAdjustedDefault()[0]
        return when (preferences.distanceUnit.ordinal) {
            0 -> {
                // One decimal in both systems: 10 m/s gives 36.0 km/h or 22.4 mph.
                val kmh = 3.6f * speedMetresSecond
                ValueAndUnit("%.1f".format(locale, kmh), context.getString(R.string.kmph))
            }
            1 -> {
                val mph = 2.237f * speedMetresSecond
                ValueAndUnit("%.1f".format(locale, mph), "mph")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
