/*
 * Composable pass-through that shows the support ticket form by forwarding the email and
 * description input states, the submitting flag and the localization to
 * CreateSupportTicketContent; the caller owns and updates all input state.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.Composable
import com.revenuecat.purchases.customercenter.CustomerCenterConfigData
import com.revenuecat.purchases.ui.revenuecatui.customercenter.views.CreateSupportTicketContent
import com.revenuecat.purchases.ui.revenuecatui.customercenter.views.DescriptionInputState
import com.revenuecat.purchases.ui.revenuecatui.customercenter.views.EmailInputState

@Composable
internal fun SupportTicketContent(
    emailState: EmailInputState,
    descriptionState: DescriptionInputState,
    isSubmitting: Boolean,
    localization: CustomerCenterConfigData.Localization
) {
    CreateSupportTicketContent(
        emailState,
        descriptionState,
        isSubmitting,
        localization
    )
}
