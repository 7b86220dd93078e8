/*
 * Holds one shared composable lambda that draws a close icon. Its body runs unless the changed
 * flags and the composer's skipping state together let it skip, in which case it jumps to the
 * group end. When it runs, it reads the nudge theme from LocalNudgeTheme to pick the icon tint.
 */
package com.amplitude.android.engagement.ui.formfactors.layout

import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.amplitude.android.engagement.ui.theme.LocalNudgeTheme
import com.amplitude.android.engagement.ui.theme.Theme
import kotlin.io.TextStreamsKt

internal object ComposableSingletons {

    // Close icon tinted with the theme's tertiary icon button color
    val lambda_1: ComposableLambdaImpl =
        ComposableLambdaImpl(
            { composer: Composer?, internalCompositionTrackerChanged: Int ->
                if ((internalCompositionTrackerChanged and 0xb) != 2 || !(composer as ComposerImpl).skipping) {
                    val vector = TextStreamsKt.getClose()
                    val impl = composer as ComposerImpl
                    // The theme read sits inside a replaceable group, so this start must stay
                    // paired with the end call that follows the consume.
                    impl.startReplaceableGroup(-412521741)
                    val theme: Theme = impl.consume(LocalNudgeTheme)
                    impl.end(false)
                    // The icon is drawn with the same composer, so a different theme supplied
                    // through LocalNudgeTheme changes the tint the next time this runs.
                    Icon_ww6aTOc_2(
                        vector,
                        "Close",
                        null,
                        theme.iconButtonTertiary.contentColor,
                        composer,
                        48,
                        4,
                    )
                } else {
                    (composer as ComposerImpl).skipToGroupEnd()
                }
            },
            false,
            -1410380631,
        )
}
