/*
 * Draws the expanded part of the additional-distance card: an optional hint, then one of two
 * distance pickers chosen by hasPlusFeature. With the Plus feature, a Slider reports converted
 * values through onDistanceChange, and a centred line shows sliderValue formatted by onFormat. A
 * value bubble floats over the slider while it is dragged. Without the feature,
 * BasicAdditionalDistance offers the fixed distanceChoices, plus a popup whose shown flag the
 * picker raises and dismissal clears.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.primaryTextColorFor
import com.cyrolix.bikeapp.core.sliderColors
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerHint
import kotlinx.collections.immutable.ImmutableList
import org.slf4j.helpers.Util
import tech.bralafen.navigation.android.utils.DistanceUnits

@Immutable
internal class AdditionalDistanceSliderContent(
  private val showDetails: Boolean,
  private val roundTrip: Boolean,
  private val onDetailsClick: () -> Unit,
  private val hasPlusFeature: Boolean,
  private val sliderValue: Float,
  private val distanceChoices: ImmutableList<Float>,
  private val onDistanceChange: (Float) -> Unit,
  private val onPlusClick: () -> Unit,
  private val rangeStart: Float,
  private val rangeEnd: Float,
  private val sliderStep: Float,
  private val units: DistanceUnits,
  private val onFormat: (Double) -> String,
) : @Composable AnimatedVisibilityScope.() -> Unit {

  @Composable
  override fun invoke(receiver: AnimatedVisibilityScope) {
    Column {
      if (showDetails) {
        // The hint is shown only when showDetails is set. Its text differs between round trips and
        // A-to-B routes, and its click goes to onDetailsClick.
        PlannerHint(
          if (roundTrip) R.string.distance_section_round_trip_hint else R.string.distance_section_hint,
          Modifier,
          0.dp,
          onDetailsClick,
        )
      }

      Column(
        modifier = Modifier.Companion
          .fillMaxWidth(fraction = 1f),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        if (hasPlusFeature) {
          // Remembered so that the same source stays attached to the Slider across recompositions,
          // because the drag state below is read from it.
          val interactionSource = remember { MutableInteractionSource() }
          val isSliderDragged by interactionSource.collectIsDraggedAsState()

          Box {
            Column {
              Spacer(modifier = Modifier.Companion.height(height = 4.dp))

              val colors = sliderColors()
              // Keyed on units so the factor follows a unit change. Ordinal 0 multiplies by 1000
              // and any other ordinal by 1609.344, so a slider value of 5 reaches onDistanceChange
              // as 5000 or 8046.72.
              val onSliderValueChange = remember(onDistanceChange, units) {
                { value: Float ->
                  val metersPerUnit = if (units.ordinal == 0) 1000f else 1609.344f
                  onDistanceChange(value * metersPerUnit)
                }
              }
              // The thumb is placed at sliderStep within rangeStart..rangeEnd. Passing
              // interactionSource here is what lets isSliderDragged see drags on this slider.
              Slider(
                value = sliderStep,
                onValueChange = onSliderValueChange,
                modifier = Modifier.Companion
                  .padding(horizontal = 16.dp),
                valueRange = rangeStart..rangeEnd,
                colors = colors,
                interactionSource = interactionSource,
              )

              Row(
                verticalAlignment = Alignment.CenterVertically,
              ) {
                // Equal-weight spacers on both sides centre the distance text in the row.
                Spacer(modifier = Modifier.Companion.weight(weight = 1f, fill = true))

                // A sliderValue of exactly 0f shows the no-additional-distance text. Any other
                // value is widened to Double and formatted by onFormat.
                val distanceText = if (sliderValue == 0f) {
                  AnnotatedString(stringResource(R.string.no_additional_distance))
                } else {
                  val distanceString = onFormat(sliderValue.toDouble())
                  buildAnnotatedString {
                    // Only a trailing %s is stripped, so the label must end with its placeholder,
                    // and the formatted distance follows it in bold. A placeholder anywhere else
                    // would stay in the shown text.
                    val additionalDistanceString = stringResource(
                      R.string.planner_distance_value)
                      .removeSuffix("%s")
                    append(additionalDistanceString)

                    withStyle(
                      style = SpanStyle(fontWeight = FontWeight.Bold),
                    ) {
                      append(distanceString)
                    }
                  }
                }
                Text(
                  text = distanceText,
                  modifier = Modifier,
                  fontSize = 16.sp,
                  style = LocalBikeAppTextStyles.current.body,
                )

                Spacer(modifier = Modifier.Companion.weight(weight = 1f, fill = true))
              }

              Spacer(modifier = Modifier.Companion.height(height = 12.dp))
            }

            // Value bubble above the thumb while the slider is dragged
            if (isSliderDragged) {
              Row {
                // The spacer weights split the free width in the ratio sliderStep to rangeEnd -
                // sliderStep. With sliderStep 20 and rangeEnd 50, the bubble sits 40% of the way
                // along. Each spacer is skipped when its weight is not positive, since
                // Modifier.weight rejects such weights.
                if (sliderStep > 0f) {
                  Spacer(modifier = Modifier.Companion.weight(weight = sliderStep, fill = true))
                }
                // Unbounded bottom-aligned wrapping lets the bubble grow past the height it is
                // given, and zIndex 1 draws it above its siblings.
                Column(
                  modifier = Modifier.Companion
                    .wrapContentHeight(align = Alignment.Bottom, unbounded = true)
                    .zIndex(1f),
                ) {
                  // Uses the same factors as the slider callback, but any ordinal beyond 1 throws.
                  // With ordinal 1, a sliderStep of 10 is formatted as 16093.44.
                  val metersPerUnit = when (units.ordinal) {
                    0 -> 1000.0
                    1 -> 1609.344
                    else -> throw NoWhenBranchMatchedException()
                  }
                  val primary = LocalBikeAppColors.current.primary
                  Text(
                    text = onFormat(sliderStep * metersPerUnit),
                    modifier = Modifier.Companion
                      .background(primary, LocalBikeAppShapes.current.medium)
                      .padding(horizontal = 3.dp, vertical = 2.dp),
                    color = primaryTextColorFor(primary),
                    fontSize = 13.sp,
                    style = LocalBikeAppTextStyles.current.body,
                  )
                }
                val remaining = rangeEnd - sliderStep
                if (remaining > 0f) {
                  Spacer(modifier = Modifier.Companion.weight(weight = remaining, fill = true))
                }
              }
            }
          }
        } else {
          Spacer(modifier = Modifier.Companion.height(height = 8.dp))
          val isPopupShown = Util.rememberPlusPopupState()
          // The picker reports an index, which is looked up in distanceChoices before
          // onDistanceChange is called, and an index outside the list throws. The handler is keyed
          // on both values, so a new list or callback takes effect.
          val onExtraDistanceChange = remember(distanceChoices, onDistanceChange) {
            { index: Int -> onDistanceChange(distanceChoices[index]) }
          }
          // A click on the picker's Plus action only raises the popup flag. onPlusClick is reached
          // only from the popup itself.
          val onPlusFeatureClick = remember(isPopupShown) {
            { isPopupShown.value = true }
          }

          BasicAdditionalDistance(
            sliderValue,
            distanceChoices,
            onExtraDistanceChange,
            onPlusFeatureClick,
            Modifier.Companion.fillMaxWidth(fraction = 1f),
          )
          Spacer(modifier = Modifier.Companion.height(height = 8.dp))
          val showPopup = isPopupShown.value
          val onTooltipDismiss = remember(isPopupShown) {
            { isPopupShown.value = false }
          }
          // Dismissing the popup clears the flag, and the popup's action goes to onPlusClick along
          // with the distance-planner banner text.
          Util.PlusPopup(
            showPopup,
            onTooltipDismiss,
            stringResource(
              R.string.bralafen_plus_banner_distance_planner),
            onPlusClick,
          )
        }
      }
    }
  }
}
