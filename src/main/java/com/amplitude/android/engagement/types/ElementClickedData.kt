/*
 * Serializable holder for the single selector string of clicked-element data.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class ElementClickedData(val selector: String)
