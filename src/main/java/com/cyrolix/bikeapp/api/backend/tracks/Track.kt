/*
 * Describes a recorded track as kotlinx.serialization decodes it: the JSON fields map directly
 * onto the constructor parameters. The date, transport mode and label fields are read and written
 * through their own named serializers rather than the defaults.
 */
package com.cyrolix.bikeapp.api.backend.tracks

import com.cyrolix.bikeapp.api.backend.BoundingBox
import com.cyrolix.bikeapp.api.backend.GamePoint
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWireSerializer
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.core.data.enums.TrackLabelSerializer
import com.cyrolix.bikeapp.core.utils.ZonedDateTimeSerializer
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Properties without a default (id, updatedAt, postProcessingFinished, bikeType, hash, origin,
 * destination, segments) must be present in the input, or decoding fails. Every nullable property
 * defaults to null, so a missing key decodes as null. Because elevationProfile holds IntArray
 * values, the generated equals and hashCode compare those arrays by reference, not by their
 * contents.
 */
@Serializable
data class Track(
  val id: String,
  val userId: String? = null,
  val name: String? = null,
  val description: String? = null,
  @Serializable(with = ZonedDateTimeSerializer::class)
  val updatedAt: ZonedDateTime,
  val postProcessingFinished: Boolean,
  @Serializable(with = ModeOfTransportWireSerializer::class)
  val bikeType: ModeOfTransportWire,
  @Serializable(with = TrackLabelSerializer::class)
  val trackLabel: TrackLabel? = null,
  val hash: Int,
  val responseId: String? = null,
  val planId: Int? = null,
  val origin: EndLocation,
  val destination: EndLocation,
  val segments: List<List<TrackLocation>>,
  val geojson: JsonObject? = null,
  val mapMatchedTrack: MapMatchedTrack? = null,
  val distanceInMeters: Int? = null,
  val durationInSeconds: Int? = null,
  val effortInKj: Int? = null,
  val speedInMetersPerSecond: Double? = null,
  val maxSpeedInMetersPerSecond: Double? = null,
  val elevationProfile: List<List<IntArray>>? = null,
  val elevationGainInMeters: Int? = null,
  val staticImageUrl: String? = null,
  val imageUrls: List<String>? = null,
  val gamePoints: List<GamePoint>? = null,
  val funFacts: List<FunFact>? = null,
  val feedbackType: TrackFeedbackType? = null,
  val competitions: List<CompetitionRecord>? = null,
  val boundingBox: BoundingBox? = null,
)
