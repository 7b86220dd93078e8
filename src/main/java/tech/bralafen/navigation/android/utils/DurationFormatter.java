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


/**
 * Formats durations given in whole seconds as value/unit pairs or as styled text.
 */
public final class DurationFormatter {
    public final ContextStringProvider stringProvider;

    /**
     * Wraps the context in a ContextStringProvider, which keeps only its application context.
     */
    public DurationFormatter(Context appContext) {
        ContextStringProvider contextStringProvider;
        appContext.getClass();
        contextStringProvider = new ContextStringProvider(appContext);
        stringProvider = contextStringProvider;
    }

    public DurationFormatter(ContextStringProvider stringProvider) {
        this.stringProvider = stringProvider;
    }

    /**
     * Negative input gives an en dash with the seconds unit. Both formats show seconds below 60 s
     * and truncated minutes below an hour.
     */
    public final ValueAndUnit formatDurationSingleValue(int i, DurationFormat durationFormat) {
        ContextStringProvider contextStringProvider = this.stringProvider;
        int ordinal = durationFormat.ordinal();
        int i2 = 0;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            if (i < 0) {
                return new ValueAndUnit("\u2013", contextStringProvider.getString(R.string.bralafen_sdk_seconds_short));
            }
            if (i < 60) {
                return new ValueAndUnit(String.valueOf(i), contextStringProvider.getString(R.string.bralafen_sdk_seconds_short));
            }
            int i3 = i / 60;
            if (i3 < 60) {
                return new ValueAndUnit(String.valueOf(i3), contextStringProvider.getString(R.string.bralafen_sdk_minutes_short));
            }
            // COMPOUND from one hour shows h:mm, or bare hours when the minutes are zero: 3720 s →
            // "1:02", 7200 s → "2". Leftover seconds are dropped.
            int i4 = i3 / 60;
            int i5 = i3 % 60;
            if (i5 != 0) {
                i2 = i5;
            }
            return new ValueAndUnit(i2 != 0 ? String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i4), Integer.valueOf(i2)}, 2)) : String.valueOf(i4), contextStringProvider.getString(R.string.bralafen_sdk_hours_short));
        }
        if (i < 0) {
            return new ValueAndUnit("\u2013", contextStringProvider.getString(R.string.bralafen_sdk_seconds_short));
        }
        if (i < 60) {
            return new ValueAndUnit(String.valueOf(i), contextStringProvider.getString(R.string.bralafen_sdk_seconds_short));
        }
        int i6 = i / 60;
        if (i6 < 60) {
            return new ValueAndUnit(String.valueOf(i6), contextStringProvider.getString(R.string.bralafen_sdk_minutes_short));
        }
        // SINGLE_UNIT hours are truncated: 7199 s → "1".
        return new ValueAndUnit(String.valueOf(i6 / 60), contextStringProvider.getString(R.string.bralafen_sdk_hours_short));
    }

    /**
     * Lays out formatRideDuration(i). Each part is a bold value at i2 px, a half-size space, then
     * its unit at i3 px. Parts are joined by a full-size space.
     */
    public final SpannedString formatDurationTextPx(int i, int i2, int i3) {
        Iterable<ValueAndUnit> formatRideDuration = formatRideDuration(i);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int i4 = 0;
        for (ValueAndUnit valueAndUnit : formatRideDuration) {
            int i5 = i4 + 1;
            if (i4 >= 0) {
                if (i4 > 0) {
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.0f);
                    int length = spannableStringBuilder.length();
                    spannableStringBuilder.append((CharSequence) " ");
                    // 17 is SPAN_INCLUSIVE_EXCLUSIVE. Text appended after a span stays outside it,
                    // so each style covers only its own segment.
                    spannableStringBuilder.setSpan(relativeSizeSpan, length, spannableStringBuilder.length(), 17);
                }
                StyleSpan styleSpan = new StyleSpan(1);
                int length2 = spannableStringBuilder.length();
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(i2);
                int length3 = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence) valueAndUnit.getValue());
                spannableStringBuilder.setSpan(absoluteSizeSpan, length3, spannableStringBuilder.length(), 17);
                spannableStringBuilder.setSpan(styleSpan, length2, spannableStringBuilder.length(), 17);
                RelativeSizeSpan relativeSizeSpan2 = new RelativeSizeSpan(0.5f);
                int length4 = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence) " ");
                spannableStringBuilder.setSpan(relativeSizeSpan2, length4, spannableStringBuilder.length(), 17);
                AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(i3);
                int length5 = spannableStringBuilder.length();
                spannableStringBuilder.append((CharSequence) valueAndUnit.getUnit());
                spannableStringBuilder.setSpan(absoluteSizeSpan2, length5, spannableStringBuilder.length(), 17);
                i4 = i5;
            } else {
                throw new ArithmeticException("Index overflow has happened.");
            }
        }
        return new SpannedString(spannableStringBuilder);
    }

    /**
     * Negative input gives an en dash with the minutes unit. Below 60 s it shows seconds, and
     * below an hour truncated minutes.
     */
    public final List<ValueAndUnit> formatRideDuration(int i) {
        ContextStringProvider contextStringProvider = this.stringProvider;
        if (i < 0) {
            return CollectionsKt.listOf(new ValueAndUnit("\u2013", contextStringProvider.getString(R.string.bralafen_sdk_minutes_short)));
        }
        if (i < 60) {
            return CollectionsKt.listOf(new ValueAndUnit(String.valueOf(i), contextStringProvider.getString(R.string.bralafen_sdk_seconds_short)));
        }
        if (i < 3600) {
            return CollectionsKt.listOf(new ValueAndUnit(String.valueOf(i / 60), contextStringProvider.getString(R.string.bralafen_sdk_minutes_short)));
        }
        // From one hour, hours come first, followed by minutes only when nonzero, and seconds are
        // dropped. So 3725 s → [1, 2] in hours and minutes, 7230 s → [2] in hours.
        int i2 = i / 3600;
        int i3 = (i % 3600) / 60;
        List<ValueAndUnit> createListBuilder = new java.util.ArrayList<>(2);
        createListBuilder.add(new ValueAndUnit(String.valueOf(i2), contextStringProvider.getString(R.string.bralafen_sdk_hours_short)));
        if (i3 > 0) {
            createListBuilder.add(new ValueAndUnit(String.valueOf(i3), contextStringProvider.getString(R.string.bralafen_sdk_minutes_short)));
        }
        return createListBuilder;
    }
}
