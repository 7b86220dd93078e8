/*
 * Draws the content of a column bottom sheet: a handle, then three SurfaceCard_jb_40ds cards whose
 * contents are built by other lambdas from the captured callbacks and state. The first card gets
 * onBack; the second gets the toggles, onToggle, the locked features and onOpenPlus; and the third
 * gets the remaining values, including isPlus, isLoading and resource. invoke first works out
 * whether the ColumnScope has changed, then lets the composer skip the whole body when nothing
 * has.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.collection.`ArraySet$$ExternalSyntheticBUOutline0`
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.`ClickableKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.layout.Arrangement.SpacedAligned
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.`TextFieldCursorKt$$ExternalSyntheticLambda0`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.preferences.UiDataStore.Toggles
import com.cyrolix.bikeapp.ui.ride.NavigationSettingsDialogKtExternalSyntheticLambda2
import kotlin.Function0
import kotlin.Function1
import kotlin.Function2
import kotlin.Function3
import kotlin.Unit

// onEnableAll, onSelectMapStyle and onClose are accepted but not used.
class LayerSwitchScreenKtExternalSyntheticLambda7(
    private val onBack: Function0<Any?>,
    private val toggles: Toggles,
    private val onToggle: Function1<Any?, Any?>,
    private val lockedFeatures: LayerSwitchViewModel.LockedFeatures,
    private val onOpenPlus: Function0<Any?>,
    onEnableAll: Function0<Any?>,
    onSelectMapStyle: Function1<Any?, Any?>,
    onClose: Function0<Any?>,
    private val isPlus: Boolean,
    private val onDismiss: Function1<Any?, Any?>,
    private val onRetry: Function0<Any?>,
    private val onSelect: Function1<Any?, Any?>,
    private val onApply: Function0<Any?>,
    private val isLoading: Boolean,
    private val onChange: Function1<Any?, Any?>,
    private val onReset: Function0<Any?>,
    private val resource: Resource,
    private val onRender: Function2<Any?, Any?, Any?>,
    private val onSubmit: Function1<Any?, Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scopeValue: Any?, composerValue: Any?, flagsValue: Any?): Any? {
        val scope = scopeValue as ColumnScope
        val composer = composerValue as GapComposer
        var intValue = flagsValue as Int
        // If bits 1 and 2 of the flags are unset, the caller has not reported on the scope, so the
        // composer is asked: 4 marks the scope as changed and 2 marks it as the same.
        if ((intValue and 6) == 0) {
            intValue = intValue or if (composer.changed(scope)) 4 else 2
        }
        // Masking with 0x13 keeps bits 0, 1 and 4, and only the result 18 (scope unchanged, bit 4
        // set, bit 0 clear) passes false and lets the composer skip; for example, incoming flags
        // of 16 with an unchanged scope become 18 and may skip, while 0 becomes 2 and runs.
        if (composer.shouldExecute((intValue and 0x13) != 18, intValue and 1)) {
            HtmlTextKt.SpacingCorrectedBottomSheetHandle(scope, composer)
            val companion = Modifier
            // The first two cards share this modifier: full width, 20 dp padding at the sides and
            // 12 dp at top and bottom.
            val modifier = companion.fillMaxWidth(1.0F).padding(horizontal = 20.0F.dp, vertical = 12.0F.dp)
            val horizontal = Alignment.CenterHorizontally
            // rememberComposableLambda keeps one lambda instance per key across recompositions and
            // updates the block it runs.
            HtmlTextKt.SurfaceCard_jb_40ds(
                modifier, null, 0L, 0.0F, null, horizontal,
                Expect_jvmKt.rememberComposableLambda(2046473589, composer, `ClickableKt$$ExternalSyntheticLambda1`(onBack, 5.toByte())),
                composer, 1769472, 30
            )
            val toggles = toggles
            val features = lockedFeatures
            HtmlTextKt.SurfaceCard_jb_40ds(
                modifier, null, 0L, 0.0F, null, horizontal,
                Expect_jvmKt.rememberComposableLambda(
                    1043117086, composer,
                    `TextFieldCursorKt$$ExternalSyntheticLambda0`(toggles, onToggle, features, onOpenPlus, 8.toByte())
                ),
                composer, 1769472, 30
            )
            composer.startReplaceGroup(1509405585)
            composer.end(false)
            // The third card has no side padding, places its children 8 dp apart and animates
            // changes to its size.
            HtmlTextKt.SurfaceCard_jb_40ds(
                companion.fillMaxWidth(1.0F).padding(vertical = 12.0F.dp).animateContentSize(),
                null, 0L, 0.0F,
                SpacedAligned(8.0F.dp, true, `ArraySet$$ExternalSyntheticBUOutline0`(11.toByte())),
                horizontal,
                Expect_jvmKt.rememberComposableLambda(
                    2059337213, composer,
                    NavigationSettingsDialogKtExternalSyntheticLambda2(
                        isPlus, toggles, onDismiss, features, onRetry, onSelect,
                        onApply, isLoading, onChange, onReset, resource, onRender, onSubmit
                    )
                ),
                composer, 1794048, 14
            )
        } else {
            // Nothing is drawn on a skipped pass, and the composer keeps what the group held
            // before.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
