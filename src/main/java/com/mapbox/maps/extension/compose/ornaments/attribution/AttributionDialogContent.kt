/*
 * Re-runs one of six composable calls with a GapComposer, chosen by the stored classId: 0 calls
 * MapAttributionScope.AttributionDialog, 1 to 4 call the header, tab button, tab toggle and video
 * component views, and any other value calls CustomerCenterNavHost. The four Any? fields are
 * generic slots whose meaning depends on classId, so each branch casts them to the types its
 * target expects. A slot holding the wrong type fails with ClassCastException only when invoke
 * runs. The secondary constructor fixes classId to 5 for the CustomerCenterNavHost case.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import coil3.util.DrawableUtils
import coil3.util.TabControlToggleView
import com.airbnb.lottie.L
import com.google.common.io.Files
import com.google.firebase.auth.zzag
import com.revenuecat.purchases.ui.revenuecatui.components.style.HeaderComponentStyle
import com.revenuecat.purchases.ui.revenuecatui.components.style.TabControlButtonComponentStyle
import com.revenuecat.purchases.ui.revenuecatui.components.style.TabControlToggleComponentStyle
import com.revenuecat.purchases.ui.revenuecatui.components.style.VideoComponentStyle
import com.revenuecat.purchases.ui.revenuecatui.customercenter.CustomerCenterNavHost
import com.revenuecat.purchases.ui.revenuecatui.customercenter.data.CustomerCenterState
import com.revenuecat.purchases.ui.revenuecatui.customercenter.navigation.CustomerCenterDestination
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallState
import com.revenuecat.purchases.ui.revenuecatui.helpers.PaywallComponentInteractionTracker
import kotlin.jvm.internal.Lambda

class `MapAttributionScope$AttributionDialog$2`(
  @JvmField val classId: Byte,
  @JvmField val changed: Int,
  @JvmField val receiver: Any?,
  @JvmField val attributions: Any?,
  @JvmField val onDismissRequest: Any?,
  @JvmField val onAttributionClick: Any?
) : Lambda<Unit>(2), Function2<GapComposer, Int, Unit> {
  /**
   * Fills the slots in the order the else branch reads them: destination into receiver, success
   * into attributions, modifier into onDismissRequest and onAction into onAttributionClick.
   * classId 5 reaches the else branch because no case matches it.
   */
  constructor(
    destination: CustomerCenterDestination,
    success: CustomerCenterState.Success,
    onAction: Function1<*, *>,
    modifier: Modifier,
    changed: Int
  ) : this(
    5,
    changed,
    destination,
    success,
    modifier,
    onAction
  )

  override fun invoke(p1: GapComposer, p2: Int) {
    // The fields are copied into locals once, before the branch. The p2 argument is not read
    // anywhere.
    val changed = changed
    val onDismissRequest = onDismissRequest
    val onAttributionClick = onAttributionClick
    val attributions = attributions
    val receiver = receiver
    when (classId.toInt()) {
      // Branch 0 passes changed with its lowest bit set directly, while every other branch sends
      // the same value through Updater.updateChangedFlags first.
      0 -> {
        (receiver as MapAttributionScope).AttributionDialog(
          attributions as List<*>,
          onDismissRequest as () -> Unit,
          onAttributionClick as Function1<*, *>,
          p1,
          changed or 1
        )
      }
      1 -> {
        // Slot layout here is style, loaded components, content lambda, then the Modifier held in
        // the onAttributionClick slot.
        Files.HeaderComponentView(
          receiver as HeaderComponentStyle,
          attributions as PaywallState.Loaded.Components,
          onDismissRequest as Function2<GapComposer, Int, Unit>,
          onAttributionClick as Modifier,
          p1,
          Updater.updateChangedFlags(changed or 1)
        )
      }
      2 -> {
        // The Modifier sits in onDismissRequest and the interaction tracker in onAttributionClick,
        // the same layout branch 3 uses.
        DrawableUtils.TabControlButtonView(
          receiver as TabControlButtonComponentStyle,
          attributions as PaywallState.Loaded.Components,
          onDismissRequest as Modifier,
          onAttributionClick as PaywallComponentInteractionTracker,
          p1,
          Updater.updateChangedFlags(changed or 1)
        )
      }
      3 -> {
        TabControlToggleView(
          receiver as TabControlToggleComponentStyle,
          attributions as PaywallState.Loaded.Components,
          onDismissRequest as Modifier,
          onAttributionClick as PaywallComponentInteractionTracker,
          p1,
          Updater.updateChangedFlags(changed or 1)
        )
      }
      4 -> {
        // Here the onAttributionClick slot holds a zzag value rather than a tracker.
        L.VideoComponentView(
          receiver as VideoComponentStyle,
          attributions as PaywallState.Loaded.Components,
          onDismissRequest as Modifier,
          onAttributionClick as zzag,
          p1,
          Updater.updateChangedFlags(changed or 1)
        )
      }
      else -> {
        // onAttributionClick is passed before onDismissRequest, matching how the secondary
        // constructor stored onAction and modifier.
        CustomerCenterNavHost(
          receiver as CustomerCenterDestination,
          attributions as CustomerCenterState.Success,
          onAttributionClick as Function1<*, *>,
          onDismissRequest as Modifier,
          p1,
          Updater.updateChangedFlags(changed or 1)
        )
      }
    }
  }
}
