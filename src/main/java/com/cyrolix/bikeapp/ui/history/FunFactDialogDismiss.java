package com.cyrolix.bikeapp.ui.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Ids 0 and 1 both call dismiss(), so the dialog's dismiss request and the
 * content callback close the fragment the same way.
 */
public final class FunFactDialogDismiss implements Function0 {
    public final byte classId;
    public final FunFactDialog dialog;

    public FunFactDialogDismiss(FunFactDialog funFactDialog, byte classId) {
        this.classId = classId;
        this.dialog = funFactDialog;
    }

    @Override
    public final Object invoke() {
        byte id = this.classId;
        Unit unit = Unit.INSTANCE;
        FunFactDialog funFactDialog = this.dialog;
        switch (id) {
            case 0:
                funFactDialog.dismiss();
                return unit;
            default:
                funFactDialog.dismiss();
                return unit;
        }
    }
}
