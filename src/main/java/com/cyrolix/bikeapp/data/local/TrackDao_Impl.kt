/*
 * Implements TrackDao over a RoomDatabase. The constructor builds one insert, delete or update
 * adapter per entity or partial-entity shape and keeps each in a field, and helper actions such as
 * TrackWriteAction use those fields to bind and run statements. Each suspend method wraps its work
 * in an action object tagged with a kind number and hands it, with __db, to performSuspending,
 * while loadHeader hands a similar action to createFlow. The four converter functions map
 * TrackLabel and UserFeedbackType to and from the exact constant names kept in text columns.
 */
package com.cyrolix.bikeapp.data.local

import androidx.room.RoomDatabase
import androidx.work.impl.model.`WorkTagDao_Impl$1`

import coil3.size.performSuspending

import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.pojos.UserFeedbackType

import kotlin.reflect.createFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.`FlowKt__DelayKt$$ExternalSyntheticLambda0`

class TrackDao_Impl(val __db: RoomDatabase) : TrackDao {
    /**
     * Every adapter field is a non-null val assigned once in init and is public, so helpers like
     * TrackWriteAction can reach it. Adding an adapter needs both a field here and an assignment
     * in init.
     */
    val __insertAdapterOfTrackHeader: TrackHeaderInsertAdapter

    val __insertAdapterOfTrackLocation: `WorkTagDao_Impl$1`

    val __insertAdapterOfTrackNavigation: `WorkTagDao_Impl$1`

    val __insertAdapterOfTrackGeoJson: `WorkTagDao_Impl$1`

    val __insertAdapterOfMapMatchedHeader: `WorkTagDao_Impl$1`

    val __insertAdapterOfTrackFingerprint: `WorkTagDao_Impl$1`

    val __insertAdapterOfBatterySaverWakeupEntity: `WorkTagDao_Impl$1`

    val __insertAdapterOfBatteryLevelEntity: `WorkTagDao_Impl$1`

    val __insertAdapterOfScreenStateEntity: `WorkTagDao_Impl$1`

    /**
     * A second TrackHeader insert adapter, built with 1 where the first uses 0. Callers must pick
     * the one that matches the insert they intend.
     */
    val __insertAdapterOfTrackHeader_1: TrackHeaderInsertAdapter

    val __insertAdapterOfAccelerometerRecordAsAccelerometerEntity: `WorkTagDao_Impl$1`

    val __deleteAdapterOfTrackIdOnlyAsTrackHeader: PlaceDeletionAdapter

    val __deleteAdapterOfTrackAuthIdOnlyAsTrackHeader: PlaceDeletionAdapter

    val __updateAdapterOfTrackRemoteIdsOnlyAsTrackHeader: PlaceDeletionAdapter

    val __updateAdapterOfTrackDestinationOnlyAsTrackHeader: PlaceDeletionAdapter

    val __updateAdapterOfTrackFeedbackUpdateAsTrackHeader: TrackHeaderUpdateAdapter

    val __updateAdapterOfTrackPhotosUpdateAsTrackHeader: PlaceDeletionAdapter

    val __updateAdapterOfTrackStatusOnlyAsTrackHeader: PlaceDeletionAdapter

    val __updateAdapterOfTrackCompetitionsOnlyAsTrackHeader: PlaceDeletionAdapter

    val __updateAdapterOfTrackPostTripAsTrackHeader: TrackHeaderUpdateAdapter

    init {
        // Some adapters receive this along with a number and others only a number, so only the
        // former hold a reference back to the DAO.
        this.__insertAdapterOfTrackHeader = TrackHeaderInsertAdapter(this, 0)
        this.__insertAdapterOfTrackLocation = `WorkTagDao_Impl$1`(15)
        this.__insertAdapterOfTrackNavigation = `WorkTagDao_Impl$1`(this, 16)
        this.__insertAdapterOfTrackGeoJson = `WorkTagDao_Impl$1`(17)
        this.__insertAdapterOfMapMatchedHeader = `WorkTagDao_Impl$1`(18)
        this.__insertAdapterOfTrackFingerprint = `WorkTagDao_Impl$1`(19)
        this.__insertAdapterOfBatterySaverWakeupEntity = `WorkTagDao_Impl$1`(20)
        this.__insertAdapterOfBatteryLevelEntity = `WorkTagDao_Impl$1`(21)
        this.__insertAdapterOfScreenStateEntity = `WorkTagDao_Impl$1`(this, 22)
        this.__insertAdapterOfTrackHeader_1 = TrackHeaderInsertAdapter(this, 1)
        this.__insertAdapterOfAccelerometerRecordAsAccelerometerEntity = `WorkTagDao_Impl$1`(14)
        this.__deleteAdapterOfTrackIdOnlyAsTrackHeader = PlaceDeletionAdapter(0)
        this.__deleteAdapterOfTrackAuthIdOnlyAsTrackHeader = PlaceDeletionAdapter(4)
        this.__updateAdapterOfTrackRemoteIdsOnlyAsTrackHeader = PlaceDeletionAdapter(5)
        this.__updateAdapterOfTrackDestinationOnlyAsTrackHeader = PlaceDeletionAdapter(6)
        this.__updateAdapterOfTrackFeedbackUpdateAsTrackHeader = TrackHeaderUpdateAdapter(this, 0)
        this.__updateAdapterOfTrackPhotosUpdateAsTrackHeader = PlaceDeletionAdapter(7)
        this.__updateAdapterOfTrackStatusOnlyAsTrackHeader = PlaceDeletionAdapter(8)
        this.__updateAdapterOfTrackCompetitionsOnlyAsTrackHeader = PlaceDeletionAdapter(9)
        this.__updateAdapterOfTrackPostTripAsTrackHeader = TrackHeaderUpdateAdapter(this, 1)
    }

