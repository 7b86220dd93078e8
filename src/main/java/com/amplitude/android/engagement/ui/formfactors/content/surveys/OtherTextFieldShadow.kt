/*
 * Each constant is a modifier transform that appends cssShadow to the given Modifier, using a
 * shadow and a RoundedCornerShape radius read from the current theme. The constants differ only in
 * which theme section they read and in their group key, so each kind of form control gets a
 * matching shadow outline. The Int argument is never read.
 */
package com.amplitude.android.engagement.ui.formfactors.content.surveys

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.amplitude.android.engagement.ui.theme.cssShadow
import com.amplitude.android.engagement.ui.theme.getTheme

// Theme-based shadow modifiers for the survey form controls, each in its own replaceable group.
enum class OtherTextFieldShadow : Function3<Modifier, Composer, Int, Modifier> {
    /**
     * Takes the shadow from the input section but the radius from the shared
     * formControlCornerRadius, unlike inputShadow, which uses the input's own radius.
     */
    inputFormControlShadow {
        @Composable
        override operator fun invoke(
            modifier: Modifier,
            composer: Composer,
            unused: Int,
        ): Modifier {
            // Every start is paired with the endReplaceableGroup below before returning, and each
            // constant uses its own key, so the four transforms never share a group.
            composer.startReplaceableGroup(-234747036)
            val result =
                modifier.cssShadow(
                    getTheme(composer).input.shadow,
                    RoundedCornerShape(
                        getTheme(composer).formControlCornerRadius,
                    ),
                )
            composer.endReplaceableGroup()
            return result
        }
    },
    /**
     * The dropdown anchor field uses this constant, and its radius matches that field's outline
     * shape.
     */
    selectShadow {
        @Composable
        override operator fun invoke(
            modifier: Modifier,
            composer: Composer,
            unused: Int,
        ): Modifier {
            composer.startReplaceableGroup(-1173142861)
            val result =
                modifier.cssShadow(
                    getTheme(composer).select.shadow,
                    RoundedCornerShape(getTheme(composer).select.cornerRadius),
                )
            composer.endReplaceableGroup()
            return result
        }
    },
    /**
     * Shadow and radius both come from the input section.
     */
    inputShadow {
        @Composable
        override operator fun invoke(
            modifier: Modifier,
            composer: Composer,
            unused: Int,
        ): Modifier {
            composer.startReplaceableGroup(1341098111)
            val result =
                modifier.cssShadow(
                    getTheme(composer).input.shadow,
                    RoundedCornerShape(getTheme(composer).input.cornerRadius),
                )
            composer.endReplaceableGroup()
            return result
        }
    },
    /**
     * Shadow and radius both come from the textarea section.
     */
    textareaShadow {
        @Composable
        override operator fun invoke(
            modifier: Modifier,
            composer: Composer,
            unused: Int,
        ): Modifier {
            composer.startReplaceableGroup(-1551692170)
            val result =
                modifier.cssShadow(
                    getTheme(composer).textarea.shadow,
                    RoundedCornerShape(getTheme(composer).textarea.cornerRadius),
                )
            composer.endReplaceableGroup()
            return result
        }
    },
}
