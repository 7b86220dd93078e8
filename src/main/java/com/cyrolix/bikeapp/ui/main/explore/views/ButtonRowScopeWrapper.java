/*
 * Row counterpart of ButtonColumnScopeWrapper: it implements RowScope, chains its own
 * vertical-alignment and weight elements, and forwards alignBy and alignByBaseline to
 * RowScopeInstance.
 */
package com.cyrolix.bikeapp.ui.main.explore.views;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.VerticalAlignElement;
import androidx.compose.foundation.layout.internal.InlineClassHelperKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.Measured;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class ButtonRowScopeWrapper implements RowScope {
    @Override
    public final Modifier align(Modifier modifier, Alignment.Vertical vertical) {
        return modifier.then(new VerticalAlignElement(vertical));
    }

    /**
     * Follows the same rules as the column version. Because the check is !(weight > 0), weights of
     * 0, negative values and NaN are rejected. Positive infinity becomes Float.MAX_VALUE before
     * the LayoutWeightElement is chained. Example: -1 is rejected, while 1.5 passes through
     * unchanged.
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
    public final Modifier alignBy(Modifier modifier, HorizontalAlignmentLine alignmentLine) {
        return RowScopeInstance.INSTANCE.alignBy(modifier, alignmentLine);
    }

    /**
     * Delegates, so baseline alignment follows RowScopeInstance's behaviour rather than a local
     * element.
     */
    @Override
    public final Modifier alignByBaseline(Modifier modifier) {
        return RowScopeInstance.INSTANCE.alignByBaseline(modifier);
    }

    @Override
    public final Modifier alignBy(Modifier modifier, Function1<? super Measured, Integer> alignmentLineBlock) {
        return RowScopeInstance.INSTANCE.alignBy(modifier, alignmentLineBlock);
    }
}
