/*
 * Formats durations for ride summaries: formatRideDuration splits seconds into value and unit
 * pieces, formatDurationTextPx styles those pieces into a spanned string with separate digit and
 * unit text sizes, and formatDurationText first resolves dimension resources to pixels. A separate
 * method spells out days, hours and minutes from a Duration. Unit labels come from string
 * resources through the application context.
 */
package com.cyrolix.bikeapp.ui.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans

import com.cyrolix.bikeapp.R
import tech.bralafen.navigation.android.utils.ValueAndUnit

import java.time.Duration

class DurationFormatter(context: Context) {
    private val context: Context = context.applicationContext

    fun formatDurationText(durationSeconds: Long, @DimenRes digitsSize: Int, @DimenRes otherSize: Int): Spanned {
        return formatDurationTextPx(
            durationSeconds,
            context.resources.getDimensionPixelSize(digitsSize),
            context.resources.getDimensionPixelSize(otherSize)
        )
    }

    fun formatDaysHoursMinutesDuration(
        duration: Duration
    ): String {
        val days = duration.toDays()
        // Each part is taken from what remains after removing the larger ones, and seconds are
        // dropped: 1 day 2 h 5 min 30 s gives 1, 2 and 5.
        val hours = duration.minusDays(days).toHours()
        val minutes = duration.minusDays(days).minusHours(hours).toMinutes()

        // Parts are separated by thin, hair and four-per-em spaces; the day label is a plural
        // chosen by the day count.
        return days.toString() + "\u2009" + context.resources.getQuantityString(
            R.plurals.number_of_days,
            days.toInt()
        ) + "\u2004" + hours + "\u200a" + getString(R.string.hours) + "\u2004" + minutes + "\u200a" + getString(R.string.minutes)
    }

    // variant of formatDurationText that takes the text sizes in pixels
    fun formatDurationTextPx(durationSeconds: Long, @Px digitsSizePx: Int, @Px otherSizePx: Int): Spanned {
        val values = formatRideDuration(durationSeconds)
        return buildSpannedString {
            // Each piece is a bold value at digitsSizePx, a half-size space and its unit at
            // otherSizePx; pieces after the first are preceded by a full-size space.
            for ((i, piece) in values.withIndex()) {
                if (i > 0) {
                    inSpans(RelativeSizeSpan(1F)) {
                        append(" ")
                    }
                }

                inSpans(StyleSpan(Typeface.BOLD)) {
                    inSpans(AbsoluteSizeSpan(digitsSizePx)) {
                        append(piece.value)
                    }
                }
                inSpans(RelativeSizeSpan(0.5f)) {
                    append(" ")
                }
                inSpans(AbsoluteSizeSpan(otherSizePx)) {
                    append(piece.unit)
                }
            }
        }
    }

    fun formatRideDuration(durationSeconds: Long): List<ValueAndUnit> {
        when {
            // negative duration is shown as a dash
            durationSeconds < 0 -> {
                return listOf(ValueAndUnit("\u2013", getString(R.string.minutes)))
            }
            durationSeconds < 60 -> {
                return listOf(ValueAndUnit(durationSeconds.toString(), getString(R.string.seconds)))
            }
            durationSeconds < 3600 -> {
                // Minutes are truncated, so 119 s shows as 1 min.
                val minutes = durationSeconds / 60
                return listOf(ValueAndUnit(minutes.toString(), getString(R.string.minutes)))
            }
            else -> {
                // 3725 s gives 1 h and 2 min; exactly 3600 s gives only 1 h because a zero minute
                // piece is left out.
                val hours = durationSeconds / 3600
                val minutes = (durationSeconds % 3600) / 60
                val result = mutableListOf(ValueAndUnit(hours.toString(), getString(R.string.hours)))
                if (minutes > 0) {
                    result += ValueAndUnit(minutes.toString(), getString(R.string.minutes))
                }
                return result
            }
        }
    }

    fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    companion object
}
