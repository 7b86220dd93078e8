/*
 * Supplies a two-argument function object that returns the sum of two doubles.
 */
package tech.bralafen.navigation.routing.navigation

class StatBuilderLambda2(
    private val classId: Int
) : Function2<Double, Double, Double> {
    public override fun invoke(first: Double, second: Double): Double {
        // Every classId, 0 included, gives second + first; invoke(1.5, 2.0) returns 3.5.
        return when (this.classId) {
            0 -> second + first
            else -> second + first
        }
    }
}
