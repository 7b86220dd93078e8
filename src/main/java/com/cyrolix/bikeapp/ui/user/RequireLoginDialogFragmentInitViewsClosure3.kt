/*
 * Reads login texts and the signup consents mode from remote config, then prepares the login
 * dialog to match. Activation is awaited first. The consents mode is then stored on the fragment
 * and decides which consent views show, their linked HTML text, and the starting value of the view
 * model's consentsApproved. The login and guest buttons are enabled only as the last step.
 */
package com.cyrolix.bikeapp.ui.user

import android.text.method.LinkMovementMethod
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.chip.ChipLambda0
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Loads texts from remote config for login flow and sets up the consents views.
 */
class RequireLoginDialogFragmentInitViewsClosure3(
    private val fragment: RequireLoginDialogFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Awaiting activation first means the strings and consents type read below come from the
        // activated values. If activation throws, nothing after this line runs and the buttons
        // stay as they were.
        RemoteConfigManager.activate().await()

        fragment.binding.title.text =
            RemoteConfigManager.getRemoteString(fragment.context, RemoteConfigManager.RemoteStrings.INTRO_LOGIN_TITLE)
        fragment.binding.description.text =
            RemoteConfigManager.getRemoteString(fragment.context, RemoteConfigManager.RemoteStrings.INTRO_LOGIN_DESCRIPTION)

        // Branches follow the ordinal of the signup consents type
        when (RemoteConfigManager.getSignupConsentsType().also { fragment.consentsType = it }.ordinal) {
            // Required checkbox
            1 -> {
                fragment.binding.apply {
                    val versionCheckbox =
                        fragment.getString(R.string.consents_agreement_checkbox)
                            .injectPrivacyAndTosLink()
                    tvConsentsCheckbox.text = versionCheckbox.fromHtml()
                    tvConsentsCheckbox.movementMethod = LinkMovementMethod.getInstance()

                    groupConsentsCheckbox.isVisible = true

                    // The required label is shown only while the view model reports checkboxError.
                    // Invisible rather than gone keeps the label's space in the layout.
                    tvConsentsCheckboxRequired.isInvisible = !fragment.loginViewModel.checkboxError
                    tvConsentsImplicit.isGone = true

                    // This seeds approval from the checkbox's current state, because a change
                    // listener fires only on later toggles.
                    fragment.loginViewModel.consentsApproved = checkboxConsents.isChecked
                    checkboxConsents.setOnCheckedChangeListener(ChipLambda0(fragment, 6))
                }
            }

            // Consents not asked
            0 -> {
                fragment.binding.apply {
                    groupConsentsCheckbox.isGone = true
                    tvConsentsCheckboxRequired.isGone = true
                    tvConsentsImplicit.isGone = true
                }
                // No consent is asked for, so approval is granted up front.
                fragment.loginViewModel.consentsApproved = true
            }

            // Implicit consents
            2 -> {
                fragment.binding.apply {
                    groupConsentsCheckbox.isGone = true
                    tvConsentsCheckboxRequired.isGone = true
                    tvConsentsImplicit.isVisible = true

                    val versionImplicit =
                        fragment.getString(R.string.consents_agreement_implicit)
                            .injectPrivacyAndTosLink()

                    tvConsentsImplicit.text = versionImplicit.fromHtml()
                    tvConsentsImplicit.movementMethod = LinkMovementMethod.getInstance()
                }
                // Showing the implicit notice counts as approval, so no checkbox is needed.
                fragment.loginViewModel.consentsApproved = true
            }
        }

        // Enabling these only after config and consents are set means a login cannot start before
        // consentsApproved holds a value for the chosen mode.
        fragment.binding.login.isEnabled = true
        fragment.binding.guest.isEnabled = true
    }
}
