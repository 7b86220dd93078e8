/*
 * A single Function2 implementation that draws one of five composables, chosen by classId, each
 * receiving the same modifier and two strings. invoke treats its first argument as the GapComposer
 * and ignores the second. Each branch passes a changed-flags value through
 * Updater.updateChangedFlags before calling its target. The two constructors store the same fields
 * but take them in a different parameter order. The flags argument is not kept by either
 * constructor.
 */
package com.cyrolix.bikeapp.utils;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.airbnb.lottie.L;
import com.firebase.ui.auth.ui.components.QrCodeImageKt;
import com.cyrolix.bikeapp.ui.ride.ambient.AmbientRideComponentsKt;
import com.cyrolix.bikeapp.ui.user.FeedUtilsKt;

import io.intercom.android.sdk.m5.conversation.ui.components.row.BubbleMessageRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowcaseContentLambda implements Function2 {
   // Selects which composable this instance calls.
   public final byte classId;
   public final Modifier modifier;
   public final String firstText;
   public final String secondText;

   /**
    * Modifier-first constructor. The flags parameter is accepted but not stored.
    */
   public ShowcaseContentLambda(Modifier modifier, String firstText, String secondText, int flags, byte classId) {
      this.classId = classId;
      this.modifier = modifier;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Unit unit = Unit.INSTANCE;
      GapComposer composer = (GapComposer) p1;
      // Values 0 to 3 select a specific composable. Any other byte value, including negatives,
      // falls through to MessageMeta.
      switch (this.classId) {
         case 0:
            L.SimpleDiscovery(Updater.updateChangedFlags(1), composer, this.modifier, this.firstText, this.secondText);
            return unit;
         case 1:
            QrCodeImageKt.TermsAndPrivacyForm(Updater.updateChangedFlags(1), composer, this.modifier, this.firstText, this.secondText);
            return unit;
         case 2:
            // This branch passes a different constant than the branches that pass 1, so swapping
            // targets between cases would also need their constants swapped.
            AmbientRideComponentsKt.AmbientInstructionRow(Updater.updateChangedFlags(385), composer, this.modifier,
                  this.firstText, this.secondText);
            return unit;
         case 3:
            FeedUtilsKt.AccountUpgradeMessage(Updater.updateChangedFlags(1), composer, this.modifier, this.firstText, this.secondText);
            return unit;
         default:
            BubbleMessageRowKt.MessageMeta(Updater.updateChangedFlags(3073), composer, this.modifier, this.firstText, this.secondText);
            return unit;
      }
   }

   /**
    * Text-first constructor with the same effect as the one above. Only the order of the arguments
    * differs.
    */
   public ShowcaseContentLambda(String firstText, String secondText, Modifier modifier, int flags, byte classId) {
      this.classId = classId;
      this.firstText = firstText;
      this.secondText = secondText;
      this.modifier = modifier;
   }
}
