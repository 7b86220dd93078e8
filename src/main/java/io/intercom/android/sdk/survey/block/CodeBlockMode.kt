/*
 * Two modes for a code block: inline and optionally expandable, or expanded and closable.
 */
package io.intercom.android.sdk.survey.block

internal sealed interface CodeBlockMode {
    data class Inline(
        val onExpand: (() -> Unit)?,
    ) : CodeBlockMode

    data class Expanded(
        val onClose: () -> Unit,
    ) : CodeBlockMode
}
