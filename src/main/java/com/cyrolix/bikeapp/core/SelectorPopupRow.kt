/*
 * Draws one choice of a selector popup as a row: a tinted icon, a title with an optional subtitle
 * in a column, and a radio button at the end. The row and the radio button share onClick and
 * enabled, so a disabled row ignores taps on either one.
 */
package com.cyrolix.bikeapp.core

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * One choice of a selector popup: icon, title, optional subtitle (empty = none) and a radio mark
 * for the selected row; the whole row reports the click.
 */
@Composable
fun SelectorPopupRow(
    @DrawableRes labelResId: Int,
    title: String,
    subtitle: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fontWeight: FontWeight = FontWeight.Normal,
) {
    val colors = LocalBikeAppColors.current
    Row(
        modifier.clickable(enabled = enabled, onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(labelResId), contentDescription = null, tint = colors.interactiveIcon)
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the leftover width, which pushes the radio button
        // to the row's end.
        Column(Modifier.weight(1f)) {
            // An enabled title takes its color from the surface background, so it stays readable
            // on colored popups.
            Text(title, fontWeight = fontWeight, color = if (enabled) primaryTextColorForSurface() else colors.disabledText)
            if (subtitle.isNotEmpty()) {
                Text(subtitle, style = LocalBikeAppTextStyles.current.body)
            }
        }
        // Tapping the radio button calls the same onClick as the row.
        RadioButton(selected = selected, onClick = onClick, enabled = enabled)
    }
}
