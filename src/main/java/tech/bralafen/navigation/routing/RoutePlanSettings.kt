/*
 * Reads a route plan's routing settings back out of its named tags into one settings object. The
 * private enumTag helper looks up a tag and matches its text against the constant names of the
 * requested enum type. The extension property calls that helper once per setting and parses the
 * desired length as an integer, so a bad number also gives null.
 */
package tech.bralafen.navigation.routing

import tech.bralafen.navigation.base.routing.RoutePlan

/**
 * Matching is exact and case-sensitive, and a value that matches no constant gives null instead of
 * the exception valueOf would throw.
 */
private inline fun <reified E : Enum<E>> Map<String, String>.enumTag(key: String): E? =
    get(key)?.let { name -> enumValues<E>().firstOrNull { it.name == name } }

/**
 * The routing settings the plan was made with, read back from its named tags (an enum tag holds
 * the constant's name; unknown or missing tags give null).
 */
val RoutePlan.bralafenSettings: BralafenRoutePlanSettings
    get() = BralafenRoutePlanSettings(
        desiredLengthMeters = namedTags["desiredLengthMeters"]?.toIntOrNull(),
        bikeType = namedTags.enumTag<BikeType>("bikeType"),
        routingFactorProfile = namedTags.enumTag<RoutingFactorProfile>("factorProfile"),
        trafficFactorSetting = namedTags.enumTag<TrafficFactorSetting>("trafficFactorSetting"),
        surfaceFactorSetting = namedTags.enumTag<SurfaceFactorSetting>("surfaceFactorSetting"),
        hillinessFactorSetting = namedTags.enumTag<HillinessFactorSetting>("hillinessFactorSetting"),
        sceneryFactorSetting = namedTags.enumTag<SceneryFactorSetting>("sceneryFactorSetting"),
        trackFactorSetting = namedTags.enumTag<TrackFactorSetting>("trackFactorSetting"),
        stairsFactorSetting = namedTags.enumTag<StairsFactorSetting>("stairsFactorSetting"),
        pavementFactorSetting = namedTags.enumTag<PavementFactorSetting>("pavementFactorSetting"),
        counterDirectionFactorSetting = namedTags.enumTag<CounterDirectionFactorSetting>("counterDirectionFactorSetting"),
    )
