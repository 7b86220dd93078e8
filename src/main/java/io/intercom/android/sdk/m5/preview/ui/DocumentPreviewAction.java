/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * composer and an Integer, so the call can be run again on recomposition. $r8$classId picks the
 * call: 0 runs Okio__JvmOkioKt.DocumentPreview, 1 runs OffsetKt.BoxWithConstraints, and any other
 * value runs L.LegacyIntercomPrimaryButton, including the 2 set by the Function0 constructor.
 * target and content hold a different type for each variant, and invoke casts them back.
 */
package io.intercom.android.sdk.m5.preview.ui;

import android.net.Uri;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.airbnb.lottie.L;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import okio.Okio__JvmOkioKt;

public final class DocumentPreviewAction implements Function2 {
    public final /* synthetic */ byte $r8$classId;
    public final Modifier modifier;
    /**
     * Holds the Uri for variant 0, the Alignment for variant 1 and the Function0 otherwise; if the
     * classId does not match the stored type, the cast in invoke throws ClassCastException.
     */
    public final Object target;
    public final boolean flag;
    /**
     * Holds the ContentScale for variant 0 and a ComposableLambdaImpl for the other variants.
     */
    public final Object content;
    public final int $changed;
    public final byte $default;

    public DocumentPreviewAction(Function0 function0, Modifier modifier, boolean z, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.$r8$classId = 2;
        this.target = function0;
        this.modifier = modifier;
        this.flag = z;
        this.content = composableLambdaImpl;
        this.$changed = i;
        // Only the low eight bits of the defaults mask are kept; invoke widens the byte back to
        // int with sign extension, so a mask of 3 reads back as 3.
        this.$default = (byte) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                Uri uri = (Uri) this.target;
                ContentScale contentScale = (ContentScale) this.content;
                GapComposer gapComposer = (GapComposer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the force bit of the stored flags before
                // Updater.updateChangedFlags normalises them, so the replayed composable
                // recomposes instead of skipping.
                int updateChangedFlags = Updater.updateChangedFlags(this.$changed | 1);
                int i = this.$default;
                Modifier modifier = this.modifier;
                boolean z = this.flag;
                Okio__JvmOkioKt.DocumentPreview(modifier, uri, z, contentScale, gapComposer, updateChangedFlags, i);
                return unit;
            case 1:
                Alignment alignment = (Alignment) this.target;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.content;
                GapComposer gapComposer2 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = Updater.updateChangedFlags(this.$changed | 1);
                int i2 = this.$default;
                Modifier modifier2 = this.modifier;
                boolean z2 = this.flag;
                OffsetKt.BoxWithConstraints(modifier2, alignment, z2, composableLambdaImpl, gapComposer2, updateChangedFlags2, i2);
                return unit;
            // Runs for classId 2 and for every value other than 0 or 1.
            default:
                Function0 function0 = (Function0) this.target;
                ComposableLambdaImpl composableLambdaImpl2 = (ComposableLambdaImpl) this.content;
                GapComposer gapComposer3 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = Updater.updateChangedFlags(this.$changed | 1);
                int i3 = this.$default;
                Modifier modifier3 = this.modifier;
                boolean z3 = this.flag;
                L.LegacyIntercomPrimaryButton(function0, modifier3, z3, composableLambdaImpl2, gapComposer3, updateChangedFlags3, i3);
                return unit;
        }
    }

    /**
     * Generic constructor in which the caller passes the variant byte directly; invoke then takes
     * branch 0, branch 1 or the default branch.
     */
    public /* synthetic */ DocumentPreviewAction(Modifier modifier, Object obj, boolean z, Object obj2, int i, int i2, byte b) {
        this.$r8$classId = b;
        this.modifier = modifier;
        this.target = obj;
        this.flag = z;
        this.content = obj2;
        this.$changed = i;
        this.$default = (byte) i2;
    }
}
