/*
 * Value pair that locates an adapter row: the section it falls in and its offset inside that
 * section, where offset 0 is the header row. Equality compares both ints, and hashCode combines
 * them as section * 31 + innerPosition, so (1, 2) hashes to 33.
 */
package com.cyrolix.bikeapp.ui.base;

public final class SectionAdapter$SectionPosition {
    public final int innerPosition;
    public final int section;

    public SectionAdapter$SectionPosition(int section, int innerPosition) {
        this.section = section;
        this.innerPosition = innerPosition;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionAdapter$SectionPosition)) {
            return false;
        }
        SectionAdapter$SectionPosition sectionPosition = (SectionAdapter$SectionPosition) obj;
        if (this.section != sectionPosition.section) {
            return false;
        }
        return this.innerPosition == sectionPosition.innerPosition;
    }

    public final int hashCode() {
        return Integer.hashCode(this.innerPosition) + (Integer.hashCode(this.section) * 31);
    }

    public final String toString() {
        return "SectionPosition(section=" + this.section + ", innerPosition=" + this.innerPosition + ")";
    }
}
