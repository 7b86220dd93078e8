/*
 * Renders the body of a column: an animated block shown while visible is true, whose content gets
 * modifier and onDismiss, followed by up to five surface cards separated by spacers. Each card's
 * body is a remembered composable lambda built from shared captured values, chiefly
 * contentModifier, labelModifier, settings and dispatcher. Three cards appear whenever the body
 * runs. A vehicle card depends on the mode of transport, and a final clickable card depends on a
 * handler read from the dispatcher. The whole body is skipped when shouldExecute declines to run
 * it.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.`SliderDefaults$$ExternalSyntheticLambda3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.RememberEventDispatcher
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.CoreComponentsLambda16
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.ui.ride.NavigationFragmentLambda39
import com.cyrolix.bikeapp.xoi.presentation.MapObjectDetailScreenLambda2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda2`
import tech.bralafen.navigation.routing.RoutingFactorProfile

class PlannerFactorSettingsScreenKtLambda7(
    val visible: Boolean,
    val modifier: Modifier,
    val settings: RoutingProfileSettings,
    val dispatcher: RememberEventDispatcher,
    val onDismiss: Function0<Unit>,
    val contentModifier: Modifier,
    val labelModifier: Modifier,
    val profile: RoutingFactorProfile,
    val showDetails: Boolean,
    val showExtra: Boolean,
    val onValueChange: Function0<Unit>,
    val onReset: Function0<Unit>,
    val vehicle: Vehicle
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The changed bits come from the caller; only the scope bits under mask 6 are filled in here,
     * and the rest are used as given.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int): Unit {
        var flags = changed
        // When the caller passed nothing about scope (both bits under mask 6 clear), the composer
        // is asked, and 4 is recorded for changed or 2 for unchanged. For example, changed=0 with
        // an unchanged scope yields flags=2.
        if ((flags and 6) == 0) {
            flags = flags or if ((composer as ComposerImpl).changed(scope)) 4 else 2
        }
        // The first shouldExecute argument is false only when flags masked by 0x13 equal exactly
        // 18. For example, changed=16 with an unchanged scope gives 16 or 2 = 18, while flags=2
        // alone gives 2, so the content runs.
        val composerImpl = composer as ComposerImpl
        // Runs the content unless the scope is unchanged and the group can be skipped
        if (composerImpl.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            // The scope bits (flags and 0xe) are passed on to the visibility block; its content
            // lambda captures only modifier and onDismiss.
            CrossfadeKt.AnimatedVisibility(
                scope,
                visible,
                null,
                null,
                null,
                null,
                Thread_jvmKt.rememberComposableLambda(
                    -960267026,
                    composerImpl,
                    `BufferedChannel$$ExternalSyntheticLambda1`(7, modifier, onDismiss)
                ),
                composerImpl,
                (flags and 0xe) or 0x180000,
                30
            );
            val settings = this.settings;
            val modifier = this.modifier;
            HtmlTextKt.SurfaceCard(
                modifier,
                null,
                0L,
                null,
                null,
                Thread_jvmKt.rememberComposableLambda(
                    -1121092845,
                    composerImpl,
                    CoreComponentsLambda16(contentModifier, labelModifier, profile, showDetails, dispatcher)
                ),
                composerImpl,
                196614,
                30
            );
            HtmlTextKt.SurfaceSheetSpacer(composerImpl);
            HtmlTextKt.SurfaceCard(
                modifier,
                null,
                0L,
                null,
                null,
                Thread_jvmKt.rememberComposableLambda(
                    362963082,
                    composerImpl,
                    MapObjectDetailScreenLambda2(contentModifier, settings, dispatcher, labelModifier, showExtra, onValueChange, onReset)
                ),
                composerImpl,
                196614,
                30
            );
            HtmlTextKt.SurfaceSheetSpacer(composerImpl);

            // The vehicle card and its spacer appear only when the mode of transport is not walk.
            if (!settings.modeOfTransport.isWalk()) {
                // Each branch opens and closes its own replace group with a distinct key, so
                // switching mode replaces that group's content instead of misaligning the cards
                // that follow.
                composerImpl.startReplaceGroup(12953945)
                HtmlTextKt.SurfaceCard(
                    modifier,
                    null,
                    0L,
                    null,
                    null,
                    Thread_jvmKt.rememberComposableLambda(
                        1439787438,
                        composerImpl,
                        NavigationFragmentLambda39(contentModifier, vehicle, settings, dispatcher, labelModifier, 2)
                    ),
                    composerImpl,
                    196614,
                    30
                );
                HtmlTextKt.SurfaceSheetSpacer(composerImpl)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(13802508)
                composerImpl.end(false)
            }

            HtmlTextKt.SurfaceCard(
                modifier,
                null,
                0L,
                null,
                null,
                Thread_jvmKt.rememberComposableLambda(
                    -1045247669,
                    composerImpl,
                    `BufferedChannel$$ExternalSyntheticLambda2`(contentModifier, settings, dispatcher, 5)
                ),
                composerImpl,
                196614,
                30
            );
            HtmlTextKt.SurfaceSheetSpacer(composerImpl);
            // The dispatcher field is read as an optional click handler; when it is null, the last
            // card and its spacer are left out.
            val onClick = dispatcher.nestedRemembersLists as Function0<Unit>?;

            if (onClick != null) {
                composerImpl.startReplaceGroup(15413144)
                // Only this card is wrapped with the click handler and 12.dp of bottom padding,
                // and its lambda receives only contentModifier.
                HtmlTextKt.SurfaceCard(
                    modifier.clickable(onClick = onClick).padding(bottom = 12.dp),
                    null,
                    0L,
                    null,
                    null,
                    Thread_jvmKt.rememberComposableLambda(
                        352654437,
                        composerImpl,
                        `SliderDefaults$$ExternalSyntheticLambda3`(contentModifier, 7)
                    ),
                    composerImpl,
                    196608,
                    30
                );
                HtmlTextKt.SurfaceSheetSpacer(composerImpl)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(15739884)
                composerImpl.end(false)
            };
        } else {
            // When the content is not run, the output this group produced before stays in place.
            composerImpl.skipToGroupEnd()
        }
        return Unit;
    }
}
