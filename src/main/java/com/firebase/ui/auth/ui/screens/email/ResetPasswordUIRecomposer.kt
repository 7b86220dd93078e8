/*
 * Holds every argument of a ResetPasswordUI call and, when invoked with a composer, calls
 * Util.ResetPasswordUI again with those same arguments. The second argument is ignored, and the
 * first must be a GapComposer or the cast throws.
 */
package com.firebase.ui.auth.ui.screens.email

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import com.firebase.ui.auth.configuration.AuthUIConfiguration

import org.slf4j.helpers.Util

class ResetPasswordUIRecomposer(
    private val modifier: Modifier,
    private val configuration: AuthUIConfiguration,
    private val isLoading: Boolean,
    private val email: String,
    private val resetLinkSent: Boolean,
    private val onEmailChanged: (String) -> Unit,
    private val onReset: () -> Unit,
    private val onCancel: () -> Unit,
    private val onBack: () -> Unit,
    private val changedFlags: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as GapComposer
        // The stored changedFlags get their lowest bit set and pass through
        // Updater.updateChangedFlags, so the call receives this adjusted value rather than
        // changedFlags as stored.
        val updatedFlags = Updater.updateChangedFlags(changedFlags or 1)
        Util.ResetPasswordUI(
            modifier,
            configuration,
            isLoading,
            email,
            resetLinkSent,
            onEmailChanged,
            onReset,
            onCancel,
            onBack,
            composer,
            updatedFlags
        )
    }
}
