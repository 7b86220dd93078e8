/*
 * Restarts a stored composable for Compose: the first argument is cast to the Composer, the second
 * is ignored, and every call returns Unit. The stored modifier is passed through unchanged, and
 * the id chooses which of two composables runs.
 */
package com.cyrolix.bikeapp.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomNavigationBarProtectionLambda0 implements Function2 {
    // Selects which composable this shared lambda class restarts: 0 = navigation bar protection, otherwise the beta tag.
    public final int classId;
    public final Modifier modifier;

    public BottomNavigationBarProtectionLambda0(final Modifier modifier, final int changed, final int classId) {
        this.classId = classId;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int classId = this.classId;
        // Only 0 selects navigation bar protection; any other id, such as 1 or 7, falls into the
        // default branch and draws the beta tag.
        switch (classId) {
            default: {
                // The recomputed changed flags go with the Composer, as Compose expects when it
                // re-invokes a composable.
                GroupRideComponentsKt.BetaTag(this.modifier, (Composer)o, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 0: {
                HtmlTextKt.BottomNavigationBarProtection(this.modifier, (Composer)o, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
