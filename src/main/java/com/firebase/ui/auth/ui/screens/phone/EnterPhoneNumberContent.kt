/*
 * Draws the phone-number entry form as a content lambda that receives padding values from an
 * enclosing layout. One scrolling column holds a title, an AuthTextField for the number with a
 * country trailing slot, an end-aligned row holding the submit Button, and the terms-and-privacy
 * form. Layout nodes are emitted by hand: each node is started, given its measure policy,
 * composition locals, key hash and modifier, filled with children, then closed with
 * composer.end(true). The row is opened and closed while the column is still open. User input
 * leaves only through onPhoneNumberChange, onCountrySelected and onSubmit, while isLoading and
 * isFormValid decide what is enabled.
 */
package com.firebase.ui.auth.ui.screens.phone

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TimePickerKt$$ExternalSyntheticLambda1`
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
import com.firebase.ui.auth.configuration.AuthUIConfiguration
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider
import com.firebase.ui.auth.configuration.validators.PhoneNumberValidator
import com.firebase.ui.auth.data.CountryData
import com.firebase.ui.auth.ui.components.QrCodeImageKt
import com.firebase.ui.auth.ui.screens.email.`SignInUIKt$$ExternalSyntheticLambda4`
import com.firebase.ui.auth.ui.screens.email.`SignUpUIKt$$ExternalSyntheticLambda9`
import com.cyrolix.bikeapp.R

/**
 * Holds every value the form reads, and Compose invokes the instance with the padding, the
 * composer and a change bitmask.
 */
class EnterPhoneNumberContent(
    private val provider: DefaultAuthUIStringProvider,
    private val isLoading: Boolean,
    private val phoneNumber: String,
    private val onPhoneNumberChange: (Any?) -> Unit,
    private val phoneValidator: PhoneNumberValidator,
    private val configuration: AuthUIConfiguration,
    private val countryData: CountryData,
    private val onCountrySelected: (Any?) -> Unit,
    private val phoneProvider: AuthProvider.Phone,
    private val onSubmit: () -> Unit,
    private val isFormValid: State<Boolean>
) : (PaddingValues, GapComposer, Int) -> Unit {
    override fun invoke(p1: PaddingValues, p2: GapComposer, p3: Int) {
        val paddingValues = p1
        val composer = p2
        var i = p3
        // When the bits under mask 6 are 0, the padding argument's change state is not yet known,
        // so the composer is asked: 4 is added for changed and 2 for unchanged.
        if (i and 6 == 0) {
            i = i or if (composer.changed(paddingValues)) 4 else 2
        }
        // The body runs unless the masked bits equal 18. For example, p3 = 0 with unchanged
        // padding gives i = 2, and 2 and 19 = 2, so the body still runs. When it is skipped,
        // skipToGroupEnd keeps the UI emitted earlier.
        if (composer.shouldExecute(i and 19 != 18, i and 1)) {
            val companion = Modifier.Companion
            // Modifiers apply in order: the incoming padding first, then the safe-drawing insets,
            // then 16 dp on each horizontal side with no vertical padding, and last scrolling
            // backed by a remembered scroll state.
            val modifier = ImageKt.`scroll$default`(
                OffsetKt.`padding_VpY3zN4$default`(
                    OffsetKt.windowInsetsPadding(OffsetKt.padding(companion, paddingValues), OffsetKt.safeDrawingLambda),
                    16.0f,
                    0.0f,
                    2
                ),
                ImageKt.rememberScrollState(composer),
                true,
                true
            )
            // Children stack from the top and are start-aligned unless their own modifier aligns
            // them otherwise.
            val policy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
            val hashCode = composer.compositeKeyHashCode.hashCode()
            val map = composer.currentCompositionLocalScope()
            val materialized = ZIndexModifierKt.materializeModifier(composer, modifier)
            // A new LayoutNode is created on first composition, and on recomposition the existing
            // node is reused so that only its properties are set again below.
            composer.startReusableNode()
            val inserting = composer.inserting
            val constructor = LayoutNode.Constructor
            if (inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater.set_impl(composer, policy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(composer, map, setResolvedCompositionLocals)
            val insertingAgain = composer.inserting
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only when the node is new or the stored hash differs, so an
            // unchanged node is not updated again.
            if (insertingAgain || composer.rememberedValue() != hashCode) {
                `SurfaceKt$$ExternalSyntheticOutline0`.m(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(composer, materialized, setModifier)

            // The title string comes from the provider's localized context rather than from a
            // fixed literal.
            val title = provider.localizedContext.getString(R.string.fui_verify_phone_number_title)
            TextKt.Text_Nvy7gAk(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 262142
            )
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
            // While loading, the text field is disabled, so the number cannot be edited.
            val enabled = !isLoading
            val keyboardOptions = KeyboardOptions(4, 0, 123)
            val changed = composer.changed(onPhoneNumberChange)
            // The change handler wrapper is remembered and is rebuilt only when
            // onPhoneNumberChange changes or nothing is stored yet (Composer.Empty), so the field
            // gets the same instance across recompositions.
            var onValueChange = composer.rememberedValue()
            if (changed || onValueChange === Composer.Empty) {
                onValueChange = `RoomRawQuery$$ExternalSyntheticLambda0`(onPhoneNumberChange, 17.toByte())
                composer.updateRememberedValue(onValueChange)
            }
            val label = Expect_jvmKt.rememberComposableLambda(
                -2023959666,
                composer,
                `SignInUIKt$$ExternalSyntheticLambda4`(provider, 27.toByte())
            )
            // The trailing slot captures countryData, onCountrySelected, phoneProvider and
            // isLoading, so the country part of the field sees the same loading state as the text
            // input.
            val trailingIcon = Expect_jvmKt.rememberComposableLambda(
                198003556,
                composer,
                `TimePickerKt$$ExternalSyntheticLambda1`(
                    6.toByte(),
                    countryData,
                    onCountrySelected,
                    phoneProvider,
                    isLoading
                )
            )
            QrCodeImageKt.AuthTextField(
                null, phoneNumber, onValueChange as (Any?) -> Any?, label, false, enabled, phoneValidator,
                keyboardOptions, null, null, trailingIcon, composer, 805309440, 384, 11473
            )
            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))

            val horizontal = Alignment.End
            // The row itself is aligned to the end of the column, which puts the submit button on
            // the trailing side.
            val rowModifier = HorizontalAlignElement(horizontal)
            val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.Top, composer, 0)
            val rowHashCode = composer.compositeKeyHashCode.hashCode()
            val rowMap = composer.currentCompositionLocalScope()
            val rowMaterialized = ZIndexModifierKt.materializeModifier(composer, rowModifier)
            // The row node is started while the column node is still open, which makes it a child
            // of the column. It is set up with the same updater keys as the column.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
            Updater.set_impl(composer, rowMap, setResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != rowHashCode) {
                `SurfaceKt$$ExternalSyntheticOutline0`.m(rowHashCode, composer, rowHashCode, setCompositeKeyHash)
            }
            Updater.set_impl(composer, rowMaterialized, setModifier)
            // Reading isFormValid.value during composition subscribes this scope to the state, so
            // the button follows validity changes. For example, isLoading false with value true
            // enables the button, and either one flipping disables it.
            val submitEnabled = !isLoading && isFormValid.value
            val buttonContent = Expect_jvmKt.rememberComposableLambda(
                995573521,
                composer,
                `SignUpUIKt$$ExternalSyntheticLambda9`(4.toByte(), provider, isLoading)
            )
            CardKt.Button(onSubmit, null, submitEnabled, null, null, null, null, null, buttonContent, composer, 805306368, 506)
            // Closes the row, so the spacer and terms form that follow become children of the
            // column again.
            composer.end(true)

            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
            // Uses the same end alignment as the button row, so the terms sit on the same side as
            // the button.
            val termsModifier = HorizontalAlignElement(horizontal)
            QrCodeImageKt.TermsAndPrivacyForm(
                0,
                composer,
                termsModifier,
                this.configuration.tosUrl,
                this.configuration.privacyPolicyUrl
            )
            // Closes the column node that was opened at the start of the body.
            composer.end(true)
        } else {
            // No node is emitted on this path, and the earlier layout stays as it was.
            composer.skipToGroupEnd()
        }
    }
}
