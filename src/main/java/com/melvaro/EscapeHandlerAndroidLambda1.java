/*
 * Adapts one no-argument callback into a composable body that takes a Composer and a changed-flags
 * int, with classId choosing what to emit. The choices are a back or close toolbar with a fixed
 * title string, a back arrow button, a toolbar inside a background-filled layout node, or a
 * full-size surface column. The callback is handed down as the action of the emitted content and
 * is never invoked here. Except for case 0, each branch first asks the composer whether it must
 * run and otherwise skips to the group end.
 */
package com.melvaro;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.internal.TextFieldImplLambda10;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt$RectangleShape$1;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;

import coil.size.Dimension;
import coil.util._Collections;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.BikeAppColors;
import com.cyrolix.bikeapp.core.CoreThemeKt;
import com.cyrolix.bikeapp.core.HtmlTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.RegexKt;

public final class EscapeHandlerAndroidLambda1 implements Function2 {

    /* Selects which of the merged composable lambda bodies runs. */
    public final int classId;

    /**
     * The action passed on to the emitted toolbar, button or nested lambda; this class stores it
     * but never calls it.
     */
    public final Function0 function;

    /* The id argument is ignored; this constructor always selects case 0. */
    public EscapeHandlerAndroidLambda1(int ignoredId, Function0 function0) {
        this.classId = 0;
        this.function = function0;
    }

    /**
     * Fixes classId to 7, the full-size surface column branch.
     */
    public EscapeHandlerAndroidLambda1(Function0 function0) {
        this.classId = 7;
        this.function = function0;
    }

