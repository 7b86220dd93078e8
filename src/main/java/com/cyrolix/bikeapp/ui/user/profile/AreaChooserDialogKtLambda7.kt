/*
 * Builds an area picker in Compose as one callable object, with classId choosing one of three
 * bodies. Body 0 draws a scrim and a sheet inside a modal bottom sheet scope, padded by
 * safe-drawing insets. The sheet's content is a copy of this object with classId 2, and that copy
 * hands everything to AreaChooserBottomSheetContent. Body 1 lays out a search field above a lazy
 * list of countries inside a column. Every body works on the same five captured values and passes
 * them on unchanged. Each body lets the composer skip its work when the change bitmask reports
 * nothing relevant.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExcludeInsets
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.UnionInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.`Updater$$ExternalSyntheticLambda0`
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.composables.core.BottomSheetScope
import com.composables.core.ModalBottomSheetScope
import com.composables.core.Scrim_T042LqI
import com.composables.core.Sheet_JXYZ_CY
import com.cyrolix.bikeapp.core.LocalBikeAppDimensions
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.data.model.Area
import com.cyrolix.bikeapp.data.model.CountryWithAreas
import com.cyrolix.bikeapp.ui.map.MapThemeStatusBarEffectKtLambda0
import kotlinx.collections.immutable.ImmutableList

// classId selects the body: 0 = modal sheet, 1 = sheet column, otherwise = sheet content.
class AreaChooserDialogKtLambda7(
    val area: Area?,
    val text: String,
    val onValueChange: Function1<String, Unit>,
    val countries: ImmutableList<CountryWithAreas>,
    val onAreaSelected: Function1<Area?, Unit>,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Reorders the arguments and fixes classId at 1, so objects built this way run the column
     * body.
     */
    constructor(
        text: String,
        onValueChange: Function1<String, Unit>,
        countries: ImmutableList<CountryWithAreas>,
        area: Area?,
        onAreaSelected: Function1<Area?, Unit>,
    ) : this(
        area,
        text,
        onValueChange,
        countries,
        onAreaSelected,
        1,
    )

    /**
     * The scope argument is cast to the type its branch expects, so a classId that does not match
     * the caller's scope throws ClassCastException.
     */
    override operator fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?) {
        when (this.classId) {
            0 -> {
                val scope = scopeArg as ModalBottomSheetScope
                val impl = composerArg as ComposerImpl
                var changed = changedArg as Int

                // Bits 1–2 describe the scope. When both are clear, the scope's state is unknown
                // and is compared to the remembered one: bit 3 chooses instance comparison. A
                // changed scope sets 4 and an unchanged one sets 2, so changedArg=0 with a new
                // scope gives 4.
                if ((changed and 6) == 0) {
                    val scopeChanged =
                        if ((changed and 8) == 0) impl.changed(scope) else impl.changedInstance(scope)
                    changed = changed or (if (scopeChanged) 4 else 2)
                }
                // The first argument is false only when (changed and 0x13) equals 18. An example
                // is changed=18, where the scope is unchanged and bit 0 is clear, which lets the
                // composer skip. With changed=4 or 19, the body must run.
                if (impl.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Keeps only the scope-state bits so that Scrim and Sheet receive the same
                    // scope-change information.
                    val changedScope = changed and 0xe
                    Scrim_T042LqI(scope, null, 0L, null, null, impl, 8 or changedScope)
                    val safeDrawing: UnionInsets = FlowRowOverflow.current(impl).safeDrawing
                    val sheetSafeDrawing: UnionInsets = FlowRowOverflow.current(impl).safeDrawing
                    val limitedInsets = LimitInsets(sheetSafeDrawing, 32)

                    // The padding comes from the safe-drawing insets, minus the limited insets
                    // built above, resolved to PaddingValues in this composition.
                    val padding = Modifier.padding(
                        ExcludeInsets(safeDrawing, limitedInsets).asPaddingValues(impl),
                    )
                    // The content lambda is remembered under a fixed key, so the same lambda
                    // instance is reused across recompositions. It wraps a classId 2 copy that
                    // carries the captured values.
                    Sheet_JXYZ_CY(
                        scope,
                        padding,
                        false,
                        null,
                        0L,
                        0L,
                        null,
                        rememberComposableLambda(
                            -186209076,
                            impl,
                            AreaChooserDialogKtLambda7(area, text, onValueChange, countries, onAreaSelected, 2),
                        ),
                        impl,
                        0x6000008 or changedScope,
                    )
                } else {
                    // Nothing changed, so the previously emitted sheet is kept as it is.
                    impl.skipToGroupEnd()
                }
            }

            1 -> {
                val scope = scopeArg as ColumnScope
                val impl = composerArg as ComposerImpl
                val changed = changedArg as Int

                // This works as in body 0, but the scope bits are never computed here. Only
                // (changed and 0x11) == 16 makes the first argument false.
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val fillMaxWidth = Modifier.fillMaxWidth(1.0f)
                    val dimensionsLocal = LocalBikeAppDimensions
                    // Theme dimensions lookup; the spacing values used below are fixed.
                    impl.consume(dimensionsLocal)
                    val padded = fillMaxWidth.padding(horizontal = 16.dp)
                    val large: RoundedCornerShape = impl.consume(LocalBikeAppShapes).large
                    OutlinedTextField(
                        text,
                        onValueChange,
                        padded,
                        false,
                        false,
                        null,
                        null,
                        `lambda$953771168`,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        0,
                        0,
                        large,
                        null,
                        impl,
                        12582912,
                        0,
                        6291320,
                    )
                    impl.consume(dimensionsLocal)
                    // Lists rows 12dp apart. The flag and lambda are passed straight to
                    // SpacedAligned.
                    val spacedBy = Arrangement.SpacedAligned(
                        12.dp,
                        true,
                        `Updater$$ExternalSyntheticLambda0`(2),
                    )
                    // The list content is rebuilt only when the countries instance, the selected
                    // area or the callback differs from the last composition. Otherwise the
                    // remembered function is reused, and LazyColumn sees a stable content lambda.
                    val invalid = impl.changedInstance(countries) or
                        impl.changed(area) or
                        impl.changed(onAreaSelected)
                    var content = impl.rememberedValue()
                    // Composer.Empty marks the first composition, when nothing has been remembered
                    // yet.
                    if (invalid || content === Composer.Empty) {
                        content = MapThemeStatusBarEffectKtLambda0(countries, area, onAreaSelected, 3)
                        impl.updateRememberedValue(content)
                    }
                    // The remembered value is cast to the list-content function built from
                    // countries, area and onAreaSelected.
                    LazyColumn(
                        null,
                        null,
                        null,
                        spacedBy,
                        null,
                        null,
                        false,
                        null,
                        content as Function1<LazyListScope, Unit>,
                        impl,
                        0,
                        495,
                    )
                } else {
                    // Skips the whole column group, both the text field and the list, when nothing
                    // has changed.
                    impl.skipToGroupEnd()
                }
            }

            else -> {
                val scope = scopeArg as BottomSheetScope
                val impl = composerArg as ComposerImpl
                val changed = changedArg as Int

                // This is the same skip test as body 1.
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The content body only delegates and passes a change mask of 0, so the callee
                    // decides for itself what changed.
                    AreaChooserBottomSheetContent(
                        area,
                        text,
                        onValueChange,
                        countries,
                        onAreaSelected,
                        impl,
                        0,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
