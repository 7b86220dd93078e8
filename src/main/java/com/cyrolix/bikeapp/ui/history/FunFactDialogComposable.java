/*
 * A single Function2 class serves three composable lambdas, chosen by classId, that nest to build
 * the fun-fact dialog. Id 0 wraps everything in FlavorTheme, and id 1 opens a Compose Dialog whose
 * dismiss request calls FunFactDialogDismiss. Any other id reads the message argument and renders
 * FunFactDialogKt.Content with a second dismiss callback. Each level builds the next by
 * constructing a new instance with the next id, and every branch first checks its changed flags
 * and skips when it may.
 */
package com.cyrolix.bikeapp.ui.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import com.cyrolix.bikeapp.ui.BralafenThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FunFactDialogComposable implements Function2 {
    /**
     * Selects the branch of invoke: 0 for the theme, 1 for the dialog, and any other value for the
     * content.
     */
    public final byte classId;
    public final FunFactDialog dialog;

    public FunFactDialogComposable(FunFactDialog funFactDialog, byte classId) {
        this.classId = classId;
        this.dialog = funFactDialog;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte id = this.classId;
        // This sentinel is what rememberedValue returns for a slot never written; below it detects
        // the first composition.
        Object emptySlot = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        FunFactDialog funFactDialog = this.dialog;
        switch (id) {
            case 0:
                Composer gapComposer = (Composer) composer;
                // The low two bits of changed decide whether this group may skip its body.
                int changedFlags = (Integer) changed;
                // When changed & 3 == 2 (for example changed = 2), the first argument is false,
                // which lets this group skip to its end.
                if (gapComposer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    BralafenThemeKt.FlavorTheme((Function2) ComposableLambdaKt.rememberComposableLambda(978059107, true, new FunFactDialogComposable(funFactDialog, (byte) 1), gapComposer, 54), gapComposer, 6);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer gapComposer2 = (Composer) composer;
                int changedFlags2 = (Integer) changed;
                if (gapComposer2.shouldExecute((changedFlags2 & 3) != 2, changedFlags2 & 1)) {
                    // The dismiss callback is rebuilt only when the fragment instance changed or
                    // nothing was remembered yet. Otherwise every recomposition reuses the same
                    // lambda.
                    boolean changedInstance = gapComposer2.changedInstance(funFactDialog);
                    Object rememberedValue = gapComposer2.rememberedValue();
                    if (changedInstance || rememberedValue == emptySlot) {
                        rememberedValue = new FunFactDialogDismiss(funFactDialog, (byte) 0);
                        gapComposer2.updateRememberedValue(rememberedValue);
                    }
                    // Passes the remembered dismiss callback and null for the dialog properties,
                    // and supplies the id-2 lambda as the dialog content.
                    AndroidDialog_androidKt.Dialog((Function0) rememberedValue, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-635036038, true, new FunFactDialogComposable(funFactDialog, (byte) 2), gapComposer2, 54), gapComposer2, 384, 2);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
            // Any id other than 0 and 1 lands here; this class itself only ever creates id 2.
            default:
                Composer gapComposer3 = (Composer) composer;
                int changedFlags3 = (Integer) changed;
                if (gapComposer3.shouldExecute((changedFlags3 & 3) != 2, changedFlags3 & 1)) {
                    // The first read of args$delegate parses the fragment arguments; a missing or
                    // null message throws from FunFactDialogArgs.fromBundle during composition.
                    String str = ((FunFactDialogArgs) funFactDialog.args$delegate.getValue()).message;
                    boolean changedInstance2 = gapComposer3.changedInstance(funFactDialog);
                    Object rememberedValue2 = gapComposer3.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == emptySlot) {
                        // Here the callback uses id 1, while the dialog level uses id 0; both call
                        // dismiss on the fragment.
                        rememberedValue2 = new FunFactDialogDismiss(funFactDialog, (byte) 1);
                        gapComposer3.updateRememberedValue(rememberedValue2);
                    }
                    FunFactDialogKt.Content(str, (Function0) rememberedValue2, gapComposer3, 0);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
