/*
 * Builds the body of the additional-distance card inside a column: a clickable header, and below
 * it slider or choice content that is visible only while expanded. No expansion state is held
 * here. The caller supplies expanded, and each header click reports the opposite value through
 * onToggle, so the caller decides whether the card opens. All other arguments go unchanged to the
 * title and content objects.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.ExpandableCardHeader
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.android.utils.DistanceUnits

@Immutable
internal class AdditionalDistanceExpandableCard(
  private val expanded: Boolean,
  private val onToggle: (Boolean) -> Unit,
  private val roundTrip: Boolean,
  private val hasPlusFeature: Boolean,
  private val showDetails: Boolean,
  private val onDetailsClick: () -> Unit,
  private val sliderValueStart: Float,
  private val distanceChoices: ImmutableList<Float>,
  private val onDistanceChange: (Float) -> Unit,
  private val onPlusClick: () -> Unit,
  private val rangeStart: Float,
  private val rangeEnd: Float,
  private val sliderStep: Float,
  private val units: DistanceUnits,
  private val onFormat: (Double) -> String,
) : @Composable ColumnScope.() -> Unit {

  @Composable
  override fun invoke(receiver: ColumnScope) {
    with(receiver) {
      // Keyed on expanded as well as onToggle, so the handler is rebuilt after each flip. With
      // expanded false a click sends onToggle(true), and once the caller switches the value the
      // next click sends false.
      val onHeaderClick = remember(onToggle, expanded) { { onToggle(!expanded) } }
      ExpandableCardHeader(
        expanded,
        onHeaderClick,
        AdditionalDistanceSectionTitle(roundTrip, hasPlusFeature),
        {},
        Modifier.Companion
          .padding(horizontal = 16.dp)
          .padding(top = 8.dp)
          .padding(bottom = 8.dp),
      )

      // A new content object is built on each composition, and AnimatedVisibility shows or hides
      // it as expanded changes. Here sliderValueStart becomes the content's sliderValue.
      AnimatedVisibility(
        visible = expanded,
        content = AdditionalDistanceSliderContent(
          showDetails = showDetails,
          roundTrip = roundTrip,
          onDetailsClick = onDetailsClick,
          hasPlusFeature = hasPlusFeature,
          sliderValue = sliderValueStart,
          distanceChoices = distanceChoices,
          onDistanceChange = onDistanceChange,
          onPlusClick = onPlusClick,
          rangeStart = rangeStart,
          rangeEnd = rangeEnd,
          sliderStep = sliderStep,
          units = units,
          onFormat = onFormat,
        ),
      )
    }
  }
}
