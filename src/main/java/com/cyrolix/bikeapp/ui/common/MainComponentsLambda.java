/*
 * Restart block for two composables. Compose calls invoke with a composer and a changed int, and
 * classId picks whether the stored flag, argument and mask are replayed into Chevron or
 * BackHandler.
 */
package com.cyrolix.bikeapp.ui.common;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MainComponentsLambda implements Function2 {
    // 0: restarts Chevron; otherwise: restarts BackHandler
    public final int classId;
    public final boolean flag;
    /**
     * Cast to Modifier in case 0 and to Function0 otherwise, so a classId that does not match the
     * stored argument throws ClassCastException.
     */
    public final Object argument;
    /**
     * The caller's original changed mask. invoke passes it on with bit 0 set.
     */
    public final int changed;

    public MainComponentsLambda(boolean flag, Object argument, int changed, int classId) {
        this.classId = classId;
        this.flag = flag;
        this.argument = argument;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ((Integer) obj2).getClass();
                // Setting bit 0 before updateChangedFlags makes the restarted Chevron take its
                // forced-run path in shouldExecute.
                MainComponentsKt.Chevron(this.flag, (Modifier) this.argument, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            default:
                ((Integer) obj2).getClass();
                BackHandlerKt.BackHandler(this.flag, (Function0) this.argument, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return unit;
        }
    }
}
