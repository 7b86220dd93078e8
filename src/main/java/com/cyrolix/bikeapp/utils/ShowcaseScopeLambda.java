/*
 * A Function3 implementation that runs one of two composable bodies, with classId fixed by the
 * constructor: the (color, lambda) constructor sets 0 and the (text, color) constructor sets 1.
 * Body 0 runs in a BoxScope and provides the color through LocalSurfaceBackground around the
 * wrapped content. Body 1 runs in a RowScope and draws the text as button text in that color. The
 * content field holds either a ComposableLambdaImpl or a String, so its cast in invoke is only
 * valid when classId matches the constructor that was used.
 */
package com.cyrolix.bikeapp.utils;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material.SurfaceKt$$ExternalSyntheticOutline0;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;

import com.cyrolix.bikeapp.core.CoreThemeKt;
import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.ui.BralafenThemeContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ShowcaseScopeLambda implements Function3 {
   // Selects which of the two lambda bodies this instance runs.
   public final byte classId;
   public final long color;
   /**
    * The type of this field depends on classId: a ComposableLambdaImpl for 0 and a String for 1.
    */
   public final Object content;

   public ShowcaseScopeLambda(long color, ComposableLambdaImpl content) {
      this.classId = (byte)0;
      this.color = color;
      this.content = content;
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      Unit unit = Unit.INSTANCE;
      switch (this.classId) {
         case 0: {
            ComposableLambdaImpl innerContent = (ComposableLambdaImpl) this.content;
            BoxScope scope = (BoxScope) p1;
            GapComposer composer = (GapComposer) p2;
            int changed = (Integer) p3;
            // When bits 2 and 4 are both clear, the caller has not said whether the scope changed.
            // The composer then compares it and sets 4 if it changed or 2 if it did not.
            if ((changed & 6) == 0) {
               changed |= composer.changed(scope) ? 4 : 2;
            }
            // With changed = 18 the masked value equals 18, so the first argument is false and the
            // composer may skip. With changed = 20 (scope changed) it is 16, and the body runs.
            if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
               StaticProvidableCompositionLocal local = CoreThemeKt.LocalSurfaceBackground;
               // The original content and the scope are wrapped in a remembered lambda, so they
               // render with the surface background color provided.
               Updater.CompositionLocalProvider(SurfaceKt$$ExternalSyntheticOutline0.m(this.color, local),
                     Expect_jvmKt.rememberComposableLambda(1746789435, composer,
                     new BralafenThemeContentLambda(innerContent, scope)), composer, 56);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
         default: {
            String text = (String) this.content;
            RowScope scope = (RowScope) p1;
            GapComposer composer = (GapComposer) p2;
            int changed = (Integer) p3;
            // Unlike body 0, this body does not first compare the scope. It runs unless (changed &
            // 0x11) equals 16; for example, changed = 17 runs the body and changed = 16 may skip.
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               HtmlTextKt.ButtonText_cf5BqRc(text, null, this.color, null, composer, 0, 10);
            } else {
               composer.skipToGroupEnd();
            }
            return unit;
         }
      }
   }

   /**
    * This constructor fixes classId at 1, so invoke casts content to String.
    */
   public ShowcaseScopeLambda(String content, long color) {
      this.classId = (byte)1;
      this.content = content;
      this.color = color;
   }
}
