/*
 * Packs the arguments of one of two composables into a Function2, so that composable can be called
 * again with the same modifier, colors, content and flags. The constructor that is used fixes
 * classId. When invoked with a composer and a changed value, invoke switches on classId and
 * rebuilds the call to Badge or CharPointMarker, casting the shared content field back to a
 * Function3 or a String.
 */
package com.cyrolix.bikeapp.core;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CoreWrapperComponentsKt$$ExternalSyntheticLambda0 implements Function2 {
   // Selects which composable is re-invoked: 0 = Badge, 1 = CharPointMarker
   public final byte classId;
   /**
    * Holds the Function3 slot for Badge or the marker text for CharPointMarker; invoke decides
    * which cast to apply from classId.
    */
   public final Object content;
   /**
    * The changed mask is narrowed to a short here and widened again when invoke ORs in the lowest
    * bit.
    */
   public final short changed;
   /**
    * Default-parameter mask forwarded as the callee's last argument, telling it which parameters
    * to fill with defaults.
    */
   public final byte defaultBits;
   public final Modifier modifier;
   public final long color;
   public final long contentColor;

   public CoreWrapperComponentsKt$$ExternalSyntheticLambda0(Modifier modifier, long color, long contentColor, Function3 content, int changed, int defaultBits) {
      this.classId = 0;
      this.modifier = modifier;
      this.color = color;
      this.contentColor = contentColor;
      this.content = content;
      this.changed = (short)changed;
      this.defaultBits = (byte)defaultBits;
   }

   public CoreWrapperComponentsKt$$ExternalSyntheticLambda0(String text, Modifier modifier, long color, long contentColor, int changed, int defaultBits) {
      this.classId = 1;
      this.content = text;
      this.modifier = modifier;
      this.color = color;
      this.contentColor = contentColor;
      this.changed = (short)changed;
      this.defaultBits = (byte)defaultBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.classId) {
         case 0: {
            Function3 content = (Function3)this.content;
            // The second argument is only null-checked as an Integer; its value is not forwarded.
            GapComposer composer = (GapComposer)composerArg;
            ((Integer)changedArg).getClass();
            // Setting the lowest bit marks this as a forced re-run before
            // Updater.updateChangedFlags rewrites the stored mask for the callee.
            HtmlTextKt.Badge_eopBjH0(this.modifier, this.color, this.contentColor, content, composer, Updater.updateChangedFlags(this.changed | 1), this.defaultBits);
            return Unit.INSTANCE;
         }
         default: {
            String text = (String)this.content;
            GapComposer composer = (GapComposer)composerArg;
            ((Integer)changedArg).getClass();
            PlannerFragmentKt.CharPointMarker_eaDK9VM(text, this.modifier, this.color, this.contentColor, composer, Updater.updateChangedFlags(this.changed | 1), this.defaultBits);
            return Unit.INSTANCE;
         }
      }
   }
}
