/*
 * Draws the nested levels of a detour reason sheet, chosen by classId. Level 0 draws a sheet card
 * whose content is a new instance at level 1. Level 1 draws spacing, a centered handle and a
 * surface card whose content is a new instance at level 2, and any other value draws the reason
 * list. Each nested instance carries the same state, function and mutableState. Each content
 * lambda is remembered under its own fixed key, and every level checks its changed mask first and
 * calls skipToGroupEnd when earlier output may be reused.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.`ClickableTextKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.core.HtmlTextKt

/**
 * Nested content of the detour reason sheet; [classId] selects the level:
 * 0 = sheet card, 1 = handle and card, other = reason list.
 */
class DetourComponentsLambda13(
    val state: DetourState,
    val function: Function1<Any?, Unit>,
    val mutableState: MutableState<*>,
    val classId: Int,
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                // This level never reads scope, so only changed decides; the body may be skipped
                // when these masked bits equal 16 and shouldExecute agrees.
                val shouldRun = (changed and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, changed and 1)) {
                    HtmlTextKt.SurfaceCardSheet_T042LqI(
                        null,
                        rememberComposableLambda(-471083266, impl, DetourComponentsLambda13(state, function, mutableState, 1)),
                        impl,
                        27648,
                        7,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            1 -> {
                var dirty = changed
                if ((dirty and 6) == 0) {
                    // Level 1 reads scope, so when the caller left those bits unset the composer
                    // is asked: 4 marks scope as changed, 2 as unchanged.
                    dirty = dirty or if ((composer as ComposerImpl).changed(scope)) 4 else 2
                }
                // Example: changed 16 with an unchanged scope gives dirty 18, and 18 and 0x13 is
                // 18, so shouldRun is false; changed 0 gives dirty 2, so the body runs.
                val shouldRun = (dirty and 0x13) != 18
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, dirty and 1)) {
                    HtmlTextKt.Space8(scope, impl)
                    HtmlTextKt.BottomSheetHandle(scope.align(Modifier.Companion, Alignment.CenterHorizontally), impl, 0)
                    HtmlTextKt.Space8(scope, impl)
                    HtmlTextKt.SurfaceCard_FU0evQE(
                        null, null, 0L, null, null,
                        rememberComposableLambda(-1290486047, impl, DetourComponentsLambda13(state, function, mutableState, 2)),
                        impl,
                        196608,
                        31,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                val shouldRun = (changed and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(shouldRun, changed and 1)) {
                    // States other than Filling, or a Filling state without input, hand a null
                    // reason to the list.
                    val filling = state as? DetourState.Filling
                    val reason = filling?.input?.reason
                    val functionChanged = impl.changed(function)
                    // The click handler is kept in the composer's slots and rebuilt only on first
                    // composition, when the slot still holds Composer.Empty, or when function has
                    // changed, so recomposition does not give the list a new callback each time.
                    var onReasonClick = impl.rememberedValue()
                    if (functionChanged || onReasonClick === Composer.Empty) {
                        onReasonClick = `ClickableTextKt$$ExternalSyntheticLambda1`(function, mutableState, 5)
                        impl.updateRememberedValue(onReasonClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    DetourComponentsKt.DetourReasonList(reason, onReasonClick as Function1<Any?, Unit>, null, impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
