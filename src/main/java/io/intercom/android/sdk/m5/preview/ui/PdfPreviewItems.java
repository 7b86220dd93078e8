package io.intercom.android.sdk.m5.preview.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Index-based item function over a list. Every $r8$classId value does the same thing.
 */
public final /* synthetic */ class PdfPreviewItems implements Function1 {
    public final /* synthetic */ byte $r8$classId;
    public final List items;

    public PdfPreviewItems(List list, byte b) {
        this.$r8$classId = b;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.$r8$classId;
        List list = this.items;
        switch (b) {
            case 0:
                // The element is fetched and then discarded. An out-of-range index throws
                // IndexOutOfBoundsException, and any valid index yields null.
                list.get(((Number) obj).intValue());
                return null;
            case 1:
                list.get(((Number) obj).intValue());
                return null;
            case 2:
                list.get(((Number) obj).intValue());
                return null;
            case 3:
                list.get(((Number) obj).intValue());
                return null;
            case 4:
                list.get(((Number) obj).intValue());
                return null;
            case 5:
                list.get(((Number) obj).intValue());
                return null;
            case 6:
                list.get(((Number) obj).intValue());
                return null;
            case 7:
                list.get(((Number) obj).intValue());
                return null;
            case 8:
                list.get(((Number) obj).intValue());
                return null;
            case 9:
                list.get(((Number) obj).intValue());
                return null;
            default:
                list.get(((Number) obj).intValue());
                return null;
        }
    }
}
