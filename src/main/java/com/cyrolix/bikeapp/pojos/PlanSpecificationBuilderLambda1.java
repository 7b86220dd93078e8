package com.cyrolix.bikeapp.pojos;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 returning Boolean to a Java Predicate. The switching_field only picks
 * a case, and every case does the same thing.
 */
public final class PlanSpecificationBuilderLambda1 implements Predicate {
    public final int switching_field;
    public final Function1 function;

    public PlanSpecificationBuilderLambda1(int i, Function1 function) {
        this.switching_field = i;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Each id stands for a different wrapped lambda; all are invoked the same way.
        switch (this.switching_field) {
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
