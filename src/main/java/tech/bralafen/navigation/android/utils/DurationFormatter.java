/*
 * Turns second counts into value-and-unit pairs with localized short labels and lays them out as
 * styled text. formatDurationSingleValue yields one pair in SINGLE_UNIT or COMPOUND style.
 * formatRideDuration yields one or two pairs, which formatDurationTextPx joins into a
 * SpannedString with bold, sized values and smaller units. Negative input shows an en dash in
 * every method.
 */
package tech.bralafen.navigation.android.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import kotlin.NoWhenBranchMatchedException;
import com.cyrolix.bikeapp.R;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;


public final class DurationFormatter {
    public final ContextStringProvider stringProvider;

    /**
     * Wraps the context in a ContextStringProvider, which keeps only its application context.
     */
    public DurationFormatter(Context appContext) {
        appContext.getClass();
        stringProvider = new ContextStringProvider(appContext);
    }

    public DurationFormatter(ContextStringProvider stringProvider) {
        this.stringProvider = stringProvider;
    }

    public final ValueAndUnit formatDurationSingleValue(int seconds, DurationFormat durationFormat) {
        ContextStringProvider contextStringProvider = this.stringProvider;
        // Ordinal 0 is SINGLE_UNIT and 1 is COMPOUND. Both use the same seconds and minutes steps
        // and differ only from one hour up.
        int ordinal = durationFormat.ordinal();
        int shownMinutes = 0;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            if (seconds < 0) {
                return new ValueAndUnit("\u2013", contextStringProvider.getString(R.string.bralafen_sdk_seconds_short));
            }
            if (seconds < 60) {
                return new ValueAndUnit(String.valueOf(seconds), contextStringProvider.getString(R.string.bralafen_sdk_seconds_short));
            }
            int minutes = seconds / 60;
            if (minutes < 60) {
                return new ValueAndUnit(String.valueOf(minutes), contextStringProvider.getString(R.string.bralafen_sdk_minutes_short));
            }
            int hours = minutes / 60;
            int leftoverMinutes = minutes % 60;
            if (leftoverMinutes != 0) {
                shownMinutes = leftoverMinutes;
            }
            // Shows hours:minutes when minutes remain: 5430 s is 90 min, so 1 h 30, giving "1:30"
            // with the hours label, while 7200 s gives just "2". No explicit locale is passed
            // here.
            return new ValueAndUnit(shownMinutes != 0 ? String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(shownMinutes)}, 2)) : String.valueOf(hours), contextStringProvider.getString(R.string.bralafen_sdk_hours_short));
        }
        if (seconds < 0) {
            return new ValueAndUnit("\u2013", contextStringProvider.getString(R.string.bralafen_sdk_seconds_short));
        }
        if (seconds < 60) {
            return new ValueAndUnit(String.valueOf(seconds), contextStringProvider.getString(R.string.bralafen_sdk_seconds_short));
        }
        int wholeMinutes = seconds / 60;
        if (wholeMinutes < 60) {
            return new ValueAndUnit(String.valueOf(wholeMinutes), contextStringProvider.getString(R.string.bralafen_sdk_minutes_short));
        }
        // SINGLE_UNIT truncates to whole hours, so 5430 s shows 1.
        return new ValueAndUnit(String.valueOf(wholeMinutes / 60), contextStringProvider.getString(R.string.bralafen_sdk_hours_short));
    }

    /**
     * Lays out formatRideDuration(seconds). Each part is a bold value at valueSizePx, a half-size
     * space, then its unit at unitSizePx. Parts are joined by a full-size space.
     */
    public final SpannedString formatDurationTextPx(int seconds, int valueSizePx, int unitSizePx) {
        Iterable<ValueAndUnit> formatRideDuration = formatRideDuration(seconds);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int index = 0;
        for (ValueAndUnit valueAndUnit : formatRideDuration) {
            int nextIndex = index + 1;
            // index only decides whether a separator comes before the part; it turns negative only
            // after Integer.MAX_VALUE parts.
            if (index >= 0) {
                if (index > 0) {
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.0f);
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append((CharSequence) " ");
                    spannableStringBuilder.setSpan(relativeSizeSpan, length, spannableStringBuilder.length(), 17);
                }
                StyleSpan styleSpan = new StyleSpan(1);
                int length2 = spannableStringBuilder.length();
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(valueSizePx);
                int length3 = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence) valueAndUnit.getValue());
                spannableStringBuilder.setSpan(absoluteSizeSpan, length3, spannableStringBuilder.length(), 17);
                // The bold span starts at the same offset as the value's size span, so both cover
                // exactly the value text.
                spannableStringBuilder.setSpan(styleSpan, length2, spannableStringBuilder.length(), 17);
                RelativeSizeSpan relativeSizeSpan2 = new RelativeSizeSpan(0.5f);
                int length4 = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence) " ");
                spannableStringBuilder.setSpan(relativeSizeSpan2, length4, spannableStringBuilder.length(), 17);
                AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(unitSizePx);
                int length5 = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence) valueAndUnit.getUnit());
                spannableStringBuilder.setSpan(absoluteSizeSpan2, length5, spannableStringBuilder.length(), 17);
                index = nextIndex;
            } else {
                throw new ArithmeticException("Index overflow has happened.");
            }
        }
        // Returns an immutable copy of the builder's text and spans.
        return new SpannedString(spannableStringBuilder);
    }

    /**
     * Unlike formatDurationSingleValue, the negative case here uses the minutes label, and hours
     * come straight from seconds / 3600. Example: 3725 s gives [1 h, 2 min], and 7230 s gives only
     * [2 h] because zero minutes are left out.
     */
    public final List<ValueAndUnit> formatRideDuration(int seconds) {
        ContextStringProvider contextStringProvider = this.stringProvider;
        if (seconds < 0) {
            return CollectionsKt.listOf(new ValueAndUnit("\u2013", contextStringProvider.getString(R.string.bralafen_sdk_minutes_short)));
        }
        if (seconds < 60) {
            return CollectionsKt.listOf(new ValueAndUnit(String.valueOf(seconds), contextStringProvider.getString(R.string.bralafen_sdk_seconds_short)));
        }
        // Below one hour, minutes are truncated: 119 s shows 1 min.
        if (seconds < 3600) {
            return CollectionsKt.listOf(new ValueAndUnit(String.valueOf(seconds / 60), contextStringProvider.getString(R.string.bralafen_sdk_minutes_short)));
        }
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        List<ValueAndUnit> parts = new java.util.ArrayList<>(2);
        parts.add(new ValueAndUnit(String.valueOf(hours), contextStringProvider.getString(R.string.bralafen_sdk_hours_short)));
        if (minutes > 0) {
            parts.add(new ValueAndUnit(String.valueOf(minutes), contextStringProvider.getString(R.string.bralafen_sdk_minutes_short)));
        }
        return parts;
    }
}
