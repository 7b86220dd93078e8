/*
 * Draws a label chip. The chip is a row holding a 16 dp tinted icon, a 4 dp gap and 15 sp text,
 * clipped to the theme's medium rounded shape and filled with a background colour. classId is set
 * by the constructor used. With 0, invoke is the chip's content and builds the row layout node
 * directly on the composer. With 1, invoke is the restart block that calls LabelChip_ww6aTOc again
 * with the same painter, text, modifier and colour. The forced mask it passes makes that call run
 * its body instead of skipping.
 */
package com.cyrolix.bikeapp.ui.games;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.BiasAlignment$Vertical;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.draw.BlurKt;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt$RectangleShape$1;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.text.TextStyle;

import coil3.compose.AsyncImagePainter;
import coil3.decode.ImageSourceKt;

import com.cyrolix.bikeapp.core.BikeAppShapes;
import com.cyrolix.bikeapp.core.BikeAppTextStyles;
import com.cyrolix.bikeapp.core.CoreThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.unit.TextUnitKt;

public final class GameComponentsLambda0 implements Function2 {
    // 0: label chip content; otherwise: restarts LabelChip
    public final int classId;
    public final Modifier modifier;
    /**
     * Chip fill colour as a packed long, painted after the clip so it takes the rounded shape.
     */
    public final long backgroundColor;
    public final AsyncImagePainter painter;
    public final String text;

    /**
     * Sets classId 0, so invoke draws the chip content.
     */
    public GameComponentsLambda0(Modifier modifier, long backgroundColor, AsyncImagePainter painter, String text) {
        this.classId = 0;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.painter = painter;
        this.text = text;
    }

    /**
     * Sets classId 1, so invoke restarts LabelChip with these four values.
     */
    public GameComponentsLambda0(AsyncImagePainter painter, String text, Modifier modifier, long backgroundColor, int changed) {
        this.classId = 1;
        this.painter = painter;
        this.text = text;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Low bits equal to 2 mean nothing is reported changed. Only then, with bit 0
                // clear, may the body be skipped.
                boolean shouldRun = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
                    RoundedCornerShape medium = ((BikeAppShapes) composerImpl.consume(CoreThemeKt.LocalBikeAppShapes)).medium;
                    Modifier$Companion companion = Modifier$Companion.$$INSTANCE;
                    // Clip is applied first, then the caller's modifier, then background and
                    // padding. So the fill and the content stay inside the rounded shape.
                    Modifier clipped = BlurKt.clip(companion, medium).then(this.modifier);
                    RectangleShapeKt$RectangleShape$1 rectangleShape = ColorKt.RectangleShape;
                    // Padding of 8 horizontally and 1 vertically comes after background, so the
                    // fill also covers the padded area around the icon and text.
                    Modifier padded = OffsetKt.padding_VpY3zN4(ImageKt.background_bw27NRU(clipped, this.backgroundColor, rectangleShape), 8.0F, 1.0F);
                    BiasAlignment$Vertical vertical = Alignment$Companion.CenterVertically;
                    RowMeasurePolicy policy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, vertical, composerImpl, 48);
                    // Ties the node to its position in the composition. init_impl below writes it
                    // only when the node is first created.
                    int hashCode = Long.hashCode(composerImpl.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap localMap = composerImpl.currentCompositionLocalScope();
                    Modifier materializeModifier = ZIndexModifierKt.materializeModifier(composerImpl, padded);
                    ComposeUiNode.Companion_2.getClass();
                    LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
                    // Row node holding the icon and the label
                    composerImpl.startReusableNode();
                    // A new node is created only while the composer is inserting, on first
                    // composition. Later recompositions reuse the existing node.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    // set_impl writes the measure policy, locals and modifier into the node only
                    // when they differ from the values already stored.
                    Updater.set_impl(composerImpl, policy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(composerImpl, localMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.init_impl(composerImpl, hashCode, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(composerImpl, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                    Updater.set_impl(composerImpl, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    // Icon tint and text colour both come from primaryTextColorForSurface, so they
                    // always match each other.
                    long iconColor = CoreThemeKt.primaryTextColorForSurface(composerImpl);
                    BlendModeColorFilter filter = new BlendModeColorFilter(iconColor, 5);
                    Modifier iconModifier = SizeKt.size_3ABfNKs(companion, 16.0F);
                    // The content description is null, so the only label the chip carries is its
                    // text.
                    ImageKt.Image(this.painter, null, iconModifier, null, null, 0.0F, filter, composerImpl, 440, 56);
                    OffsetKt.Spacer(composerImpl, SizeKt.width_3ABfNKs(companion, 4.0F));
                    long textColor = CoreThemeKt.primaryTextColorForSurface(composerImpl);
                    TextStyle body = ((BikeAppTextStyles) composerImpl.consume(CoreThemeKt.LocalBikeAppTextStyles)).body;
                    // The 15 sp size overrides the body style's font size, while the colour and
                    // size arguments sit on top of body.
                    long sp = TextUnitKt.getSp(15);
                    TextKt.Text_Nvy7gAk(this.text, null, textColor, sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body, composerImpl, 24576, 0, 131050);
                    // end(true) closes the node opened by startReusableNode. Without it, the
                    // composer's group nesting would be unbalanced for everything composed after.
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // A mask of 1 sets only the force bit, so the restarted LabelChip runs its body
                // rather than skipping.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                ImageSourceKt.LabelChip_ww6aTOc(this.painter, this.text, this.modifier, this.backgroundColor, composer, updateChangedFlags);
                return unit;
            }
        }
    }
}
