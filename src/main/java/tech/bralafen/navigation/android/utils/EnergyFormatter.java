/*
 * Turns a raw energy count into a display value and a localized unit label. The unit supplier is
 * read on every call to choose kJ or kcal, and the label switches to the thousand-times unit once
 * the rounded value passes 100000.
 */
package tech.bralafen.navigation.android.utils;

import kotlin.NoWhenBranchMatchedException;
import com.cyrolix.bikeapp.R;
import kotlin.jvm.functions.Function0;

import kotlin.math.MathKt;

public final class EnergyFormatter {
    public final ContextStringProvider stringProvider;
    public final Function0<EnergyUnits> unit;

    public EnergyFormatter(ContextStringProvider stringProvider, Function0<EnergyUnits> unit) {
        this.stringProvider = stringProvider;
        this.unit = unit;
    }

    public final ValueAndUnit energyAndUnit(long energy) {
        // Ordinal 0 is KJ and 1 is KCAL, so reordering EnergyUnits changes which branch runs.
        int ordinal = this.unit.invoke().ordinal();
        ContextStringProvider contextStringProvider = this.stringProvider;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            // Uses the same scaled value as the kJ branch, divided by 4.186 before rounding.
            int roundToInt = MathKt.roundToInt((energy * 0.0004722222222222222d) / 4.186d);
            // Above 100000, integer division truncates, so 123456 shows as "123" with the larger
            // unit.
            return roundToInt > 100000 ? new ValueAndUnit(String.valueOf(roundToInt / 1000), contextStringProvider.getString(R.string.bralafen_sdk_mcal)) : new ValueAndUnit(String.valueOf(roundToInt), contextStringProvider.getString(R.string.bralafen_sdk_kcal));
        }
        int roundToInt2 = MathKt.roundToInt(energy * 0.0004722222222222222d);
        return roundToInt2 > 100000 ? new ValueAndUnit(String.valueOf(roundToInt2 / 1000), contextStringProvider.getString(R.string.bralafen_sdk_mj)) : new ValueAndUnit(String.valueOf(roundToInt2), contextStringProvider.getString(R.string.bralafen_sdk_kj));
    }
}
