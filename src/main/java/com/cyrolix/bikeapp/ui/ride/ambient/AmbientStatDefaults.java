/*
 * Default text sizes for ambient stats, each a Compose TextUnit packed into a long by
 * TextUnitKt.getSp: 56sp and 15sp for large value and unit, 40sp and 13sp for medium.
 */
package com.cyrolix.bikeapp.ui.ride.ambient;

import androidx.compose.ui.unit.TextUnitKt;

public abstract class AmbientStatDefaults {
    public static final long LargeValueSize = TextUnitKt.getSp(56);
    public static final long LargeUnitSize = TextUnitKt.getSp(15);
    public static final long MediumValueSize = TextUnitKt.getSp(40);
    public static final long MediumUnitSize = TextUnitKt.getSp(13);
}
