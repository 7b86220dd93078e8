/*
 * A composable lambda with two variants over one snackbar, chosen by classId: 0 draws an icon
 * button whose click callback wraps the snackbar, and any other value draws the snackbar's message
 * text in the theme's body style. Both variants skip their content when the composer reports
 * nothing to redo, and both return Unit.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import androidx.compose.material3.CardKt;
import androidx.compose.material3.SnackbarHostState$SnackbarDataImpl;
import androidx.compose.material3.SnackbarKt$Snackbar$actionComposable$1$$ExternalSyntheticLambda0;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.GapComposer;

import com.cyrolix.bikeapp.core.BikeAppTextStyles;
import com.cyrolix.bikeapp.core.CoreThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$OfflineMapManagerComponentsKt$$ExternalSyntheticLambda4 implements Function2 {
    /**
     * 0 selects the action button; every other value selects the message text.
     */
    public final byte classId;
    public final SnackbarHostState$SnackbarDataImpl snackbarData;

    public ComposableSingletons$OfflineMapManagerComponentsKt$$ExternalSyntheticLambda4(SnackbarHostState$SnackbarDataImpl snackbarDataImpl, byte b) {
        this.classId = b;
        this.snackbarData = snackbarDataImpl;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        SnackbarHostState$SnackbarDataImpl snackbarDataImpl = this.snackbarData;
        switch (i) {
            case 0:
                GapComposer composer = (GapComposer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The first argument is false when the low two bits of the change mask equal 2,
                // meaning the inputs are known to be unchanged; if shouldExecute then returns
                // false, the group is skipped.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean changed = composer.changed(snackbarDataImpl);
                    Object rememberedValue = composer.rememberedValue();
                    // The callback is rebuilt only when snackbarData changed or nothing is
                    // remembered yet, so recompositions with the same snackbar pass the same
                    // Function0 to the button.
                    if (changed || rememberedValue == Composer$Companion.Empty) {
                        rememberedValue = new SnackbarKt$Snackbar$actionComposable$1$$ExternalSyntheticLambda0(snackbarDataImpl, (byte) 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    CardKt.IconButton((Function0) rememberedValue, null, false, null, null, LayerSwitchScreenKt.lambda$500101819, composer, 1572864, 62);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                GapComposer composer2 = (GapComposer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // The body style comes from LocalBikeAppTextStyles in the current composition,
                    // so the text follows the surrounding theme.
                    TextKt.Text_Nvy7gAk(snackbarDataImpl.visuals.message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((BikeAppTextStyles) composer2.consume(CoreThemeKt.LocalBikeAppTextStyles)).body, composer2, 0, 0, 131070);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return unit;
    }
}
