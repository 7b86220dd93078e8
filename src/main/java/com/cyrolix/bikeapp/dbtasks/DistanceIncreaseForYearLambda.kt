/*
 * A three-argument suspend lambda that returns current minus previous as an Int. invoke casts the
 * first two arguments to Int?, builds a fresh instance that holds them with the given completion,
 * and runs invokeSuspend once. That call never suspends and returns the difference directly.
 */
package com.cyrolix.bikeapp.dbtasks

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Returns the difference between two values, or 0 when either is missing; classId picks one of two identical copies.
class DistanceIncreaseForYearLambda(arity: Int, public val classId: Int, completion: Continuation<Any?>?) : SuspendLambda(arity = arity, completion = completion), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Only invoke sets these fields, and it sets them on a new instance, never on the receiver.
     */
    public var previous: Int? = null
    public var current: Int? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A non-Int first or second argument makes the cast throw, while null is accepted and
        // leads to 0.
        val firstYear = p1 as Int?
        val secondYear = p2 as Int?
        val completion = p3 as Continuation<Any?>?
        return when (classId) {
            0 -> {
                val lambda = DistanceIncreaseForYearLambda(3, 0, completion)
                lambda.previous = firstYear
                lambda.current = secondYear
                lambda.invokeSuspend(Result.success(Unit))
            }

            else -> {
                val lambda = DistanceIncreaseForYearLambda(3, 1, completion)
                lambda.previous = firstYear
                lambda.current = secondYear
                lambda.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (classId) {
            0 -> {
                val year = this.previous
                val it = this.current
                // Any failure carried by result is rethrown before the arithmetic.
                result.getOrThrow()
                // Previous 1200 and current 1500 give 300, and a drop gives a negative value; Int
                // subtraction wraps on overflow.
                if (year != null && it != null) it - year else 0
            }

            else -> {
                val year = this.previous
                val it = this.current
                result.getOrThrow()
                if (year != null && it != null) it - year else 0
            }
        }
    }
}
