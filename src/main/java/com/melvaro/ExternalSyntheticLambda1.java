/*
 * Adapts composable helpers to a two-argument function of (composer, changed flags) so they can be
 * passed as content lambdas. Each instance keeps one packed 64-bit value and one captured object,
 * and the byte id tells invoke how to read them. Ids 0 and 2 forward the value and captured
 * content to a colour or decoration helper, passing fixed changed flags. Id 1 draws a cursor
 * handle, inside a size-constrained box when a size is given. Id 3 shows a spinner or a location
 * icon, and every other id draws a labelled map marker. The skippable branches run only when the
 * composer says the inputs changed or a run is forced.
 */
package com.melvaro;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.internal.Icons$Filled;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.unit.DpSize;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.CoreThemeKt;
import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatUiState;
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExternalSyntheticLambda1 implements Function2 {
    public final byte $id;
    /**
     * Holds a packed Color for ids 0, 2, 3 and the default branch, and a packed DpSize for id 1.
     */
    public final long f$0;
    /**
     * Its type depends on the id: composable content, a Modifier, a Function2, a
     * PlannerChatUiState or a String label.
     */
    public final Object f$1;

    public ExternalSyntheticLambda1(long packedValue, Modifier modifier) {
        this.$id = 1;
        this.f$0 = packedValue;
        this.f$1 = modifier;
    }

    /**
     * The changed flags are not stored; only the packed value, the function and the caller's id
     * are kept.
     */
    public ExternalSyntheticLambda1(long packedValue, Function2 function, int changedFlags, byte id) {
        this.$id = id;
        this.f$0 = packedValue;
        this.f$1 = function;
    }

    public ExternalSyntheticLambda1(Object captured, long packedValue, byte id) {
        this.$id = id;
        this.f$1 = captured;
        this.f$0 = packedValue;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
        Unit unit = Unit.INSTANCE;
        long packedValue = this.f$0;
        Object captured = this.f$1;
        switch (this.$id) {
            case 0: {
                ComposableLambdaImpl content = (ComposableLambdaImpl) captured;
                GapComposer composer = (GapComposer) composerObject;
                // The incoming changed argument is ignored; a fixed value from
                // updateChangedFlags(49) goes to the helper instead, as id 2 does with 1.
                StylingKt.ProvideContentColor_Iv8Zu3U(packedValue, content, composer, Updater.updateChangedFlags(49));
                return unit;
            }
            case 1: {
                Modifier modifier = (Modifier) captured;
                GapComposer composer = (GapComposer) composerObject;
                int changed = (Integer) changedObject;
                // The low two bits of changed equal 2 when the caller reports nothing new; then,
                // unless bit 0 forces a run, the composer skips to the group end.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // packed DpSize.Unspecified
                    if (packedValue != 9205357640488583168L) {
                        // The two branches use different group keys, so switching between sized
                        // and unsized replaces the group's content instead of reusing it.
                        composer.startReplaceGroup(-1244013944);
                        // Width and height become minimum constraints; mask 12 (0b1100) marks the
                        // third and fourth arguments as defaulted, so their 0.0F placeholders are
                        // not used as maximums.
                        Modifier sizedModifier = SizeKt.requiredSizeIn_qDBjuR0$default(modifier,
                                DpSize.getWidth_D9Ej5fM(packedValue), DpSize.getHeight_D9Ej5fM(packedValue), 0.0F, 0.0F, 12);
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopCenter,
                                false);
                        // These values are read before the node starts, because the composer's key
                        // hash and local scope must be those of the enclosing group.
                        int keyHash = Long.hashCode(composer.compositeKeyHashCode);
                        PersistentCompositionLocalHashMap localScope = composer.currentCompositionLocalScope();
                        Modifier materializedModifier = ZIndexModifierKt.materializeModifier(composer, sizedModifier);
                        // A new LayoutNode is created only while inserting; on recomposition the
                        // existing node is reused and its properties are set again below.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(LayoutNode.Constructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set_impl(composer, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                        Updater.set_impl(composer, localScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                        Updater.set_impl(composer, keyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                        Updater.reconcile_impl(composer);
                        // The modifier is applied after reconcile_impl, following the measure
                        // policy, locals and key hash.
                        Updater.set_impl(composer, materializedModifier, ComposeUiNode$Companion.SetModifier);
                        // Inside the box the handle gets null and flag 1, while the unsized branch
                        // passes the caller's modifier with 0.
                        AndroidCursorHandle_androidKt.DefaultCursorHandle(0, 1, composer, null);
                        // end(true) closes the layout node and end(false) closes the replace
                        // group, in that order.
                        composer.end(true);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(-1243644858);
                        AndroidCursorHandle_androidKt.DefaultCursorHandle(0, 0, composer, modifier);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Function2 function = (Function2) captured;
                GapComposer composer = (GapComposer) composerObject;
                Icons$Filled.Decoration_Iv8Zu3U(packedValue, function, composer, Updater.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                PlannerChatUiState plannerChatUiState = (PlannerChatUiState) captured;
                GapComposer composer = (GapComposer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The spinner (20 dp, 2 dp stroke) and the location icon both take their
                    // colour from buttonTextColorFor on the packed colour, so either state matches
                    // the button's text.
                    if (plannerChatUiState.isLocationAcquisitionActive) {
                        composer.startReplaceGroup(1847968340);
                        ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.size_3ABfNKs(companion, 20.0F),
                                CoreThemeKt.buttonTextColorFor_ek8zF_U(packedValue, composer), 2.0F, 0L, 0, 0.0F, composer,
                                390, 56);
                        composer.end(false);
                    } else {
                        composer.startReplaceGroup(1848348400);
                        HtmlTextKt.ButtonIcon_ww6aTOc(R.drawable.location_black_24dp, null, null,
                                CoreThemeKt.buttonTextColorFor_ek8zF_U(packedValue, composer), composer, 384, 2);
                        composer.end(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // The label is drawn as a 44 dp marker using the packed colour and White as the
                // two colour arguments.
                String str = (String) captured;
                GapComposer composer = (GapComposer) composerObject;
                int changed = (Integer) changedObject;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    long white = Color.White;
                    PlannerFragmentKt.CharPointMarker_eaDK9VM(str, SizeKt.size_3ABfNKs(companion, 44.0F), this.f$0, white,
                            composer, 3120, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
