package com.cyrolix.bikeapp.ui.ride.ambient;

import androidx.room.util.StringUtil;

/**
 * Text sizes in sp, held as longs from getSp: large value/unit 56/15, medium 40/13.
 */
public abstract class AmbientStatDefaults {
    public static final long LargeValueSize = StringUtil.getSp(56);
    public static final long LargeUnitSize = StringUtil.getSp(15);
    public static final long MediumValueSize = StringUtil.getSp(40);
    public static final long MediumUnitSize = StringUtil.getSp(13);
}
