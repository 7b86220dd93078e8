/*
 * A Kotlin two-argument function that re-runs one of three composables, chosen by classId, with
 * the stored modifier and callback. The first argument is cast to the Composer. Each call passes
 * that Composer along with the flags from Updater.updateChangedFlags(1), then returns Unit.
 */
package com.cyrolix.bikeapp.ui.user.license;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.cyrolix.bikeapp.ui.main.explore.actions.planner.components.ActivitySelectorComponentsKt;
import com.cyrolix.bikeapp.xoi.presentation.PlaceChooserChipsKt;

import io.ktor.http.QueryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LicensesScreenLambda1 implements Function2 {
    /**
     * Selects the composable. 0 gives LicensesScreen and 1 gives PlannerVersionPopupContent. Any
     * other value, for example 2, gives PointOfInterestChooserActions.
     */
    public final int classId;
    /**
     * This callback and the modifier are forwarded unchanged on every invocation, whichever branch
     * runs.
     */
    public final Function0 function;
    public final Modifier modifier;

    public LicensesScreenLambda1(Function0 function0, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.function = function0;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        Modifier modifier = this.modifier;
        Function0 function0 = this.function;
        Composer composer = (Composer) obj;
        // Only ids 0 and 1 are matched explicitly, so negative or larger ids all fall to the
        // default branch.
        switch (i) {
            case 0:
                QueryKt.LicensesScreen(Updater.updateChangedFlags(1), composer, modifier, function0);
                return unit;
            case 1:
                ActivitySelectorComponentsKt.PlannerVersionPopupContent(Updater.updateChangedFlags(1), composer, modifier, function0);
                return unit;
            default:
                PlaceChooserChipsKt.PointOfInterestChooserActions(Updater.updateChangedFlags(1), composer, modifier, function0);
                return unit;
        }
    }
}
