/*
 * Holds one warning as a value record whose equality, hashing and text form all cover the same
 * four fields.
 */
package com.cyrolix.bikeapp.ui.ride.warning

class WarningExtractor {

    class WarningRecord(
        val drawableId: Int,
        val distanceM: Long,
        val title: String?,
        val snippet: String?,
    ) {
        /**
         * Cheap identity and type checks run first; fields are then compared one by one, stopping
         * at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is WarningRecord) {
                return false
            }
            if (drawableId != other.drawableId) {
                return false
            }
            if (title != other.title) {
                return false
            }
            if (snippet != other.snippet) {
                return false
            }
            return distanceM == other.distanceM
        }

        override fun hashCode(): Int {
            var result = drawableId.hashCode()
            // A null title or snippet adds 0, so nulls hash without throwing and two null titles
            // match.
            result = result * 31 + (title?.hashCode() ?: 0)
            result = result * 31 + (snippet?.hashCode() ?: 0)
            result = result * 31 + distanceM.hashCode()
            return result
        }

        override fun toString(): String =
            "WarningRecord(drawableId=$drawableId, title=$title, snippet=$snippet, distanceM=$distanceM)"
    }
}
