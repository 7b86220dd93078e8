/*
 * Serializable element description by selector, text, tag and attributes, all required since none
 * has a default.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
internal data class ElementSelector(
    val selector: String,
    val text: String,
    val tag: String,
    val attributes: Map<String, String>,
)
