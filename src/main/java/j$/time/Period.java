/*
 * Immutable amount of years, months and days, each kept as given and never normalized, so 14
 * months stays 14 months. The static factories and parse go through a(), which returns the shared
 * ZERO for an all-zero amount. parse matches the regex d, reads each group through b() with the
 * overall sign and folds weeks into days. Arithmetic uses exact math and throws
 * ArithmeticException on int overflow, while s() applies the amount to a temporal with months
 * before days.
 */
package j$.time;

import j$.time.chrono.Chronology;
import j$.time.format.DateTimeParseException;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAmount;
import j$.time.temporal.TemporalUnit;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Period implements j$.time.chrono.f, Serializable {
    /**
     * Groups: 1 is the overall sign, 2 to 5 capture years, months, weeks and days, each optionally
     * signed; flag 2 is Pattern.CASE_INSENSITIVE, so lowercase text also matches.
     */
    public static final Pattern d;
    public static final Period ZERO;
    /**
     * Units reported by getUnits in years, months, days order; F() and plus() accept exactly these
     * three.
     */
    public static final List e = j$.desugar.sun.nio.fs.g.o(new Object[]{ChronoUnit.YEARS, ChronoUnit.MONTHS, ChronoUnit.DAYS});
    private static final long serialVersionUID = -3587258372562876L;
    // days
    public final int c;
    // months
    public final int b;
    // years
    public final int a;

    static {
        // Built once so a() and multipliedBy can hand back this single instance and toString can
        // test it by identity.
        Period period = new Period(0, 0, 0);
        ZERO = period;
        d = Pattern.compile("([-+]?)P(?:([-+]?[0-9]+)Y)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)W)?(?:([-+]?[0-9]+)D)?", 2);
    }

    public Period(int i, int i2, int i3) {
        this.a = i;
        this.b = i2;
        this.c = i3;
    }

    /**
     * The bitwise OR is zero only when all three ints are zero, so a(0, 0, 0) returns ZERO while
     * a(0, 0, -1) builds a new Period.
     */
    public static Period a(int i, int i2, int i3) {
        if ((i | i2 | i3) == 0) {
            return ZERO;
        }
        return new Period(i, i2, i3);
    }

    // Parses the matched group between start and end and applies the sign; 0 when the group is absent.
    public static int b(CharSequence charSequence, int start, int end, int i) {
        // Negative indices mean the optional group took no part in the match.
        if (start < 0 || end < 0) {
            return 0;
        }
        // A leading plus is skipped; a minus is left for parseInt. Text '+5' with sign -1 parses 5
        // and returns -5.
        if (charSequence.charAt(start) == '+') {
            start++;
        }
        int i2 = Integer.parseInt(charSequence.subSequence(start, end).toString(), 10);
        try {
            // Since the sign is 1 or -1, only Integer.MIN_VALUE times -1 overflows, and that
            // surfaces as DateTimeParseException.
            return Math.multiplyExact(i2, i);
        } catch (ArithmeticException ex) {
            throw new DateTimeParseException("Text cannot be parsed to a Period", charSequence, ex);
        }
    }

    public static Period ofDays(int i) {
        return a(0, 0, i);
    }

    public static Period ofMonths(int i) {
        return a(0, i, 0);
    }

    public static Period ofYears(int i) {
        return a(i, 0, 0);
    }

    public static Period parse(CharSequence charSequence) {
        Objects.requireNonNull(charSequence, "text");
        Matcher matcher = d.matcher(charSequence);
        if (matcher.matches()) {
            int signStart = matcher.start(1);
            int signEnd = matcher.end(1);
            int sign = 1;
            // The sign turns negative only when group 1 matched exactly one character and it is
            // '-'; an empty or '+' group leaves 1.
            if (signStart >= 0 && signEnd == signStart + 1 && charSequence.charAt(signStart) == '-') {
                sign = -1;
            }
            try {
                int yearsStart = matcher.start(2);
                int yearsEnd = matcher.end(2);
                int monthsStart = matcher.start(3);
                int monthsEnd = matcher.end(3);
                int weeksStart = matcher.start(4);
                int weeksEnd = matcher.end(4);
                int daysStart = matcher.start(5);
                int daysEnd = matcher.end(5);
                // Text such as 'P' matches the regex with no component, skips this block and
                // reaches the final throw.
                if (yearsStart >= 0 || monthsStart >= 0 || weeksStart >= 0 || daysStart >= 0) {
                    int years = b(charSequence, yearsStart, yearsEnd, sign);
                    int months = b(charSequence, monthsStart, monthsEnd, sign);
                    int weeks = b(charSequence, weeksStart, weeksEnd, sign);
                    // For '-P1Y2W3D' the sign -1 gives years -1, weeks -2 and days -3, so the
                    // result is Period(-1, 0, -3 + -14) = Period(-1, 0, -17); weeks never survive
                    // as a field.
                    return a(years, months, Math.addExact(b(charSequence, daysStart, daysEnd, sign), Math.multiplyExact(weeks, 7)));
                }
            } catch (NumberFormatException e) {
                throw new DateTimeParseException("Text cannot be parsed to a Period", charSequence, e);
            }
        }
        throw new DateTimeParseException("Text cannot be parsed to a Period", charSequence);
    }

    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    /**
     * Java serialization writes the object returned here, built from the byte 14 and this
     * instance, in place of this Period; readObject refuses direct streams.
     */
    private Object writeReplace() {
        return new o((byte)14, this);
    }

    @Override
    public final long F(TemporalUnit temporalUnit) {
        int days;
        if (temporalUnit == ChronoUnit.YEARS) {
            days = this.a;
        } else if (temporalUnit == ChronoUnit.MONTHS) {
            days = this.b;
        } else {
            if (temporalUnit != ChronoUnit.DAYS) {
                throw new j$.time.temporal.n("Unsupported unit: " + temporalUnit);
            }
            days = getDays();
        }
        return (long) days;
    }

    @Override
    public final Chronology e() {
        return j$.time.chrono.q.d;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Fields compare one by one without normalizing, so Period(1, 0, 0) and Period(0, 12, 0)
        // are unequal.
        return obj instanceof Period && this.a == ((Period) obj).a && this.b == ((Period) obj).b && this.c == ((Period) obj).c;
    }

    public int getDays() {
        return this.c;
    }

    @Override
    public final List getUnits() {
        return e;
    }

    @Override
    public int hashCode() {
        // For Period(1, 2, 3) this is (3 << 16) + (2 << 8) + 1 = 197121.
        return Integer.rotateLeft(this.c, 16) + Integer.rotateLeft(this.b, 8) + this.a;
    }

    public Period multipliedBy(int i) {
        // ZERO or a factor of 1 returns this; a factor of 0 yields ZERO through a(). P2Y3D times
        // -2 gives P-4Y-6D, and int overflow throws ArithmeticException.
        return (this == ZERO || i == 1) ? this : a(Math.multiplyExact(this.a, i), Math.multiplyExact(this.b, i), Math.multiplyExact(this.c, i));
    }

    public Period plus(TemporalAmount temporalAmount) {
        Period period;
        if (temporalAmount instanceof Period) {
            period = (Period) temporalAmount;
        } else {
            // Amounts of type f whose e() differs from what Period.e() returns are rejected before
            // their units are read.
            if ((temporalAmount instanceof j$.time.chrono.f) && !j$.time.chrono.q.d.equals(((j$.time.chrono.f) temporalAmount).e())) {
                throw new DateTimeException("Period requires ISO chronology: " + temporalAmount);
            }
            Objects.requireNonNull(temporalAmount, "amount");
            int years = 0;
            int months = 0;
            int days = 0;
            // Each reported unit overwrites its slot; any unit besides years, months or days
            // throws, and values beyond int range fail in toIntExact.
            for (TemporalUnit temporalUnit : (List<TemporalUnit>) temporalAmount.getUnits()) {
                long value = temporalAmount.F(temporalUnit);
                if (temporalUnit == ChronoUnit.YEARS) {
                    years = Math.toIntExact(value);
                } else if (temporalUnit == ChronoUnit.MONTHS) {
                    months = Math.toIntExact(value);
                } else {
                    if (temporalUnit != ChronoUnit.DAYS) {
                        throw new DateTimeException("Unit must be Years, Months or Days, but was " + temporalUnit);
                    }
                    days = Math.toIntExact(value);
                }
            }
            period = a(years, months, days);
        }
        // Components add without carrying: P11M plus P2M gives P13M, not P1Y1M.
        return a(Math.addExact(this.a, period.a), Math.addExact(this.b, period.b), Math.addExact(this.c, period.c));
    }

    public Period plusDays(long j) {
        // Days are summed as long and narrowed with toIntExact, so 2147483647 plus 1 throws
        // ArithmeticException.
        return j == 0 ? this : a(this.a, this.b, Math.toIntExact(Math.addExact(this.c, j)));
    }

    @Override
    public final Temporal s(Temporal temporal) {
        Chronology chronology = (Chronology) temporal.d(j$.time.temporal.m.b);
        if (chronology != null) {
            // A non-null chronology from the query must equal the one Period.e() returns,
            // otherwise DateTimeException.
            if (!j$.time.chrono.q.d.equals(chronology)) {
                throw new DateTimeException("Chronology mismatch, expected: ISO, actual: " + chronology.getId());
            }
        }
        int i = this.b;
        if (i == 0) {
            int i2 = this.a;
            if (i2 != 0) {
                temporal = temporal.b(i2, ChronoUnit.YEARS);
            }
        } else {
            // Years and months merge into one MONTHS step in long arithmetic, so P1Y2M adds 14
            // months without int overflow.
            long totalMonths = this.a * 12L + i;
            if (totalMonths != 0) {
                temporal = temporal.b(totalMonths, ChronoUnit.MONTHS);
            }
        }
        int i3 = this.c;
        // Days are added last, and any zero component skips its call.
        return i3 != 0 ? temporal.b(i3, ChronoUnit.DAYS) : temporal;
    }

    public String toString() {
        if (this == ZERO) {
            // Otherwise only nonzero fields print in Y, M, D order, so Period(1, 0, -5) prints
            // P1Y-5D.
            return "P0D";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('P');
        int i = this.a;
        if (i != 0) {
            sb.append(i);
            sb.append('Y');
        }
        int i2 = this.b;
        if (i2 != 0) {
            sb.append(i2);
            sb.append('M');
        }
        int i3 = this.c;
        if (i3 != 0) {
            sb.append(i3);
            sb.append('D');
        }
        return sb.toString();
    }
}
