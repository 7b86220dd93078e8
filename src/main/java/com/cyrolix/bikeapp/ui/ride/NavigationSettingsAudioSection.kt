/*
 * Builds the audio card of the navigation settings sheet as column content. It first emits a row
 * holding the section title and the feature badge, and then a full-width box holding the voice
 * toggle and the Plus popup. Each layout node is started, created or reused, given its measure
 * policy, composition locals, key hash and modifier, filled with children, and then closed. The
 * toggle and popup get their state and callbacks straight from the constructor fields.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.room.Room
import coil.util._Collections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.SectionTitle_FNF3uiM
import com.cyrolix.bikeapp.core.ToggleRow

/**
 * All of this card's state comes in through the constructor, and invoke only reads these fields to
 * build nodes.
 */
internal class NavigationSettingsAudioSection(
    private val modifier: Modifier,
    private val voiceEnabled: Boolean,
    private val onVoiceToggle: (Boolean) -> Unit,
    private val audioModifier: Modifier,
    private val showBanner: Boolean,
    private val onBannerDismiss: () -> Unit,
    private val onBannerAction: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        val impl = composer as ComposerImpl
        // The body runs only when shouldExecute decides from the changed bits that it must;
        // otherwise the else branch skips the whole group and keeps the output from the last
        // composition.
        if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Row with the section title and the feature badge
            val vertical = Alignment.CenterVertically
            // Children are placed from the start edge and centred vertically, so the title and the
            // badge sit on one line.
            val policy = rowMeasurePolicy(OffsetKt.Start_2, vertical, impl, 48)
            // The key hash, the composition locals and the materialized caller modifier are read
            // before the node is started, then written into it below.
            val hashCode = impl.compositeKeyHashCode.hashCode()
            val map = impl.currentCompositionLocalScope()
            val rowModifier = impl.materializeModifier(modifier)
            val constructor = ComposeUiNode.Constructor
            impl.startReusableNode()
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused.
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // These setters must follow the node start in this order: measure policy, locals, key
            // hash (init writes only on creation), deactivation check, then modifier.
            Updater.set_impl(impl, policy, setMeasurePolicy)
            val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater.set_impl(impl, map, setCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater.init_impl(impl, hashCode, setCompositeKeyHash)
            val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater.reconcile_impl(impl, applyOnDeactivated)
            val setModifier = ComposeUiNode.SetModifier
            Updater.set_impl(impl, rowModifier, setModifier)
            SectionTitle_FNF3uiM(
                _Collections.stringResource(impl, R.string.navigation_settings_audio_section),
                null,
                0L,
                impl,
                0,
                6
            )
            TitlePlusFeatureBadge(impl, 0)
            // This closes the row node, so the box that follows is its sibling rather than its
            // child.
            impl.end(true)

            // Box with the voice toggle and the Plus popup
            val boxModifier = Modifier.fillMaxWidth(1.0f)
            // Top-start alignment without propagated minimum constraints places the box's children
            // over one another at the top-left, not one below the other.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxHashCode = impl.compositeKeyHashCode.hashCode()
            val boxMap = impl.currentCompositionLocalScope()
            val materializedBoxModifier = impl.materializeModifier(boxModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            Updater.set_impl(impl, boxPolicy, setMeasurePolicy)
            Updater.set_impl(impl, boxMap, setCompositionLocals)
            Updater.init_impl(impl, boxHashCode, setCompositeKeyHash)
            Updater.reconcile_impl(impl, applyOnDeactivated)
            Updater.set_impl(impl, materializedBoxModifier, setModifier)
            ToggleRow(
                null,
                _Collections.stringResource(impl, R.string.navigation_settings_voice_toggle),
                voiceEnabled,
                onVoiceToggle,
                audioModifier,
                null,
                impl,
                6,
                32
            )
            // The banner text is resolved here so that PlusPopup gets it together with the
            // visibility flag and both callbacks.
            val bannerText = _Collections.stringResource(impl, R.string.bralafen_plus_banner_navigation)
            Room.PlusPopup(showBanner, onBannerDismiss, bannerText, onBannerAction, impl, 0)
            // This closes the box node, matching the reusable node started for it above.
            impl.end(true)
        } else {
            impl.skipToGroupEnd()
        }
    }
}
