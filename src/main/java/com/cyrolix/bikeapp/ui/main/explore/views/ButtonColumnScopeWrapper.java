/*
 * Implements ColumnScope so column modifiers can be built outside a real Column. align and weight
 * chain their own modifier elements, and both alignBy overloads delegate to ColumnScopeInstance.
 */
package com.cyrolix.bikeapp.ui.main.explore.views;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.Measured;
import androidx.compose.ui.layout.VerticalAlignmentLine;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class ButtonColumnScopeWrapper implements ColumnScope {
    @Override
    public final Modifier align(Modifier modifier, Alignment.Horizontal horizontal) {
        return modifier.then(new HorizontalAlignElement(horizontal));
    }

    /**
     * Rejects weights that are not strictly positive, including 0, negatives and NaN, because NaN
     * > 0 is false. It then chains a LayoutWeightElement and forwards fill unchanged. Example:
     * weight 2 yields LayoutWeightElement(2, fill), while positive infinity becomes
     * Float.MAX_VALUE first.
     */
    @Override
    public final Modifier weight(Modifier modifier, float weight, boolean fill) {
        if (!(weight > 0.0)) {
            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero");
        }
        // Clamp an infinite weight to the largest finite one.
        if (weight > Float.MAX_VALUE) {
            weight = Float.MAX_VALUE;
        }
        return modifier.then(new LayoutWeightElement(weight, fill));
    }

    @Override
    public final Modifier alignBy(Modifier modifier, VerticalAlignmentLine alignmentLine) {
        return ColumnScopeInstance.INSTANCE.alignBy(modifier, alignmentLine);
    }

    @Override
    public final Modifier alignBy(Modifier modifier, Function1<? super Measured, Integer> alignmentLineBlock) {
        return ColumnScopeInstance.INSTANCE.alignBy(modifier, alignmentLineBlock);
    }
}
