/*
 * Lays out one promotion line as a 48 dp icon, an 8 dp gap and text read from a string resource
 * and parsed as HTML. Invoking it emits these three elements as siblings with no container of
 * their own, so it must be called inside the Row whose scope it was given. Its sizes match the
 * timer row, so in both kinds of row the text begins 56 dp after the icon's start.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.core.LocalMainFontFamily
import com.cyrolix.bikeapp.core.primaryTextColorForSurface

class PromotionTextRow(
    @DrawableRes val iconRes: Int,
    @StringRes  val textRes: Int,
    // Scope of the enclosing row, needed for vertical alignment of the text
    private val rowScope: RowScope,
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        // The null content description marks the icon as decorative, so accessibility services
        // announce only the text.
        Image(painterResource(iconRes), null, Modifier.size(48.dp))
        Spacer(Modifier.width(8.dp))
        // fromHtml turns markup inside the string resource into styled spans. Because
        // stringResource is read during composition, the text follows the current resource
        // configuration.
        Text(
            text = AnnotatedString.fromHtml(stringResource(textRes)),
            color = primaryTextColorForSurface(),
            fontSize = 14.sp,
            lineHeight = 18.sp,
            fontFamily = LocalMainFontFamily.current,
            modifier = with(rowScope) { Modifier.align(Alignment.CenterVertically) },
        )
    }
}
