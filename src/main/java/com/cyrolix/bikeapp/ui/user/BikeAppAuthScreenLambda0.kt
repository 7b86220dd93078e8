/*
 * Handles auth screen callbacks chosen by classId over two shared MutableStates: id 0 records a
 * completed value once and runs the action held in the second state, ids 1 to 4 store a string and
 * clear the second state, and any other id decides on a sheet value change.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import co.touchlab.kermit.Logger

class BikeAppAuthScreenLambda0(
    val state: MutableState<Any?>,
    val state1: MutableState<Any?>,
    val classId: Byte,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =
        when (classId) {
            0 -> {
                p1 as String
                Logger.d(tag = "BikeAppAuthScreen") { "completeOnce ${state.value as String?} $p1" }
                // Guards against repeats: the same string twice in a row, e.g. "a" then "a", runs
                // the stored action only on the first call.
                if (state.value != p1) {
                    state.value = p1
                    (state1.value as () -> Unit)()
                }
                Unit
            }

            1,
            2 -> {
                p1 as String
                state.value = p1
                state1.value = null
            }

            3 -> {
                p1 as String
                state.value = p1
                state1.value = null
            }

            4 -> {
                p1 as String
                state.value = p1
                state1.value = null
            }

            else -> {
                p1 as SheetValue
                when (p1) {
                    // Hidden returns false and, when the first state holds false, first runs the
                    // stored action; every other sheet value returns true.
                    SheetValue.Hidden -> {
                        val hadData = state.value as Boolean
                        if (!hadData) {
                            (state1.value as () -> Unit)()
                        }
                        false
                    }

                    else -> {
                        true
                    }
                }
            }
        }
}
