/*
 * Builds the crop screen's composable content as three nested lambdas that share one bitmap and
 * one state. Lambda 0 passes lambda 1 into a sheet scaffold. Lambda 1 places lambda 2 in a padded,
 * full-size card sheet, and lambda 2 shows the cropper. Each level makes the next by constructing
 * this class again with the next id, wrapped in rememberComposableLambda so the composer keeps it
 * across recompositions.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.graphics.Bitmap
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.`Modifier$Companion`
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.user.BikeAppAuthScreenLambda3

/**
 * Composable content of the crop screen: lambda 0 is the scaffold, lambda 1 the sheet inside it and
 * lambda 2 the image cropper itself.
 */
class CropProfileImageScreenLambda2(
    @JvmField val bitmap: Bitmap,
    @JvmField val state: MutableState<*>,
    @JvmField val lambdaId: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (lambdaId.toInt()) {
            0 -> {
                val values = o as PaddingValues
                val composer = o1 as GapComposer
                var changedFlags = o2 as Int
                // Bits 1-2 at zero mean the caller gave no change information for the padding.
                // composer.changed then decides: 4 if the padding differs from the last
                // composition, 2 if it is equal.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (!composer.changed(values)) 2 else 4)
                }
                // The body is skipped only when the masked bits equal 18 (padding reported equal,
                // plus bit 0x10) and bit 0 is clear. Any other case recomposes.
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    // Only the padding's change bits (mask 0xe) are forwarded, with 0x30 added for
                    // the lambda argument.
                    HtmlTextKt.HybridScaffoldSheetScaffold(
                        values,
                        Expect_jvmKt.rememberComposableLambda(
                            -124260038, composer,
                            CropProfileImageScreenLambda2(bitmap, state, 1),
                        ),
                        composer, (changedFlags and 0xe) or 0x30,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val values = o as PaddingValues
                val composer = o1 as GapComposer
                var changedFlags = o2 as Int
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (!composer.changed(values)) 2 else 4)
                }
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    // Padding comes before the fill, so the card fills only the space the
                    // scaffold's padding leaves free.
                    HtmlTextKt.SurfaceCardSheet_T042LqI(
                        OffsetKt.padding(`Modifier$Companion`.`$$INSTANCE`, values)
                            .then(SizeKt.FillWholeMaxSize),
                        Expect_jvmKt.rememberComposableLambda(
                            2054683613, composer,
                            CropProfileImageScreenLambda2(bitmap, state, 2),
                        ),
                        composer, 24576, 14,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val scope = o as ColumnScope
                val composer = o1 as GapComposer
                val changedFlags = o2 as Int
                // The ColumnScope is never checked with changed(), so the mask is 0x11 and only
                // bit 0 and bit 0x10 decide skipping.
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // This has no key, so the callback is built on first composition, captures
                    // state then, and the same instance is reused on every later recomposition.
                    var onCropped = composer.rememberedValue()
                    if (onCropped === `Composer$Companion`.Empty) {
                        onCropped = BikeAppAuthScreenLambda3(state, 13)
                        composer.updateRememberedValue(onCropped)
                    }
                    AreaChooserDialogKt.ProfileImageCropper(
                        bitmap, onCropped as Function1<*, *>, SizeKt.FillWholeMaxSize,
                        composer, 432,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
