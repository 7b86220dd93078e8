/*
 * Compose lambda that takes a Composer and change flags and renders one of two text composables
 * with the stored string, picked by classId.
 */
package com.cyrolix.bikeapp.ui.plus.feature;

import androidx.compose.runtime.AnchoredGroupPath;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.UStringsKt;

public final class PlusFeaturesComponentsLambda1 implements Function2 {
    // Selects which composable this lambda renders.
    public final int classId;
    public final String value;

    /**
     * Only classId and value are kept; the middle int argument has no effect on what is rendered.
     */
    public PlusFeaturesComponentsLambda1(String value, int ignored, int classId) {
        this.classId = classId;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue();
        switch (this.classId) {
            case 0: {
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                ByteStreamsKt.PlusFeaturePromotionTitle(this.value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any classId other than 0, negative ones included, lands here and renders
            // CompositeItemHeading.
            default: {
                int updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1);
                UStringsKt.CompositeItemHeading(this.value, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
