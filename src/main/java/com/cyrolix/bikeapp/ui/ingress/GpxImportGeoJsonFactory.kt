package com.cyrolix.bikeapp.ui.ingress

import kotlinx.serialization.json.Json

class GpxImportGeoJsonFactory {
    /**
     * Pretty printing adds line breaks and indentation to the encoded output.
     */
    val json = Json { prettyPrint = true }
}
