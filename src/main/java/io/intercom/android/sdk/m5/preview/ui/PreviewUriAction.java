/*
 * Replays the PreviewUri composable of Okio__JvmOkioKt with a stored file, an RTL flag and an
 * export callback each time it is invoked with a composer, so the call can be restarted.
 */
package io.intercom.android.sdk.m5.preview.ui;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;

import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okio.Okio__JvmOkioKt;

public final class PreviewUriAction implements Function2 {
    public final /* synthetic */ byte $r8$classId;
    public final IntercomPreviewFile file;
    public final boolean isRtl;
    public final Function1 onStartExport;

    /**
     * The byte selects the variant, but both branches in invoke make the same call.
     */
    public /* synthetic */ PreviewUriAction(IntercomPreviewFile intercomPreviewFile, boolean z, Function1 function1, int i, byte b) {
        this.$r8$classId = b;
        this.file = intercomPreviewFile;
        this.isRtl = z;
        this.onStartExport = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        GapComposer gapComposer = (GapComposer) obj;
        ((Integer) obj2).intValue();
        switch (b) {
            case 0:
                // The changed mask is always updateChangedFlags(7), so it does not depend on any
                // value stored in this object.
                Okio__JvmOkioKt.PreviewUri(this.file, this.isRtl, this.onStartExport, gapComposer, Updater.updateChangedFlags(7));
                break;
            default:
                Okio__JvmOkioKt.PreviewUri(this.file, this.isRtl, this.onStartExport, gapComposer, Updater.updateChangedFlags(7));
                break;
        }
        return unit;
    }
}
