/*
 * Stores the arguments of one of two TOTP composables and replays that call when invoked as a
 * (GapComposer, Int) function. Each constructor fixes variant: the first sets 0 and keeps its
 * extra text in variantArgument, and the second sets 1 and keeps the text-change callback there.
 * invoke reads variant and casts variantArgument back to the type that variant stored, so the two
 * must always be set together.
 */
package com.firebase.ui.auth.ui.screens

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.updateChangedFlags
import com.firebase.ui.auth.configuration.string_provider.DefaultAuthUIStringProvider

/**
 * Recomposes [ConfigureTotpUI] (variant 0) or [VerifyTotpUI] (variant 1) with the arguments it was created with.
 */
class TotpUiRecomposer : (GapComposer, Int) -> Unit {
    /**
     * Picks the branch in invoke: 0 calls ConfigureTotpUI, and any other value calls VerifyTotpUI.
     * Only the constructors set it.
     */
    val variant: Byte
    val text: String
    val secondaryText: String
    val onConfirm: () -> Unit
    val onDismiss: () -> Unit
    val isLoading: Boolean
    val isEnabled: Boolean

    // A String for ConfigureTotpUI, the text change callback for VerifyTotpUI.
    val variantArgument: Any
    val stringProvider: DefaultAuthUIStringProvider

    constructor(
        text: String,
        secondaryText: String,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        isLoading: Boolean,
        isEnabled: Boolean,
        extraText: String,
        stringProvider: DefaultAuthUIStringProvider,
        changed: Int
    ) {
        // Variant 0 makes invoke cast variantArgument to String, which matches the extraText
        // stored below.
        this.variant = 0
        this.text = text
        this.secondaryText = secondaryText
        this.onConfirm = onConfirm
        this.onDismiss = onDismiss
        this.isLoading = isLoading
        this.isEnabled = isEnabled
        this.variantArgument = extraText
        this.stringProvider = stringProvider
    }

    constructor(
        text: String,
        onTextChange: (String) -> Unit,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        isLoading: Boolean,
        isEnabled: Boolean,
        secondaryText: String,
        stringProvider: DefaultAuthUIStringProvider,
        changed: Int
    ) {
        // Variant 1 makes invoke cast variantArgument to (String) -> Unit, which matches the
        // onTextChange stored below.
        this.variant = 1
        this.text = text
        this.variantArgument = onTextChange
        this.onConfirm = onConfirm
        this.onDismiss = onDismiss
        this.isLoading = isLoading
        this.isEnabled = isEnabled
        this.secondaryText = secondaryText
        this.stringProvider = stringProvider
    }

    /**
     * The cast to (String) -> Unit cannot check the function's parameter type at runtime, so it is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: GapComposer, changed: Int) {
        // Both branches pass flags built from 1 alone, whatever changed value invoke receives.
        when (variant.toInt()) {
            0 -> ConfigureTotpUI(
                this.text, this.secondaryText,
                this.onConfirm,
                this.onDismiss,
                this.isLoading, this.isEnabled, this.variantArgument as String, this.stringProvider,
                composer, updateChangedFlags(1)
            )
            else -> VerifyTotpUI(
                this.text, this.variantArgument as (String) -> Unit,
                this.onConfirm,
                this.onDismiss,
                this.isLoading, this.isEnabled, this.secondaryText, this.stringProvider,
                composer, updateChangedFlags(1)
            )
        }
    }
}
