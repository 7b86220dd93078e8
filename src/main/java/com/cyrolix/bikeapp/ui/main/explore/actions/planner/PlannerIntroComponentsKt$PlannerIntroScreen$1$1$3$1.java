/*
 * Constraint lambda for constrainAs: it receives a child's ConstrainScope, links the child to its
 * parent's edges with zero margins and returns Unit. It holds no state, so a single shared
 * INSTANCE is provided.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintVerticalAnchorable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlannerIntroComponentsKt$PlannerIntroScreen$1$1$3$1 implements Function1 {
    public static final PlannerIntroComponentsKt$PlannerIntroScreen$1$1$3$1 INSTANCE = new PlannerIntroComponentsKt$PlannerIntroScreen$1$1$3$1();

    @Override
    public final Object invoke(Object receiver) {
        ConstrainScope scope = (ConstrainScope) receiver;
        ConstrainedLayoutReference parent = scope.parent;
        // Center horizontally in the parent and pin to its bottom
        ConstrainScope.linkTo_8ZKsbrE$default(scope, parent.start, parent.end, 0.0F, 0.0F, 0.0F, 124);
        // Only the bottom edge is linked vertically; no top constraint is set here.
        ConstraintVerticalAnchorable.linkTo_VpY3zN4$default_2(scope.bottom, parent.bottom, 0.0F, 6);
        return Unit.INSTANCE;
    }
}
