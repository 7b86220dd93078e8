/*
 * One Function2 class serves as two Compose content lambdas, chosen by classId. Id 0 wraps its
 * content in FlavorTheme and, as that content, creates a second instance with id 1 for the same
 * fragment. Id 1 renders MapLegendScreen with the static legend sections and a remembered back
 * callback.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.Thread_jvmKt;

import com.cyrolix.bikeapp.BikeApp$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.ui.BralafenThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;

public final class MapLegendDialogFragment$$ExternalSyntheticLambda0 implements Function2 {
   /**
    * Selects the branch in invoke: 0 gives the themed wrapper, and any other value gives the
    * legend screen itself.
    */
   public final int classId;
   public final MapLegendDialogFragment fragment;

   public MapLegendDialogFragment$$ExternalSyntheticLambda0(MapLegendDialogFragment fragment, int classId) {
      this.classId = classId;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit unit = Unit.INSTANCE;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      // Skippable only when the changed bits report no change
      boolean shouldExecute = (changed & 3) != 2;
      ComposerImpl impl = (ComposerImpl)composer;
      switch (this.classId) {
         case 0:
            if (impl.shouldExecute(shouldExecute, changed & 1)) {
               // The wrapped instance is built with id 1, so when the theme runs it the call goes
               // to the default branch.
               BralafenThemeKt.FlavorTheme(Thread_jvmKt.rememberComposableLambda(-810250026, impl, new MapLegendDialogFragment$$ExternalSyntheticLambda0(this.fragment, 1)), impl, 6);
            } else {
               impl.skipToGroupEnd();
            }
            return unit;
         default:
            if (impl.shouldExecute(shouldExecute, changed & 1)) {
               AbstractPersistentList sections = MapLegendData.sections;
               // The back callback is kept in the composer's remembered slot. It is rebuilt only
               // when the fragment instance differs from the previous composition or nothing has
               // been stored yet (Empty), so recompositions reuse one callback object.
               boolean changedInstance = impl.changedInstance(this.fragment);
               Object onBack = impl.rememberedValue();
               if (changedInstance || onBack == Composer$Companion.Empty) {
                  onBack = new BikeApp$$ExternalSyntheticLambda0(this.fragment, 26);
                  impl.updateRememberedValue(onBack);
               }
               // Passes false as the screen's third argument, together with the shared sections
               // list and the remembered callback.
               MapLegendDialogFragmentKt.MapLegendScreen(sections, (Function0)onBack, false, impl, 0, 4);
            } else {
               impl.skipToGroupEnd();
            }
            return unit;
      }
   }
}
