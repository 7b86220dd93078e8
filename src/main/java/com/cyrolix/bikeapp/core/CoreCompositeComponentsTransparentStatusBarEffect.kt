/*
 * Clears one system bar to transparent when a DisposableEffect starts and hands back a disposer
 * that paints the captured dark primary colour onto that bar again. Only the controller and the
 * dark colour are stored, since both branches start from Color.Transparent. $r8$classId selects
 * both the bar and the matching dispose case.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import coil.size.`ViewSizeResolver$_CC`
import com.google.accompanist.systemuicontroller.AndroidSystemUiController
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlin.jvm.internal.Lambda

// Case 0 makes the status bar transparent, any other case the navigation bar; disposal restores the dark primary colour.
class `CoreCompositeComponentsKt$DisposableEffectTransparentStatusBar$1$1`(
    systemUiController: AndroidSystemUiController,
    @JvmField val `$primaryDark`: Long,
    @JvmField val `$r8$classId`: Int,
) : Lambda<DisposableEffectResult>(1), Function1<DisposableEffectScope, DisposableEffectResult> {

    @JvmField
    val `$systemUiController`: SystemUiController = systemUiController

    override fun invoke(DisposableEffect: DisposableEffectScope): DisposableEffectResult {
        val systemUiController = `$systemUiController`
        when (`$r8$classId`) {
            0 -> {
                // Unlike the primary-colour effect, this passes true as the third argument; the
                // Compose colour's packed value is converted to Long for the helper.
                `ViewSizeResolver$_CC`.`setStatusBarColor_ek8zF_U$default`(systemUiController, Color.Transparent.value.toLong(), true, 4)
                return `CoreCompositeComponentsKt$DisposableEffectTransparentStatusBar$1$1$invoke$$inlined$onDispose$1`(systemUiController, `$primaryDark`, 0)
            }
            else -> {
                `ViewSizeResolver$_CC`.`setNavigationBarColor_Iv8Zu3U$default`(systemUiController, Color.Transparent.value.toLong(), true, 12)
                // Dispose case 3 restores the navigation bar, mirroring how case 0 pairs with the
                // status bar.
                return `CoreCompositeComponentsKt$DisposableEffectTransparentStatusBar$1$1$invoke$$inlined$onDispose$1`(systemUiController, `$primaryDark`, 3)
            }
        }
    }
}
