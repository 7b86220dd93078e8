/*
 * A feedback category: a selectable entry with normal and highlighted icons, a string-resource
 * title, and its subcategories.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.feedback

import androidx.annotation.StringRes

data class FeedbackCategory(
    override val id: String,
    override val icon: Int,
    override val selectedIcon: Int,
    @StringRes override val name: Int,
    val subcategories: List<FeedbackSubcategory>
) : FeedbackItem()
