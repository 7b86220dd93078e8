/*
 * A location fix with its time and quality; every other reading and accuracy is nullable, so a fix
 * may lack any of them.
 */
package tech.bralafen.navigation.base

public data class TimedLocation(
    override val lat: Double,
    override val lon: Double,
    val time: Long,
    val elevation: Int?,
    val speed: Float?,
    val bearing: Float?,
    val accuracy: Float?,
    val elevationAccuracy: Float?,
    val bearingAccuracy: Float?,
    val speedAccuracy: Float?,
    val quality: Int,
) : LatLonLocation {
}
