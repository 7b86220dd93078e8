/*
 * Five slot kinds for a split sheet, in top and bottom variants.
 */
package com.cyrolix.bikeapp.ui.intro;

public enum IntroSplitSheetSlot {
    Unbounded,
    TopNatural,
    Top,
    BottomNatural,
    BottomActual,
}
