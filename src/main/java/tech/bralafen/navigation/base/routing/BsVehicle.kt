/*
 * Describes a single vehicle; every field is nullable, so callers must handle missing data.
 */
package tech.bralafen.navigation.base.routing

data class BsVehicle(
    val id: String?,
    val name: String?,
    val type: BsVehicleType?,
    val rangeInKm: Int?,
    val deepLink: String?,
    val isElectric: Boolean?,
) {
    /** Kind of shared vehicle. */
    enum class BsVehicleType {
        Bike,
        KickScooter,
    }
}
