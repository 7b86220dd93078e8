/*
 * Zero-argument callbacks that read or reset a single `MutableState` and pass a value to
 * `function`, with `classId` choosing the action. Branch 0 clears the state to an empty string and
 * reports null. Branches 1 and 4 forward the state as is, branch 2 forwards a Uri only when one is
 * present, and branch 3 converts a local date-time to an Instant. Branch 5 and every higher id
 * write false and report false.
 */
package com.cyrolix.bikeapp.ui.places

import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

import com.cyrolix.bikeapp.preferences.HourInDay

import java.time.LocalDateTime

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinLocalDateTime

class ChooserResetLambda(
    val function: Function1<Any?, Any?>,
    val state: MutableState<Any?>,
    val classId: Int,
) : Function0<Any?> {

    /**
     * Always selects branch 2, the Uri forwarder.
     */
    constructor(state: MutableState<Any?>, function: Function1<Any?, Any?>) : this(function, state, 2)

    override fun invoke(): Any? {
        val unit = Unit
        return when (classId) {
            0 -> {
                // The state is cleared before the callback runs, so the callback already sees the
                // empty value.
                state.value = ""
                function.invoke(null)
                unit
            }
            1 -> {
                function.invoke(state.value as HourInDay?)
                unit
            }
            2 -> {
                // When no Uri is held, `function` is never called.
                val value = state.value as Uri?
                if (value != null) {
                    function.invoke(value)
                }
                unit
            }
            3 -> {
                // A null state fails this cast.
                val value = state.value as LocalDateTime
                val localDateTime = value.toKotlinLocalDateTime()
                // Uses the device's current default time zone, so the same wall-clock time can
                // give different instants on different devices.
                function.invoke(localDateTime.toInstant(TimeZone.currentSystemDefault()))
                unit
            }
            4 -> {
                function.invoke(state.value as Rect?)
                unit
            }
            5 -> {
                val value = false
                // The state is written before the callback so both agree on false.
                state.value = value
                function.invoke(value)
                unit
            }
            6 -> {
                val value = false
                state.value = value
                function.invoke(value)
                unit
            }
            7 -> {
                val value = false
                state.value = value
                function.invoke(value)
                unit
            }
            else -> {
                val value = false
                state.value = value
                function.invoke(value)
                unit
            }
        }
    }
}
