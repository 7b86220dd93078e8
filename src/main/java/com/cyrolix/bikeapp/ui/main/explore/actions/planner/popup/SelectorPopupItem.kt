/*
 * Immutable row model for a selector popup: an untyped type key, an icon, texts, and selected and
 * disabled flags.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup

import androidx.annotation.DrawableRes

data class SelectorPopupItem(
    val type: Any?,
    @DrawableRes val iconRes: Int,
    val title: String,
    val description: String,
    val selected: Boolean,
    val disabled: Boolean,
)
