/*
 * A serializable marker that draws an image from a source string, encoded under the type name
 * "image"; equals and hashCode both cover source, positioning and width, which keeps them
 * consistent for use in hashed collections.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("image")
class ImageMarker(val source: String, override val positioning: MarkerPositioning, val width: Int? = null) : Marker() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageMarker) return false

        if (source != other.source) return false
        if (positioning != other.positioning) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in as 31 * result + hash, so the order of the fields changes the
        // result.
        var result = source.hashCode()
        result = 31 * result + positioning.hashCode()
        // A null width adds 0, in line with equals, where two nulls compare equal.
        result = 31 * result + (width?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageMarker(source=$source, positioning=$positioning, width=$width)"
    }
}