    /**
     * Takes classId as given; any value outside 0..7 reaches the default branch, which emits the
     * back arrow button.
     */
    public EscapeHandlerAndroidLambda1(Function0 function0, int classId, byte marker) {
        this.classId = classId;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.classId;
        Function0 function0 = this.function;
        switch (i) {
            case 0:
                // Case 0 has no should-execute check and delegates straight to
                // RegexKt.EscapeHandler. The second argument is cast to Number but its value is
                // not used, so a non-Number still throws ClassCastException.
                Composer composerImpl = (Composer) obj;
                ((Number) obj2).intValue();
                // The changed flags sent on are always computed from the constant 1, not from the
                // caller's value.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                RegexKt.EscapeHandler(function0, composerImpl, updateChangedFlags);
                return unit;
            case 1:
                ComposerImpl composerImpl2 = (ComposerImpl) obj;
                int changed2 = (Integer) obj2;
                // When the low two bits of the changed flags equal 2, the first argument is false
                // and the composer may skip. For changed = 2 the body can be skipped, while
                // changed = 3 or 0 passes true and the toolbar is emitted.
                if (composerImpl2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    String title2 = _Collections.stringResource(composerImpl2, R.string.planner_settings_evaluation_title);
                    HtmlTextKt.BackToolbar(title2, function0, false, composerImpl2, 0);
                } else {
                    // Skipping leaves the group's previously recorded contents in place instead of
                    // re-emitting them.
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            case 2:
                ComposerImpl composerImpl3 = (ComposerImpl) obj;
                int changed3 = (Integer) obj2;
                if (composerImpl3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    String title3 = _Collections.stringResource(composerImpl3, R.string.planner_settings);
                    HtmlTextKt.BackToolbar(title3, function0, false, composerImpl3, 0);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
            case 3:
                ComposerImpl composerImpl4 = (ComposerImpl) obj;
                int changed4 = (Integer) obj2;
                if (composerImpl4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    String title4 = _Collections.stringResource(composerImpl4, R.string.offline_map_manage_title);
                    HtmlTextKt.CloseToolbar(title4, function0, false, composerImpl4, 0, 4);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;
            case 4:
                ComposerImpl composerImpl5 = (ComposerImpl) obj;
                int changed5 = (Integer) obj2;
                if (composerImpl5.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                    String title5 = _Collections.stringResource(composerImpl5, R.string.offline_map_selector_title);
                    HtmlTextKt.CloseToolbar(title5, function0, false, composerImpl5, 0, 4);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return unit;
            case 5:
                ComposerImpl composerImpl6 = (ComposerImpl) obj;
                int changed6 = (Integer) obj2;
                if (composerImpl6.shouldExecute((changed6 & 3) != 2, changed6 & 1)) {
                    Painter painterResource = Dimension.painterResource(R.drawable.arrow_left, composerImpl6, 0);
                    String backLabel = _Collections.stringResource(composerImpl6, R.string.back);
                    // Builds the button from the arrow_left painter and the localized back string,
                    // with the callback as its action.
                    HtmlTextKt.ToolbarMainButton(painterResource, backLabel, function0, composerImpl6, 8);
                } else {
                    composerImpl6.skipToGroupEnd();
                }
                return unit;
            case 6:
                ComposerImpl composerImpl7 = (ComposerImpl) obj;
                int changed7 = (Integer) obj2;
                if (composerImpl7.shouldExecute((changed7 & 3) != 2, changed7 & 1)) {
                    // The background colour is read from the LocalSurfaceBackground composition
                    // local, so it follows whatever surface colour the enclosing theme provides.
                    long j = ((Color) composerImpl7.consume(CoreThemeKt.LocalSurfaceBackground)).value;
                    RectangleShapeKt$RectangleShape$1 shape = ColorKt.RectangleShape;
                    Modifier background = ImageKt.background_bw27NRU(Modifier$Companion.$$INSTANCE, j, shape);
                    // The box measure policy is aligned top-start, with the second argument false.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.TopStart, false);
                    int hashCode = Long.hashCode(composerImpl7.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalScope = composerImpl7.currentCompositionLocalScope();
                    Modifier materializeModifier = ZIndexModifierKt.materializeModifier(composerImpl7, background);
                    LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
                    // Node emission keeps a strict order. The reusable node is started, then
                    // created on first insertion or reused on recomposition. Next come the measure
                    // policy, composition locals, key hash and modifier, then the child toolbar,
                    // and finally end(true) closes the node. Reordering these steps breaks the
                    // composer's slot bookkeeping.
                    composerImpl7.startReusableNode();
                    if (composerImpl7.inserting) {
                        composerImpl7.createNode(constructor);
                    } else {
                        composerImpl7.useNode();
                    }
                    Updater.set_impl(composerImpl7, measurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(composerImpl7, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.init_impl(composerImpl7, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(composerImpl7, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                    Updater.set_impl(composerImpl7, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    // The toolbar is the node's only child, so it is drawn over the surface
                    // background.
                    HtmlTextKt.CloseToolbar(_Collections.stringResource(composerImpl7, R.string.ambient_ride_settings_title), function0, false, composerImpl7, 0, 4);
                    composerImpl7.end(true);
                } else {
                    composerImpl7.skipToGroupEnd();
                }
                return unit;
            case 7:
                ComposerImpl composerImpl8 = (ComposerImpl) obj;
                int changed8 = (Integer) obj2;
                if (composerImpl8.shouldExecute((changed8 & 3) != 2, changed8 & 1)) {
                    // Fills the whole available size with the theme's primary colour. The callback
                    // is wrapped in a remembered composable lambda keyed by the fixed integer, so
                    // the same content lambda instance survives recomposition. The trailing flag
                    // values are passed as given.
                    HtmlTextKt.SurfaceColumn_FU0evQE(SizeKt.FillWholeMaxSize, null, ((BikeAppColors) composerImpl8.consume(CoreThemeKt.LocalBikeAppColors)).primary, null, null, Thread_jvmKt.rememberComposableLambda(-2046538087, composerImpl8, new TextFieldImplLambda10(11, function0)), composerImpl8, 196608, 26);
                } else {
                    composerImpl8.skipToGroupEnd();
                }
                return unit;
            default:
                ComposerImpl composerImpl9 = (ComposerImpl) obj;
                int changed9 = (Integer) obj2;
                if (composerImpl9.shouldExecute((changed9 & 3) != 2, changed9 & 1)) {
                    // Produces the same output as case 5, the back arrow button.
                    Painter painterResource2 = Dimension.painterResource(R.drawable.arrow_left, composerImpl9, 0);
                    String backLabel2 = _Collections.stringResource(composerImpl9, R.string.back);
                    HtmlTextKt.ToolbarMainButton(painterResource2, backLabel2, function0, composerImpl9, 8);
                } else {
                    composerImpl9.skipToGroupEnd();
                }
                return unit;
        }
    }
}
