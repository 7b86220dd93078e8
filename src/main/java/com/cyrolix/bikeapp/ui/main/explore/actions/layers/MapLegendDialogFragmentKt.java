/*
 * Draws the map legend with Jetpack Compose. MapLegendScreen fills the screen with a surface in
 * the theme's primary colour and passes items, onDismiss and expanded to a remembered content
 * lambda. SimpleLegendItem and LegendSubItem each emit one full-width row: a 64 dp icon, an 8 dp
 * gap, then body-style text. CompositeItemHeading emits a row with a 72 dp blank indent before
 * medium-weight text. Every function opens a restart group, folds its arguments' change state into
 * a dirty mask and skips its body when nothing changed. Otherwise it builds or reuses a layout
 * node and emits children, and it always registers a restart block built from the same arguments.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.selection.SelectableLambda0;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.cyrolix.bikeapp.core.BikeAppColors;
import com.cyrolix.bikeapp.core.BikeAppTextStyles;
import com.cyrolix.bikeapp.core.CoreCompositeComponentsLambda14;
import com.cyrolix.bikeapp.core.CoreCompositeComponentsLambda6;
import com.cyrolix.bikeapp.core.CoreThemeKt;
import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.ui.user.feedback.ContactUsFragmentLambda0;
import com.cyrolix.bikeapp.ui.user.profile.ComposableSingletonsAreaChooserDialogKtLambda1;

import kotlin.jvm.functions.Function0;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Holds top-level composables as static methods; the class is abstract only so that it is never
 * instantiated.
 */
public abstract class MapLegendDialogFragmentKt {
    /**
     * One shared composable lambda, created once when the class initialises, wrapped with key
     * -213172919 and the tracked flag set to false.
     */
    public static final ComposableLambdaImpl _lambda$_213172919;

    static {
        ComposableSingletonsAreaChooserDialogKtLambda1 lambda = new ComposableSingletonsAreaChooserDialogKtLambda1(3);
        _lambda$_213172919 = new ComposableLambdaImpl(lambda, false, -213172919);
    }

