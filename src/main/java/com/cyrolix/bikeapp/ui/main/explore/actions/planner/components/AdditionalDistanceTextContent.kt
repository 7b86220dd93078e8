package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.buttonTextColorForSurface
import com.cyrolix.bikeapp.core.heightBySp
import com.cyrolix.bikeapp.ui.common.PlusFeatureBadge

/**
 * Row content with a label and, when [showBadge] is set, a Plus badge behind it.
 * [variant] 0 draws a semi-bold label in the button text colour with a fixed-height badge,
 * any other value draws the label in the secondary interactive colour with a badge sized by the font.
 */
@Immutable
internal class AdditionalDistanceTextContent(
  private val variant: Byte,
  private val text: String,
  private val showBadge: Boolean,
) : @Composable RowScope.() -> Unit {

  @Composable
  override fun invoke(receiver: RowScope) {
    // Only 0 selects the semi-bold style; every other byte value, negatives included, falls to the
    // secondary style.
    when (variant.toInt()) {
      0 -> {
        Text(
          text = text,
          style = LocalBikeAppTextStyles.current.body,
          color = buttonTextColorForSurface(),
          fontWeight = FontWeight.SemiBold,
        )

        // The badge here is fixed at 18dp, while the other variant derives its height from the
        // body font size.
        if (showBadge) {
          PlusFeatureBadge(
            Modifier
              .height(18.dp)
              .padding(start = 4.dp),
          )
        }
      }
      else -> {
        Text(
          text = text,
          style = LocalBikeAppTextStyles.current.body,
          color = LocalBikeAppColors.current.secondaryInteractive,
        )

        if (showBadge) {
          // The badge is 0.8 of the body font size, e.g. a 16sp body gives a 12.8sp badge, with
          // 4dp of padding separating it from the label.
          val baseline = LocalBikeAppTextStyles.current.body.fontSize
          PlusFeatureBadge(
            heightBySp(baseline * 0.8)
              .padding(start = 4.dp),
          )
        }
      }
    }
  }
}
