/*
 * Wraps one no-argument callback and, on invoke, runs one of several fixed behaviours chosen by
 * classId. Most branches call the callback and return Unit. A few read its result as a float and
 * reshape it: easing, inversion, a below-half test or clamping. Two branches return true, and one
 * logs an analytics event before calling the callback. The id and callback are fixed at
 * construction, so an instance always takes the same branch.
 */
package com.melvaro;

import androidx.compose.material3.AppBarKt;

import com.cyrolix.bikeapp.ops.analytics.AnswersUtils;
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent;
import com.cyrolix.bikeapp.ops.analytics.StringValue;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt__MapsKt;
import kotlin.jvm.functions.Function0;

public final class EscapeHandlerAndroidLambda0 implements Function0 {

    /* Selects which of the merged lambda bodies runs. */
    public final int classId;

    /**
     * The wrapped callback, which every branch calls once per invoke; all branches except case 21
     * assume it is non-null, so a null here throws NullPointerException when invoked.
     */
    public final Function0 function;

    public EscapeHandlerAndroidLambda0(int classId, Function0 function0) {
        this.classId = classId;
        this.function = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float fraction = 1.0f;
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.function;
        switch (this.classId) {
            case 0:
                function0.invoke();
                return unit;
            case 1:
                // The callback must return a Number; its float value is passed through the app bar
                // title alpha easing curve, and the eased float is returned boxed.
                return AppBarKt.TopTitleAlphaEasing.transform(((Number) function0.invoke()).floatValue());
            case 2:
                // Inverts a fraction, so a callback value of 0.25 yields 0.75.
                return Float.valueOf(1.0f - ((Number) function0.invoke()).floatValue());
            case 3:
                // Tests for strictly below one half, so 0.49 gives true and 0.5 gives false.
                return Boolean.valueOf(((Number) function0.invoke()).floatValue() < 0.5f);
            case 4:
                function0.invoke();
                return Boolean.TRUE;
            case 5:
                function0.invoke();
                return Boolean.TRUE;
            case 6:
                // Clamps to the range 0..1: -0.2 becomes 0.0, 1.3 reaches the ternary and becomes
                // 1.0, and 0.6 is returned unchanged; NaN fails both comparisons and passes
                // through as NaN.
                float floatValue = ((Number) function0.invoke()).floatValue();
                if (floatValue < 0.0f) {
                    floatValue = 0.0f;
                }
                return !(floatValue > 1.0f) ? floatValue : fraction;
            case 7:
                function0.invoke();
                return unit;
            case 8:
                function0.invoke();
                return unit;
            case 9:
                function0.invoke();
                return unit;
            case 10:
                // The event is logged before the callback runs, so it is recorded even if the
                // callback then throws.
                AnswersUtils.logEvent(new GeneratedAnalyticsEvent("PlusAdClick", MapsKt__MapsKt.mapOf(new Pair("content_id", new StringValue("routing_profile_selector")), new Pair("screen_id", new StringValue("RoutingProfileSelector")))));
                function0.invoke();
                return unit;
            case 11:
                function0.invoke();
                return unit;
            case 12:
                function0.invoke();
                return unit;
            case 13:
                function0.invoke();
                return unit;
            case 14:
                function0.invoke();
                return unit;
            case 15:
                function0.invoke();
                return unit;
            case 16:
                function0.invoke();
                return unit;
            case 17:
                function0.invoke();
                return unit;
            case 18:
                function0.invoke();
                return unit;
            case 19:
                function0.invoke();
                return unit;
            case 20:
                function0.invoke();
                return unit;
            case 21:
                // Only this branch tolerates a null callback, returning Unit without doing
                // anything.
                if (function0 != null) {
                    function0.invoke();
                }
                return unit;
            case 22:
                function0.invoke();
                return unit;
            case 23:
                function0.invoke();
                return unit;
            case 24:
                function0.invoke();
                return unit;
            case 25:
                function0.invoke();
                return unit;
            case 26:
                function0.invoke();
                return unit;
            case 27:
                function0.invoke();
                return unit;
            default:
                function0.invoke();
                return unit;
        }
    }
}
