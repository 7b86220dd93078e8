package tech.bralafen.navigation.routing.presets

/**
 * The fixed route lengths a user can pick in [unit], short to long: 20/50/80 km or 12/30/50 mi
 * (the same lengths the planner's distance slider snaps to), each with its length in metres.
 */
fun fixedDistances(unit: PlannerDistanceUnit): List<RouteDistancePresetValue> {
    val displayValues = when (unit) {
        PlannerDistanceUnit.Metric -> listOf(20, 50, 80)
        PlannerDistanceUnit.Imperial -> listOf(12, 30, 50)
    }
    val metresPerUnit = when (unit) {
        PlannerDistanceUnit.Metric -> 1000.0
        PlannerDistanceUnit.Imperial -> 1609.344
    }
    return RouteDistancePreset.entries.zip(displayValues) { preset, value ->
        RouteDistancePresetValue(preset, value, unit, Math.round(value * metresPerUnit).toInt())
    }
}
