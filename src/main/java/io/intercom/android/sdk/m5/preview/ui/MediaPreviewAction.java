/*
 * Dispatches on $r8$classId to one of eight composable bodies, each called with a composer and a
 * flags Integer. Variants 0, 6 and 7 replay VideoPlayer, ItemLegend or PdfPreview, passing key1
 * plus the force bit as the changed mask. Variants 1 to 4 render one item of a lazy list, lazy
 * grid, staggered grid or pager by finding the interval that contains global index key1. Variant 5
 * draws a TextButton. item holds each variant's subject, and the meaning of key1 depends on the
 * variant.
 */
package io.intercom.android.sdk.m5.preview.ui;

import android.net.Uri;

import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.LazyListItemProviderImpl;
import androidx.compose.foundation.lazy.grid.LazyGridInterval;
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl;
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl;
import androidx.compose.foundation.lazy.layout.IntervalList$Interval;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridInterval;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderImpl;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScopeImpl;
import androidx.compose.foundation.pager.PagerIntervalContent;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerScopeImpl;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;

import coil.util._Collections;

import com.cyrolix.bikeapp.ui.ride.choice.ProgressiveRouteChoiceScreenKt$$ExternalSyntheticLambda12;

import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

import okio.Okio__JvmOkioKt;

public final class MediaPreviewAction implements Function2 {
    public final /* synthetic */ byte $r8$classId;
    /**
     * Holds a Uri, an item provider, a Function0, an ImmutableList or an IntercomPreviewFile,
     * depending on $r8$classId; invoke casts it back to that type.
     */
    public final Object item;
    /**
     * Holds the changed flags for variants 0, 6 and 7, the global item index for variants 1 to 4,
     * and the value passed to the button's content lambda for variant 5.
     */
    public final int key1;

    /**
     * Generic constructor for variants without a typed constructor, such as the item providers and
     * the button; the byte is the variant.
     */
    public /* synthetic */ MediaPreviewAction(Object obj, int i, byte b) {
        this.$r8$classId = b;
        this.item = obj;
        this.key1 = i;
    }

    /**
     * Fixes the variant at 6, which replays ItemLegend.
     */
    public MediaPreviewAction(ImmutableList immutableList, int i) {
        this.$r8$classId = 6;
        this.item = immutableList;
        this.key1 = i;
    }

    /**
     * Fixes the variant at 0, which replays VideoPlayer.
     */
    public MediaPreviewAction(Uri uri, int i) {
        this.$r8$classId = 0;
        this.item = uri;
        this.key1 = i;
    }

    /**
     * Fixes the variant at 7, which invoke handles in its default branch.
     */
    public MediaPreviewAction(IntercomPreviewFile intercomPreviewFile, int i) {
        this.$r8$classId = 7;
        this.item = intercomPreviewFile;
        this.key1 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        switch (b) {
            case 0:
                Uri uri = (Uri) this.item;
                GapComposer gapComposer = (GapComposer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the force bit so VideoPlayer recomposes when this lambda runs
                // again.
                Okio__JvmOkioKt.VideoPlayer(uri, gapComposer, Updater.updateChangedFlags(this.key1 | 1));
                return unit;
            case 1:
                LazyListItemProviderImpl lazyListItemProviderImpl = (LazyListItemProviderImpl) this.item;
                GapComposer gapComposer2 = (GapComposer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The item runs unless the low two flag bits equal 2 (unchanged) and the composer
                // allows skipping; intValue & 1 passes the force bit along.
                if (gapComposer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    int i = this.key1;
                    // intervals.get(i) returns the interval that contains global index i, and
                    // subtracting its startIndex gives the local index. For an interval starting
                    // at 10, global index 13 becomes item 3 of that interval. The item is invoked
                    // with the provider's itemScope and flags 0.
                    IntervalList$Interval intervalList$Interval = (IntervalList$Interval) lazyListItemProviderImpl.intervalContent.intervals.get(i);
                    ((LazyListInterval) intervalList$Interval.value).item.invoke(lazyListItemProviderImpl.itemScope, Integer.valueOf(i - intervalList$Interval.startIndex), gapComposer2, 0);
                } else {
                    gapComposer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                LazyGridItemProviderImpl lazyGridItemProviderImpl = (LazyGridItemProviderImpl) this.item;
                GapComposer gapComposer3 = (GapComposer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (gapComposer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    int i2 = this.key1;
                    IntervalList$Interval intervalList$Interval2 = (IntervalList$Interval) lazyGridItemProviderImpl.intervalContent.intervals.get(i2);
                    ((LazyGridInterval) intervalList$Interval2.value).item.invoke(LazyGridItemScopeImpl.INSTANCE, Integer.valueOf(i2 - intervalList$Interval2.startIndex), gapComposer3, 6);
                } else {
                    gapComposer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                LazyStaggeredGridItemProviderImpl lazyStaggeredGridItemProviderImpl = (LazyStaggeredGridItemProviderImpl) this.item;
                GapComposer gapComposer4 = (GapComposer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (gapComposer4.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    int i3 = this.key1;
                    IntervalList$Interval intervalList$Interval3 = (IntervalList$Interval) lazyStaggeredGridItemProviderImpl.intervalContent.intervals.get(i3);
                    ((LazyStaggeredGridInterval) intervalList$Interval3.value).item.invoke(LazyStaggeredGridItemScopeImpl.INSTANCE, Integer.valueOf(i3 - intervalList$Interval3.startIndex), gapComposer4, 6);
                } else {
                    gapComposer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                PagerLazyLayoutItemProvider pagerLazyLayoutItemProvider = (PagerLazyLayoutItemProvider) this.item;
                GapComposer gapComposer5 = (GapComposer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if (gapComposer5.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    int i4 = this.key1;
                    IntervalList$Interval intervalList$Interval4 = (IntervalList$Interval) pagerLazyLayoutItemProvider.intervalContent.getIntervals().get(i4);
                    ((PagerIntervalContent) intervalList$Interval4.value).item.invoke(PagerScopeImpl.INSTANCE, Integer.valueOf(i4 - intervalList$Interval4.startIndex), gapComposer5, 0);
                } else {
                    gapComposer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Function0 function0 = (Function0) this.item;
                GapComposer gapComposer6 = (GapComposer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if (gapComposer6.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // function0 is the click handler. key1 and the byte 1 go into the content
                    // lambda, which rememberComposableLambda caches under key 21557939.
                    CardKt.TextButton(function0, null, false, null, null, null, Expect_jvmKt.rememberComposableLambda(21557939, gapComposer6, new ProgressiveRouteChoiceScreenKt$$ExternalSyntheticLambda12(this.key1, (byte) 1)), gapComposer6, 805306368, 510);
                } else {
                    gapComposer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                ImmutableList immutableList = (ImmutableList) this.item;
                GapComposer gapComposer7 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                // Replays ItemLegend with the stored flags plus the force bit.
                _Collections.ItemLegend(immutableList, gapComposer7, Updater.updateChangedFlags(this.key1 | 1));
                return unit;
            // Handles variant 7, set by the IntercomPreviewFile constructor.
            default:
                IntercomPreviewFile intercomPreviewFile = (IntercomPreviewFile) this.item;
                GapComposer gapComposer8 = (GapComposer) obj;
                ((Integer) obj2).intValue();
                Okio__JvmOkioKt.PdfPreview(intercomPreviewFile, gapComposer8, Updater.updateChangedFlags(this.key1 | 1));
                return unit;
        }
    }
}
