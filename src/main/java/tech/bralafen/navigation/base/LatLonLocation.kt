package tech.bralafen.navigation.base

import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan
import kotlin.time.Duration

/**
 * A position given by latitude and longitude in degrees (WGS 84).
 */
interface LatLonLocation {
    val lat: Double
    val lon: Double
}

private fun Double.toRadians() = Math.PI / 180 * this

private fun Double.toDegrees() = 180 / Math.PI * this

/**
 * Geodesic distance in metres on the WGS 84 ellipsoid (Vincenty's inverse formula, at most 20
 * rounds).
 */
fun distanceTo(start: LatLonLocation, end: LatLonLocation): Double {
    val a = 6378137.0
    val b = 6356752.3142
    val f = (a - b) / a
    val lon = (end.lon - start.lon).toRadians()
    val u1 = atan((1 - f) * tan(start.lat.toRadians()))
    val u2 = atan((1 - f) * tan(end.lat.toRadians()))
    val sinU1 = sin(u1)
    val cosU1 = cos(u1)
    val sinU2 = sin(u2)
    val cosU2 = cos(u2)
    var lambda = lon
    var i = 0
    var sinSigma: Double
    var cosSigma: Double
    var sigma: Double
    var cos2SigmaM: Double
    var bigA: Double
    var deltaSigma: Double
    do {
        val sinLambda = sin(lambda)
        val cosLambda = cos(lambda)
        val t = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda
        sinSigma = sqrt(cosU2 * sinLambda * (cosU2 * sinLambda) + t * t)
        cosSigma = sinU1 * sinU2 + cosU1 * cosU2 * cosLambda
        sigma = atan2(sinSigma, cosSigma)
        val sinAlpha = if (sinSigma == 0.0) 0.0 else cosU1 * cosU2 * sinLambda / sinSigma
        val cosSqAlpha = 1 - sinAlpha * sinAlpha
        cos2SigmaM = if (cosSqAlpha == 0.0) 0.0 else cosSigma - 2 * sinU1 * sinU2 / cosSqAlpha
        val uSq = cosSqAlpha * ((a * a - b * b) / (b * b))
        bigA = 1 + uSq / 16384 * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)))
        val bigB = uSq / 1024 * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)))
        deltaSigma = bigB * sinSigma * (cos2SigmaM + bigB / 4 * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM) -
            bigB / 6 * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)))
        val c = f / 16 * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha))
        val lambdaPrime = lon + (1 - c) * f * sinAlpha *
            (sigma + c * sinSigma * (cos2SigmaM + c * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)))
        val diff = if (lambdaPrime == 0.0) 0.0 else abs((lambdaPrime - lambda) / lambdaPrime)
        lambda = lambdaPrime
    } while (!(diff < 1e-12) && ++i < 20)
    return b * bigA * (sigma - deltaSigma)
}

/** Geodesic distance in metres from this location to [other]. */
@JvmName("distanceFromThis")
fun LatLonLocation.distanceTo(other: LatLonLocation): Double = distanceTo(this, other)

/**
 * Haversine distance in metres on a sphere of 6371 km: cheaper than [distanceTo], less exact.
 */
fun fastDistanceTo(start: LatLonLocation, end: LatLonLocation): Double {
    val dLat = (end.lat - start.lat).toRadians()
    val dLon = (end.lon - start.lon).toRadians()
    val h = sin(dLat / 2) * sin(dLat / 2) +
        cos(start.lat.toRadians()) * cos(end.lat.toRadians()) * sin(dLon / 2) * sin(dLon / 2)
    return 6371e3 * 2 * atan2(sqrt(h), sqrt(1 - h))
}

/**
 * Initial great-circle bearing from start to end in degrees, clockwise from north, in [0, 360).
 */
fun computeBearing(start: LatLonLocation, end: LatLonLocation): Double {
    val startLat = start.lat.toRadians()
    val endLat = end.lat.toRadians()
    val dLon = (end.lon - start.lon).toRadians()
    val y = sin(dLon) * cos(endLat)
    val x = cos(startLat) * sin(endLat) - sin(startLat) * cos(endLat) * cos(dLon)
    return (atan2(y, x).toDegrees() + 360) % 360
}

/** Initial bearing in degrees from this location to [other]. */
@JvmName("bearingFromThis")
fun LatLonLocation.computeBearing(other: LatLonLocation): Double = computeBearing(this, other)

/**
 * The point [distance] metres from start along the great circle towards end (sphere of 6371 km).
 */
fun locationOnLine(start: LatLonLocation, end: LatLonLocation, distance: Double): SimpleLocation {
    val bearing = computeBearing(start, end).toRadians()
    val angular = distance / 6_371_000.0
    val lat = start.lat.toRadians()
    val lon = start.lon.toRadians()
    val newLat = kotlin.math.asin(sin(lat) * cos(angular) + cos(lat) * sin(angular) * cos(bearing))
    val newLon = lon + atan2(sin(bearing) * sin(angular) * cos(lat), cos(angular) - sin(lat) * sin(newLat))
    val normLon = (newLon + 3 * Math.PI) % (2 * Math.PI) - Math.PI
    return SimpleLocation(newLat.toDegrees(), normLon.toDegrees())
}

fun LatLonLocation.toSimpleLocation(): SimpleLocation = SimpleLocation(lat, lon)

/** Whole seconds of this duration. */
fun Duration.toSeconds(): Int = inWholeSeconds.toInt()