    /**
     * Emits a single row: a fixed 72 dp spacer, then the heading text in the body style at font
     * weight W500.
     */
    public static final void CompositeItemHeading(String text, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2145484666);
        // The text is always compared against the slot table, and the result is ORed over the
        // caller's bits: 4 when it differs, 2 when it is the same.
        int dirty = changed | (composerImpl.changed(text) ? 4 : 2);
        // The body is skipped only when the low two bits equal 2. Example: changed is 0 and text
        // is unchanged, so dirty is 2 and 2 & 3 == 2, and the body is skipped. If text changed,
        // dirty is 4 and 4 & 3 is 0, so the body runs. The force bit (dirty & 1) is passed as
        // well.
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, Alignment.Companion.Top, composerImpl, 0);
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localMap = composerImpl.currentCompositionLocalScope();
            Modifier.Companion modifierCompanion = Modifier.Companion.$$INSTANCE;
            Modifier materializedModifier = ZIndexModifierKt.materializeModifier(composerImpl, modifierCompanion);
            Function0 nodeConstructor = ComposeUiNode.Companion.Constructor;
            // On first composition (inserting) a new layout node is created; on recomposition the
            // node already in the slot table is reused, so the updates below must run in both
            // cases.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
            Updater.set_impl(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals);
            // init_impl writes the composite key hash only when the node is new, unlike the
            // set_impl calls, which write whenever the value differs.
            Updater.init_impl(composerImpl, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composerImpl, materializedModifier, ComposeUiNode.Companion.SetModifier);
            // Indent the heading past the legend icon column
            OffsetKt.Spacer(composerImpl, SizeKt.width_3ABfNKs(modifierCompanion, 72.0F));
            // The padding mask 13 marks start, end and bottom as defaulted, so only the 8 dp top
            // value applies. The copy mask leaves only fontWeight supplied, so the body style
            // changes only its weight.
            TextKt.Text_Nvy7gAk(text, OffsetKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 8.0F, 0.0F, 0.0F, 13), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    TextStyle.copy_p1EtxEg$default(((BikeAppTextStyles) composerImpl.consume(CoreThemeKt.LocalBikeAppTextStyles)).body,
                    0L, 0L, FontWeight.W500, null, 0L, 0L, null, null, 0, 16777211), composerImpl, dirty & 0xe | 0x30, 0, 131068);
            // Closes the row node opened by startReusableNode. This must pair with it, or later
            // siblings would attach to the wrong parent.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A null scope means nothing read here can trigger a separate rerun. Otherwise the block
        // captures text and the original changed value, not dirty, so a rerun recomputes change
        // state from scratch.
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ContactUsFragmentLambda0(text, changed);
        }
    }

    /**
     * Shares its layout with SimpleLegendItem and differs only in the restart group key and the
     * restart block tag (2 here, 1 there). The argument order (changed, composer, icon, text) must
     * be kept by callers.
     */
    public static final void LegendSubItem(int changed, Composer composer, Painter icon, String text) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1808492103);
        // icon is compared by instance and fills the first slot (4 or 2). text fills the second
        // slot, three bits higher (32 or 16).
        int dirty = changed | (composerImpl.changedInstance(icon) ? 4 : 2) | (composerImpl.changed(text) ? 32 : 16);
        // The mask 0x13 covers the force bit plus the low bits of both slots, and 18 = 2 | 16
        // means both arguments are unchanged. Example: the same icon and text give 18, so the body
        // is skipped. A new text gives 2 | 32 = 34, and 34 & 0x13 = 2, so the body runs.
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier.Companion modifierCompanion = Modifier.Companion.$$INSTANCE;
            Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            BiasAlignment.Vertical verticalAlignment = Alignment.Companion.Top;
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, verticalAlignment, composerImpl, 48);
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localMap = composerImpl.currentCompositionLocalScope();
            Modifier materializedModifier = ZIndexModifierKt.materializeModifier(composerImpl, rowModifier);
            Function0 nodeConstructor = ComposeUiNode.Companion.Constructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
            Updater.set_impl(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals);
            Updater.init_impl(composerImpl, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composerImpl, materializedModifier, ComposeUiNode.Companion.SetModifier);
            // The icon is drawn at a fixed 64 dp width with no content description. Only icon's
            // change bits (dirty & 0xe) are forwarded to Image.
            ImageKt.Image(icon, null, SizeKt.width_3ABfNKs(modifierCompanion, 64.0F), null, null, 0.0F, null, composerImpl,
                    0x1b8 | dirty & 0xe, 120);
            OffsetKt.Spacer(composerImpl, SizeKt.width_3ABfNKs(modifierCompanion, 8.0F));
            // Shifting dirty right by 3 moves text's change bits from the second slot into Text's
            // first slot, so Text can skip work when the string is the same.
            TextKt.Text_Nvy7gAk(text, OffsetKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 8.0F, 0.0F, 0.0F, 13), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((BikeAppTextStyles) composerImpl.consume(CoreThemeKt.LocalBikeAppTextStyles)).body, composerImpl,
                    dirty >> 3 & 0xe | 0x30, 0, 131068);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new CoreCompositeComponentsLambda14(icon, text, changed, 2);
        }
    }

    /**
     * When expanded is omitted (bit 4 of defaults), it falls back to false. The defaults mask is
     * also stored in the restart block, so a rerun applies the same fallback.
     */
    public static final void MapLegendScreen(ImmutableList items, Function0 onDismiss, boolean expanded, Composer composer,
            int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1956394562);
        // items is always compared. onDismiss is compared only when the caller left its slot
        // (0x30) empty, so change state the caller already knows is reused as given.
        int dirty = (composerImpl.changed(items) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onDismiss) ? 32 : 16;
        }
        // Bit 2 of the defaults mask means "expanded" was not passed
        int expandedDefault = defaults & 4;
        // An omitted expanded marks its slot as fixed rather than comparing the value.
        if (expandedDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(expanded) ? 256 : 128;
        }
        // Example: items and onDismiss are the same and expanded is omitted, so dirty = 2 | 16 |
        // 0x180 = 0x192. Then 0x192 & 0x93 = 0x92 = 146, and the body is skipped.
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // The default is applied only inside the executed branch, because the skipped branch
            // never reads expanded.
            if (expandedDefault != 0) {
                expanded = false;
            }
            // The content lambda is remembered under key -852066943 and captures onDismiss, items
            // and the resolved expanded value, so it is rebuilt with the current values on each
            // run.
            HtmlTextKt.SurfaceColumn_FU0evQE(SizeKt.FillWholeMaxSize, null,
                    ((BikeAppColors) composerImpl.consume(CoreThemeKt.LocalBikeAppColors)).primary, null, null,
                    Thread_jvmKt.rememberComposableLambda(-852066943, composerImpl,
                    new SelectableLambda0(onDismiss, items, expanded)), composerImpl, 196614, 26);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new CoreCompositeComponentsLambda6(items, onDismiss, expanded, changed, defaults, 1);
        }
    }

    /**
     * Emits the row for a top-level legend entry. The layout and change tracking are the same as
     * in LegendSubItem, so a change to one row's look should be mirrored in the other.
     */
    public static final void SimpleLegendItem(int changed, Composer composer, Painter icon, String text) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1602630479);
        // Each argument gets its own three-bit slot: icon uses 4 or 2, and text uses 32 or 16.
        int dirty = changed | (composerImpl.changedInstance(icon) ? 4 : 2) | (composerImpl.changed(text) ? 32 : 16);
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier.Companion modifierCompanion = Modifier.Companion.$$INSTANCE;
            Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            BiasAlignment.Vertical verticalAlignment = Alignment.Companion.Top;
            RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, verticalAlignment, composerImpl, 48);
            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
            PersistentCompositionLocalHashMap localMap = composerImpl.currentCompositionLocalScope();
            Modifier materializedModifier = ZIndexModifierKt.materializeModifier(composerImpl, rowModifier);
            Function0 nodeConstructor = ComposeUiNode.Companion.Constructor;
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set_impl(composerImpl, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
            Updater.set_impl(composerImpl, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals);
            Updater.init_impl(composerImpl, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composerImpl, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composerImpl, materializedModifier, ComposeUiNode.Companion.SetModifier);
            ImageKt.Image(icon, null, SizeKt.width_3ABfNKs(modifierCompanion, 64.0F), null, null, 0.0F, null, composerImpl,
                    0x1b8 | dirty & 0xe, 120);
            OffsetKt.Spacer(composerImpl, SizeKt.width_3ABfNKs(modifierCompanion, 8.0F));
            TextKt.Text_Nvy7gAk(text, OffsetKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 8.0F, 0.0F, 0.0F, 13), 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((BikeAppTextStyles) composerImpl.consume(CoreThemeKt.LocalBikeAppTextStyles)).body, composerImpl,
                    dirty >> 3 & 0xe | 0x30, 0, 131068);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Tag 1 separates this restart block from LegendSubItem's, which uses tag 2 with the
            // same captured icon, text and changed values.
            scope.block = new CoreCompositeComponentsLambda14(icon, text, changed, 1);
        }
    }
}
