/*
 * Groups five text styles with no defaults, so every caller must supply all of them.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.ui.text.TextStyle

data class BikeAppTextStyles(
    val title: TextStyle,
    val sectionTitle: TextStyle,
    val body: TextStyle,
    val toolbarTitle: TextStyle,
    val button: TextStyle,
)
