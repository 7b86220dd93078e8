/*
 * Box-scoped composable body that shows a MessageDialog centered in its box. The dialog has fixed
 * literal texts, an image loaded from resources and callbacks that do nothing. It first folds
 * whether the box scope changed into the flags, then either renders or skips the group. The
 * drawable is loaded through the Context read from LocalContext. Both callbacks are held in
 * remembered slots, so they keep their identity across recompositions.
 */
package com.cyrolix.bikeapp.ui.main.home

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.cyrolix.bikeapp.R
import kotlin.ResultKt

object MessageDialogOverlayContent : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        flags: Int,
    ) {
        val flags = flags
        // When the bits under mask 6 are zero, the scope's state was not supplied, so it is
        // checked here: 4 is ORed in if it changed, 2 if not. Example: flags 0 with an unchanged
        // scope gives 2.
        val flags2 =
            if ((flags and 6) == 0) {
                flags or (if (composer.changed(scope)) 4 else 2)
            } else {
                flags
            }
        val composer = composer as ComposerImpl
        // Uses flags2 with mask 0x13. A changed scope sets 4 instead of 2, so the masked value can
        // never reach 18, and the dialog always renders.
        if ((flags2 and 0x13) != 18 || !composer.skipping) {
            val localContext = composer.consume(LocalContext)
            // The !! throws if getDrawable returns null for this resource, so composition fails
            // with an exception.
            val drawable =
                ContextCompat
                    .getDrawable(
                        localContext as Context,
                        R.drawable.be_a_hero_33_off,
                    )!!
            // No-op callbacks, cached across recompositions.
            composer.startReplaceGroup(1849434622)
            var rememberedOnAction = composer.rememberedValue()
            if (rememberedOnAction === Composer.Companion.Empty) {
                rememberedOnAction = {}
                composer.updateRememberedValue(rememberedOnAction)
            }
            val onActionButtonClick = rememberedOnAction as Function0<Unit>
            composer.end(false)
            composer.startReplaceGroup(1849434622)
            var rememberedOnDismiss = composer.rememberedValue()
            if (rememberedOnDismiss === Composer.Companion.Empty) {
                rememberedOnDismiss = {}
                composer.updateRememberedValue(rememberedOnDismiss)
            }
            composer.end(false)
            ResultKt.MessageDialog(
                "Title",
                drawable,
                "Body",
                "Action",
                onActionButtonClick,
                rememberedOnDismiss as Function0<Unit>,
                with(scope) {
                    // Adds 16.dp horizontal padding, caps the width at 640.dp, fills the remaining
                    // width, then centers through BoxScope.align, which is why this runs inside
                    // with(scope).
                    Modifier
                        .padding(horizontal = 16.dp)
                        .widthIn(max = 640.dp)
                        .fillMaxWidth(1.0f)
                        .align(Alignment.Center)
                },
                composer,
                224646,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
