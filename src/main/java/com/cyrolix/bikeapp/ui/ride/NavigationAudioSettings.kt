/*
 * Draws the audio card's content: a row holding the audio section title plus a Plus badge, then a
 * full-width box holding the voice-guidance toggle and a Plus popup. Both containers are built
 * directly as layout nodes. Each follows the same sequence: pick a measure policy, materialize the
 * modifier, create or reuse the node, set policy, locals, key hash and modifier, emit children,
 * close with end(true). The voice value, lock flag and three callbacks pass straight through, and
 * the class keeps no state.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.res.stringResource
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.SectionTitle_FNF3uiM
import com.cyrolix.bikeapp.core.ToggleRow
import org.slf4j.helpers.Util

class NavigationAudioSettings(
    private val modifier: Modifier,
    private val voiceEnabled: Boolean,
    private val onVoiceChange: (Boolean) -> Unit,
    private val toggleModifier: Modifier,
    private val voiceLocked: Boolean,
    private val onVoicePlusClick: () -> Unit,
    private val onVoicePlusDismiss: () -> Unit
) : Function3<ColumnScope, GapComposer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: GapComposer, changed: Int) {
        // Only mask 0x11 is checked because columnScope is never read here. For changed = 16, 16
        // and 0x11 equals 16, so skipping is allowed; changed = 0 runs the body.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Section title row
            val vertical = Alignment.CenterVertically;
            // Row children start at the left and are centred vertically.
            val policy = rowMeasurePolicy(Arrangement.Start, vertical, composer, 48);
            val keyHash = composer.compositeKeyHashCode.hashCode();
            val localMap = composer.currentCompositionLocalScope();
            // The modifier is resolved against the current composition before the node is entered,
            // then applied as the last setter below.
            val materialized = composer.materializeModifier(modifier);
            composer.startReusableNode();
            val constructor = LayoutNode.Constructor;
            // A new LayoutNode is created only while the composer is inserting; on later passes
            // useNode steps onto the node already in this slot.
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
            // The modifier goes on after the measure policy, composition locals and key hash are
            // already set on the node.
            Updater.reconcile_impl(composer);
            val setModifier = ComposeUiNode.SetModifier;
            Updater.set_impl(composer, materialized, setModifier);
            SectionTitle_FNF3uiM(stringResource(R.string.navigation_settings_audio_section, composer), null, 0L, composer, 0, 6);
            // The badge is emitted as the row's second child, so it follows the title
            // horizontally.
            TitlePlusFeatureBadge(0, composer);
            // This closes the row node. Without it, the box below would become a child of the row
            // instead of its sibling.
            composer.end(true);

            // Voice toggle with its Plus popup
            val boxModifier = Modifier.fillMaxWidth(1.0f);
            // TopStart alignment with propagateMinConstraints off stacks the box children from the
            // top-left corner without forcing their minimum size.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false);
            val boxKeyHash = composer.compositeKeyHashCode.hashCode();
            val boxLocalMap = composer.currentCompositionLocalScope();
            val boxMaterialized = composer.materializeModifier(boxModifier);
            composer.startReusableNode();
            // The LayoutNode constructor captured for the title row is reused for this node.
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
            // The toggle shows voiceEnabled as given; a change only reaches onVoiceChange and does
            // not alter this instance.
            ToggleRow(null, stringResource(R.string.navigation_settings_voice_toggle, composer), voiceEnabled, onVoiceChange, toggleModifier, null, composer, 6, 32);
            val bannerText = stringResource(R.string.bralafen_plus_banner_navigation, composer);
            // The popup is told whether voice is locked, and clicking and dismissing it report
            // through separate callbacks.
            Util.PlusPopup(voiceLocked, onVoicePlusClick, bannerText, onVoicePlusDismiss, composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
