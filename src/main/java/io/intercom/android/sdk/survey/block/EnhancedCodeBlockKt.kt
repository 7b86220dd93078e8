/*
 * Renders a code block from a Block as a themed card with a header and a scrollable, line-numbered
 * body, either inline with a capped height or in a full-width dialog. EnhancedCodeBlock turns the
 * block's highlighted HTML, or its plain text, into one annotated string for display and one plain
 * string for copying and line counting. CodeBlockHeader holds the copy-confirmation state and the
 * copy, expand and close buttons, chosen by CodeBlockMode. CodeBlockBody puts LineNumberGutter
 * beside the code, so both must derive from the same text for their lines to match up.
 */
package io.intercom.android.sdk.survey.block

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.cyrolix.bikeapp.R
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.logger.LumberMill
import io.intercom.android.sdk.ui.theme.LocalIntercomTypography
import io.intercom.android.sdk.ui.theme.ThemeManager
import kotlinx.coroutines.delay

private val TWIG = LumberMill.getLogger()

/**
 * Height cap for inline blocks only; expanded blocks grow to fill the dialog instead.
 */
private val CODE_BLOCK_MAX_HEIGHT = 416.dp

private val CODE_BLOCK_CORNER_RADIUS = 8.dp

private val CODE_BLOCK_EXPANDED_CORNER_RADIUS = 12.dp

private const val COPY_CONFIRMATION_DURATION_MS = 1500L

private val HEADER_ICON_SIZE = 20.dp

/**
 * Touch target is twice the icon size, 40dp for the 20dp icon.
 */
private val HEADER_ICON_BUTTON_SIZE = HEADER_ICON_SIZE * 2

private val GUTTER_TO_CODE_SPACING = 20.dp

private val EXPANDED_DIALOG_MARGIN = 16.dp

/**
 * Builds the display text and the copy text from one parse, so the copied text and the line count
 * match what is shown. A blank highlightedHtml falls back to block.text, which then goes through
 * the same HTML parse. An explicit shape overrides the mode-dependent rounded corners.
 */
@Composable
internal fun EnhancedCodeBlock(
    block: Block,
    modifier: Modifier,
    mode: CodeBlockMode,
    shape: Shape? = null,
) {
    val codeBackground = ThemeManager.getColors().container.codeBlock
    val border = ThemeManager.getColors().border.neutral
    val codeTextColor = ThemeManager.getColors().text.default
    val mutedTextColor = ThemeManager.getColors().text.muted
    val mutedIconColor = ThemeManager.getColors().icon.muted
    val syntaxColors = ThemeManager.getColors().syntax
    val codeTextStyle = ThemeManager.getTypography().type04.copy(fontFamily = FontFamily.Monospace)
    val isExpanded = mode is CodeBlockMode.Expanded
    val shape = shape ?: RoundedCornerShape(
        if (isExpanded) CODE_BLOCK_EXPANDED_CORNER_RADIUS else CODE_BLOCK_CORNER_RADIUS,
    )

    // Syntax-highlight spans are turned into font tags that Html.fromHtml can render.
    val highlightedCode = block.highlightedHtml.takeIf { it.isNotBlank() }?.let { html ->
        OPENING_SPAN.replace(html) { match ->
            highlightOpeningSpan(match, syntaxColors, codeTextColor)
        }
            .replace("</span>", "</font>")
    } ?: block.text
    // Every CODE_LINE_BREAK match becomes a br tag, which Html.fromHtml turns into a real newline
    // in the parsed text.
    val preprocessedCode = highlightedCode
        .split(CODE_LINE_BREAK)
        .joinToString(separator = "<br>") { line -> line }
    val formattedCode = Html.fromHtml(preprocessedCode, Html.FROM_HTML_MODE_LEGACY)
    val annotatedString = formattedCode.toAnnotatedString(context = LocalContext.current)

    // Parsing can yield non-breaking spaces, and they are swapped for plain spaces so copied code
    // uses normal spaces. The trimEnd stops trailing blank lines from adding gutter numbers:
    // "a\nb\n" becomes "a\nb", which gives 2 lines. Empty text still counts as 1 line, because
    // lines() returns one empty entry.
    val codeText = formattedCode.toString().replace('\u00A0', ' ').trimEnd()
    val lineCount = remember(codeText) { codeText.lines().size }

    // The modifier is used unchanged when expanded, so the dialog's margin applies and the height
    // is not capped.
    val blockModifier = if (isExpanded) {
        modifier
    } else {
        modifier.heightIn(max = CODE_BLOCK_MAX_HEIGHT)
    }

    // The clip already rounds the corners, so the background can be drawn as a plain rectangle.
    // The border is drawn with the same shape so it follows the clipped outline.
    Column(
        modifier = blockModifier
            .fillMaxWidth()
            .clip(shape)
            .background(codeBackground, RectangleShape)
            .border(width = 1.dp, color = border, shape = shape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CodeBlockHeader(
            codeText = codeText,
            iconTint = mutedIconColor,
            headerTextColor = mutedTextColor,
            mode = mode,
        )
        CodeBlockBody(
            isExpanded = isExpanded,
            lineCount = lineCount,
            annotatedString = annotatedString,
            codeTextColor = codeTextColor,
            lineNumberColor = mutedTextColor,
            codeTextStyle = codeTextStyle,
        )
    }
}

/**
 * Shows the block full width in a dialog, since the platform default width is turned off, with a
 * 16dp margin on each side. onDismiss serves both an outside or back dismissal and the header's
 * close button.
 */
@Composable
internal fun ExpandedCodeBlockDialog(
    block: Block,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        EnhancedCodeBlock(
            block = block,
            modifier = Modifier.padding(EXPANDED_DIALOG_MARGIN),
            mode = CodeBlockMode.Expanded(onClose = onDismiss),
        )
    }
}

