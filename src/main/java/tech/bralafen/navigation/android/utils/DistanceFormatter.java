/*
 * Formats distances, elevations and speeds as a value string plus a localized unit label. The unit
 * supplier is read on every call, so a changed setting applies to the next result. Metric
 * distances go through getMetricDistance. Imperial ones use miles from 0.1 mi (160.9344 m) up and
 * feet below that, with decimals formatted in getLocale().
 */
package tech.bralafen.navigation.android.utils;

import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import kotlin.NoWhenBranchMatchedException;
import com.cyrolix.bikeapp.R;
import kotlin.jvm.functions.Function0;

import java.util.Arrays;
import java.util.Locale;

import kotlin.math.MathKt;

public final class DistanceFormatter {
    public final Function0<DistanceUnits> unit;
    public final ContextStringProvider stringProvider;

    public DistanceFormatter(ContextStringProvider stringProvider, Function0<DistanceUnits> unit) {
        this.stringProvider = stringProvider;
        this.unit = unit;
    }

    /**
     * Takes the first entry of the adjusted default locale list and falls back to
     * Locale.getDefault() when that entry is null.
     */
    public static Locale getLocale() {
        Locale locale = LocaleListCompat.wrap(LocaleList.getAdjustedDefault()).get(0);
        if (locale == null) {
            locale = Locale.getDefault();
            locale.getClass();
        }
        return locale;
    }

