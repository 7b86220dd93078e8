/*
 * Holds a route choice card's title and three labeled values, with equality, hashing and text form
 * all built from those four fields in the same fixed order.
 */
package com.cyrolix.bikeapp.ui.ride.choice

class RouteChoiceCardValues(
    val title: String,
    val value1: LabeledValue,
    val value2: LabeledValue,
    val value3: LabeledValue
) {

    override fun equals(other: Any?): Boolean {
        // The same instance returns true at once; otherwise the first mismatch in type, title or
        // one of the three values returns false.
        if (this !== other) {
            if (other !is RouteChoiceCardValues) {
                return false
            }
            val values = other as RouteChoiceCardValues
            if (this.title != values.title) {
                return false
            }
            if (this.value1 != values.value1) {
                return false
            }
            if (this.value2 != values.value2) {
                return false
            }
            if (this.value3 != values.value3) {
                return false
            }
        }
        return true
    }

    /**
     * Folds the fields with 31 in field order: title hash 1 and value hashes 2, 3 and 4 give 33,
     * then 1026, then 31810.
     */
    override fun hashCode(): Int {
        val result = title.hashCode()
        val result2 = value1.hashCode() + result * 31
        val result3 = value2.hashCode() + result2 * 31
        return value3.hashCode() + result3 * 31
    }

    override fun toString(): String {
        return "RouteChoiceCardValues(title=" + this.title + ", value1=" + this.value1 + ", value2=" + this.value2 + ", value3=" + this.value3 + ")"
    }
}