@Composable
private fun CodeBlockHeader(
    codeText: String,
    iconTint: Color,
    headerTextColor: Color,
    mode: CodeBlockMode,
) {
    // The clipboard, haptics, scope and confirmation flag all go to copyCodeAction, which builds
    // the copy button's click handler.
    val clipboardManager = LocalClipboard.current
    val haptic = LocalHapticFeedback.current
    val coroutineScope = rememberCoroutineScope()
    val copyConfirmationVisible = remember { mutableStateOf(false) }

    // Keyed on the flag's value, so the effect restarts each time it flips. When the flag is true,
    // it waits 1500 ms and then clears it. A second tap while the flag is already true does not
    // restart the timer.
    LaunchedEffect(copyConfirmationVisible.value) {
        if (copyConfirmationVisible.value) {
            delay(COPY_CONFIRMATION_DURATION_MS)
            copyConfirmationVisible.value = false
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The label takes the remaining width and is ellipsized to one line, so the icon buttons
        // on the right are never pushed out.
        Text(
            text = stringResource(R.string.intercom_code_block_label).lowercase(),
            modifier = Modifier.weight(1f),
            color = headerTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalIntercomTypography.current.type05,
        )
        // Rebuilt only when the scope, clipboard, text or haptics change, so recompositions keep
        // the same click handler.
        val copyAction = remember(coroutineScope, clipboardManager, codeText, haptic) {
            copyCodeAction(
                coroutineScope = coroutineScope,
                clipboardManager = clipboardManager,
                codeText = codeText,
                haptic = haptic,
                copyConfirmationVisible = copyConfirmationVisible,
            )
        }
        IconButton(
            onClick = copyAction,
            modifier = Modifier
                .size(HEADER_ICON_BUTTON_SIZE)
                .semantics(mergeDescendants = false) { iconButtonSemantics() },
        ) {
            CopyIconContent(
                iconTint = iconTint,
                copyConfirmationVisible = copyConfirmationVisible,
            )
        }
        // Inline mode shows an expand button only when onExpand is non-null. Expanded mode always
        // shows a close button.
        when (mode) {
            is CodeBlockMode.Inline -> mode.onExpand?.let { onExpand ->
                IconButton(
                    onClick = onExpand,
                    modifier = Modifier
                        .size(HEADER_ICON_BUTTON_SIZE)
                        .semantics(mergeDescendants = false) { iconButtonSemantics() },
                ) {
                    ExpandIconContent(iconTint)
                }
            }
            is CodeBlockMode.Expanded -> IconButton(
                onClick = mode.onClose,
                modifier = Modifier
                    .size(HEADER_ICON_BUTTON_SIZE)
                    .semantics(mergeDescendants = false) { iconButtonSemantics() },
            ) {
                CloseIconContent(iconTint)
            }
        }
    }
}

/**
 * In expanded mode the body fills the leftover height of the column. Inline, weight with
 * fill=false lets it shrink to its content, but still scroll vertically once the 416dp cap is
 * reached.
 */
@Composable
private fun ColumnScope.CodeBlockBody(
    isExpanded: Boolean,
    lineCount: Int,
    annotatedString: AnnotatedString,
    codeTextColor: Color,
    lineNumberColor: Color,
    codeTextStyle: TextStyle,
) {
    val bodyModifier = Modifier
        .fillMaxWidth()
        .let { if (isExpanded) it.weight(1f, fill = true) else it.weight(1f, fill = false) }
    Box(
        modifier = bodyModifier.verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.TopStart,
    ) {
        // Code is always laid out left to right, whatever the locale.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // The gutter and the code share one vertical scroll, so the numbers stay level with
            // their lines. Only the code text scrolls horizontally, so the gutter stays fixed.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                LineNumberGutter(
                    lineCount = lineCount,
                    lineNumberTextStyle = codeTextStyle,
                    lineNumberColor = lineNumberColor,
                    modifier = Modifier.padding(start = 12.dp, end = GUTTER_TO_CODE_SPACING),
                )
                // With softWrap off, each source line stays one visual line, and that keeps it in
                // step with its gutter number.
                Text(
                    text = annotatedString,
                    modifier = Modifier
                        .horizontalScroll(rememberScrollState())
                        .padding(end = 16.dp),
                    color = codeTextColor,
                    overflow = TextOverflow.Visible,
                    softWrap = false,
                    style = codeTextStyle,
                )
            }
        }
    }
}

/**
 * Draws the numbers 1 to lineCount as one newline-joined text in the code style, so each number
 * lines up with its code line.
 */
@Composable
private fun LineNumberGutter(
    lineCount: Int,
    lineNumberTextStyle: TextStyle,
    lineNumberColor: Color,
    modifier: Modifier,
) {
    val maxDigits = lineCount.toString().length
    // Line numbers are right-aligned to the width of the largest one.
    val lineNumbers = remember(lineCount) {
        (1..lineCount).joinToString(separator = "\n") { lineNumber ->
            lineNumber.toString().padStart(maxDigits)
        }
    }
    Text(
        text = lineNumbers,
        modifier = modifier.semantics(mergeDescendants = false) { lineNumberGutterSemantics(lineCount) },
        color = lineNumberColor,
        style = lineNumberTextStyle,
    )
}
