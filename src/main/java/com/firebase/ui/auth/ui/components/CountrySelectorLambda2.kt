/*
 * Applies one of three state updates chosen by classId. 0 sets firstState to false and secondState
 * to an empty string, 1 sets both to false, and any other value stores the cancelled result in
 * firstState, logs it and runs secondState's callback.
 */
package com.firebase.ui.auth.ui.components

import androidx.compose.runtime.MutableState
import com.cyrolix.bikeapp.ui.user.`AccountUpgradeResult$Cancelled`
import timber.log.Timber

class CountrySelectorLambda2(
    val firstState: MutableState<Any>,
    val secondState: MutableState<Any?>,
    val classId: Byte,
) : () -> Unit {

    override fun invoke() {
        when (classId.toInt()) {
            0 -> {
                firstState.value = false
                secondState.value = ""
            }

            1 -> {
                firstState.value = false
                secondState.value = false
            }

            else -> {
                firstState.value = `AccountUpgradeResult$Cancelled`.INSTANCE
                Timber.i("Account linking cancelled")
                // The second state holds the callback to run after cancelling
                (secondState.value as (() -> Unit)).invoke()
            }
        }
    }
}
