/*
 * Configures the kotlinx Json used by the TrackApi converter. It is passed as builderAction and
 * runs while that Json is being built.
 */
package com.cyrolix.bikeapp.cyclenow

import kotlinx.serialization.json.JsonBuilder

/*
 * JSON configuration:
 *
 * Encode default values.
 * ignoreUnknownKeys - tolerate fields added to a response by the backend that we might not care
 * about.
 */
object CycleNowModuleProvideTrackApiRestAdapter1 : Function1<JsonBuilder, Unit> {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
        jsonBuilder.encodeDefaults = true
    }
}
