/*
 * Wraps a list as a Function1 that takes an item index, reads the element at that index and
 * returns null every time, so its only effect is a bounds-checked lookup.
 */
package io.intercom.android.sdk.m5.preview.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Index-based item function over a list. Every classId value does the same thing.
 */
public final /* synthetic */ class PdfPreviewItems implements Function1 {
    public final /* synthetic */ byte classId;
    /**
     * invoke reads this list and never modifies it; a null list makes every call throw
     * NullPointerException.
     */
    public final List items;

    public PdfPreviewItems(List items, byte classId) {
        this.classId = classId;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        List list = this.items;
        switch (this.classId) {
            case 0:
                list.get(((Number) index).intValue());
                return null;
            case 1:
                list.get(((Number) index).intValue());
                return null;
            case 2:
                list.get(((Number) index).intValue());
                return null;
            case 3:
                list.get(((Number) index).intValue());
                return null;
            case 4:
                list.get(((Number) index).intValue());
                return null;
            case 5:
                list.get(((Number) index).intValue());
                return null;
            case 6:
                list.get(((Number) index).intValue());
                return null;
            case 7:
                list.get(((Number) index).intValue());
                return null;
            case 8:
                list.get(((Number) index).intValue());
                return null;
            case 9:
                list.get(((Number) index).intValue());
                return null;
            default:
                list.get(((Number) index).intValue());
                return null;
        }
    }
}
