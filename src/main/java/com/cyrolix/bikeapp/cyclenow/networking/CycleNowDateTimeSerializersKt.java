/*
 * Builds the format object CYCLE_NOW_FORMAT_KT once, when the class loads, by passing a lambda to
 * Format; InstantCycleNowSerializer uses it both to parse and to format.
 */
package com.cyrolix.bikeapp.cyclenow.networking;

import com.cyrolix.bikeapp.data.local.AreaDao_Impl$$ExternalSyntheticLambda0;

import io.ktor.util.EncodersJvmKt$GZip$1;

import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.YearMonthFormat;

public abstract class CycleNowDateTimeSerializersKt
{
    public static final YearMonthFormat CYCLE_NOW_FORMAT_KT;

    static {
        EncodersJvmKt$GZip$1 companion = DateTimeComponents.Companion_2;
        AreaDao_Impl$$ExternalSyntheticLambda0 lambda = new AreaDao_Impl$$ExternalSyntheticLambda0((byte) 5);
        companion.getClass();
        CYCLE_NOW_FORMAT_KT = EncodersJvmKt$GZip$1.Format(lambda);
    }
}
