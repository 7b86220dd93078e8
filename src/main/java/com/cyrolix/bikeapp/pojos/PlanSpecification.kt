/*
 * Holds one route-planning request: start, end, optional stops and the options that shape the
 * route. The class is read-only. Edits go through Builder, either a new one or one filled by
 * newBuilder, and build() hands the builder to the secondary constructor. The object travels
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order with the same encoding, or every value read after the first
 * mismatch is shifted. equals and hashCode both use all thirteen constructor fields, so two
 * requests with the same settings count as one key.
 */
package com.cyrolix.bikeapp.pojos

import android.os.Parcel
import android.os.Parcelable
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.routing.domain.SimpleRoutingProfileSettings
import com.cyrolix.bikeapp.routing.domain.toSimpleCopy
import kotlin.time.Instant

class PlanSpecification(
    val origin: RouteTarget?,
    val destination: RouteTarget?,
    val waypoints: List<RouteTarget?>,
    val factorSettings: SimpleRoutingProfileSettings?,
    val bikeSharingProvidersIds: List<String>?,
    val ownOrSharedBike: OwnOrSharedBike?,
    val combineWithPT: Boolean,
    val tripId: String?,
    val planForTimestamp: Instant?,
    val desiredLengthMeters: Int?,
    val optimizeWaypointOrder: Boolean?,
    val isRoundTrip: Boolean,
    val sourceId: String?,
) : Parcelable {

  /**
   * Takes each builder field at the time build() is called. The waypoint list kept here is the
   * builder's own MutableList object, not a copy.
   */
  constructor(
      builder: Builder
  ) : this(
      builder.origin,
      builder.destination,
      builder.waypoints,
      builder.factorSettings,
      builder.bikeSharingProvidersIds,
      builder.ownOrSharedBike,
      builder.combineWithPT,
      builder.tripId,
      builder.planForTimestamp,
      builder.desiredLengthMeters,
      builder.optimizeWaypointOrder,
      builder.isRoundTrip,
      builder.sourceId,
  )

  /**
   * Builds a new list on every call, in travel order: origin, then non-null waypoints, then
   * destination, with nulls left out. For example, origin A, waypoints [null, B] and no
   * destination give [A, B].
   */
  fun getAllPlaces(): ArrayList<RouteTarget> {
    val places = ArrayList<RouteTarget>()
    origin?.let { places.add(it) }
    places.addAll(waypoints.filterNotNull())
    destination?.let { places.add(it) }
    return places
  }

  /** True while a place of the plan is the rider's current location, which must be known to plan. */
  val requiresCurrentLocation: Boolean
    get() = getAllPlaces().any { it is CurrentLocationTarget }

  /**
   * Two plans are equal only if every field matches. Waypoints compare element by element, so
   * order and null entries both count.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlanSpecification) return false

    if (combineWithPT != other.combineWithPT) return false
    if (desiredLengthMeters != other.desiredLengthMeters) return false
    if (optimizeWaypointOrder != other.optimizeWaypointOrder) return false
    if (isRoundTrip != other.isRoundTrip) return false
    if (origin != other.origin) return false
    if (destination != other.destination) return false
    if (waypoints != other.waypoints) return false
    if (factorSettings != other.factorSettings) return false
    if (bikeSharingProvidersIds != other.bikeSharingProvidersIds) return false
    if (ownOrSharedBike != other.ownOrSharedBike) return false
    if (tripId != other.tripId) return false
    if (planForTimestamp != other.planForTimestamp) return false

    if (sourceId != other.sourceId) return false

    return true
  }

  /**
   * Combines the same fields as equals with the usual multiply-by-31 scheme and null counted as 0,
   * so equal plans always share a hash. desiredLengthMeters is added as its raw value.
   */
  override fun hashCode(): Int {
    var result = combineWithPT.hashCode()
    result = 31 * result + (desiredLengthMeters ?: 0)
    result = 31 * result + (optimizeWaypointOrder?.hashCode() ?: 0)
    result = 31 * result + isRoundTrip.hashCode()
    result = 31 * result + (origin?.hashCode() ?: 0)
    result = 31 * result + (destination?.hashCode() ?: 0)
    result = 31 * result + waypoints.hashCode()
    result = 31 * result + (factorSettings?.hashCode() ?: 0)
    result = 31 * result + (bikeSharingProvidersIds?.hashCode() ?: 0)
    result = 31 * result + (ownOrSharedBike?.hashCode() ?: 0)
    result = 31 * result + (tripId?.hashCode() ?: 0)
    result = 31 * result + (planForTimestamp?.hashCode() ?: 0)
    result = 31 * result + (sourceId?.hashCode() ?: 0)
    return result
  }

  /**
   * The waypoints are copied into a new list, so adding or removing stops on the builder leaves
   * this plan unchanged. The other values are shared as they are.
   */
  fun newBuilder(): Builder {
    return Builder().also {
      it.origin = origin
      it.destination = destination
      it.waypoints = waypoints.toMutableList()
      it.factorSettings = factorSettings
      it.bikeSharingProvidersIds = bikeSharingProvidersIds
      it.ownOrSharedBike = ownOrSharedBike
      it.combineWithPT = combineWithPT
      it.tripId = tripId
      it.planForTimestamp = planForTimestamp
      it.desiredLengthMeters = desiredLengthMeters
      it.optimizeWaypointOrder = optimizeWaypointOrder
      it.isRoundTrip = isRoundTrip
      it.sourceId = sourceId
    }
  }

  /**
   * Null waypoints are dropped before numbering, so the index counts only real stops. For example,
   * [null, B] prints as ", waypoint0=B".
   */
  override fun toString(): String {
    val waypointsStrings =
        waypoints
            .filterNotNull()
            .mapIndexed { index, originPlace -> ", waypoint$index=$originPlace" }
            .toList()

    return "PlanSpecification{" +
        "origin=" +
        origin +
        ", destination=" +
        destination +
        ", waypoints=" +
        waypointsStrings +
        ", factorSettings=" +
        factorSettings +
        ", bikeSharingProvidersIds=" +
        bikeSharingProvidersIds +
        ", modeSelector=" +
        ownOrSharedBike +
        ", combineWithPT=" +
        combineWithPT +
        ", tripId='" +
        tripId +
        '\'' +
        ", planForTimestamp='" +
        planForTimestamp +
        '\'' +
        ", desiredLengthMeters=" +
        desiredLengthMeters +
        ", isRoundTrip=" +
        isRoundTrip +
        ", sourceId=" +
        sourceId +
        '}'
  }

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Each nullable non-parcelable field is written as a flag int, 0 for null and 1 for present,
   * followed by the value only when present. Waypoints are written as a count followed by each
   * item, null items included.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(origin, flags)
    parcel.writeParcelable(destination, flags)
    parcel.writeInt(waypoints.size)
    for (place in waypoints) {
      parcel.writeParcelable(place, flags)
    }

    // The settings object writes itself inline rather than through writeParcelable, so the reader
    // must call SimpleRoutingProfileSettings.CREATOR directly.
    if (factorSettings == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      factorSettings.writeToParcel(parcel, flags)
    }

    parcel.writeStringList(bikeSharingProvidersIds)

    if (ownOrSharedBike == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The enum is stored by its constant name and read back with valueOf, so the written name
      // must match a constant on the reading side.
      parcel.writeString(ownOrSharedBike.name)
    }
    parcel.writeInt(if (combineWithPT) 1 else 0)
    parcel.writeString(tripId)
    // -1 marks a missing timestamp
    parcel.writeLong(planForTimestamp?.toEpochMilliseconds() ?: -1L)

    if (desiredLengthMeters == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(desiredLengthMeters)
    }
    // A nullable Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
    if (optimizeWaypointOrder == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (optimizeWaypointOrder) 1 else 0)
    }
    parcel.writeInt(if (isRoundTrip) 1 else 0)
    parcel.writeString(sourceId)
  }

  /**
   * A new builder plans with the BIKE option and public transport combined, has no stops, and is
   * not a round trip. Any field the caller leaves unset keeps these defaults in the built plan.
   */
  class Builder {
    var origin: RouteTarget? = null
    var destination: RouteTarget? = null
    var waypoints: MutableList<RouteTarget?> = mutableListOf()
    var factorSettings: SimpleRoutingProfileSettings? = null
    var bikeSharingProvidersIds: List<String>? = null
    var ownOrSharedBike: OwnOrSharedBike? = OwnOrSharedBike.BIKE
    var combineWithPT = true
    var tripId: String? = null
    var planForTimestamp: Instant? = null
    var desiredLengthMeters: Int? = null
    var optimizeWaypointOrder: Boolean? = null
    var isRoundTrip = false
    var sourceId: String? = null

    /**
     * Stores a simplified copy made by toSimpleCopy rather than the given settings object.
     */
    fun setRoutingProfileSettings(settings: RoutingProfileSettings) =
        run { factorSettings = settings.toSimpleCopy() }

    fun build(): PlanSpecification {
      return PlanSpecification(this)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PlanSpecification> =
        object : Parcelable.Creator<PlanSpecification> {

          // Reads the values in the primary constructor's parameter order, which is the same order
          // writeToParcel uses.
          override fun createFromParcel(`in`: Parcel): PlanSpecification {
            return PlanSpecification(
                `in`.readParcelable<RouteTarget>(RouteTarget::class.java.classLoader),
                `in`.readParcelable<RouteTarget>(RouteTarget::class.java.classLoader),
                // waypoints are written as a count followed by the items
                `in`.readInt().let { size ->
                  ArrayList<RouteTarget?>(size).apply {
                    // The loop reads exactly the number of items written before them. A null item
                    // comes back as a null entry, so the waypoint positions are kept.
                    repeat(size) {
                      add(`in`.readParcelable<RouteTarget>(RouteTarget::class.java.classLoader))
                    }
                  }
                },
                if (`in`.readInt() == 0) {
                  null
                } else {
                  SimpleRoutingProfileSettings.CREATOR.createFromParcel(`in`)
                },
                `in`.createStringArrayList(),
                if (`in`.readInt() == 0) {
                  null
                } else {
                  // The flag was 1, so a name string follows it in the parcel.
                  OwnOrSharedBike.valueOf(`in`.readString()!!)
                },
                `in`.readInt() == 1,
                `in`.readString(),
                `in`.readLong()
                    .let { if (it == -1L) null else Instant.fromEpochMilliseconds(it) },
                if (`in`.readInt() == 0) {
                  null
                } else {
                  // The length in meters comes only after a presence flag of 1.
                  `in`.readInt()
                },
                if (`in`.readInt() == 0) {
                  null
                } else {
                  // Only the value 1 reads as true. Any other int gives false.
                  `in`.readInt() == 1
                },
                `in`.readInt() == 1,
                `in`.readString())
          }

          // Makes the empty array Android asks for when it reads arrays of plans.
          override fun newArray(size: Int): Array<PlanSpecification?> {
            return arrayOfNulls(size)
          }
        }
  }
}