    /**
     * The text must match a constant name exactly, including case. Anything else, such as "bike",
     * throws IllegalArgumentException, so one unrecognised stored label fails the whole read.
     */
    fun __TrackLabel_stringToEnum(s: String): TrackLabel = when (s) {
        "SHARED_BIKE" -> TrackLabel.SHARED_BIKE
        "BIKE" -> TrackLabel.BIKE
        "WALK" -> TrackLabel.WALK
        "OTHER" -> TrackLabel.OTHER
        "UNKNOWN" -> TrackLabel.UNKNOWN
        "BIKE_PT" -> TrackLabel.BIKE_PT
        "WALK_PT" -> TrackLabel.WALK_PT
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + s)
    }

    /**
     * Same contract for feedback: only the three exact names are accepted, and any other text
     * throws.
     */
    fun __UserFeedbackType_stringToEnum(s: String): UserFeedbackType = when (s) {
        "NEGATIVE" -> UserFeedbackType.NEGATIVE
        "POSITIVE" -> UserFeedbackType.POSITIVE
        "NEUTRAL" -> UserFeedbackType.NEUTRAL
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + s)
    }

    /**
     * Because this when is an expression over an enum, it must cover every constant, so adding a
     * TrackLabel constant fails compilation until a string is chosen here. That string must also
     * be accepted by __TrackLabel_stringToEnum, or stored values will not read back.
     */
    fun __TrackLabel_enumToString(label: TrackLabel): String = when (label) {
        TrackLabel.WALK -> "WALK"
        TrackLabel.BIKE -> "BIKE"
        TrackLabel.SHARED_BIKE -> "SHARED_BIKE"
        TrackLabel.WALK_PT -> "WALK_PT"
        TrackLabel.BIKE_PT -> "BIKE_PT"
        TrackLabel.OTHER -> "OTHER"
        TrackLabel.UNKNOWN -> "UNKNOWN"
    }

    /**
     * Must stay the inverse of __UserFeedbackType_stringToEnum: NEUTRAL becomes "NEUTRAL", which
     * reads back as NEUTRAL.
     */
    fun __UserFeedbackType_enumToString(type: UserFeedbackType): String = when (type) {
        UserFeedbackType.POSITIVE -> "POSITIVE"
        UserFeedbackType.NEUTRAL -> "NEUTRAL"
        UserFeedbackType.NEGATIVE -> "NEGATIVE"
    }

    /**
     * The action gets this DAO as well as the ids, which gives it access to the DAO's adapters. It
     * is run with the flags false, true, the reverse of the two read queries below.
     */
    override suspend fun deleteByHeader(vararg args: TrackIdOnly) {
        val lambda = TeamDao_ImplAction(
            13,
            this,
            args
        )
        performSuspending(this.__db, false, true, lambda)
    }

    override suspend fun queryFingerprint(
        trackId: Long
    ): TrackFingerprint? {
        // Only trackId and the kind 14 are captured here. Unlike loadHeader, no DAO reference is
        // passed.
        val lambda = `FlowKt__DelayKt$$ExternalSyntheticLambda0`(
            trackId,
            14
        )
        return performSuspending(this.__db, true, false, lambda)
    }

    override suspend fun queryRemoteIds(
        trackId: Long
    ): TrackRemoteIdsOnly? {
        val lambda = `FlowKt__DelayKt$$ExternalSyntheticLambda0`(
            trackId,
            11
        )
        // This call differs from queryFingerprint only in the kind number, 11 instead of 14, so
        // the number alone ties each method to its own action.
        return performSuspending(this.__db, true, false, lambda)
    }

    override fun loadHeader(
        trackId: Long
    ): Flow<TrackHeader?> {
        // Unlike the suspend methods, this returns a Flow at once. The array names header as the
        // only table the flow is built over, and the action receives this DAO as well as trackId.
        return createFlow(
            this.__db,
            false,
            arrayOf("header"),
            `FlowKt__DelayKt$$ExternalSyntheticLambda0`(
                trackId,
                this,
                12
            )
        )
    }

    companion object
}
