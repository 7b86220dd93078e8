/*
 * Supplies the two composable bodies for one legend section, chosen by classId. Case 0 renders the
 * section title from its string resource. Any other value renders a 12 dp gap and then walks
 * section.items in order. A MapLegendSimpleItem becomes one SimpleLegendItem row. A
 * MapLegendCompositeItem becomes a heading, a column of LegendSubItem rows and a 1 dp separator
 * line. Each item sits in its own replace group, with a different key per kind, so that a position
 * holding a different kind on recomposition replaces its old contents instead of reusing them.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.input.key.Key$$ExternalSyntheticOutline0;
import androidx.compose.ui.node.ComposeUiNode;

import coil.size.Dimension;
import coil.util._Collections;

import com.cyrolix.bikeapp.core.BikeAppColors;
import com.cyrolix.bikeapp.core.CoreThemeKt;
import com.cyrolix.bikeapp.core.HtmlTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Implements Function3 as (scope, composer, changed). The scope argument is not read in either
 * branch.
 */
public final class MapLegendDialogFragmentLambda4 implements Function3 {
    /**
     * Selects the branch: 0 for the title, and any other value for the content.
     */
    public final int classId;
    public final MapLegendSection section;

    public MapLegendDialogFragmentLambda4(MapLegendSection section, int classId) {
        this.classId = classId;
        this.section = section;
    }

    /**
     * Always returns Unit, whichever branch runs or is skipped.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (classId) {
            case 0:
                {
                    // Section title row
                    int changed = (Integer) changedArg;
                    ComposerImpl composerImpl = (ComposerImpl) composerArg;
                    // The body is skipped only when bit 4 is set and bit 0 is clear. Example:
                    // changed = 16 gives 16 & 0x11 = 16, so it skips. changed = 17 gives 17, so it
                    // runs.
                    if (composerImpl.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The title is resolved from section.title on every executed run, so it
                        // follows the current resource configuration.
                        HtmlTextKt.SectionTitle_FNF3uiM(_Collections.stringResource(composerImpl, section.title), null, 0L,
                                composerImpl, 0, 6);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Section content: simple items and composite items with their sub-items
                    int changed = (Integer) changedArg;
                    ComposerImpl composerImpl = (ComposerImpl) composerArg;
                    // Uses the same skip test as the title branch.
                    if (composerImpl.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        Modifier.Companion modifierCompanion = Modifier.Companion.$$INSTANCE;
                        // Adds a 12 dp vertical gap before the first item.
                        OffsetKt.Spacer(composerImpl, SizeKt.height_3ABfNKs(modifierCompanion, 12.0F));
                        for (MapLegendItem item : section.items) {
                            if (item instanceof MapLegendSimpleItem) {
                                // Each branch's replace group must be closed by end(false) before
                                // the next item starts. The keys 800924202 and 801258382 keep the
                                // two kinds apart in the slot table.
                                composerImpl.startReplaceGroup(800924202);
                                MapLegendSimpleItem simpleItem = (MapLegendSimpleItem) item;
                                MapLegendDialogFragmentKt.SimpleLegendItem(8, composerImpl,
                                        Dimension.painterResource(simpleItem.drawable, composerImpl, 0),
                                        _Collections.stringResource(composerImpl, simpleItem.name));
                                composerImpl.end(false);
                                continue;
                            }
                            // An item that is neither a MapLegendSimpleItem nor a
                            // MapLegendCompositeItem ends the loop with a throw, so the section
                            // list is expected to hold only these two kinds.
                            if (!(item instanceof MapLegendCompositeItem)) {
                                throw Key$$ExternalSyntheticOutline0.m(composerImpl, -528354100, false);
                            }
                            // Heading, column and separator all sit inside this group, so an
                            // unchanged list recomposes each composite item in its own place.
                            composerImpl.startReplaceGroup(801258382);
                            MapLegendCompositeItem compositeItem = (MapLegendCompositeItem) item;
                            MapLegendDialogFragmentKt.CompositeItemHeading(_Collections.stringResource(composerImpl, compositeItem.name),
                                    composerImpl, 0);
                            // The sub-items are stacked in a column node built the same way as the
                            // rows in MapLegendDialogFragmentKt: create the node when inserting,
                            // otherwise reuse it, then set the policy, locals, key hash and
                            // modifier.
                            ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                                    Alignment.Companion.Start, composerImpl, 0);
                            int compositeKeyHash = Long.hashCode(composerImpl.compositeKeyHashCode);
                            PersistentCompositionLocalHashMap localMap = composerImpl.currentCompositionLocalScope();
                            Modifier materializedModifier = ZIndexModifierKt.materializeModifier(composerImpl, modifierCompanion);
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
                            // A nested replace group wraps the sub-item loop, so a change in the
                            // number of sub-items is handled inside this group.
                            composerImpl.startReplaceGroup(-646691464);
                            for (MapLegendSimpleItem subItem : compositeItem.items) {
                                MapLegendDialogFragmentKt.LegendSubItem(8, composerImpl,
                                        Dimension.painterResource(subItem.drawable, composerImpl, 0),
                                        _Collections.stringResource(composerImpl, subItem.name));
                            }
                            // Closes the inner sub-item group. It must come before end(true),
                            // which closes the column node.
                            composerImpl.end(false);
                            // Closes the column node, so the separator below is emitted as its
                            // sibling and not as its child.
                            composerImpl.end(true);
                            // Separator line below the composite item
                            OffsetKt.Spacer(composerImpl,
                                    ImageKt.background_bw27NRU(SizeKt.fillMaxWidth(SizeKt.height_3ABfNKs(OffsetKt.padding_VpY3zN4$default(OffsetKt.padding_qDBjuR0$default(modifierCompanion,
                                    0.0F, 8.0F, 0.0F, 0.0F, 13), 8.0F, 0.0F, 2), 1.0F), 1.0F),
                                    ((BikeAppColors) composerImpl.consume(CoreThemeKt.LocalBikeAppColors)).separator,
                                    ColorKt.RectangleShape));
                            // Closes the composite item's replace group opened before the heading.
                            composerImpl.end(false);
                        }
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
