package com.cyrolix.bikeapp.core.data.enums

import kotlinx.serialization.Serializable

/**
 * The vehicle a ride is made with; the constants mirror [ModeOfTransportWire] name by name (the
 * database and the backend store the name). Missing from the first commit; written from callers.
 * (ModeOfTransport$Companion$ModeOfTransportSerializer, falling back to UNKNOWN, waits for
 * core.utils.EnumKSerializer.)
 */
@Serializable
enum class ModeOfTransport {
    CITY_BIKE,
    ROAD_BIKE,
    MOUNTAIN_BIKE,
    FOLDING_BIKE,
    CARGO_BIKE,
    FIXIE_BIKE,
    HYBRID_BIKE,
    GRAVEL_BIKE,
    RECUMBENT_BIKE,
    ELECTRIC_CITY_BIKE,
    ELECTRIC_ROAD_BIKE,
    ELECTRIC_BIKE,
    ELECTRIC_FOLDING_BIKE,
    ELECTRIC_CARGO_BIKE,
    ELECTRIC_FIXIE_BIKE,
    ELECTRIC_HYBRID_BIKE,
    ELECTRIC_GRAVEL_BIKE,
    ELECTRIC_RECUMBENT_BIKE,
    SCOOTER,
    BIG_WHEEL_SCOOTER,
    ELECTRIC_SCOOTER,
    OTHER,
    UNKNOWN,
    WALK,
    RUN;

    val isElectric: Boolean get() = name.startsWith("ELECTRIC_")

    val isWalk: Boolean get() = this == WALK || this == RUN

    val isScooter: Boolean get() = this == SCOOTER || this == BIG_WHEEL_SCOOTER || this == ELECTRIC_SCOOTER

    @JvmName("isElectricMode")
    fun isElectric(): Boolean = isElectric

    @JvmName("isWalkMode")
    fun isWalk(): Boolean = isWalk

    companion object {
        /**
         * The same kind of vehicle with or without a motor: the edited type (else the current one)
         * turned into its electric or plain counterpart. A type not yet set (UNKNOWN) becomes
         * ELECTRIC_BIKE when switched to electric, and ELECTRIC_BIKE goes back to UNKNOWN.
         */
        fun create(current: ModeOfTransport, edited: ModeOfTransport?, isElectric: Boolean): ModeOfTransport {
            val base = edited ?: current
            if (base.isElectric == isElectric || base.isWalk || base == OTHER) return base
            return when {
                base == UNKNOWN -> ELECTRIC_BIKE
                base == ELECTRIC_BIKE -> UNKNOWN
                base == BIG_WHEEL_SCOOTER -> ELECTRIC_SCOOTER
                base == MOUNTAIN_BIKE -> ELECTRIC_BIKE
                isElectric -> valueOf("ELECTRIC_" + base.name)
                else -> valueOf(base.name.removePrefix("ELECTRIC_"))
            }
        }

        /** The same constant by name (the two enums mirror each other). */
        fun ModeOfTransportWire.toModeOfTransport(): ModeOfTransport = valueOf(name)
    }
}
