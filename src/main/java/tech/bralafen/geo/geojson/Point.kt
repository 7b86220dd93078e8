/*
 * GeoJSON Point holding one coordinate, encoded through Coordinate2DSerializer.
 */
package tech.bralafen.geo.geojson

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class Point(
  @Serializable(with = Coordinate2DSerializer::class)
  val coordinates: Coordinate
) : Geometry() {
  /**
   * Encoded even when the encoder omits default values.
   */
  @EncodeDefault
  val type: String = "Point"
}
