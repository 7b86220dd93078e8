package com.cyrolix.bikeapp.pojos;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 returning Boolean to a Java Predicate. The lambdaId only picks
 * a case, and every case does the same thing.
 */
public final class PlanSpecificationBuilderLambda1 implements Predicate {
    public final int lambdaId;
    public final Function1 function;

    public PlanSpecificationBuilderLambda1(int lambdaId, Function1 function) {
        this.lambdaId = lambdaId;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Each id stands for a different wrapped lambda; all are invoked the same way.
        switch (this.lambdaId) {
            case 0:
                // Throws ClassCastException if the function returns something other than a
                // Boolean, and NullPointerException if it returns null.
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 1:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 2:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            default:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
        }
    }
}
