/*
 * Supplies the body of a navigation destination that shows the phone sign-in screen through
 * DrawableUtils.PhoneAuthScreen. On each composition it takes three callbacks from the composer's
 * remembered slots and rebuilds a callback only when its inputs changed. It then passes them along
 * with the context, configuration and FirebaseAuthUI. Compose matches remembered slots by
 * position, so the three rememberedValue and updateRememberedValue pairs must keep this order
 * across compositions.
 */
package com.firebase.ui.auth.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.room.`RoomRawQuery$$ExternalSyntheticLambda0`
import coil.util.DrawableUtils
import com.composables.core.`ModalBottomSheetKt$$ExternalSyntheticLambda2`
import com.firebase.ui.auth.FirebaseAuthUI
import com.firebase.ui.auth.configuration.AuthUIConfiguration

class `FirebaseAuthScreenKt$$ExternalSyntheticLambda34`(
    private val context: Context,
    private val configuration: AuthUIConfiguration,
    private val ui: FirebaseAuthUI,
    private val onResult: Function1<*, *>,
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val controller: NavHostController,
) : Function4<AnimatedContentScope, NavBackStackEntry, GapComposer, Int, Unit> {
    override fun invoke(
        arg1: AnimatedContentScope,
        arg2: NavBackStackEntry,
        arg3: GapComposer,
        arg4: Int,
    ) {
        // This slot has no inputs. It is filled only when the composer reports Composer.Empty on
        // first composition, and the same object is reused after that.
        var function = arg3.rememberedValue()
        if (function === Composer.Empty) {
            function = `ModalBottomSheetKt$$ExternalSyntheticLambda2`(18.toByte())
            arg3.updateRememberedValue(function)
        }
        // The wrapper around onResult is rebuilt when onResult differs from the value seen last
        // time, so the screen never holds a stale result callback.
        val resultChanged = arg3.changed(this.onResult)
        var function2 = arg3.rememberedValue()
        if (resultChanged || function2 === Composer.Empty) {
            function2 = `RoomRawQuery$$ExternalSyntheticLambda0`(this.onResult, 8.toByte())
            arg3.updateRememberedValue(function2)
        }
        // The non-short-circuit or runs all three changed calls, so each input's current value is
        // recorded even when an earlier input already differs. If the enabled flag, onBack or the
        // controller instance changes, a new back handler with tag 1 is built.
        val backChanged =
            arg3.changed(this.enabled) or arg3.changed(this.onBack) or arg3.changedInstance(this.controller)
        var backAction = arg3.rememberedValue()
        if (backChanged || backAction === Composer.Empty) {
            backAction = `FirebaseAuthScreenKt$$ExternalSyntheticLambda4`(
                this.enabled, this.onBack, this.controller
            )
            arg3.updateRememberedValue(backAction)
        }
        DrawableUtils.PhoneAuthScreen(
            this.context,
            this.configuration,
            this.ui,
            function as Function1<*, *>,
            function2 as Function1<*, *>,
            backAction as Function0<*>,
            null,
            arg3,
            0xc00
        )
    }
}
