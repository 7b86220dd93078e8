/*
 * Composes the entry at a given index of items as a transparent button whose content color is the
 * theme's onSurfaceVariant. The index picks the CountryData, and a remembered
 * CountrySelectorCountryClick becomes the button's click handler. A remembered composable lambda
 * built from the country is passed as the button content. The click handler is rebuilt only when
 * the callback, country, scope or sheet state changes; otherwise the one stored in the composer's
 * slot is reused. The two MutableState fields are handed to the click handler and are not read
 * here.
 */
package com.firebase.ui.auth.ui.components

import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.`TooltipKt$animateTooltip$2`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.graphics.Color
import com.firebase.ui.auth.data.CountryData
import kotlinx.coroutines.CoroutineScope

// Button row for one country of the selector list
class CountrySelectorItemContent(
    val items: List<*>,
    val onCountrySelected: (CountryData) -> Unit,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val showBottomSheetDelegate: MutableState<Boolean>,
    val searchQueryDelegate: MutableState<String>,
) : (LazyItemScopeImpl, Int, GapComposer, Int) -> Unit {

    /**
     * intValue is the row index into items. intValue2 carries change flags for the two leading
     * parameters, and the checks below fill those in when the caller left them unknown.
     */
    override fun invoke(
        lazyItemScopeImpl: LazyItemScopeImpl,
        intValue: Int,
        gapComposer: GapComposer,
        intValue2: Int,
    ) {
        var i: Int
        // Bits 1–2 at zero mean the scope's change state is unknown, so the composer is asked: 4
        // if it changed, 2 if not.
        if ((intValue2 and 6) == 0) {
            i = (if (gapComposer.changed(lazyItemScopeImpl)) 4 else 2) or intValue2
        } else {
            i = intValue2
        }
        if ((intValue2 and 0x30) == 0) {
            i = i or if (gapComposer.changed(intValue)) 32 else 16
        }
        // Worked case: intValue2 = 128 with scope and index unchanged gives i = 128 | 2 | 16 =
        // 146, which stays 146 after masking with 0x93, so the row may be skipped. A changed index
        // sets 32 instead of 16, giving 162, which masks to 130 and forces composition.
        if (gapComposer.shouldExecute((i and 0x93) != 146, i and 1)) {
            val country = items[intValue] as CountryData
            gapComposer.startReplaceGroup(1784446637)
            val changed = gapComposer.changed(onCountrySelected) or gapComposer.changed(country) or
                gapComposer.changedInstance(scope) or gapComposer.changed(sheetState)
            var rememberedValue = gapComposer.rememberedValue()
            if (changed || rememberedValue === Composer.Companion.Empty) {
                rememberedValue = CountrySelectorCountryClick(
                    onCountrySelected,
                    country,
                    scope,
                    sheetState,
                    showBottomSheetDelegate,
                    searchQueryDelegate,
                )
                gapComposer.updateRememberedValue(rememberedValue)
            }
            val function0 = rememberedValue as () -> Unit
            val contentPadding = ButtonDefaults.ContentPadding
            val onSurfaceVariant =
                (gapComposer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant
            val colors = ButtonDefaults.buttonColors_ro_MJ88(
                Color.Transparent,
                onSurfaceVariant,
                0L,
                0L,
                gapComposer,
                12,
            )
            CardKt.Button(
                function0,
                null,
                false,
                null,
                colors,
                null,
                null,
                FlowRowOverflow.Zero,
                Expect_jvmKt.rememberComposableLambda(
                    281564563,
                    gapComposer,
                    `TooltipKt$animateTooltip$2`(country, 2.toByte()),
                ),
                gapComposer,
                817889280,
                366,
            )
            gapComposer.end(false)
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
