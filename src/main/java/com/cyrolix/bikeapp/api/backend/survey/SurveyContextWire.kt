/*
 * Sealed root type that kotlinx.serialization encodes polymorphically, tagging each subtype with a
 * class discriminator.
 */
package com.cyrolix.bikeapp.api.backend.survey

import kotlinx.serialization.Serializable

/**
 * Being sealed lets the plugin list every subtype serializer automatically.
 */
@Serializable
sealed interface SurveyContextWire
