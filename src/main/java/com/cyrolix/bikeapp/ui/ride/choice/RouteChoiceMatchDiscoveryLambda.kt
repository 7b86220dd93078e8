/*
 * Holds everything RouteChoiceMatchDiscovery needs, including the title, subtitle, primary and
 * secondary plan callbacks, the dismiss action, modifier and content, so the discovery can be
 * recomposed on demand.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryPresentation
import tech.bralafen.navigation.base.routing.RoutePlan

class RouteChoiceMatchDiscoveryLambda(
    private val presentation: RouteChoiceDiscoveryPresentation,
    private val title: String,
    private val subtitle: String,
    private val onPrimary: (RoutePlan) -> Unit,
    private val onSecondary: (RoutePlan) -> Unit,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val content: ComposableLambdaImpl,
    changed: Int,
    kind: Byte
) : Function2<GapComposer, Int, Unit>{

    override operator fun invoke(
        composer: GapComposer,
        changed: Int
    ) {
        // The call always uses one fixed flag word from Updater.updateChangedFlags, whatever
        // changed values were given to the constructor or to invoke.
        RouteChoiceMatchDiscovery(
            presentation,
            title,
            subtitle,
            onPrimary,
            onSecondary,
            onDismiss,
            modifier,
            content,
            composer,
            Updater.updateChangedFlags(12582913)
        )
    }
}
