/*
 * Calls AccountUpgradeAuthenticatedContent with a GapComposer and the auth state, upgrade result
 * and three callbacks captured at construction.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import com.firebase.ui.auth.AuthState
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class AccountLinkingAuthHostLambda10(
    private val state: AuthState,
    private val result: AccountUpgradeResult,
    private val function: Function0<Unit>,
    private val function1: Function0<Unit>,
    private val function2: Function0<Unit>,
    private val flags: Int,
) : Function2<Any?, Any?, Unit> {
    @Override
    override fun invoke(p0: Any?, p1: Any?) {
        val composer: GapComposer = p0 as GapComposer
        p1 as Int
        // The lowest bit of flags is set first, so 6 becomes 7. The Int argument is cast but
        // unused.
        val updateChangedFlags: Int = Updater.updateChangedFlags(flags or 1)
        AccountUpgradeAuthenticatedContent(
            state,
            result,
            function,
            function1,
            function2,
            composer,
            updateChangedFlags,
        )
    }
}
