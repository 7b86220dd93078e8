/*
 * Models an item with a string id and an Int title, and compares, hashes and prints it by both
 * fields.
 */
package com.cyrolix.bikeapp.data.model

class NavigationFeedbackItem(
    val id: String,
    val title: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationFeedbackItem) return false

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Mixes title into id's hash with multiplier 31; for example, hash 5 and title 2 give 157.
        result = 31 * result + title
        return result
    }

    override fun toString(): String {
        return "NavigationFeedbackItem(id=$id, title=$title)"
    }
}
