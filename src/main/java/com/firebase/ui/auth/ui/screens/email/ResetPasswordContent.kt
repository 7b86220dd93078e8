/*
 * Lays out the reset-password form inside scaffold padding: a scrollable column holding the email
 * field, an end-aligned row with two buttons, and the terms and privacy links from the
 * configuration. Each layout node is emitted by hand: startReusableNode, then createNode or
 * useNode, then the measure policy, composition locals, key hash and modifier, and later
 * composer.end(true). Callbacks handed to the field and buttons are remembered and rebuilt only
 * when the captured callback changes. isLoading disables the field and both buttons, and the
 * second button also needs enabledState to hold true.
 */
package com.firebase.ui.auth.ui.screens.email

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.CardKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.room.`RoomRawQuery$$ExternalSyntheticLambda0`

import com.melvaro.`EscapeHandler_androidKt$$ExternalSyntheticLambda0`
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.configuration.validators.EmailValidator
import com.firebase.ui.auth.ui.components.QrCodeImageKt

class ResetPasswordContent(
    private val isLoading: Boolean,
    private val email: String,
    private val onEmailChanged: (String) -> Unit,
    private val validator: EmailValidator,
    private val configuration: AuthUIConfiguration,
    private val provider: DefaultAuthUIStringProvider,
    private val onReset: () -> Unit,
    private val onCancel: () -> Unit,
    private val enabledState: State<Any?>,
) : (PaddingValues, GapComposer, Int) -> Unit {
    override fun invoke(p1: PaddingValues, p2: GapComposer, p3: Int) {
        val it = p1
        val composer = p2
        var int = p3

        // When neither bit of 6 is set, the padding's change state is folded in: 4 if
        // composer.changed reports it changed, 2 if not.
        if ((int and 6) == 0) {
            int = int or if (composer.changed(it)) 4 else 2
        }
        // With p3 = 16 and unchanged padding, int becomes 18 and (18 and 0x13) equals 18, so the
        // first argument is false and shouldExecute may skip the whole body.
        if (composer.shouldExecute((int and 0x13) != 18, int and 1)) {
            val companion = Modifier
            // Scrollable column inside the scaffold padding and safe-drawing insets
            val modifier = ImageKt.`scroll$default`(
                OffsetKt.`padding_VpY3zN4$default`(
                    OffsetKt.windowInsetsPadding(OffsetKt.padding(companion, it), OffsetKt.safeDrawingLambda),
                    16.0f, 0.0f, 2
                ),
                ImageKt.rememberScrollState(composer), true, true
            )
            val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map = composer.currentCompositionLocalScope()
            val columnModifier = ZIndexModifierKt.materializeModifier(composer, modifier)
            composer.startReusableNode()
            val constructor = LayoutNode.Constructor
            // A node is created only on first insertion; on recomposition the existing node is
            // reused and only its properties are updated below.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(composer, map, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only when the node is new or the stored hash
            // differs, so an unchanged hash costs no update.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                `SurfaceKt$$ExternalSyntheticOutline0`.m(hashCode, composer, hashCode, setHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(composer, columnModifier, setModifier)

            // One flag drives the text field and the reset button, so both are disabled together
            // while loading.
            val enabled = !isLoading
            val changed = composer.changed(onEmailChanged)
            var onValueChange = composer.rememberedValue()
            val empty = Composer.Empty
            // Rebuilt only when onEmailChanged changes or nothing was remembered yet, so
            // AuthTextField receives the same function across recompositions.
            if (changed || onValueChange === empty) {
                onValueChange = `RoomRawQuery$$ExternalSyntheticLambda0`(onEmailChanged, 9.toByte())
                composer.updateRememberedValue(onValueChange)
            }
            @Suppress("UNCHECKED_CAST")
            val onValueChangeFunction = onValueChange as (String) -> Unit
            val label = Expect_jvmKt.rememberComposableLambda(
                1355692742, composer,
                `SignInUIKt$$ExternalSyntheticLambda4`(provider, 10.toByte())
            )
            // The field shows email, reports edits through the remembered wrapper and gets the
            // validator; its label is a remembered composable lambda from the string provider.
            QrCodeImageKt.AuthTextField(
                null, email, onValueChangeFunction, label, false, enabled, validator, null, null, null, null,
                composer, 3072, 0, 16081
            )
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))

            // End-aligned row holding the two buttons
            val end = Alignment.End
            // Aligns the row to the end of the column, whose own alignment is Start.
            val rowModifier = HorizontalAlignElement(end)
            val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.Top, composer, 0)
            val rowHashCode = composer.compositeKeyHashCode.hashCode()
            val rowMap = composer.currentCompositionLocalScope()
            val materializedRowModifier = ZIndexModifierKt.materializeModifier(composer, rowModifier)
            // Same node steps as the column, sharing its constructor and setters; this node nests
            // inside the column because the column has not been ended yet.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
            Updater.set_impl(composer, rowMap, setLocals)
            if (composer.inserting || composer.rememberedValue() != rowHashCode) {
                `SurfaceKt$$ExternalSyntheticOutline0`.m(rowHashCode, composer, rowHashCode, setHash)
            }
            Updater.set_impl(composer, materializedRowModifier, setModifier)

            // The reset and cancel wrappers are remembered separately, so a new onReset does not
            // rebuild the cancel wrapper.
            val changedReset = composer.changed(onReset)
            var resetClick = composer.rememberedValue()
            if (changedReset || resetClick === empty) {
                resetClick = `EscapeHandler_androidKt$$ExternalSyntheticLambda0`(onReset, 11.toByte())
                composer.updateRememberedValue(resetClick)
            }
            @Suppress("UNCHECKED_CAST")
            val resetClickFunction = resetClick as () -> Unit
            CardKt.Button(
                resetClickFunction, null, enabled, null, null, null, null, null,
                Expect_jvmKt.rememberComposableLambda(
                    1942793443, composer,
                    `SignInUIKt$$ExternalSyntheticLambda11`(19.toByte(), provider, false)
                ),
                composer, 805306368, 506
            )
            OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 16.0f))

            val changedCancel = composer.changed(onCancel)
            var cancelClick = composer.rememberedValue()
            if (changedCancel || cancelClick === empty) {
                cancelClick = `EscapeHandler_androidKt$$ExternalSyntheticLambda0`(onCancel, 12.toByte())
                composer.updateRememberedValue(cancelClick)
            }
            @Suppress("UNCHECKED_CAST")
            val cancelClickFunction = cancelClick as () -> Unit
            // as binds tighter than &&, so the state value must be a Boolean or the cast throws;
            // while isLoading is true the state is not read at all because && short-circuits.
            val b = !isLoading && enabledState.value as Boolean
            CardKt.Button(
                cancelClickFunction, null, b, null, null, null, null, null,
                Expect_jvmKt.rememberComposableLambda(
                    -35960230, composer,
                    `SignUpUIKt$$ExternalSyntheticLambda9`(1.toByte(), provider, isLoading)
                ),
                composer, 805306368, 506
            )
            // Closes the row node; it must come before the spacer and terms so those are added to
            // the column, not the row.
            composer.end(true)

            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
            val termsModifier = HorizontalAlignElement(end)
            QrCodeImageKt.TermsAndPrivacyForm(
                0, composer, termsModifier, configuration.tosUrl,
                configuration.privacyPolicyUrl
            )
            // Closes the column node opened at the top, balancing the first startReusableNode.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
