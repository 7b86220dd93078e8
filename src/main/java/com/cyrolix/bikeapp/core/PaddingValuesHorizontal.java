/*
 * Wraps another PaddingValues and reports only some of its sides. Both modes pass left and right
 * through for the given layout direction and always report zero top padding. classId decides
 * whether bottom padding is also zeroed (0) or taken from the original.
 */
package com.cyrolix.bikeapp.core;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.unit.LayoutDirection;

public final class PaddingValuesHorizontal implements PaddingValues {
   // 0 keeps only horizontal padding; otherwise top padding is dropped
   public final byte classId;
   public final PaddingValues original;

   public PaddingValuesHorizontal(PaddingValues original, byte classId) {
      this.classId = classId;
      this.original = original;
   }

   @Override
   public final float calculateBottomPadding_D9Ej5fM() {
      switch (this.classId) {
         case 0:
            // Example: an original with top 16 and bottom 8 yields top 0 and bottom 0 in mode 0,
            // but bottom 8 under any other classId.
            return 0.0F;
         default:
            return this.original.calculateBottomPadding_D9Ej5fM();
      }
   }

   @Override
   public final float calculateLeftPadding_u2uoSUM(LayoutDirection layoutDirection) {
      switch (this.classId) {
         case 0:
            // The direction is null-checked and handed to the original, which resolves start and
            // end for it; both branches behave identically.
            layoutDirection.getClass();
            return this.original.calculateLeftPadding_u2uoSUM(layoutDirection);
         default:
            layoutDirection.getClass();
            return this.original.calculateLeftPadding_u2uoSUM(layoutDirection);
      }
   }

   @Override
   public final float calculateRightPadding_u2uoSUM(LayoutDirection layoutDirection) {
      switch (this.classId) {
         case 0:
            layoutDirection.getClass();
            // As on the left side, the result does not depend on classId.
            return this.original.calculateRightPadding_u2uoSUM(layoutDirection);
         default:
            layoutDirection.getClass();
            return this.original.calculateRightPadding_u2uoSUM(layoutDirection);
      }
   }

   @Override
   public final float calculateTopPadding_D9Ej5fM() {
      switch (this.classId) {
         case 0:
         default:
            // Both cases land here, so top padding is zero whatever classId holds.
            return 0.0F;
      }
   }
}
