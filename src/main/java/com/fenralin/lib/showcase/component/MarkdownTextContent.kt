/*
 * Composable pass-through that renders the annotated string through MarkdownText, forwarding the
 * text style, link-tag-to-URL flag and modifier unchanged, with no logic of its own.
 */
package com.fenralin.lib.showcase.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import com.revenuecat.purchases.ui.revenuecatui.composables.MarkdownText

@Composable
internal fun MarkdownTextContent(
    annotatedString: AnnotatedString,
    textStyle: TextStyle,
    linkTagToUrl: Boolean,
    modifier: Modifier
) {
    MarkdownText(
        annotatedString,
        textStyle,
        linkTagToUrl,
        modifier
    )
}
