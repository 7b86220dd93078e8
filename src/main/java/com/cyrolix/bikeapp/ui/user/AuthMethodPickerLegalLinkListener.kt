/*
 * Reports a tapped legal link to onLinkSelected and then opens its url through the UriHandler.
 */
package com.cyrolix.bikeapp.ui.user

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

private class SignInOptionsLegalLinkListenerAdapter(
    private val onLinkSelected: (AuthMethodPickerLegalLink) -> Unit,
    private val link: AuthMethodPickerLegalLink,
    private val uriHandler: UriHandler,
    private val url: String,
) : LinkInteractionListener {

    /**
     * The callback runs before openUri, so the selection is reported even if opening the link then
     * fails.
     */
    override fun onClick(annotation: LinkAnnotation) {
        onLinkSelected(link)
        uriHandler.openUri(url)
    }
}
