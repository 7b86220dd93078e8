/*
 * Paints one system bar in the captured primary colour when a Compose DisposableEffect starts. It
 * returns a disposer that writes the dark primary colour back onto that same bar. The controller
 * and both colours are fixed at construction. At invoke time, $r8$classId picks the bar and also
 * the matching dispose case, so setup and cleanup always touch the same bar.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import coil.size.`ViewSizeResolver$_CC`
import com.google.accompanist.systemuicontroller.AndroidSystemUiController
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlin.jvm.internal.Lambda

// Case 0 colours the status bar, any other case the navigation bar; disposal restores the dark primary colour.
class `CoreCompositeComponentsKt$DisposableEffectPrimaryColorStatusBar$1$1`(
    systemUiController: AndroidSystemUiController,
    @JvmField val `$primary`: Long,
    @JvmField val `$primaryDark`: Long,
    @JvmField val `$r8$classId`: Int,
) : Lambda<DisposableEffectResult>(1), Function1<DisposableEffectScope, DisposableEffectResult> {

    @JvmField
    val `$systemUiController`: SystemUiController = systemUiController

    override fun invoke(DisposableEffect: DisposableEffectScope): DisposableEffectResult {
        val systemUiController = `$systemUiController`
        when (`$r8$classId`) {
            0 -> {
                `ViewSizeResolver$_CC`.`setStatusBarColor_ek8zF_U$default`(systemUiController, `$primary`, false, 6)
                // Dispose case 2 resets the status bar, the bar set just above; the non-zero
                // branch below pairs with case 1 for the navigation bar.
                return `CoreCompositeComponentsKt$DisposableEffectTransparentStatusBar$1$1$invoke$$inlined$onDispose$1`(systemUiController, `$primaryDark`, 2)
            }
            else -> {
                `ViewSizeResolver$_CC`.`setNavigationBarColor_Iv8Zu3U$default`(systemUiController, `$primary`, false, 14)
                return `CoreCompositeComponentsKt$DisposableEffectTransparentStatusBar$1$1$invoke$$inlined$onDispose$1`(systemUiController, `$primaryDark`, 1)
            }
        }
    }
}
