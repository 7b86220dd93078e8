/*
 * Common shape of feedback entries: an id, a string-resource title, and two icons.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.feedback

abstract class FeedbackItem {
    abstract val id: String
    abstract val name: Int
    abstract val icon: Int
    abstract val selectedIcon: Int
}
