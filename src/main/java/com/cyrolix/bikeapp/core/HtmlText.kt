@file:JvmName("HtmlTextKt")
@file:JvmMultifileClass

package com.cyrolix.bikeapp.core

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.text.HtmlCompat

/** Tag of the string annotations that hold a link's URL. */
const val HYPERLINK_TAG = "Hyperlink"

/**
 * Turns [html] (as the server and the string resources write it) into styled text: bold, italic,
 * underline and strike-through spans keep their style; each link gets [linkStyle] and a
 * [HYPERLINK_TAG] annotation holding its URL.
 */
fun htmlToAnnotatedString(html: String, linkStyle: SpanStyle): AnnotatedString {
    val spanned: Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    // fromHtml ends block elements with line breaks; trailing ones would leave empty lines.
    val text = spanned.toString().trimEnd()
    return buildAnnotatedString {
        append(text)
        for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = minOf(spanned.getSpanEnd(span), text.length)
            if (start >= end) continue
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is StrikethroughSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.LineThrough), start, end)
                is URLSpan -> {
                    addStyle(linkStyle, start, end)
                    addStringAnnotation(HYPERLINK_TAG, span.url, start, end)
                }
            }
        }
    }
}

/**
 * Text from HTML. A tap on a link calls [onUrlClick] with its URL; a tap elsewhere calls
 * [onClick] when given.
 */
@Composable
fun HtmlText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalBikeAppTextStyles.current.body.copy(color = primaryTextColorForSurface()),
    linkStyle: TextStyle = style.copy(color = LocalBikeAppColors.current.primary, textDecoration = TextDecoration.Underline),
    selectable: Boolean = false,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onClick: (() -> Unit)? = null,
    onUrlClick: (String) -> Unit = {},
) {
    val annotated = remember(text, linkStyle) { htmlToAnnotatedString(text, linkStyle.toSpanStyle()) }
    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
    val tapModifier = modifier.pointerInput(annotated, onClick, onUrlClick) {
        detectTapGestures { position ->
            val offset = layout?.getOffsetForPosition(position) ?: return@detectTapGestures
            // With overlapping links the first one wins.
            val link = annotated.getStringAnnotations(HYPERLINK_TAG, offset, offset).firstOrNull()
            if (link != null) onUrlClick(link.item) else onClick?.invoke()
        }
    }
    val content = @Composable {
        Text(annotated, tapModifier, style = style, overflow = overflow, maxLines = maxLines, onTextLayout = { layout = it })
    }
    if (selectable) SelectionContainer { content() } else content()
}
