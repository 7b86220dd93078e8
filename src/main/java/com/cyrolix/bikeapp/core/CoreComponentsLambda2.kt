/*
 * Renders a captured string through one of several three-argument composable bodies, and classId
 * chooses the body each time the composer invokes it. Every branch takes the composer from the
 * second argument and the changed flags from the third, then asks shouldExecute whether to run.
 * When it says no, skipToGroupEnd skips the group and nothing is emitted. Branches 1, 2 and 4 also
 * read a RowScope from the first argument and give the text a filling weight of 1 in that row,
 * while the other branches ignore the first argument. Every branch returns Unit.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import com.firebase.ui.auth.ui.screens.`FirebaseAuthScreenKt$$ExternalSyntheticLambda39`

/**
 * Implements Function3 so an instance fits a composable content slot that takes a scope or
 * receiver, a composer and changed flags, and text is its only captured value besides classId.
 */
class CoreComponentsLambda2(
    val text: String,
    val classId: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?): Any? {
        // classId selects which of the merged lambda bodies runs
        when (classId.toInt()) {
            0 -> {
                val composer = obj2 as GapComposer
                val changed = obj3 as Int
                // shouldExecute gets true as its first argument unless the masked bits equal
                // exactly 16: changed 0 or 17 gives true, changed 16 gives false.
                if (!composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    // Passes only the text, and 14 goes in the position where
                    // CoreComponentsLambda6 passes its default field.
                    HtmlTextKt.ButtonText_cf5BqRc(text, null, 0L, null, composer, 0, 14)
                }
                return Unit
            }
            1 -> {
                val scope = obj as RowScope
                val composer = obj2 as GapComposer
                var dirty = obj3 as Int
                // When neither the 2 bit nor the 4 bit is set yet, the flags record whether the
                // scope changed, 4 if composer.changed(scope) reports a change and 2 if not, so
                // dirty 0 with an unchanged scope becomes 2.
                if ((6 and dirty) == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                // With dirty 2 the mask gives 2, not 18, so the first argument is true; only flags
                // whose masked bits are exactly 18 pass false.
                if (!composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    // Weight 1 with fill true lets the title take the row width left over after
                    // the unweighted siblings are measured.
                    val modifier = scope.weight(Modifier.Companion, 1.0f, true)
                    // The style comes from LocalBikeAppTextStyles and the colour from
                    // primaryTextColorForSurface, both resolved through the current composer.
                    val toolbarTitle = (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).toolbarTitle
                    val textColor = CoreThemeKt.primaryTextColorForSurface(composer)
                    TextKt.Text_Nvy7gAk(text, modifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, toolbarTitle, composer, 0, 0, 131064)
                }
                return Unit
            }
            // Same body as branch 1, so ids 1 and 2 give identical toolbar-title text.
            2 -> {
                val scope = obj as RowScope
                val composer = obj2 as GapComposer
                var dirty = obj3 as Int
                if ((6 and dirty) == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                if (!composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = scope.weight(Modifier.Companion, 1.0f, true)
                    val toolbarTitle = (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).toolbarTitle
                    val textColor = CoreThemeKt.primaryTextColorForSurface(composer)
                    TextKt.Text_Nvy7gAk(text, modifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, toolbarTitle, composer, 0, 0, 131064)
                }
                return Unit
            }
            3 -> {
                val composer = obj2 as GapComposer
                val changed = obj3 as Int
                if (!composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    // Wraps the text in a SelectionContainer, and the inner content is remembered
                    // through rememberComposableLambda under a fixed key at this composer
                    // position.
                    SimpleLayoutKt.SelectionContainer(
                        null,
                        Expect_jvmKt.rememberComposableLambda(1138088254, composer, `FirebaseAuthScreenKt$$ExternalSyntheticLambda39`(text, 4.toByte())),
                        composer,
                        48,
                    )
                }
                return Unit
            }
            4 -> {
                val scope = obj as RowScope
                val composer = obj2 as GapComposer
                var dirty = obj3 as Int
                if ((6 and dirty) == 0) {
                    dirty = dirty or (if (composer.changed(scope)) 4 else 2)
                }
                if (!composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    // Unlike branches 1 and 2, this uses the button style and the primary colour
                    // from LocalBikeAppColors.
                    val button = (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).button
                    val primary = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).primary
                    val modifier = scope.weight(Modifier.Companion, 1.0f, true)
                    TextKt.Text_Nvy7gAk(text, modifier, primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, button, composer, 0, 0, 131064)
                }
                return Unit
            }
            5 -> {
                val composer = obj2 as GapComposer
                val changed = obj3 as Int
                if (!composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    // Uses the title style with no modifier, so the text is not weighted inside
                    // any row.
                    val title = (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).title
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, title, composer, 0, 0, 131070)
                }
                return Unit
            }
            6 -> {
                val composer = obj2 as GapComposer
                val changed = obj3 as Int
                if (!composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    // No style argument is given, so Text falls back to its own default style.
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                }
                return Unit
            }
            else -> {
                val composer = obj2 as GapComposer
                val changed = obj3 as Int
                if (!composer.shouldExecute((changed and 17) != 16, changed and 1)) {
                    composer.skipToGroupEnd()
                } else {
                    TextKt.Text_Nvy7gAk(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                }
                return Unit
            }
        }
    }
}
