/*
 * Undoes a system-bar change when its DisposableEffect leaves composition by writing the captured
 * dark primary colour back through the SystemUiController.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.DisposableEffectResult
import coil.size.`ViewSizeResolver$_CC`
import com.google.accompanist.systemuicontroller.SystemUiController

// Cases 0 and 2 restore the status bar colour, cases 1 and 3 the navigation bar colour.
class `CoreCompositeComponentsKt$DisposableEffectTransparentStatusBar$1$1$invoke$$inlined$onDispose$1`(
    @JvmField val `$systemUiController$inlined`: SystemUiController,
    @JvmField val `$primaryDark$inlined`: Long,
    @JvmField val `$r8$classId`: Int,
) : DisposableEffectResult {

    override fun dispose() {
        val systemUiController = `$systemUiController$inlined`
        val primaryDark = `$primaryDark$inlined`
        // The ids come in pairs so each effect keeps its own cases: the transparent effect uses 0
        // and 3, and the primary-colour effect uses 2 and 1; any id other than 0 to 2 behaves like
        // 3.
        when (`$r8$classId`) {
            // Restoring always passes false as the third argument, whichever value the effect used
            // when it set the bar.
            0 -> `ViewSizeResolver$_CC`.`setStatusBarColor_ek8zF_U$default`(systemUiController, primaryDark, false, 6)
            1 -> `ViewSizeResolver$_CC`.`setNavigationBarColor_Iv8Zu3U$default`(systemUiController, primaryDark, false, 14)
            2 -> `ViewSizeResolver$_CC`.`setStatusBarColor_ek8zF_U$default`(systemUiController, primaryDark, false, 6)
            else -> `ViewSizeResolver$_CC`.`setNavigationBarColor_Iv8Zu3U$default`(systemUiController, primaryDark, false, 14)
        }
    }
}
