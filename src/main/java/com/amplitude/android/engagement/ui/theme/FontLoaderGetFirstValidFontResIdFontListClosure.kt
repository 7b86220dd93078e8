package com.amplitude.android.engagement.ui.theme

import kotlin.jvm.internal.Lambda

/**
 * Helpers for building the font list: [INSTANCE] takes the first matched group of a match,
 * [TRIMMED_LOWERCASE] trims and lowercases a name, [NON_EMPTY] keeps non-empty names.
 */
class FontLoaderGetFirstValidFontResIdFontListClosure(arity: Int, private val classId: Int) :
    Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * The classId given at construction picks which of the three behaviours runs.
     */
    override fun invoke(value: Any?): Any? = when (classId) {
        0 -> {
            // Throws ClassCastException when given anything that is not a MatchResult.
            val match = value as MatchResult
            // Returns the first non-null of groups 1 to 3, or null when none matched.
            match.groups[1]?.value ?: match.groups[2]?.value ?: match.groups[3]?.value
        }
        // Lowercases using the default locale-independent rules of String.lowercase().
        1 -> (value as String).trim().lowercase()
        else -> (value as String).isNotEmpty()
    }

    companion object {
        @JvmField
        val INSTANCE = FontLoaderGetFirstValidFontResIdFontListClosure(1, 0)

        @JvmField
        val TRIMMED_LOWERCASE = FontLoaderGetFirstValidFontResIdFontListClosure(1, 1)

        @JvmField
        val NON_EMPTY = FontLoaderGetFirstValidFontResIdFontListClosure(1, 2)
    }
}
