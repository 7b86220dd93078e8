/*
 * Fills the visual settings card: a title row with a Plus badge, an optional battery-saver block,
 * the zoom-level row, and an optional tilted-map toggle with its Plus popup.
 * UcFlavorConfig.BATTERY_SAVER gates the battery-saver block and UcFeatureFlags.tiltedMap gates
 * the toggle, both read during composition. Inside the battery-saver block, a settings button row
 * appears only when mode is not StandardMap. The zoom row shows the label toTitleRes picks for
 * level, and a tap only calls onZoomClick. The title row, button row and tilted-map box are built
 * as layout nodes in the same setter order, reusing the constructor and setter references captured
 * in the title row.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.MultiChoiceRow
import com.cyrolix.bikeapp.core.SectionTitle_FNF3uiM
import com.cyrolix.bikeapp.core.ToggleRow
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import org.slf4j.helpers.Util

class NavigationVisualSettings(
    private val modifier: Modifier,
    private val mode: AmbientNavigationMode,
    private val onModeClick: () -> Unit,
    private val rowModifier: Modifier,
    private val onSettingsClick: () -> Unit,
    private val level: ZoomLevel,
    private val onZoomClick: () -> Unit,
    private val tiltedMap: Boolean,
    private val onTiltedMapChange: (Boolean) -> Unit,
    private val toggleModifier: Modifier,
    private val tiltedMapLocked: Boolean,
    private val onTiltedPlusClick: () -> Unit,
    private val onTiltedPlusDismiss: () -> Unit
) : Function3<ColumnScope, GapComposer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: GapComposer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Shared by the title row and the settings button row.
            val vertical = Alignment.CenterVertically;
            val arrangement = Arrangement.Start;

            // Section title row
            val policy = rowMeasurePolicy(arrangement, vertical, composer, 48);
            val keyHash = composer.compositeKeyHashCode.hashCode();
            val localMap = composer.currentCompositionLocalScope();
            val materialized = composer.materializeModifier(modifier);
            composer.startReusableNode();
            // The constructor and the setter references captured in this block are reused by the
            // button row and the tilted-map box, which both come later in the same body.
            val constructor = LayoutNode.Constructor;
            // createNode runs only while inserting; on later passes useNode steps onto the
            // existing node instead.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy;
            Updater.set_impl(composer, policy, setMeasurePolicy);
            val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals;
            Updater.set_impl(composer, localMap, setCompositionLocals);
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash;
            Updater.set_impl(composer, keyHash, setCompositeKeyHash);
            Updater.reconcile_impl(composer);
            val setModifier = ComposeUiNode.SetModifier;
            Updater.set_impl(composer, materialized, setModifier);
            SectionTitle_FNF3uiM(stringResource(R.string.navigation_settings_visual_section, composer), null, 0L, composer, 0, 6);
            TitlePlusFeatureBadge(0, composer);
            // Closes the title row so the following rows are siblings in the card column, not
            // children of the row.
            composer.end(true);

            if (UcFlavorConfig.BATTERY_SAVER) {
                // Each flag branch opens a group with its own key, and the disabled case opens an
                // empty one, so changing the flag replaces the block.
                composer.startReplaceGroup(-1212826369);
                // Ambient / Battery saver mode row
                val title = stringResource(R.string.ambient_mode_toggle_title, composer);
                // The mode ordinal selects the label: 0 disabled, 1 enabled, 2 wakeup. Any other
                // ordinal throws NoWhenBranchMatchedException, so every enum constant needs an
                // entry here.
                val valueRes = when (mode.ordinal) {
                    0 -> R.string.ambient_mode_disabled
                    1 -> R.string.ambient_mode_enabled
                    2 -> R.string.ambient_mode_wakeup
                    else -> throw NoWhenBranchMatchedException()
                };
                // A tap only calls onModeClick; mode itself is a val and does not change here.
                MultiChoiceRow(null, title, stringResource(valueRes, composer), onModeClick, rowModifier, 0.4f, composer, 196614, 0);

                // The settings button appears for every mode other than StandardMap. With
                // StandardMap, an empty group with its own key takes its place.
                if (mode != AmbientNavigationMode.StandardMap) {
                    composer.startReplaceGroup(-1212348225);
                    // Row setting
                    val buttonModifier = Modifier.clickable(onClick = onSettingsClick).then(rowModifier);
                    val buttonPolicy = rowMeasurePolicy(arrangement, vertical, composer, 48);
                    val buttonKeyHash = composer.compositeKeyHashCode.hashCode();
                    val buttonLocalMap = composer.currentCompositionLocalScope();
                    val buttonMaterialized = composer.materializeModifier(buttonModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set_impl(composer, buttonPolicy, setMeasurePolicy);
                    Updater.set_impl(composer, buttonLocalMap, setCompositionLocals);
                    Updater.set_impl(composer, buttonKeyHash, setCompositeKeyHash);
                    Updater.reconcile_impl(composer);
                    Updater.set_impl(composer, buttonMaterialized, setModifier);
                    Text_Nvy7gAk(stringResource(R.string.ambient_ride_settings_button, composer), null, primaryTextColorForSurface(composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(LocalBikeAppTextStyles).body, composer, 0, 0, 131066);
                    // The weighted spacer fills the remaining width, pushing the chevron to the
                    // row's end.
                    Spacer(composer, LayoutWeightElement(1.0f, true));
                    val painter = painterResource(R.drawable.chevron_right_24, 0, composer);
                    val interactiveIcon = composer.consume(LocalBikeAppColors).interactiveIcon;
                    // The chevron is tinted with the theme's interactiveIcon colour through a
                    // blend-mode colour filter.
                    Image(painter, null, null, null, null, 0.0f, BlendModeColorFilter(5, interactiveIcon), composer, 56, 60);
                    // end(true) closes the button row node and end(false) closes this branch's
                    // group. Both are needed for the groups after them to line up.
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(-1211453534);
                    composer.end(false);
                }
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1211439646);
                composer.end(false);
            }

            // Zoom level
            MultiChoiceRow(null, stringResource(R.string.navigation_settings_zoom_title, composer), stringResource(toTitleRes(level), composer), onZoomClick, rowModifier, 0.4f, composer, 196614, 0);

            // Tilted map
            if (UcFeatureFlags.tiltedMap) {
                composer.startReplaceGroup(-1211004530);
                // This box has a plain Modifier, so it sizes to its content, unlike the audio
                // card's full-width box. Children stack from the top-left.
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false);
                val boxKeyHash = composer.compositeKeyHashCode.hashCode();
                val boxLocalMap = composer.currentCompositionLocalScope();
                val boxMaterialized = composer.materializeModifier(Modifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set_impl(composer, boxPolicy, setMeasurePolicy);
                Updater.set_impl(composer, boxLocalMap, setCompositionLocals);
                Updater.set_impl(composer, boxKeyHash, setCompositeKeyHash);
                Updater.reconcile_impl(composer);
                Updater.set_impl(composer, boxMaterialized, setModifier);
                // The toggle shows tiltedMap as given and reports changes only through
                // onTiltedMapChange.
                ToggleRow(null, stringResource(R.string.pref_tilted_map_title, composer), tiltedMap, onTiltedMapChange, toggleModifier, null, composer, 6, 32);
                val bannerText = stringResource(R.string.bralafen_plus_banner_tilted_map, composer);
                // The popup is told whether the tilted map is locked, and its click and dismiss go
                // to separate callbacks.
                Util.PlusPopup(tiltedMapLocked, onTiltedPlusClick, bannerText, onTiltedPlusDismiss, composer, 0);
                // Closes the box node first, then the group opened for the enabled flag.
                composer.end(true);
                composer.end(false);
            } else {
                // With the flag off, an empty group with a distinct key keeps the slot layout
                // stable.
                composer.startReplaceGroup(-1210339518);
                composer.end(false);
            }
        } else {
            // A skipped pass keeps every row of this card unchanged.
            composer.skipToGroupEnd();
        }
    }
}
