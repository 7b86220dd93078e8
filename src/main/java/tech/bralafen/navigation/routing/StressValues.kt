package tech.bralafen.navigation.routing

/** Cycling stress level of a stretch of road, from L1 (calm) to L5 (most stressful). */
enum class StressValues { L1, L2, L3, L4, L5, UNKNOWN }

/** Air pollution level along a stretch of road, from L1 (cleanest) to L5. */
enum class AirPollutionValues { L1, L2, L3, L4, L5, UNKNOWN }
