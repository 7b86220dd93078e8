/*
 * Orders challenges for the sections of ChallengeSectionAdapter, with one comparator class
 * covering three orderings chosen by a byte passed at construction.
 */
package com.cyrolix.bikeapp.ui.games.challenges;

import com.cyrolix.bikeapp.core.data.model.Challenge;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ChallengeSectionAdapter$submitData$$inlined$compareBy$1 implements Comparator {
    public final byte sortKind;

    public ChallengeSectionAdapter$submitData$$inlined$compareBy$1(byte sortKind) {
        this.sortKind = sortKind;
    }

    // 0: end ascending, 1: start ascending, 2: end descending
    @Override 
    public final int compare(Object first, Object second) {
        switch (this.sortKind) {
            case 0:
                // compareValues from Kotlin treats a null date as smaller than any non-null one.
                return ComparisonsKt.compareValues(((Challenge) first).getEnd(), ((Challenge) second).getEnd());
            case 1:
                return ComparisonsKt.compareValues(((Challenge) first).getStart(), ((Challenge) second).getStart());
            case 2:
                // The arguments are swapped here, so later end dates sort first.
                return ComparisonsKt.compareValues(((Challenge) second).getEnd(), ((Challenge) first).getEnd());
            default:
                // A kind other than 0, 1 or 2 falls back to the case 0 ordering.
                return ComparisonsKt.compareValues(((Challenge) first).getEnd(), ((Challenge) second).getEnd());
        }
    }
}
