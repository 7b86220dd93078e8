/*
 * Wraps an action so that calling it runs function only while enabled is true and does nothing
 * otherwise. Both values are fixed at construction, and both classId branches behave the same.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

class RoutePlanDetailScreenLambda2 : Function0<Unit> {
    val classId: Int
    val enabled: Boolean
    val function: Function0<Unit>

    constructor(classId: Int, function: Function0<Unit>, enabled: Boolean) {
        this.classId = classId
        this.enabled = enabled
        this.function = function
    }

    override fun invoke() {
        when (classId) {
            0 -> if (enabled) {
                function.invoke()
            }
            else -> if (enabled) {
                function.invoke()
            }
        }
    }
}
