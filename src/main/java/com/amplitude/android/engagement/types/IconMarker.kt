/*
 * A serializable marker that shows an icon at a given position, encoded under the type name "icon"
 * when written as a Marker; equals and hashCode compare icon, positioning and the optional width,
 * so two markers with the same values are interchangeable as map or set keys.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("icon")
class IconMarker(val icon: IconType, override val positioning: MarkerPositioning, val width: Int? = null) :
    Marker() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is IconMarker) return false

            if (icon != other.icon) return false
            if (positioning != other.positioning) return false
            if (width != other.width) return false

            return true
        }

        override fun hashCode(): Int {
            var result = icon.hashCode()
            result = 31 * result + positioning.hashCode()
            // A null width adds 0 to the hash, which agrees with equals treating two null widths
            // as equal.
            result = 31 * result + (width?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "IconMarker(icon=$icon, positioning=$positioning, width=$width)"
        }

}
