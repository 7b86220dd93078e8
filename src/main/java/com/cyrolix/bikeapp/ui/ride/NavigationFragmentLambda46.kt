/*
 * Turns one shared MutableState into no-argument actions chosen by classId. Most ids write true,
 * false or null into state. Ids 15 and 16 return the size of the list it holds, and id 28 logs a
 * line and runs the function stored in it.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import kotlinx.collections.immutable.ImmutableList
import timber.log.Timber

// classId selects which of the merged lambda bodies runs.
class NavigationFragmentLambda46(
    private val state: MutableState<Any?>,
    private val classId: Byte,
) : Function0<Any> {
    /**
     * Every id returns Unit except 15 and 16, which return an Int.
     */
    override operator fun invoke(): Any {
        when (classId.toInt()) {
            0 -> state.value = true
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = false
            4 -> state.value = true
            5 -> state.value = false
            6 -> state.value = false
            7 -> state.value = true
            8 -> state.value = false
            9 -> state.value = null
            10 -> state.value = null
            11 -> state.value = true
            12 -> state.value = false
            13 -> state.value = false
            14 -> state.value = false
            // Precondition: state holds a List here, or an ImmutableList for id 16, otherwise the
            // cast throws ClassCastException; an empty list gives 0.
            15 -> return (state.value as List<*>).size
            16 -> return (state.value as ImmutableList<*>).size
            17 -> state.value = false
            18 -> state.value = false
            19 -> state.value = null
            20 -> state.value = false
            21 -> state.value = null
            22 -> state.value = true
            23 -> state.value = false
            24 -> state.value = null
            25 -> state.value = null
            26 -> state.value = null
            27 -> state.value = null
            // Requires state to hold a Function0; its result is dropped and Unit is returned after
            // the log line.
            28 -> {
                Timber.Forest.i("Account linking cancelled from back")
                (state.value as Function0<*>).invoke()
            }
            else -> state.value = true
        }
        return Unit
    }
}
