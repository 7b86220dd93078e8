/*
 * Renders one of two snackbar pieces as a composable body that takes a Composer and change flags.
 * Variant 0 draws an icon button whose click runs a closure over the snackbar data. Any other
 * variant draws the snackbar's message text in the app's body text style. The instance holds the
 * snackbar data and variant fixed at construction. invoke casts its first argument to ComposerImpl
 * and its second to Integer.
 */
package com.cyrolix.bikeapp.ui.map.switcher;

import androidx.compose.material3.CardKt;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostState$SnackbarDataImpl;
import androidx.compose.material3.SnackbarSnackbarActionComposableLambda0Closure;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;

import com.cyrolix.bikeapp.core.BikeAppTextStyles;
import com.cyrolix.bikeapp.core.CoreThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsOfflineMapManagerComponentsKtLambda4 implements Function2 {
    /**
     * Selects the branch: 0 gives the action button, and every other value gives the message text.
     */
    public final int variant;
    public final SnackbarData data;

    public ComposableSingletonsOfflineMapManagerComponentsKtLambda4(SnackbarData data, int variant) {
        this.variant = variant;
        this.data = data;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SnackbarData snackbarData = this.data;
        int changedFlags = (Integer) obj2;
        // When the low two bits equal 2, no inputs changed and the body may be skipped. For
        // example, flags 2 give false and flags 3 give true.
        boolean shouldRender = (changedFlags & 3) != 2;
        switch (this.variant) {
            case 0: {
                // Action button that performs the snackbar's action
                ComposerImpl composer = (ComposerImpl) obj;
                // When the composer declines, skipToGroupEnd keeps the composition's group
                // structure intact instead of emitting nothing.
                if (composer.shouldExecute(shouldRender, changedFlags & 1)) {
                    boolean changed = composer.changed(snackbarData);
                    Object onClick = composer.rememberedValue();
                    // Builds the click closure only when the snackbar data changed or nothing was
                    // remembered yet, so recomposition reuses the same closure.
                    if (changed || onClick == Composer$Companion.Empty) {
                        onClick = new SnackbarSnackbarActionComposableLambda0Closure(snackbarData, 3);
                        composer.updateRememberedValue(onClick);
                    }
                    CardKt.IconButton((Function0) onClick, null, false, null, null, LayerSwitchScreenKt.lambda$500101819, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                // Snackbar message text
                ComposerImpl composer2 = (ComposerImpl) obj;
                if (composer2.shouldExecute(shouldRender, changedFlags & 1)) {
                    // Reads visuals.message through a cast to SnackbarHostState$SnackbarDataImpl,
                    // so any other SnackbarData implementation throws ClassCastException here.
                    TextKt.Text_Nvy7gAk(((SnackbarHostState$SnackbarDataImpl) snackbarData).visuals.message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((BikeAppTextStyles) composer2.consume(CoreThemeKt.LocalBikeAppTextStyles)).body, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
