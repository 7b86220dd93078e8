/*
 * A two-argument function that renders one of six composables, chosen by $r8$classId. Each branch
 * passes the stored Modifier f$1 and callback f$0, along with the composer that arrives as the
 * first argument. Each branch then computes changed flags with Updater.updateChangedFlags, calls
 * its composable and returns Unit. The second argument is not read.
 */
package com.cyrolix.bikeapp.ui.user.license;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.room.TransactorKt;

import com.cyrolix.bikeapp.ui.intro.IntroStyle;
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.components.ActivitySelectorComponentsKt;
import com.cyrolix.bikeapp.ui.ride.choice.RouteChoicePagerKt;
import com.cyrolix.bikeapp.ui.user.loginreminder.LoginReminderScreenKt;
import com.cyrolix.bikeapp.xoi.presentation.PlaceChooserChipsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LicensesScreenKt$$ExternalSyntheticLambda1 implements Function2 {
    public final byte $r8$classId;
    public final Function0 f$0;
    public final Modifier f$1;

    /**
     * b is stored as $r8$classId and fixes, for the object's whole life, which composable invoke
     * calls.
     */
    public LicensesScreenKt$$ExternalSyntheticLambda1(Function0 function0, Modifier modifier, int i, byte b) {
        this.$r8$classId = b;
        this.f$0 = function0;
        this.f$1 = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Values 0 to 4 each pick a specific composable, and any other value falls through to the
        // default branch.
        switch (this.$r8$classId) {
            case 0:
                int updateChangedFlags = Updater.updateChangedFlags(1);
                TransactorKt.LicensesScreen(updateChangedFlags, (GapComposer) obj, this.f$1, this.f$0);
                return Unit.INSTANCE;
            case 1:
                // This branch passes 55 to updateChangedFlags, where every other branch passes 1.
                IntroStyle.IntroMergedLoginArtwork(Updater.updateChangedFlags(55), (GapComposer) obj, this.f$1, this.f$0);
                return Unit.INSTANCE;
            case 2:
                ActivitySelectorComponentsKt.PlannerVersionPopupContent(Updater.updateChangedFlags(1), (GapComposer) obj, this.f$1, this.f$0);
                return Unit.INSTANCE;
            case 3:
                RouteChoicePagerKt.RouteChoiceRemoveAction(Updater.updateChangedFlags(1), (GapComposer) obj, this.f$1, this.f$0);
                return Unit.INSTANCE;
            case 4:
                LoginReminderScreenKt.LoginReminderCloseButton(Updater.updateChangedFlags(1), (GapComposer) obj, this.f$1, this.f$0);
                return Unit.INSTANCE;
            default:
                PlaceChooserChipsKt.PointOfInterestChooserActions(Updater.updateChangedFlags(1), (GapComposer) obj, this.f$1, this.f$0);
                return Unit.INSTANCE;
        }
    }
}
