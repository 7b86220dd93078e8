/*
 * Turns a value picked in a debug setting editor into a coroutine. classId chooses how p0 is cast
 * and which suspend block wraps it together with the stored function. The block is launched in
 * scope, and invoke returns without waiting for it to finish.
 */
package com.cyrolix.bikeapp.ui.preferences.debug

import androidx.compose.material3.`DatePickerKt$DatePickerContent$1$1`
import com.cyrolix.bikeapp.ui.ride.RideActivityOnCreateLambda
import com.cyrolix.bikeapp.ui.user.team.TeamCheckTeamLambda
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches the save function with the picked value in the given scope.
 */
class DebugSettingsCallbackLambda(
    @JvmField val scope: CoroutineScope,
    @JvmField val function: Function2<*, *, *>,
    @JvmField val classId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        // classId 0 expects an Instant, 1 a Boolean and any other value an Int. A p0 of another
        // type throws ClassCastException at the cast, before anything is launched.
        when (classId) {
            0 -> {
                scope.launch(
                    block = RideActivityOnCreateLambda(
                        function,
                        p0 as Instant,
                        null,
                        21,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
            // The boolean block takes its arguments in a different order from the other two, with
            // the fixed number first and the value last.
            1 -> {
                scope.launch(
                    block = TeamCheckTeamLambda(
                        4,
                        function,
                        null,
                        p0 as Boolean,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
            else -> {
                scope.launch(
                    block = `DatePickerKt$DatePickerContent$1$1`(
                        function,
                        p0 as Int,
                        null,
                        4,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }
}
