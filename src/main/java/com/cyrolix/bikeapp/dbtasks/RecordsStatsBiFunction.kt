/*
 * Adapts a Kotlin Function2 to java.util.function.BiFunction. apply casts the stored function to
 * the lambda class that classId selects, calls it with both arguments and casts the result to Int
 * or Double.
 */
package com.cyrolix.bikeapp.dbtasks

import com.composables.core.`SheetDetent$$ExternalSyntheticLambda0`
import java.util.function.BiFunction
import kotlin.coroutines.`CombinedContext$$ExternalSyntheticLambda1`

// Adapts a two-argument function to BiFunction; classId tells which function type is wrapped.
public class RecordsStatsBiFunction(
    public val function: Function2<*, *, *>,
    public val classId: Int
) : BiFunction<Any?, Any?, Any?> {

    override fun apply(t1: Any?, t2: Any?): Any? {
        return when (classId) {
            // classId 0 requires a SheetDetent$$ExternalSyntheticLambda0 that returns an Int; any
            // other function class or result type makes a cast throw.
            0 -> (function as `SheetDetent$$ExternalSyntheticLambda0`).invoke(t1, t2) as Int

            // Ids 1, 2 and every other value take the same path, requiring a
            // CombinedContext$$ExternalSyntheticLambda1 that returns a Double.
            1 -> (function as `CombinedContext$$ExternalSyntheticLambda1`).invoke(
                t1,
                t2
            ) as Double

            2 -> (function as `CombinedContext$$ExternalSyntheticLambda1`).invoke(
                t1,
                t2
            ) as Double

            else -> (function as `CombinedContext$$ExternalSyntheticLambda1`).invoke(
                t1,
                t2
            ) as Double
        }
    }
}
