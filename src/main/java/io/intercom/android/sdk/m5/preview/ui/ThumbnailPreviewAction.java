/*
 * Holds the arguments of a ThumbnailPreview call and replays that call when invoked with a
 * composer and an Integer, so the composable can be restarted during recomposition. Both classId
 * branches make the same call.
 */
package io.intercom.android.sdk.m5.preview.ui;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okio.Okio__JvmOkioKt;

public final class ThumbnailPreviewAction implements Function2 {
    public final /* synthetic */ byte $r8$classId;
    public final IntercomPreviewFile file;
    public final ContentScale scale;
    /**
     * Only the low eight bits of the defaults mask are kept; invoke widens the byte back to int
     * with sign extension before passing it on.
     */
    public final byte $default;
    public final Modifier modifier;
    public final int $changed;

    public /* synthetic */ ThumbnailPreviewAction(Modifier modifier, ContentScale contentScale, IntercomPreviewFile intercomPreviewFile, int i, int i2, byte b) {
        this.$r8$classId = b;
        this.modifier = modifier;
        this.scale = contentScale;
        this.file = intercomPreviewFile;
        this.$changed = i;
        this.$default = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$r8$classId;
        int i = this.$default;
        Modifier modifier = this.modifier;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                GapComposer gapComposer = (GapComposer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the force bit on the stored flags, so ThumbnailPreview recomposes
                // instead of skipping.
                Okio__JvmOkioKt.ThumbnailPreview(modifier, this.scale, this.file, gapComposer, Updater.updateChangedFlags(this.$changed | 1), i);
                return unit;
            default:
                GapComposer gapComposer2 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                Okio__JvmOkioKt.ThumbnailPreview(modifier, this.scale, this.file, gapComposer2, Updater.updateChangedFlags(this.$changed | 1), i);
                return unit;
        }
    }
}
