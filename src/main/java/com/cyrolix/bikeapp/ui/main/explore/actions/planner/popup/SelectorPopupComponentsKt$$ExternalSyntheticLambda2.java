/*
 * Draws a 24-unit square icon from a drawable resource id and tints it according to two captured
 * flags. On each call it either skips because Compose reports nothing to redo, or it loads the
 * painter, picks a colour from the theme's LocalBikeAppColors, and renders an Image with a colour
 * filter of that colour.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.room.util.StringUtil;

import com.cyrolix.bikeapp.core.BikeAppColors;
import com.cyrolix.bikeapp.core.CoreThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectorPopupComponentsKt$$ExternalSyntheticLambda2 implements Function2 {
    /**
     * These values are captured at construction and read on every invocation. f$0 is the drawable
     * resource id, f$1 selects the disabled colour and f$2 selects the primary colour.
     */
    public final int f$0;
    public final boolean f$1;
    public final boolean f$2;

    public SelectorPopupComponentsKt$$ExternalSyntheticLambda2(int i, boolean z, boolean z2) {
        this.f$0 = i;
        this.f$1 = z;
        this.f$2 = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long j;
        GapComposer gapComposer = (GapComposer) obj;
        int intValue = (Integer) obj2;
        // The second argument is the changed-bit mask. The body runs unless the mask's low two
        // bits equal 2 and the composer allows skipping; for example, a mask of 2 with nothing to
        // recompose goes to skipToGroupEnd.
        if (gapComposer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Painter painterResource = StringUtil.painterResource(this.f$0, 0, gapComposer);
            Modifier modifier = SizeKt.size_3ABfNKs(Modifier$Companion.$$INSTANCE, 24.0f);
            // Icon tint: disabled first, then the highlighted state, else the default icon colour.
            boolean z = this.f$1;
            // f$1 is checked before f$2, so when both are true the icon is drawn in the disabled
            // colour.
            if (z) {
                // Each branch opens its own replace group under a distinct key and closes it.
                // Switching branches between compositions therefore replaces the group instead of
                // reusing another branch's slots.
                gapComposer.startReplaceGroup(1561773151);
                j = ((BikeAppColors) gapComposer.consume(CoreThemeKt.LocalBikeAppColors)).disabled;
                gapComposer.end(false);
            } else {
                boolean z2 = this.f$2;
                if (z2) {
                    gapComposer.startReplaceGroup(1561775230);
                    j = ((BikeAppColors) gapComposer.consume(CoreThemeKt.LocalBikeAppColors)).primary;
                    gapComposer.end(false);
                } else {
                    gapComposer.startReplaceGroup(1561777158);
                    j = ((BikeAppColors) gapComposer.consume(CoreThemeKt.LocalBikeAppColors)).interactiveIcon;
                    gapComposer.end(false);
                }
            }
            // Passes a null content description and a blend-mode-5 colour filter built from the
            // chosen colour j. The trailing 440 and 56 go to Image unchanged.
            ImageKt.Image(painterResource, null, modifier, null, null, 0.0f, new BlendModeColorFilter(5, j), gapComposer, 440, 56);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
