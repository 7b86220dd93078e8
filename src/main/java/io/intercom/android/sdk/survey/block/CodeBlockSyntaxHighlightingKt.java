/*
 * Holds a regex that matches an HTML opening span tag and captures its quote-free class value.
 */
package io.intercom.android.sdk.survey.block;

import kotlin.text.Regex;

public abstract class CodeBlockSyntaxHighlightingKt {
    public static final Regex OPENING_SPAN = new Regex("<span class=\"([^\"]*)\">");
}
