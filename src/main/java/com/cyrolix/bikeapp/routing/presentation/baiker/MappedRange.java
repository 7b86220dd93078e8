/*
 * Pairs a range in an original sequence with the matching range in a transformed one, as four
 * plain ints. The class only stores and compares them. It does not check that a start is at most
 * its end, or that both ranges have the same length. Equality needs all four values to match.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker;


public final class MappedRange {
    public final int originalEnd;
    public final int originalStart;
    public final int transformedEnd;
    public final int transformedStart;

    public MappedRange(int originalStart, int originalEnd, int transformedStart, int transformedEnd) {
        this.originalStart = originalStart;
        this.originalEnd = originalEnd;
        this.transformedStart = transformedStart;
        this.transformedEnd = transformedEnd;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MappedRange)) {
            return false;
        }
        MappedRange mappedRange = (MappedRange) obj;
        if (this.originalStart != mappedRange.originalStart) {
            return false;
        }
        if (this.originalEnd != mappedRange.originalEnd) {
            return false;
        }
        if (this.transformedStart != mappedRange.transformedStart) {
            return false;
        }
        return this.transformedEnd == mappedRange.transformedEnd;
    }

    public final int hashCode() {
        // Combines originalStart, originalEnd, transformedStart and transformedEnd in that order
        // with multiplier 31; for (1,2,3,4) this gives 4 + (3 + (2 + 1*31)*31)*31 = 31810.
        return Integer.hashCode(this.transformedEnd) + (Integer.hashCode(this.transformedStart) + (Integer.hashCode(this.originalEnd) + Integer.hashCode(this.originalStart) * 31) * 31) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MappedRange(originalStart=");
        sb.append(this.originalStart);
        sb.append(", originalEnd=");
        sb.append(this.originalEnd);
        sb.append(", transformedStart=");
        sb.append(this.transformedStart);
        sb.append(", transformedEnd=");
        sb.append(this.transformedEnd);
        sb.append(")");
        return sb.toString();
    }
}
