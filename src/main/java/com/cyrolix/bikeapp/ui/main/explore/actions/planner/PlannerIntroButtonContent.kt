/*
 * Renders one planner entry button whose look depends on type: 0 gives a filled icon button with
 * the tour-plan label and round-trip icon, 1 gives the same style with the route-plan label and
 * route icon, and any other value gives an outline button with the saved-plans label and bookmark
 * icon. The instance is invoked as composable content with a ColumnScope receiver. In every branch
 * onClick and buttonModifier are passed through unchanged. When shouldExecute reports nothing to
 * redo, the branch calls skipToGroupEnd instead.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import coil.size.Dimension
import coil.util._Collections

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt

/**
 * type is not validated, so every value other than 0 and 1 lands in the saved-plans branch; a new
 * type value would silently get that outline button.
 */
class PlannerIntroButtonContent(
  val onClick: () -> Unit,
  val buttonModifier: Modifier,
  val type: Int
): (ColumnScope, Composer, Int) -> Unit {
  override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
  when (type) {
    0 -> {
    val impl = composer as ComposerImpl
    // Runs the body only when the changed flags or the composer's skipping state require it;
    // otherwise the group's previous output is kept.
    if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {

      val stringResource = _Collections.stringResource(
        impl,
        R.string.tour_plan_type
      )
      val painter: Painter = Dimension.painterResource(R.drawable.ic_round_trip, impl, 0)
      val overflow: FlowRowOverflow = OffsetKt.Center

      HtmlTextKt.IconColorButton_3f6hBDE(
        onClick, stringResource, painter, buttonModifier,
        0L, false, overflow,
        impl,
        1576448,
        48
      )
    } else {
      impl.skipToGroupEnd()
    }
  }
    1 -> {
    val impl = composer as ComposerImpl
    if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {

      val stringResource = _Collections.stringResource(
        impl,
        R.string.route_plan_type
      )

      val painter: Painter = Dimension.painterResource(R.drawable.ic_route, impl, 0)
      val overflow: FlowRowOverflow = OffsetKt.Center

      HtmlTextKt.IconColorButton_3f6hBDE(
        onClick, stringResource, painter, buttonModifier,
        0L, false, overflow,
        impl,
        1576448,
        48
       )
    } else {
      impl.skipToGroupEnd()
    }
  } else -> {
    val impl = composer as ComposerImpl
    if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {

      val stringResource = _Collections.stringResource(
        impl,
        R.string.saved_plans_title
      )

      val painter: Painter = Dimension.painterResource(R.drawable.ic_bookmark_20, impl, 0)

     // Only this branch reads LocalBikeAppColors, so this outline button picks up the theme's
     // primary color and follows theme changes.
     val primary = (impl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).primary
      val overflow: FlowRowOverflow = OffsetKt.Center

      HtmlTextKt.IconOutlineButton_FHprtrg(
        onClick, stringResource, painter, buttonModifier, primary, overflow,
        impl, 200192
      )
    } else {
      impl.skipToGroupEnd()
    }
  } } }
}
