/*
 * A floating map button drawn as one Material surface. Its corner radius is half its height, so an
 * icon alone makes a circle and added text stretches it into a pill. The whole surface is the
 * click target.
 */
package com.cyrolix.bikeapp.ui.map

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A round button floating over a map: its icon, and its text beside it when there is one. */
@Composable
fun MapButton(
    @DrawableRes drawableResId: Int,
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(percent = 50),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 2.dp,
        modifier = modifier,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(12.dp)) {
            // The same text is the icon's content description, so when text is null the icon has
            // no description.
            Icon(painterResource(drawableResId), contentDescription = text)
            // The spacer and label exist only with text, so an icon-only button keeps just its 12
            // dp padding on every side.
            if (text != null) {
                Spacer(Modifier.width(8.dp))
                Text(text)
            }
        }
    }
}