    public final ValueAndUnit distance(double d, DistanceRounding distanceRounding) {
        // Ordinal 0 is METRIC and 1 is IMPERIAL, so reordering DistanceUnits would swap the two
        // branches.
        int unitOrdinal = this.unit.invoke().ordinal();
        if (unitOrdinal != 0) {
            if (unitOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            if (Math.abs(d) >= 160.9344d) {
                double miles = d / 1609.344d;
                int ordinal = distanceRounding.ordinal();
                // SHORT keeps one decimal only below 10 mi, and every other rounding keeps it
                // below 100 mi. Above those limits the value is truncated: 150.9 mi prints 150.
                if (ordinal == 3) {
                    if (miles < 10.0d) {
                        // Rounds to tenths before formatting: 2414 m is about 1.49999 mi, and
                        // roundToInt(14.9999) is 15, giving "1.5".
                        return new ValueAndUnit(String.format(getLocale(), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(((double) MathKt.roundToInt(miles * 10.0d)) / 10.0d)}, 1)), this.stringProvider.getString(R.string.bralafen_sdk_mi_unit));
                    }
                    return new ValueAndUnit(String.format(getLocale(), "%d", Arrays.copyOf(new Object[]{Integer.valueOf((int) miles)}, 1)), this.stringProvider.getString(R.string.bralafen_sdk_mi_unit));
                } else if (miles < 100.0d) {
                    return new ValueAndUnit(String.format(getLocale(), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(((double) MathKt.roundToInt(miles * 10.0d)) / 10.0d)}, 1)), this.stringProvider.getString(R.string.bralafen_sdk_mi_unit));
                } else {
                    return new ValueAndUnit(String.format(getLocale(), "%d", Arrays.copyOf(new Object[]{Integer.valueOf((int) miles)}, 1)), this.stringProvider.getString(R.string.bralafen_sdk_mi_unit));
                }
            } else {
                double feet = d / 0.3048d;
                int ordinal2 = distanceRounding.ordinal();
                String value;
                if (ordinal2 == 0) {
                    value = String.valueOf(MathKt.roundToInt(feet));
                } else if (ordinal2 == 1) {
                    // PRETTY rounds up, not to the nearest step: 93.2 ft gives ceil(9.32) * 10 =
                    // 100, 47 ft gives ceil(9.4) * 5 = 50, and below 30 ft the value is rounded
                    // normally.
                    value = Math.abs(feet) >= 90.0d ? String.valueOf(MathKt.roundToInt(Math.ceil(feet / 10.0d)) * 10) : Math.abs(feet) >= 30.0d ? String.valueOf(MathKt.roundToInt(Math.ceil(feet / 5.0d)) * 5) : String.valueOf(MathKt.roundToInt(feet));
                } else if (ordinal2 == 2) {
                    // Trip scale shows the distance in miles
                    return new ValueAndUnit(String.format(getLocale(), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(d / 1609.344d)}, 1)), this.stringProvider.getString(R.string.bralafen_sdk_mi_unit));
                } else if (ordinal2 == 3) {
                    value = String.valueOf(MathKt.roundToInt(feet));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Feet reaching this line never carry decimals.
                return new ValueAndUnit(value, this.stringProvider.getString(R.string.bralafen_sdk_ft_unit));
            }
        } else {
            return getMetricDistance(d, distanceRounding);
        }
    }

    /**
     * Elevation is rounded to whole metres or feet; roundToInt throws IllegalArgumentException for
     * NaN.
     */
    public final ValueAndUnit elevation(double d) {
        int unitOrdinal = this.unit.invoke().ordinal();
        if (unitOrdinal != 0) {
            if (unitOrdinal == 1) {
                return new ValueAndUnit(String.valueOf(MathKt.roundToInt(d / 0.3048d)), this.stringProvider.getString(R.string.bralafen_sdk_ft_unit));
            }
            throw new NoWhenBranchMatchedException();
        }
        return new ValueAndUnit(String.valueOf(MathKt.roundToInt(d)), this.stringProvider.getString(R.string.bralafen_sdk_m_unit));
    }

    /**
     * Switches on ordinal() in declaration order: BEST_UNIT, PRETTY, TRIP_SCALE, SHORT.
     */
    public final ValueAndUnit getMetricDistance(double d, DistanceRounding distanceRounding) {
        int ordinal = distanceRounding.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    } else if (d < 1000.0d) {
                        return new ValueAndUnit(String.valueOf(MathKt.roundToInt(d)), this.stringProvider.getString(R.string.bralafen_sdk_m_unit));
                    } else {
                        if (d < 10000.0d) {
                            // Tenths are truncated, not rounded: 1299 m gives (int) 12.99 = 12,
                            // shown as 1.2; from 10 km up, whole kilometres are rounded.
                            return new ValueAndUnit(String.format(getLocale(), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(((double) ((int) (d / 100.0d))) / 10.0d)}, 1)), this.stringProvider.getString(R.string.bralafen_sdk_km_unit));
                        }
                        return new ValueAndUnit(String.format(getLocale(), "%d", Arrays.copyOf(new Object[]{Integer.valueOf(MathKt.roundToInt(d / 1000.0d))}, 1)), this.stringProvider.getString(R.string.bralafen_sdk_km_unit));
                    }
                } else {
                    // TRIP_SCALE always shows whole rounded kilometres, even for short distances:
                    // 499 m shows 0 and 1500 m shows 2.
                    return new ValueAndUnit(String.valueOf(MathKt.roundToInt(d / 1000.0d)), this.stringProvider.getString(R.string.bralafen_sdk_km_unit));
                }
            } else {
                // Snaps to 5 m below 10 m and to 10 m otherwise, then formats the snapped value as
                // BEST_UNIT. So 47 m becomes 50 m, 7 m becomes 5 m, and 996 m becomes 1000,
                // printed as 1.0 km.
                long rounded = (long) MathKt.roundToInt(d / (Math.abs(d) < 10.0d ? 5.0d : 10.0d));
                return getMetricDistance(Math.abs(d) < 10.0d ? rounded * 5 : rounded * 10, DistanceRounding.BEST_UNIT);
            }
        } else if (d < 1000.0d) {
            // Any input below 1000, negative values included, prints as whole metres.
            return new ValueAndUnit(String.valueOf(MathKt.roundToInt(d)), this.stringProvider.getString(R.string.bralafen_sdk_m_unit));
        } else {
            // BEST_UNIT keeps truncated tenths of a kilometre up to 100 km, ten times the SHORT
            // limit.
            if (d < 100000.0d) {
                return new ValueAndUnit(String.format(getLocale(), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(((double) ((int) (d / 100.0d))) / 10.0d)}, 1)), this.stringProvider.getString(R.string.bralafen_sdk_km_unit));
            }
            return new ValueAndUnit(String.format(getLocale(), "%d", Arrays.copyOf(new Object[]{Integer.valueOf(MathKt.roundToInt(d / 1000.0d))}, 1)), this.stringProvider.getString(R.string.bralafen_sdk_km_unit));
        }
    }

    public final ValueAndUnit speed(float f) {
        int unitOrdinal = this.unit.invoke().ordinal();
        if (unitOrdinal != 0) {
            if (unitOrdinal == 1) {
                // Treats f as metres per second: 5 m/s is 11.185, printed as 11.2 mph, or 18.0
                // km/h on the metric path.
                return new ValueAndUnit(String.format(getLocale(), "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(f * 2.237f)}, 1)), this.stringProvider.getString(R.string.bralafen_sdk_mph_unit));
            }
            throw new NoWhenBranchMatchedException();
        }
        return new ValueAndUnit(String.format(getLocale(), "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(f * 3.6f)}, 1)), this.stringProvider.getString(R.string.bralafen_sdk_kmph_unit));
    }
}
