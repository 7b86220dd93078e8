/*
 * Typewriter text animation that reveals a string one visible character at a time. It keeps
 * markdown links well-formed in every frame by counting only their label characters. A first pass
 * counts the visible characters. Each later frame rebuilds the prefix from the start of the text,
 * emits it through onText, and waits 80 ms before the next frame. onDone is called once after the
 * full text has been shown.
 */
package com.amplitude.android.engagement.ui.formfactors

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * Types out the text character by character.
 */
internal class TypewriterAnimation : TextAnimation {

    override suspend fun animate(
        text: String,
        onText: (String) -> Unit,
        onDone: suspend () -> Unit
    ) {
        // Empty text produces a single frame and completes immediately, with no delay.
        if (text.isEmpty()) {
            onText(text)
            onDone()
            return
        }
        
        // Count visible characters (markdown link characters don't count as visible)
        var visibleCharCount = 0
        // Example: "a[bc](u)" gives a visible count of 3, because only 'a', 'b' and 'c' are
        // counted.
        var i = 0
        while (i < text.length) {
            val result = parseLink(i, text)
            if (result != null) {
                visibleCharCount += result.label.length
                i = result.endIndex
            } else {
                visibleCharCount++
                i++
            }
        }
        
        // The range is inclusive, so there are visibleCharCount+1 frames and the first frame is
        // empty. For "a[bc](u)", frame 2 is "a[b](u)".
        for (displayCount in 0..visibleCharCount) {
            // Checks for cancellation before building each frame, so a cancelled animation emits
            // no further text.
            currentCoroutineContext().ensureActive()
            
            val output = StringBuilder()
            var displayed = 0
            var j = 0
            
            while (j < text.length && displayed < displayCount) {
                val result = parseLink(j, text)
                if (result != null) {
                    // Keep the link syntax, counting only the visible label characters
                    val remaining = displayCount - displayed
                    val charsToShow = result.label.take(remaining)
                    if (charsToShow.isNotEmpty()) {
                        output.append("[").append(charsToShow).append("](").append(result.url).append(")")
                        displayed += charsToShow.length
                    }
                    // The whole link is skipped in the source text even when only part of its
                    // label was shown.
                    j = result.endIndex
                } else {
                    output.append(text[j])
                    displayed++
                    j++
                }
            }
            
            onText(output.toString())
            
            // There is no delay after the final frame, so onDone follows straight after the full
            // text.
            if (displayCount < visibleCharCount) {
                delay(80L)
            }
        }
        onDone()
    }
    
    companion object {
        /**
         * Parses a markdown link starting at [startIndex] in [text].
         * Returns the label, url, and end index if a valid link is found, null otherwise.
         */
        private fun parseLink(startIndex: Int, text: String): ParsedLink? {
            if (startIndex >= text.length || text[startIndex] != '[') return null
            
            // The label ends at the first ']' after the '['. The URL ends at the first ')' after
            // "(", so a ')' inside the URL cuts it short.
            val labelEnd = text.indexOf(']', startIndex)
            if (labelEnd == -1) return null
            
            // Check for '(' immediately after ']'
            if (labelEnd + 1 >= text.length || text[labelEnd + 1] != '(') return null
            
            val urlEnd = text.indexOf(')', labelEnd + 2)
            if (urlEnd == -1) return null
            
            val label = text.substring(startIndex + 1, labelEnd)
            val url = text.substring(labelEnd + 2, urlEnd)
            // The end index points just past ')', so the caller resumes scanning after the link.
            return ParsedLink(urlEnd + 1, label, url)
        }
    }
}
