/*
 * Restarter for BikeAppAuthenticatedContent that calls it again with the captured state, context
 * and callbacks when given a composer.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import com.firebase.ui.auth.AuthState
import com.firebase.ui.auth.ui.screens.AuthSuccessUiContext

class BikeAppAuthScreenLambda8(
    val state: AuthState,
    val context: AuthSuccessUiContext,
    val function: (String) -> Unit,
    val function1: ((Any?, Any?, Any?, Any?) -> Unit)?,
    val changed: Int,
    val classId: Byte,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as GapComposer
        p2 as Int
        // The low bit is set in the saved flags so the call runs rather than skips; the incoming
        // Int is only type-checked.
        BikeAppAuthenticatedContent(
            state,
            context,
            function,
            function1,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
