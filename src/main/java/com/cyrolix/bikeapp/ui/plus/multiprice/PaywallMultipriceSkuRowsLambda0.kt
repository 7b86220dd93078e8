/*
 * Draws one tappable price option as a rounded, bordered row with a narrow left column and a wider
 * right column. The left column holds the title and an optional subtitle badge pinned to its
 * bottom. The right column holds an optional struck-out old price, the current price and a
 * caption. The class is itself a composable lambda: all data arrives through the constructor,
 * invoke() only reads it, and the click goes straight to onClick.
 */
package com.cyrolix.bikeapp.ui.plus.multiprice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalSurfaceBackground
import com.cyrolix.bikeapp.core.importantTextColorFor
import com.cyrolix.bikeapp.core.primaryTextColorFor
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface

import kotlin.text.removeTrailingPriceZeros

/** Content of a single selectable SKU row on the multi-price paywall. */
class PaywallMultipriceSkuRowsLambda0(
  private val isSelected: Boolean,
  private val selectedColor: Color,
  private val borderColor: Color,
  private val containerColor: Color,
  private val shape: RoundedCornerShape,
  private val onClick: () -> Unit,
  private val title: String,
  private val subtitle: String?,
  private val caption: String,
  private val price: String?,
  private val strikePrice: String?,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // IntrinsicSize.Min gives the row a definite height equal to its tallest child, which is what
    // lets both columns use fillMaxHeight and the left column's spacer push the subtitle down.
    Row(
      Modifier.height(IntrinsicSize.Min)
        .then(
          Modifier.border(
            2.dp,
            if (isSelected) {
              // A selected row is outlined in the same color that fills the subtitle badge.
              selectedColor
            } else if (borderColor == containerColor) {
              // When the row is not selected and borderColor equals containerColor, the theme
              // separator color is drawn instead, so the 2dp outline is not the same color as the
              // fill behind it.
              LocalBikeAppColors.current.separator
            } else {
              containerColor
            },
            shape,
          )
        )
        .background(containerColor, shape)
        .clip(shape)
        .clickable(onClick = onClick),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      // Left column
      Column(
        Modifier.fillMaxHeight(1f).weight(0.33f, fill = true).padding(end = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Text(
          text = title,
          modifier = Modifier.padding(start = 16.dp, top = 8.dp),
          color = primaryTextColorForSurface(),
          fontSize = 18.sp,
          fontWeight = FontWeight.W600,
        )
        // This spacer takes all leftover height in the column, so the subtitle sits at the row's
        // bottom edge however tall the right column makes the row.
        Spacer(modifier = Modifier.weight(1f, fill = true))
        if (subtitle != null) {
          // The badge shape drops the top-start and bottom-end rounding and keeps the other two
          // corners, so its bottom-start corner follows the row's rounded bottom-start corner.
          Text(
            text = subtitle,
            modifier =
              Modifier.background(
                  color = selectedColor,
                  shape = shape.copy(topStart = ZeroCornerSize, bottomEnd = ZeroCornerSize),
                )
                .padding(vertical = 2.dp)
                .padding(start = 16.dp, end = 16.dp),
            color = primaryTextColorFor(selectedColor),
            fontSize = 13.sp,
          )
        }
      }
      // Right column
      Column(
        Modifier.fillMaxHeight(1f).weight(1f - 0.33f, fill = true),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // Price row
        Row(
          Modifier.padding(top = 8.dp + 1.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top,
        ) {
          // A null price shows as "-" and still goes through removeTrailingPriceZeros before
          // display.
          val priceText = (price ?: "-").removeTrailingPriceZeros()
          Text(
            text =
              buildAnnotatedString {
                // With strikePrice set, the text reads old price, a space, then the current price.
                // Without it, only the current price appears; for example, a null strikePrice with
                // a null price renders just "-".
                if (strikePrice != null) {
                  val strikeIndex =
                    pushStyle(
                      SpanStyle(
                        color = primaryTextColorForSurface(),
                        textDecoration = TextDecoration.LineThrough,
                      )
                    )
                  try {
                    append(strikePrice.removeTrailingPriceZeros())
                  } finally {
                    // Popping back to the index returned by pushStyle closes the line-through
                    // span, so the space and the current price appended after it are not struck
                    // through. The finally block runs it even if append throws.
                    pop(strikeIndex)
                  }
                  append(" ")
                }
                // The current price takes its color from the surrounding surface background and is
                // weighted W600, while the struck price uses the plain primary surface text color.
                val priceIndex =
                  pushStyle(
                    SpanStyle(
                      color = importantTextColorFor(LocalSurfaceBackground.current),
                      fontWeight = FontWeight.W600,
                    )
                  )
                try {
                  append(priceText)
                } finally {
                  pop(priceIndex)
                }
              }
          )
        }
        // The caption has no start padding of its own; its left gap comes from the left column's
        // 8dp end padding.
        Text(
          text = caption,
          modifier = Modifier.padding(end = 16.dp, bottom = 8.dp),
          color = secondaryTextColorForSurface(),
        )
      }
    }
  }
}
