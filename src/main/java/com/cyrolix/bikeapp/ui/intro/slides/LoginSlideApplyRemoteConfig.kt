/*
 * Fills the login slide's title and description from remote config once it has been activated,
 * then picks how signup consents are shown and sets loginViewModel.consentsApproved to match. The
 * login and guest buttons are enabled only at the end, after the awaited activation and all view
 * setup.
 */
package com.cyrolix.bikeapp.ui.intro.slides

import android.text.method.LinkMovementMethod
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import coil.size.await
import coil.util.setGone
import com.facebook.login.toSpannableWithHtmlAndAutoLink
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import kotlin.getPrivacyPolicyUri
import kotlin.getTermsOfUseUri

private suspend fun LoginSlide.applyRemoteConfig() {
    // The awaited activation comes before any reads, so the strings and the consents type below
    // are read only after it finishes.
    RemoteConfigManager.activate().await()
    binding.title.text = RemoteConfigManager.getRemoteString(context, 5)
    binding.description.text = RemoteConfigManager.getRemoteString(context, 6)
    consentsType = RemoteConfigManager.getSignupConsentsType()
    // 0: no consents shown, 1: explicit checkbox, 2: implicit agreement text
    when (consentsType.ordinal) {
        0 -> {
            binding.groupConsentsCheckbox.setGone()
            binding.tvConsentsCheckboxRequired.setGone()
            binding.tvConsentsImplicit.setGone()
            // No consent UI is shown here, so approval is set to true without any user input.
            loginViewModel.consentsApproved = true
        }
        1 -> {
            // Each replaceFirst uses the earliest remaining marker, so the first
            // AHREFSTART/AHREFEND pair becomes the terms-of-use link and the second becomes the
            // privacy-policy link. For example, "AHREFSTARTTermsAHREFEND and
            // AHREFSTARTPrivacyAHREFEND" yields two anchors in that order.
            binding.tvConsentsCheckbox.text = binding.tvConsentsCheckbox.context.getString(R.string.consents_agreement_checkbox)
                .replaceFirst("AHREFSTART", "<a href=\"${getTermsOfUseUri()}\">")
                .replaceFirst("AHREFEND", "</a>")
                .replaceFirst("AHREFSTART", "<a href=\"${getPrivacyPolicyUri()}\">")
                .replaceFirst("AHREFEND", "</a>")
                .toSpannableWithHtmlAndAutoLink()
            // Without LinkMovementMethod the anchors would render but would not respond to taps.
            binding.tvConsentsCheckbox.movementMethod = LinkMovementMethod.getInstance()
            binding.groupConsentsCheckbox.isVisible = true
            binding.tvConsentsCheckboxRequired.isInvisible = !loginViewModel.checkboxError
            binding.tvConsentsImplicit.setGone()
            // Approval starts from the checkbox's current state, and the listener below keeps it
            // in sync after that.
            loginViewModel.consentsApproved = binding.checkboxConsents.isChecked
            binding.checkboxConsents.setOnCheckedChangeListener { _, isChecked ->
                loginViewModel.consentsApproved = isChecked
                binding.tvConsentsCheckboxRequired.isInvisible = if (loginViewModel.checkboxError) loginViewModel.consentsApproved else false
            }
        }
        2 -> {
            // Uses the same marker order as the checkbox text: terms of use first, then privacy
            // policy.
            binding.tvConsentsImplicit.text = binding.tvConsentsImplicit.context.getString(R.string.consents_agreement_implicit)
                .replaceFirst("AHREFSTART", "<a href=\"${getTermsOfUseUri()}\">")
                .replaceFirst("AHREFEND", "</a>")
                .replaceFirst("AHREFSTART", "<a href=\"${getPrivacyPolicyUri()}\">")
                .replaceFirst("AHREFEND", "</a>")
                .toSpannableWithHtmlAndAutoLink()
            binding.tvConsentsImplicit.movementMethod = LinkMovementMethod.getInstance()
            binding.groupConsentsCheckbox.setGone()
            binding.tvConsentsCheckboxRequired.setGone()
            binding.tvConsentsImplicit.isVisible = true
            loginViewModel.consentsApproved = true
        }
    }
    binding.login.isEnabled = true
    binding.guest.isEnabled = true
}
