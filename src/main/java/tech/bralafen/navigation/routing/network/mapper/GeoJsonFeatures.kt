/*
 * Builds the serializers module that lets Json encode and decode a BralafenFeature as one of three
 * registered subclasses: LegFeature, ColoringFeature or Marker. PlanSerde's Json instance is
 * configured with it.
 */
package tech.bralafen.navigation.routing.network.mapper

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Any BralafenFeature subclass left unregistered here fails polymorphic encoding and decoding.
 */
internal val bralafenFeatureModule = SerializersModule {
    polymorphic(BralafenFeature::class) {
        subclass(LegFeature::class, `LegFeature$$serializer`.INSTANCE)
        subclass(ColoringFeature::class, `ColoringFeature$$serializer`.INSTANCE)
        subclass(Marker::class, `Marker$$serializer`.INSTANCE)
    }
}
