/*
 * Packs many single-argument callbacks into one function object that holds a Long and an integer
 * selector. invoke picks a case by the selector, casts its argument to the type that case expects,
 * and uses the Long as that case's only input. The low cases act on UI and runtime objects: a draw
 * cache, semantics, a draw scope, a frame awaiter and a preferences edit. The remaining cases take
 * an SQLiteConnection, prepare one SQL statement, bind the Long to its placeholders, map the rows
 * into model objects and close the statement in a finally block, so each call owns its statement
 * from prepare to close. Only the two constructor values persist between calls, and neither
 * changes, so one instance can be invoked repeatedly with different arguments.
 */
package kotlinx.coroutines.flow

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.foundation.text.selection.createHandleImage
import androidx.compose.material3.`drawStopIndicator_EgI2THU$drawIndicator`
import androidx.compose.material3.ThumbNodeLambda0
import androidx.compose.runtime.BroadcastFrameClock.FrameAwaiter
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.datastore.preferences.core.MutablePreferences
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo.State
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkTypeConverters
import androidx.work.impl.utils.NetworkRequestCompat

import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage
import com.cyrolix.bikeapp.api.backend.BoundingBox
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.enums.TrackLabel
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.data.local.DataTypeConverters
import com.cyrolix.bikeapp.data.local.TrackDao_Impl
import com.cyrolix.bikeapp.data.local.TrackRemoteIdsOnly
import com.cyrolix.bikeapp.data.local.TrackTypeConverters
import com.cyrolix.bikeapp.data.model.PlannedRide
import com.cyrolix.bikeapp.data.model.Vehicle
import com.cyrolix.bikeapp.data.model.track.AccelerometerEntity
import com.cyrolix.bikeapp.data.model.track.BatteryLevelEntity
import com.cyrolix.bikeapp.data.model.track.BatterySaverWakeupEntity
import com.cyrolix.bikeapp.data.model.track.MapMatchedGeojson
import com.cyrolix.bikeapp.data.model.track.MapMatchedHeader
import com.cyrolix.bikeapp.data.model.track.TrackFingerprint
import com.cyrolix.bikeapp.data.model.track.TrackHeader
import com.cyrolix.bikeapp.data.model.track.TrackLocation
import com.cyrolix.bikeapp.data.model.track.TrackNavigation
import com.cyrolix.bikeapp.data.model.track.TrackNavigation.EventType
import com.cyrolix.bikeapp.persistence.model.InAppMessage
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.UserFeedbackType

import kotlin.time.Instant

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json

import tech.bralafen.navigation.base.SimpleLocation

/**
 * Single-argument lambda capturing a [Long]; [classId] selects which body runs.
 */
class FlowKt_DelayLambda0(
    val value: Long,
    val classId: Int
) : (Any?) -> Any? {

    constructor(value: Long, impl: TrackDao_Impl, classId: Int) : this(value, classId)

    /**
     * Dispatches on classId. Every case except 0 casts p0 to one fixed type first, so an argument
     * of the wrong type throws ClassCastException before any work is done. Result types differ by
     * case: the Long itself, Unit, null, a list, a nullable model object, an Int, or whatever
     * onDrawWithContent returns. A caller therefore has to know which selector it built the
     * instance with before it can use the result.
     */
    override fun invoke(p0: Any?): Any? {
        return when (classId) {
            // Case 0 ignores its argument and returns the captured Long, so the instance works as
            // a constant supplier.
            0 -> value
            1 -> {
                // Case 1 runs inside a cache-building block. The bitmap and colour filter made
                // here are created when the cache is built and are captured by the draw lambda
                // registered below, so they are not rebuilt on every frame.
                val scope = p0 as CacheDrawScope
                // The radius is half the scope's width; a 48 px wide scope gives a 24 px radius,
                // and that radius is both the size passed to createHandleImage and a value handed
                // to the draw lambda.
                val radius = scope.size.width / 2.0f
                val bitmap = scope.createHandleImage(radius)
                // The Long is read as packed Color bits rather than an ARGB int. With SrcIn, the
                // output keeps the image's alpha and takes this colour everywhere the image is
                // opaque, which tints the handle shape.
                val filter = BlendModeColorFilter(Color(value.toULong()), BlendMode.SrcIn)
                // radius, bitmap and filter are captured by ThumbNodeLambda0 together with the
                // selector 3, which is passed to it unchanged. onDrawWithContent registers that
                // lambda as the drawing step for this cache.
                scope.onDrawWithContent(ThumbNodeLambda0(radius, bitmap, filter, 3))
            }
            2 -> {
                // Case 2 publishes a SelectionHandleInfo under SelectionHandleInfoKey. The info
                // describes a cursor handle anchored at its middle, with the final flag set to
                // true.
                val receiver = p0 as SemanticsPropertyReceiver
                // Offset is built straight from the Long, so the Long must already hold packed x
                // and y coordinates; passing a plain number such as a pixel count would yield
                // unrelated coordinates.
                receiver.set(
                    SelectionHandleInfoKey,
                    SelectionHandleInfo(Handle.Cursor, Offset(value), SelectionHandleAnchor.Middle, true)
                )
                // A semantics block produces no value of its own, so Unit is returned explicitly
                // to satisfy invoke's Any? result.
                Unit
            }
            3 -> {
                // Case 3 sizes and spaces an indicator from the draw scope. It converts its Dp
                // constants with this scope's density before comparing them with pixel sizes.
                val scope = p0 as DrawScope
                // The indicator size is 4 dp in pixels, capped at the canvas height so it never
                // exceeds the area being drawn into. At density 2 on a 6 px tall canvas, min(8, 6)
                // gives 6.
                val min = Math.min(with(scope) { Dp(4.0f).toPx() }, scope.size.height)
                // The gap starts at 6 dp and is lowered below to the space left on each side of
                // the indicator. Example at density 2 with a 10 px canvas: size = min(8, 10) = 8,
                // gap = 12, available = (10 − 8) / 2 = 1. Since 1 is not greater than 12, the gap
                // becomes 1. On a 40 px canvas, available is 16 and the 12 px gap is kept.
                var gap = with(scope) { Dp(6.0f).toPx() }
                val available = (scope.size.height - min) / 2.0f
                // The comparison is written as a negation, so available also replaces gap when it
                // is NaN, because NaN > gap is false. A plain available <= gap would keep the 6 dp
                // gap in that case.
                if (!(available > gap)) {
                    gap = available
                }
                if (scope.layoutDirection == LayoutDirection.Rtl) {
                    // Mirror horizontally around the center for right-to-left layouts
                    val center = scope.center
                    // The context's size is saved so that the finally block can write it back.
                    // Together with the canvas save and restore, this undoes the mirror even if
                    // drawing throws, so later drawing in this scope is not flipped.
                    val drawContext = scope.drawContext
                    val previousSize = drawContext.size
                    drawContext.canvas.save()
                    try {
                        // Scaling x by −1 around the centre maps x to 2·cx − x. On a 100 px wide
                        // canvas, a point drawn at x = 10 lands at x = 90, so whatever the
                        // indicator draws near the start edge appears near the end edge.
                        drawContext.transform.scale(-1.0f, 1.0f, center)
                        // The arguments are exactly the ones used in the left-to-right branch
                        // below; only the canvas transform differs between the two paths.
                        `drawStopIndicator_EgI2THU$drawIndicator`(scope, value, min, gap)
                    } finally {
                        drawContext.canvas.restore()
                        drawContext.size = previousSize
                    }
                } else {
                    // Left-to-right layouts draw directly. No transform is applied here, so no
                    // save or restore is needed.
                    `drawStopIndicator_EgI2THU$drawIndicator`(scope, value, min, gap)
                }
                Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val awaiter = p0 as FrameAwaiter<Any?>
                // Case 4 hands one frame to a FrameAwaiter, passing the Long as the argument to
                // its onFrame callback.
                val onFrame = awaiter.onFrame
                // onFrame and continuation are each read once into a local before use. If either
                // is null, this awaiter is skipped and nothing is resumed, with no error raised.
                if (onFrame != null) {
                    val continuation = awaiter.continuation
                    if (continuation != null) {
                        // runCatching turns an exception thrown by onFrame into a failed Result.
                        // The waiting coroutine then resumes with that exception, instead of the
                        // exception leaving invoke.
                        continuation.resumeWith(runCatching { onFrame(value) })
                    }
                }
                Unit
            }
            // Cases 5 and 7 through 24, and the else branch, pass p0 on unchanged to a query
            // method. Each of those methods casts it to SQLiteConnection itself.
            5 -> getRecentlyCompletedWork(p0)
            6 -> {
                (p0 as MutablePreferences).set(HeartBeatInfoStorage.GLOBAL, value)
                null
            }
            7 -> deleteOldPlanData(p0)
            8 -> getPlannedRide(p0)
            9 -> loadPlannedRide(p0)
            10 -> deletePlannedRide(p0)
            11 -> getTrackRemoteIds(p0)
            12 -> getTrackHeader(p0)
            13 -> getTrackLocations(p0)
            14 -> getTrackFingerprint(p0)
            15 -> deleteAccelerometerData(p0)
            16 -> getBatteryLevels(p0)
            17 -> getAccelerometerData(p0)
            18 -> getNavigationEvents(p0)
            19 -> getWakeups(p0)
            20 -> getMapMatchedHeader(p0)
            21 -> getVehicle(p0)
            22 -> hideVehicle(p0)
            23 -> countActiveTeamChallenges(p0)
            // 24 is the highest numbered case. The else branch sends 25 and every other selector,
            // negatives included, to getPlace, so an unexpected classId runs a places lookup
            // instead of failing.
            24 -> getActiveMessages(p0)
            else -> getPlace(p0)
        }
    }

    /**
     * Returns workspec rows enqueued at or after the Long whose state is one of the three codes in
     * the query, newest enqueue time first. An empty list means no row matched. Each row becomes a
     * WorkSpec whose Constraints are assembled from the required_* and requires_* columns and the
     * trigger columns.
     */
    private fun getRecentlyCompletedWork(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC"
        // prepare is called before the try block, so if preparing throws there is no statement to
        // close. Once the statement exists, every exit passes through close in finally. The other
        // query methods below follow the same order.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The Long bounds last_enqueue_time inclusively: with 5000 bound, a row enqueued at
            // 5000 is returned and one enqueued at 4999 is not.
            _stmt.bindLong(_argIndex, value)
            // Column positions are looked up by name once, before stepping, and the loop then
            // reads by position. A missing column throws here, before any row is read. Every query
            // method below that selects * resolves its columns the same way.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
            val _columnIndexOfWorkerClassName: Int = getColumnIndexOrThrow(_stmt, "worker_class_name")
            val _columnIndexOfInputMergerClassName: Int = getColumnIndexOrThrow(_stmt, "input_merger_class_name")
            val _columnIndexOfInput: Int = getColumnIndexOrThrow(_stmt, "input")
            val _columnIndexOfOutput: Int = getColumnIndexOrThrow(_stmt, "output")
            val _columnIndexOfInitialDelay: Int = getColumnIndexOrThrow(_stmt, "initial_delay")
            val _columnIndexOfIntervalDuration: Int = getColumnIndexOrThrow(_stmt, "interval_duration")
            val _columnIndexOfFlexDuration: Int = getColumnIndexOrThrow(_stmt, "flex_duration")
            val _columnIndexOfRunAttemptCount: Int = getColumnIndexOrThrow(_stmt, "run_attempt_count")
            val _columnIndexOfBackoffPolicy: Int = getColumnIndexOrThrow(_stmt, "backoff_policy")
            val _columnIndexOfBackoffDelayDuration: Int = getColumnIndexOrThrow(_stmt, "backoff_delay_duration")
            val _columnIndexOfLastEnqueueTime: Int = getColumnIndexOrThrow(_stmt, "last_enqueue_time")
            val _columnIndexOfMinimumRetentionDuration: Int = getColumnIndexOrThrow(_stmt, "minimum_retention_duration")
            val _columnIndexOfScheduleRequestedAt: Int = getColumnIndexOrThrow(_stmt, "schedule_requested_at")
            val _columnIndexOfRunInForeground: Int = getColumnIndexOrThrow(_stmt, "run_in_foreground")
            val _columnIndexOfOutOfQuotaPolicy: Int = getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
            val _columnIndexOfPeriodCount: Int = getColumnIndexOrThrow(_stmt, "period_count")
            val _columnIndexOfGeneration: Int = getColumnIndexOrThrow(_stmt, "generation")
            val _columnIndexOfNextScheduleTimeOverride: Int = getColumnIndexOrThrow(_stmt, "next_schedule_time_override")
            val _columnIndexOfNextScheduleTimeOverrideGeneration: Int = getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation")
            val _columnIndexOfStopReason: Int = getColumnIndexOrThrow(_stmt, "stop_reason")
            val _columnIndexOfTraceTag: Int = getColumnIndexOrThrow(_stmt, "trace_tag")
            val _columnIndexOfBackOffOnSystemInterruptions: Int = getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions")
            val _columnIndexOfRequiredNetworkType: Int = getColumnIndexOrThrow(_stmt, "required_network_type")
            val _columnIndexOfRequiredNetworkRequest: Int = getColumnIndexOrThrow(_stmt, "required_network_request")
            val _columnIndexOfRequiresCharging: Int = getColumnIndexOrThrow(_stmt, "requires_charging")
            val _columnIndexOfRequiresDeviceIdle: Int = getColumnIndexOrThrow(_stmt, "requires_device_idle")
            val _columnIndexOfRequiresBatteryNotLow: Int = getColumnIndexOrThrow(_stmt, "requires_battery_not_low")
            val _columnIndexOfRequiresStorageNotLow: Int = getColumnIndexOrThrow(_stmt, "requires_storage_not_low")
            val _columnIndexOfTriggerContentUpdateDelay: Int = getColumnIndexOrThrow(_stmt, "trigger_content_update_delay")
            val _columnIndexOfTriggerMaxContentDelay: Int = getColumnIndexOrThrow(_stmt, "trigger_max_content_delay")
            val _columnIndexOfContentUriTriggers: Int = getColumnIndexOrThrow(_stmt, "content_uri_triggers")
            val _result: MutableList<WorkSpec> = mutableListOf<WorkSpec>()
            // step returns false after the last row, so the list stays empty when nothing matches.
            // Rows are appended in the order the SQL produces them.
            while (_stmt.step()) {
                val _tmpId: String = _stmt.getText(_columnIndexOfId)
                // Integer columns come back as Long and are narrowed with toInt. Coded columns,
                // starting with state, go through WorkTypeConverters, which turns the stored
                // number back into its enum value.
                val _tmpState: State = WorkTypeConverters.intToState(_stmt.getLong(_columnIndexOfState).toInt())
                val _tmpWorkerClassName: String = _stmt.getText(_columnIndexOfWorkerClassName)
                val _tmpInputMergerClassName: String = _stmt.getText(_columnIndexOfInputMergerClassName)
                // input and output are stored as blobs and rebuilt with Data.fromByteArray.
                // Neither is checked for NULL, so both columns are treated as required.
                val _tmpInput: Data = Data.fromByteArray(_stmt.getBlob(_columnIndexOfInput))
                val _tmpOutput: Data = Data.fromByteArray(_stmt.getBlob(_columnIndexOfOutput))
                val _tmpInitialDelay: Long = _stmt.getLong(_columnIndexOfInitialDelay)
                val _tmpIntervalDuration: Long = _stmt.getLong(_columnIndexOfIntervalDuration)
                val _tmpFlexDuration: Long = _stmt.getLong(_columnIndexOfFlexDuration)
                val _tmpRunAttemptCount: Int = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                val _tmpBackoffPolicy: BackoffPolicy =
                    WorkTypeConverters.intToBackoffPolicy(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
                val _tmpBackoffDelayDuration: Long = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                val _tmpLastEnqueueTime: Long = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                val _tmpMinimumRetentionDuration: Long = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                val _tmpScheduleRequestedAt: Long = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                // run_in_foreground supplies the expedited flag. Any non-zero value counts as
                // true, as it does for every boolean column in this file.
                val _tmpExpedited: Boolean = _stmt.getLong(_columnIndexOfRunInForeground).toInt() != 0
                val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy =
                    WorkTypeConverters.intToOutOfQuotaPolicy(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                val _tmpPeriodCount: Int = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                val _tmpGeneration: Int = _stmt.getLong(_columnIndexOfGeneration).toInt()
                val _tmpNextScheduleTimeOverride: Long = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                val _tmpNextScheduleTimeOverrideGeneration: Int =
                    _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                val _tmpStopReason: Int = _stmt.getLong(_columnIndexOfStopReason).toInt()
                // trace_tag is the only optional text column in this mapping; isNull is checked
                // first so that NULL stays null.
                val _tmpTraceTag: String?
                if (_stmt.isNull(_columnIndexOfTraceTag)) {
                    _tmpTraceTag = null
                } else {
                    _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
                }
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfBackOffOnSystemInterruptions)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfBackOffOnSystemInterruptions).toInt()
                }
                val _tmpBackOffOnSystemInterruptions: Boolean? = _tmp?.let { it != 0 }
                val _tmpRequiredNetworkType: NetworkType =
                    WorkTypeConverters.intToNetworkType(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                // The network request is stored as a blob and converted by
                // WorkTypeConverters.toNetworkRequest, read without a NULL check like the other
                // constraint columns.
                val _tmpRequiredNetworkRequest: NetworkRequestCompat =
                    WorkTypeConverters.toNetworkRequest(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest))
                val _tmpRequiresCharging: Boolean = _stmt.getLong(_columnIndexOfRequiresCharging).toInt() != 0
                val _tmpRequiresDeviceIdle: Boolean = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt() != 0
                val _tmpRequiresBatteryNotLow: Boolean = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt() != 0
                val _tmpRequiresStorageNotLow: Boolean = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt() != 0
                val _tmpTriggerContentUpdateDelay: Long = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                val _tmpTriggerMaxContentDelay: Long = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                val _tmpContentUriTriggers =
                    WorkTypeConverters.byteArrayToSetOfTriggers(_stmt.getBlob(_columnIndexOfContentUriTriggers))
                // The nine constraint values are combined into one Constraints object, which
                // WorkSpec then receives as a single argument after the flex duration.
                val _tmpConstraints = Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType,
                    _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow,
                    _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers)
                // WorkSpec takes its arguments by position, so this order must follow its
                // parameter list. A new column has to be inserted at its matching position.
                _result.add(WorkSpec(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput,
                    _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, _tmpConstraints,
                    _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime,
                    _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpExpedited, _tmpOutOfQuotaPolicy,
                    _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride,
                    _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag,
                    _tmpBackOffOnSystemInterruptions))
            }
            return _result
        } finally {
            // Because close runs in finally, the statement is released even when a converter
            // throws partway through the rows.
            _stmt.close()
        }
    }

    /**
     * Reads the scheduled_trips row whose id equals the Long, returning null when there is none.
     * Besides the ride columns, the row carries uid, nickname, isHero and level, which are
     * combined into the ReadableUser passed to PlannedRide. The columns and mapping match
     * getPlannedRide exactly.
     */
    private fun loadPlannedRide(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        // LIMIT 1 together with a single step means at most one row is read.
        val _sql: String = "SELECT * FROM scheduled_trips WHERE id = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
            val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
            val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfUserSettingsMatch: Int = getColumnIndexOrThrow(_stmt, "userSettingsMatch")
            val _columnIndexOfDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "distanceMeters")
            val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
            val _columnIndexOfElevationGainMeters: Int = getColumnIndexOrThrow(_stmt, "elevationGainMeters")
            val _columnIndexOfPlannedDate: Int = getColumnIndexOrThrow(_stmt, "plannedDate")
            val _columnIndexOfPlannedTime: Int = getColumnIndexOrThrow(_stmt, "plannedTime")
            val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "timeZone")
            val _columnIndexOfPlannedAvgSpeedMps: Int = getColumnIndexOrThrow(_stmt, "plannedAvgSpeedMps")
            val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
            val _columnIndexOfMembers: Int = getColumnIndexOrThrow(_stmt, "members")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfIsLocalOnly: Int = getColumnIndexOrThrow(_stmt, "isLocalOnly")
            val _columnIndexOfRefreshedAt: Int = getColumnIndexOrThrow(_stmt, "refreshedAt")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
            val _columnIndexOfIsHero: Int = getColumnIndexOrThrow(_stmt, "isHero")
            val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
            // _result is a val assigned in both branches. Kotlin requires every path to set it
            // exactly once before it is returned.
            val _result: PlannedRide?
            if (_stmt.step()) {
                val _tmpRemoteId: String?
                if (_stmt.isNull(_columnIndexOfRemoteId)) {
                    _tmpRemoteId = null
                } else {
                    _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
                }
                val _tmpResponseId: String
                // responseId, planId and name are read with getText and no NULL check, so they are
                // treated as required columns.
                _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
                val _tmpPlanId: String
                _tmpPlanId = _stmt.getText(_columnIndexOfPlanId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                // userSettingsMatch, elevationGainMeters and plannedAvgSpeedMps are optional REAL
                // columns. Each is null when its column is NULL; distanceMeters is required.
                val _tmpUserSettingsMatch: Double?
                if (_stmt.isNull(_columnIndexOfUserSettingsMatch)) {
                    _tmpUserSettingsMatch = null
                } else {
                    _tmpUserSettingsMatch = _stmt.getDouble(_columnIndexOfUserSettingsMatch)
                }
                val _tmpDistanceMeters: Double
                _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters)
                val _tmpDurationSeconds: Int
                // durationSeconds is stored as an integer and narrowed to Int.
                _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
                val _tmpElevationGainMeters: Double?
                if (_stmt.isNull(_columnIndexOfElevationGainMeters)) {
                    _tmpElevationGainMeters = null
                } else {
                    _tmpElevationGainMeters = _stmt.getDouble(_columnIndexOfElevationGainMeters)
                }
                val _tmpPlannedDate: LocalDate?
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfPlannedDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfPlannedDate).toInt()
                }
                _tmpPlannedDate = _tmp?.let { DataTypeConverters.restoreLocalDate(it) }
                val _tmpPlannedTime: LocalTime?
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfPlannedTime)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfPlannedTime).toInt()
                }
                _tmpPlannedTime = _tmp_1?.let { DataTypeConverters.restoreLocalTime(it) }
                val _tmpTimeZone: TimeZone?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfTimeZone)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfTimeZone)
                }
                // The zone is stored by identifier and rebuilt with TimeZone.of, which throws for
                // an identifier it does not recognise and so fails the whole read. NULL gives a
                // null zone.
                _tmpTimeZone = _tmp_2?.let { TimeZone.of(it) }
                val _tmpPlannedAvgSpeedMps: Double?
                if (_stmt.isNull(_columnIndexOfPlannedAvgSpeedMps)) {
                    _tmpPlannedAvgSpeedMps = null
                } else {
                    _tmpPlannedAvgSpeedMps = _stmt.getDouble(_columnIndexOfPlannedAvgSpeedMps)
                }
                val _tmpIsPublic: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
                // isPublic is an integer flag; any non-zero value is true.
                _tmpIsPublic = _tmp_3 != 0
                val _tmp_4: String
                _tmp_4 = _stmt.getText(_columnIndexOfMembers)
                // members is read as required text and decoded by
                // DataTypeConverters.restoreTeamUserList.
                val _tmpMembers = DataTypeConverters.restoreTeamUserList(_tmp_4)
                val _tmpCreatedAt: Instant
                val _tmp_5: Long
                _tmp_5 = _stmt.getLong(_columnIndexOfCreatedAt)
                // Timestamps are epoch milliseconds: a stored 1000 becomes the instant one second
                // after the epoch.
                _tmpCreatedAt = Instant.fromEpochMilliseconds(_tmp_5)
                val _tmpUpdatedAt: Instant
                val _tmp_6: Long
                _tmp_6 = _stmt.getLong(_columnIndexOfUpdatedAt)
                _tmpUpdatedAt = Instant.fromEpochMilliseconds(_tmp_6)
                val _tmpIsLocalOnly: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsLocalOnly).toInt()
                _tmpIsLocalOnly = _tmp_7 != 0
                val _tmpRefreshedAt: Instant?
                val _tmp_8: Long?
                if (_stmt.isNull(_columnIndexOfRefreshedAt)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt.getLong(_columnIndexOfRefreshedAt)
                }
                // refreshedAt is the only optional timestamp of the three. NULL keeps it null
                // instead of mapping it to the epoch.
                _tmpRefreshedAt = _tmp_8?.let { Instant.fromEpochMilliseconds(it) }
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpUid: String
                _tmpUid = _stmt.getText(_columnIndexOfUid)
                val _tmpNickname: String
                _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                val _tmpIsHero: Boolean
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfIsHero).toInt()
                _tmpIsHero = _tmp_9 != 0
                val _tmpLevel: Int
                _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
                // The embedded user is built inline from its four columns. PlannedRide receives
                // the row id as its last argument.
                _result = PlannedRide(_tmpRemoteId, _tmpResponseId, _tmpPlanId, _tmpName, _tmpDescription,
                    _tmpUserSettingsMatch, _tmpDistanceMeters, _tmpDurationSeconds, _tmpElevationGainMeters,
                    _tmpPlannedDate, _tmpPlannedTime, _tmpTimeZone, _tmpPlannedAvgSpeedMps, _tmpIsPublic,
                    _tmpMembers, ReadableUser(_tmpUid, _tmpNickname, _tmpIsHero, _tmpLevel), _tmpCreatedAt,
                    _tmpUpdatedAt, _tmpIsLocalOnly, _tmpRefreshedAt, _tmpId)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads the header row with the given id, or null when there is none. The id is not a
     * constructor argument; it is assigned to the TrackHeader after creation. Several columns hold
     * JSON text decoded with kotlinx.serialization, and the columns differ in how they treat NULL
     * and empty text.
     */
    private fun getTrackHeader(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        // There is no LIMIT; step is called once, so only the first row returned is mapped.
        val _sql: String = "SELECT * FROM header WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfOrigin: Int = getColumnIndexOrThrow(_stmt, "origin")
            val _columnIndexOfDestination: Int = getColumnIndexOrThrow(_stmt, "destination")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
            val _columnIndexOfStartTimestamp: Int = getColumnIndexOrThrow(_stmt, "startTimestamp")
            val _columnIndexOfEndTimestamp: Int = getColumnIndexOrThrow(_stmt, "endTimestamp")
            val _columnIndexOfRemoteAnonTrackId: Int = getColumnIndexOrThrow(_stmt, "remoteAnonTrackId")
            val _columnIndexOfRemoteAuthTrackId: Int = getColumnIndexOrThrow(_stmt, "remoteAuthTrackId")
            val _columnIndexOfTrackHash: Int = getColumnIndexOrThrow(_stmt, "trackHash")
            val _columnIndexOfCompetitions: Int = getColumnIndexOrThrow(_stmt, "competitions")
            val _columnIndexOfGamePoints: Int = getColumnIndexOrThrow(_stmt, "gamePoints")
            val _columnIndexOfFunFacts: Int = getColumnIndexOrThrow(_stmt, "funFacts")
            val _columnIndexOfElevationProfile: Int = getColumnIndexOrThrow(_stmt, "elevationProfile")
            val _columnIndexOfTrackLabel: Int = getColumnIndexOrThrow(_stmt, "trackLabel")
            val _columnIndexOfAverageSpeed: Int = getColumnIndexOrThrow(_stmt, "averageSpeed")
            val _columnIndexOfMaxSpeed: Int = getColumnIndexOrThrow(_stmt, "maxSpeed")
            val _columnIndexOfElevationGain: Int = getColumnIndexOrThrow(_stmt, "elevationGain")
            val _columnIndexOfBikeType: Int = getColumnIndexOrThrow(_stmt, "bikeType")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfFeedback: Int = getColumnIndexOrThrow(_stmt, "feedback")
            val _columnIndexOfStaticImageUrl: Int = getColumnIndexOrThrow(_stmt, "staticImageUrl")
            val _columnIndexOfImageUrls: Int = getColumnIndexOrThrow(_stmt, "imageUrls")
            val _columnIndexOfProcessing: Int = getColumnIndexOrThrow(_stmt, "processing")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfGeojson: Int = getColumnIndexOrThrow(_stmt, "geojson")
            val _columnIndexOfBoundingBox: Int = getColumnIndexOrThrow(_stmt, "boundingBox")
            val _columnIndexOfElevations: Int = getColumnIndexOrThrow(_stmt, "elevations")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _result: TrackHeader?
            if (_stmt.step()) {
                val _tmpStatus: Int
                // status is a required integer narrowed to Int.
                _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                val _tmpOrigin: String?
                if (_stmt.isNull(_columnIndexOfOrigin)) {
                    _tmpOrigin = null
                } else {
                    _tmpOrigin = _stmt.getText(_columnIndexOfOrigin)
                }
                val _tmpDestination: String?
                if (_stmt.isNull(_columnIndexOfDestination)) {
                    _tmpDestination = null
                } else {
                    _tmpDestination = _stmt.getText(_columnIndexOfDestination)
                }
                val _tmpDuration: Long
                // duration, startTimestamp and endTimestamp are required integers kept as Long;
                // distance is a required REAL.
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                val _tmpDistance: Double
                _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
                val _tmpStartTimestamp: Long
                _tmpStartTimestamp = _stmt.getLong(_columnIndexOfStartTimestamp)
                val _tmpEndTimestamp: Long
                _tmpEndTimestamp = _stmt.getLong(_columnIndexOfEndTimestamp)
                val _tmpRemoteAnonTrackId: String?
                if (_stmt.isNull(_columnIndexOfRemoteAnonTrackId)) {
                    _tmpRemoteAnonTrackId = null
                } else {
                    _tmpRemoteAnonTrackId = _stmt.getText(_columnIndexOfRemoteAnonTrackId)
                }
                val _tmpRemoteAuthTrackId: String?
                if (_stmt.isNull(_columnIndexOfRemoteAuthTrackId)) {
                    _tmpRemoteAuthTrackId = null
                } else {
                    _tmpRemoteAuthTrackId = _stmt.getText(_columnIndexOfRemoteAuthTrackId)
                }
                val _tmpTrackHash: Int
                // trackHash is stored as an integer and narrowed to Int.
                _tmpTrackHash = _stmt.getLong(_columnIndexOfTrackHash).toInt()
                val _tmpCompetitions: Set<String>?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfCompetitions)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfCompetitions)
                }
                // competitions must decode to a set. A NULL column and an empty string both give
                // null here, and error() then throws IllegalStateException, so such a row cannot
                // be loaded. An empty set stored as JSON, such as [], decodes normally.
                val _tmp_1: Set<String>?
                if (_tmp != null) {
                    if (_tmp.length == 0) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = Json.decodeFromString(TrackTypeConverters.stringSetSerializer, _tmp)
                    }
                } else {
                    _tmp_1 = null
                }
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlin.collections.Set<kotlin.String>', but it was NULL.")
                } else {
                    _tmpCompetitions = _tmp_1
                }
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfGamePoints)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfGamePoints)
                }
                // gamePoints passes its possibly null text straight to restoreGamePointList, which
                // decides what NULL becomes.
                val _tmpGamePoints = TrackTypeConverters.restoreGamePointList(_tmp_2)
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfFunFacts)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfFunFacts)
                }
                // funFacts, and elevationProfile below, are decoded only when the column is not
                // NULL. Unlike competitions and imageUrls, an empty string is not turned into null
                // first; it goes straight to the decoder.
                val _tmpFunFacts = _tmp_3?.let { Json.decodeFromString(TrackTypeConverters.funFactListSerializer, it) }
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfElevationProfile)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfElevationProfile)
                }
                val _tmpElevationProfile =
                    _tmp_4?.let { Json.decodeFromString(TrackTypeConverters.elevationProfileSerializer, it) }
                val _tmpTrackLabel: TrackLabel
                val _tmp_5: String
                _tmp_5 = _stmt.getText(_columnIndexOfTrackLabel)
                // trackLabel is required text, read without a NULL check and converted by
                // TrackDao_Impl.__TrackLabel_stringToEnum.
                _tmpTrackLabel = TrackDao_Impl.__TrackLabel_stringToEnum(_tmp_5)
                val _tmpAverageSpeed: Float?
                if (_stmt.isNull(_columnIndexOfAverageSpeed)) {
                    _tmpAverageSpeed = null
                } else {
                    // averageSpeed and maxSpeed are REAL columns narrowed to Float, so stored
                    // values keep only about seven significant digits. Both are null when NULL.
                    _tmpAverageSpeed = _stmt.getDouble(_columnIndexOfAverageSpeed).toFloat()
                }
                val _tmpMaxSpeed: Float?
                if (_stmt.isNull(_columnIndexOfMaxSpeed)) {
                    _tmpMaxSpeed = null
                } else {
                    _tmpMaxSpeed = _stmt.getDouble(_columnIndexOfMaxSpeed).toFloat()
                }
                val _tmpElevationGain: Int?
                if (_stmt.isNull(_columnIndexOfElevationGain)) {
                    _tmpElevationGain = null
                } else {
                    // elevationGain is an optional integer narrowed to Int.
                    _tmpElevationGain = _stmt.getLong(_columnIndexOfElevationGain).toInt()
                }
                val _tmpBikeType: ModeOfTransport?
                val _tmp_6: String?
                if (_stmt.isNull(_columnIndexOfBikeType)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.getText(_columnIndexOfBikeType)
                }
                // bikeType passes its possibly null text straight to restoreBikeType.
                _tmpBikeType = TrackTypeConverters.restoreBikeType(_tmp_6)
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpFeedback: UserFeedbackType?
                val _tmp_7: String?
                if (_stmt.isNull(_columnIndexOfFeedback)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmt.getText(_columnIndexOfFeedback)
                }
                // feedback is converted only when present. NULL leaves it null without calling the
                // enum converter.
                _tmpFeedback = _tmp_7?.let { TrackDao_Impl.__UserFeedbackType_stringToEnum(it) }
                val _tmpStaticImageUrl: String?
                if (_stmt.isNull(_columnIndexOfStaticImageUrl)) {
                    _tmpStaticImageUrl = null
                } else {
                    _tmpStaticImageUrl = _stmt.getText(_columnIndexOfStaticImageUrl)
                }
                val _tmpImageUrls: List<String>?
                val _tmp_8: String?
                if (_stmt.isNull(_columnIndexOfImageUrls)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt.getText(_columnIndexOfImageUrls)
                }
                val _tmp_9: List<String>?
                if (_tmp_8 != null) {
                    if (_tmp_8.length == 0) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = Json.decodeFromString(TrackTypeConverters.stringListSerializer, _tmp_8)
                    }
                } else {
                    _tmp_9 = null
                }
                _tmpImageUrls = _tmp_9
                val _tmpProcessing: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfProcessing).toInt()
                // processing is an integer flag; any non-zero value is true.
                _tmpProcessing = _tmp_10 != 0
                val _tmpUpdatedAt: Long
                _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                val _tmpGeojson: MapMatchedGeojson?
                val _tmp_11: ByteArray?
                if (_stmt.isNull(_columnIndexOfGeojson)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _stmt.getBlob(_columnIndexOfGeojson)
                }
                // geojson is optional here: the blob, or null, goes to loadMapMatchedData and its
                // result is kept even if null. getMapMatchedHeader instead rejects a null result.
                _tmpGeojson = TrackTypeConverters.loadMapMatchedData(_tmp_11)
                val _tmpBoundingBox: BoundingBox?
                val _tmp_12: String?
                if (_stmt.isNull(_columnIndexOfBoundingBox)) {
                    _tmp_12 = null
                } else {
                    _tmp_12 = _stmt.getText(_columnIndexOfBoundingBox)
                }
                // boundingBox is JSON decoded with BoundingBox's own generated serializer; NULL
                // leaves it null.
                _tmpBoundingBox = _tmp_12?.let { Json.decodeFromString(BoundingBox.serializer(), it) }
                val _tmpElevations: String?
                if (_stmt.isNull(_columnIndexOfElevations)) {
                    _tmpElevations = null
                } else {
                    _tmpElevations = _stmt.getText(_columnIndexOfElevations)
                }
                // TrackHeader takes these twenty-nine values by position, in the order the columns
                // were read, except for id.
                _result = TrackHeader(_tmpStatus, _tmpOrigin, _tmpDestination, _tmpDuration, _tmpDistance,
                    _tmpStartTimestamp, _tmpEndTimestamp, _tmpRemoteAnonTrackId, _tmpRemoteAuthTrackId,
                    _tmpTrackHash, _tmpCompetitions, _tmpGamePoints, _tmpFunFacts, _tmpElevationProfile,
                    _tmpTrackLabel, _tmpAverageSpeed, _tmpMaxSpeed, _tmpElevationGain, _tmpBikeType,
                    _tmpName, _tmpDescription, _tmpFeedback, _tmpStaticImageUrl, _tmpImageUrls, _tmpProcessing,
                    _tmpUpdatedAt, _tmpGeojson, _tmpBoundingBox, _tmpElevations)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                // The id is written after construction, so the object exists briefly without its
                // row id.
                _result.id = _tmpId
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns the fingerprint stored for the given header id, or null. Its points are kept as
     * latitude and longitude column pairs — origin, destination and eight numbered samples — and
     * each pair is rebuilt into a SimpleLocation.
     */
    private fun getTrackFingerprint(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        // step is called once and the query has no ORDER BY. If a header had several fingerprint
        // rows, which one is returned is not defined.
        val _sql: String = "SELECT * FROM fingerprint WHERE headerId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfHeaderId: Int = getColumnIndexOrThrow(_stmt, "headerId")
            val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfOriginLat: Int = getColumnIndexOrThrow(_stmt, "origin_lat")
            val _columnIndexOfOriginLon: Int = getColumnIndexOrThrow(_stmt, "origin_lon")
            val _columnIndexOfDestinationLat: Int = getColumnIndexOrThrow(_stmt, "destination_lat")
            val _columnIndexOfDestinationLon: Int = getColumnIndexOrThrow(_stmt, "destination_lon")
            val _columnIndexOfSample01Lat: Int = getColumnIndexOrThrow(_stmt, "sample01_lat")
            val _columnIndexOfSample01Lon: Int = getColumnIndexOrThrow(_stmt, "sample01_lon")
            val _columnIndexOfSample02Lat: Int = getColumnIndexOrThrow(_stmt, "sample02_lat")
            val _columnIndexOfSample02Lon: Int = getColumnIndexOrThrow(_stmt, "sample02_lon")
            val _columnIndexOfSample03Lat: Int = getColumnIndexOrThrow(_stmt, "sample03_lat")
            val _columnIndexOfSample03Lon: Int = getColumnIndexOrThrow(_stmt, "sample03_lon")
            val _columnIndexOfSample04Lat: Int = getColumnIndexOrThrow(_stmt, "sample04_lat")
            val _columnIndexOfSample04Lon: Int = getColumnIndexOrThrow(_stmt, "sample04_lon")
            val _columnIndexOfSample05Lat: Int = getColumnIndexOrThrow(_stmt, "sample05_lat")
            val _columnIndexOfSample05Lon: Int = getColumnIndexOrThrow(_stmt, "sample05_lon")
            val _columnIndexOfSample06Lat: Int = getColumnIndexOrThrow(_stmt, "sample06_lat")
            val _columnIndexOfSample06Lon: Int = getColumnIndexOrThrow(_stmt, "sample06_lon")
            val _columnIndexOfSample07Lat: Int = getColumnIndexOrThrow(_stmt, "sample07_lat")
            val _columnIndexOfSample07Lon: Int = getColumnIndexOrThrow(_stmt, "sample07_lon")
            val _columnIndexOfSample08Lat: Int = getColumnIndexOrThrow(_stmt, "sample08_lat")
            val _columnIndexOfSample08Lon: Int = getColumnIndexOrThrow(_stmt, "sample08_lon")
            val _result: TrackFingerprint?
            if (_stmt.step()) {
                val _tmpHeaderId: Long
                _tmpHeaderId = _stmt.getLong(_columnIndexOfHeaderId)
                val _tmpDistance: Double
                // distance is a required REAL read as Double.
                _tmpDistance = _stmt.getDouble(_columnIndexOfDistance)
                val _tmpOrigin: SimpleLocation
                val _tmpOrigin_latitude: Double
                _tmpOrigin_latitude = _stmt.getDouble(_columnIndexOfOriginLat)
                val _tmpOrigin_longitude: Double
                _tmpOrigin_longitude = _stmt.getDouble(_columnIndexOfOriginLon)
                // Latitude is always the first SimpleLocation argument and longitude the second;
                // swapping the column reads would move every point without any error.
                _tmpOrigin = SimpleLocation(_tmpOrigin_latitude, _tmpOrigin_longitude)
                val _tmpDestination: SimpleLocation
                val _tmpDestination_latitude: Double
                _tmpDestination_latitude = _stmt.getDouble(_columnIndexOfDestinationLat)
                val _tmpDestination_longitude: Double
                _tmpDestination_longitude = _stmt.getDouble(_columnIndexOfDestinationLon)
                _tmpDestination = SimpleLocation(_tmpDestination_latitude, _tmpDestination_longitude)
                val _tmpSample01: SimpleLocation
                val _tmpSample01_latitude: Double
                _tmpSample01_latitude = _stmt.getDouble(_columnIndexOfSample01Lat)
                val _tmpSample01_longitude: Double
                _tmpSample01_longitude = _stmt.getDouble(_columnIndexOfSample01Lon)
                // Each sample follows the same two reads and constructor call, differing only in
                // the column pair used.
                _tmpSample01 = SimpleLocation(_tmpSample01_latitude, _tmpSample01_longitude)
                val _tmpSample02: SimpleLocation
                val _tmpSample02_latitude: Double
                _tmpSample02_latitude = _stmt.getDouble(_columnIndexOfSample02Lat)
                val _tmpSample02_longitude: Double
                _tmpSample02_longitude = _stmt.getDouble(_columnIndexOfSample02Lon)
                _tmpSample02 = SimpleLocation(_tmpSample02_latitude, _tmpSample02_longitude)
                val _tmpSample03: SimpleLocation
                val _tmpSample03_latitude: Double
                _tmpSample03_latitude = _stmt.getDouble(_columnIndexOfSample03Lat)
                val _tmpSample03_longitude: Double
                _tmpSample03_longitude = _stmt.getDouble(_columnIndexOfSample03Lon)
                _tmpSample03 = SimpleLocation(_tmpSample03_latitude, _tmpSample03_longitude)
                val _tmpSample04: SimpleLocation
                val _tmpSample04_latitude: Double
                _tmpSample04_latitude = _stmt.getDouble(_columnIndexOfSample04Lat)
                val _tmpSample04_longitude: Double
                _tmpSample04_longitude = _stmt.getDouble(_columnIndexOfSample04Lon)
                _tmpSample04 = SimpleLocation(_tmpSample04_latitude, _tmpSample04_longitude)
                val _tmpSample05: SimpleLocation
                val _tmpSample05_latitude: Double
                _tmpSample05_latitude = _stmt.getDouble(_columnIndexOfSample05Lat)
                val _tmpSample05_longitude: Double
                _tmpSample05_longitude = _stmt.getDouble(_columnIndexOfSample05Lon)
                _tmpSample05 = SimpleLocation(_tmpSample05_latitude, _tmpSample05_longitude)
                val _tmpSample06: SimpleLocation
                val _tmpSample06_latitude: Double
                _tmpSample06_latitude = _stmt.getDouble(_columnIndexOfSample06Lat)
                val _tmpSample06_longitude: Double
                _tmpSample06_longitude = _stmt.getDouble(_columnIndexOfSample06Lon)
                _tmpSample06 = SimpleLocation(_tmpSample06_latitude, _tmpSample06_longitude)
                val _tmpSample07: SimpleLocation
                val _tmpSample07_latitude: Double
                _tmpSample07_latitude = _stmt.getDouble(_columnIndexOfSample07Lat)
                val _tmpSample07_longitude: Double
                _tmpSample07_longitude = _stmt.getDouble(_columnIndexOfSample07Lon)
                _tmpSample07 = SimpleLocation(_tmpSample07_latitude, _tmpSample07_longitude)
                val _tmpSample08: SimpleLocation
                val _tmpSample08_latitude: Double
                _tmpSample08_latitude = _stmt.getDouble(_columnIndexOfSample08Lat)
                val _tmpSample08_longitude: Double
                _tmpSample08_longitude = _stmt.getDouble(_columnIndexOfSample08Lon)
                _tmpSample08 = SimpleLocation(_tmpSample08_latitude, _tmpSample08_longitude)
                // The samples are passed in order 01 to 08, after origin and destination. The id
                // is again assigned after construction.
                _result = TrackFingerprint(_tmpHeaderId, _tmpDistance, _tmpOrigin, _tmpDestination, _tmpSample01,
                    _tmpSample02, _tmpSample03, _tmpSample04, _tmpSample05, _tmpSample06, _tmpSample07, _tmpSample08)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                _result.id = _tmpId
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Lists the navigation events recorded for one header, oldest first by timestamp. The list is
     * empty when the header has none.
     */
    private fun getNavigationEvents(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM navigation WHERE headerId = ? ORDER BY timestamp ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfHeaderId: Int = getColumnIndexOrThrow(_stmt, "headerId")
            val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
            val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _result: MutableList<TrackNavigation> = mutableListOf<TrackNavigation>()
            while (_stmt.step()) {
                val _item: TrackNavigation
                val _tmpHeaderId: Long
                _tmpHeaderId = _stmt.getLong(_columnIndexOfHeaderId)
                val _tmpResponseId: String?
                if (_stmt.isNull(_columnIndexOfResponseId)) {
                    _tmpResponseId = null
                } else {
                    // responseId and planId are optional; planId is narrowed to Int.
                    _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
                }
                val _tmpPlanId: Int?
                if (_stmt.isNull(_columnIndexOfPlanId)) {
                    _tmpPlanId = null
                } else {
                    _tmpPlanId = _stmt.getLong(_columnIndexOfPlanId).toInt()
                }
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpEventType: EventType
                val _tmp: String
                _tmp = _stmt.getText(_columnIndexOfEventType)
                // eventType must be exactly START or STOP. Any other text, including lowercase,
                // throws IllegalArgumentException, which aborts the whole list; the statement is
                // still closed by finally.
                _tmpEventType = when (_tmp) {
                    "START" -> EventType.START
                    "STOP" -> EventType.STOP
                    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: ${_tmp}")
                }
                _item = TrackNavigation(_tmpHeaderId, _tmpResponseId, _tmpPlanId, _tmpTimestamp, _tmpEventType)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                // As in the other list queries, the id is set on each item after construction and
                // before the item is added.
                _item.id = _tmpId
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Lists the battery readings for one header, ordered by timestamp ascending, empty when there
     * are none.
     */
    private fun getBatteryLevels(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM battery WHERE headerId = ? ORDER BY timestamp ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfHeaderId: Int = getColumnIndexOrThrow(_stmt, "headerId")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _result: MutableList<BatteryLevelEntity> = mutableListOf<BatteryLevelEntity>()
            while (_stmt.step()) {
                val _item: BatteryLevelEntity
                val _tmpHeaderId: Long
                _tmpHeaderId = _stmt.getLong(_columnIndexOfHeaderId)
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpLevel: Float
                // level is stored as REAL and narrowed to Float.
                _tmpLevel = _stmt.getDouble(_columnIndexOfLevel).toFloat()
                // The constructor takes level first, then header id and timestamp, which is not
                // the order the columns were read in.
                _item = BatteryLevelEntity(_tmpLevel, _tmpHeaderId, _tmpTimestamp)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                _item.id = _tmpId
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes every accelerometer row for the given header id. A single step executes the
     * statement. The number of deleted rows is not read, so Unit is returned whether or not
     * anything matched.
     */
    private fun deleteAccelerometerData(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "DELETE FROM accelerometer WHERE headerId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }

    /**
     * Lists the accelerometer samples for one header, ordered by timestamp ascending, with x, y
     * and z kept as Double.
     */
    private fun getAccelerometerData(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM accelerometer WHERE headerId = ? ORDER BY timestamp ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfHeaderId: Int = getColumnIndexOrThrow(_stmt, "headerId")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
            val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
            val _columnIndexOfZ: Int = getColumnIndexOrThrow(_stmt, "z")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _result: MutableList<AccelerometerEntity> = mutableListOf<AccelerometerEntity>()
            while (_stmt.step()) {
                val _item: AccelerometerEntity
                val _tmpHeaderId: Long
                _tmpHeaderId = _stmt.getLong(_columnIndexOfHeaderId)
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpX: Double
                _tmpX = _stmt.getDouble(_columnIndexOfX)
                val _tmpY: Double
                _tmpY = _stmt.getDouble(_columnIndexOfY)
                val _tmpZ: Double
                _tmpZ = _stmt.getDouble(_columnIndexOfZ)
                // AccelerometerEntity takes header id, timestamp and the three axes in x, y, z
                // order; the id is assigned afterwards.
                _item = AccelerometerEntity(_tmpHeaderId, _tmpTimestamp, _tmpX, _tmpY, _tmpZ)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                _item.id = _tmpId
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Lists the wakeup records for one header, oldest first.
     */
    private fun getWakeups(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM wakeup WHERE headerId = ? ORDER BY timestamp ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfHeaderId: Int = getColumnIndexOrThrow(_stmt, "headerId")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
            val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _result: MutableList<BatterySaverWakeupEntity> = mutableListOf<BatterySaverWakeupEntity>()
            while (_stmt.step()) {
                val _item: BatterySaverWakeupEntity
                val _tmpHeaderId: Long
                _tmpHeaderId = _stmt.getLong(_columnIndexOfHeaderId)
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpLatitude: Double?
                if (_stmt.isNull(_columnIndexOfLatitude)) {
                    _tmpLatitude = null
                } else {
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                }
                val _tmpLongitude: Double?
                if (_stmt.isNull(_columnIndexOfLongitude)) {
                    _tmpLongitude = null
                } else {
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                }
                _item = BatterySaverWakeupEntity(_tmpHeaderId, _tmpTimestamp, _tmpLatitude, _tmpLongitude)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                _item.id = _tmpId
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads the map-matched record for a header id, or null when there is none. step is called
     * once, so only the first matching row is mapped.
     */
    private fun getMapMatchedHeader(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM matched WHERE headerId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfHeaderId: Int = getColumnIndexOrThrow(_stmt, "headerId")
            val _columnIndexOfGeojson: Int = getColumnIndexOrThrow(_stmt, "geojson")
            val _columnIndexOfSurface: Int = getColumnIndexOrThrow(_stmt, "surface")
            val _columnIndexOfStress: Int = getColumnIndexOrThrow(_stmt, "stress")
            val _columnIndexOfDistanceInMeters: Int = getColumnIndexOrThrow(_stmt, "distanceInMeters")
            val _columnIndexOfBoundingBox: Int = getColumnIndexOrThrow(_stmt, "boundingBox")
            val _columnIndexOfAirPollutionDistances: Int = getColumnIndexOrThrow(_stmt, "airPollutionDistances")
            val _columnIndexOfAverageAirPollution: Int = getColumnIndexOrThrow(_stmt, "averageAirPollution")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _result: MapMatchedHeader?
            if (_stmt.step()) {
                val _tmpHeaderId: Long
                _tmpHeaderId = _stmt.getLong(_columnIndexOfHeaderId)
                val _tmpGeojson: MapMatchedGeojson
                val _tmp: MapMatchedGeojson?
                val _tmp_1: ByteArray?
                if (_stmt.isNull(_columnIndexOfGeojson)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getBlob(_columnIndexOfGeojson)
                }
                _tmp = TrackTypeConverters.loadMapMatchedData(_tmp_1)
                if (_tmp == null) {
                    error("Expected NON-NULL 'com.cyrolix.bikeapp.`data`.model.track.MapMatchedGeojson', but it was NULL.")
                } else {
                    _tmpGeojson = _tmp
                }
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfSurface)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfSurface)
                }
                // surface, stress and airPollutionDistances are optional JSON text. Each is
                // decoded with its own serializer from TrackTypeConverters, and only when its
                // column is not NULL.
                val _tmpSurface = _tmp_2?.let { Json.decodeFromString(TrackTypeConverters.surfaceMapSerializer, it) }
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfStress)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfStress)
                }
                val _tmpStress = _tmp_3?.let { Json.decodeFromString(TrackTypeConverters.stressMapSerializer, it) }
                val _tmpDistanceInMeters: Int?
                if (_stmt.isNull(_columnIndexOfDistanceInMeters)) {
                    _tmpDistanceInMeters = null
                } else {
                    // distanceInMeters is an optional integer narrowed to Int.
                    _tmpDistanceInMeters = _stmt.getLong(_columnIndexOfDistanceInMeters).toInt()
                }
                val _tmpBoundingBox: BoundingBox?
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfBoundingBox)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfBoundingBox)
                }
                // boundingBox uses the same decoding as in getTrackHeader: JSON through
                // BoundingBox's serializer, with NULL left as null.
                _tmpBoundingBox = _tmp_4?.let { Json.decodeFromString(BoundingBox.serializer(), it) }
                val _tmp_5: String?
                if (_stmt.isNull(_columnIndexOfAirPollutionDistances)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getText(_columnIndexOfAirPollutionDistances)
                }
                val _tmpAirPollutionDistances =
                    _tmp_5?.let { Json.decodeFromString(TrackTypeConverters.pollutionMapSerializer, it) }
                val _tmpAverageAirPollution: Double?
                if (_stmt.isNull(_columnIndexOfAverageAirPollution)) {
                    _tmpAverageAirPollution = null
                } else {
                    // averageAirPollution is an optional REAL kept as Double.
                    _tmpAverageAirPollution = _stmt.getDouble(_columnIndexOfAverageAirPollution)
                }
                // The id is assigned to the MapMatchedHeader after construction.
                _result = MapMatchedHeader(_tmpHeaderId, _tmpGeojson, _tmpSurface, _tmpStress, _tmpDistanceInMeters,
                    _tmpBoundingBox, _tmpAirPollutionDistances, _tmpAverageAirPollution)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                _result.id = _tmpId
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads the vehicle with the given id, or null. The query does not filter on visible, so a
     * vehicle hidden by hideVehicle is still returned, with visible false.
     */
    private fun getVehicle(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM vehicle WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
            val _columnIndexOfBatteryCapacityInWh: Int = getColumnIndexOrThrow(_stmt, "batteryCapacityInWh")
            val _columnIndexOfMotorPowerInW: Int = getColumnIndexOrThrow(_stmt, "motorPowerInW")
            val _columnIndexOfMotorTorqueInNm: Int = getColumnIndexOrThrow(_stmt, "motorTorqueInNm")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
            val _result: Vehicle?
            if (_stmt.step()) {
                val _tmpRemoteId: String?
                if (_stmt.isNull(_columnIndexOfRemoteId)) {
                    _tmpRemoteId = null
                } else {
                    _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
                }
                val _tmpUpdatedAt: Instant
                val _tmp: Long
                _tmp = _stmt.getLong(_columnIndexOfUpdatedAt)
                // updatedAt is a required epoch-millisecond value.
                _tmpUpdatedAt = Instant.fromEpochMilliseconds(_tmp)
                val _tmpType: ModeOfTransport
                val _tmp_1: String?
                _tmp_1 = _stmt.getText(_columnIndexOfType)
                // The type text is matched against ModeOfTransport constant names with valueOf,
                // which is case-sensitive. A name with no matching constant raises
                // IllegalArgumentException, which is caught here; both that case and null text
                // fall back to UNKNOWN, so an unrecognised type never fails the read.
                _tmpType = _tmp_1?.let {
                    try {
                        ModeOfTransport.valueOf(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                } ?: ModeOfTransport.UNKNOWN
                // name and brand are optional text.
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpBrand: String?
                if (_stmt.isNull(_columnIndexOfBrand)) {
                    _tmpBrand = null
                } else {
                    _tmpBrand = _stmt.getText(_columnIndexOfBrand)
                }
                // Battery capacity, motor power and motor torque are optional integers, each
                // narrowed to Int and null when NULL.
                val _tmpBatteryCapacityInWh: Int?
                if (_stmt.isNull(_columnIndexOfBatteryCapacityInWh)) {
                    _tmpBatteryCapacityInWh = null
                } else {
                    _tmpBatteryCapacityInWh = _stmt.getLong(_columnIndexOfBatteryCapacityInWh).toInt()
                }
                val _tmpMotorPowerInW: Int?
                if (_stmt.isNull(_columnIndexOfMotorPowerInW)) {
                    _tmpMotorPowerInW = null
                } else {
                    _tmpMotorPowerInW = _stmt.getLong(_columnIndexOfMotorPowerInW).toInt()
                }
                val _tmpMotorTorqueInNm: Int?
                if (_stmt.isNull(_columnIndexOfMotorTorqueInNm)) {
                    _tmpMotorTorqueInNm = null
                } else {
                    _tmpMotorTorqueInNm = _stmt.getLong(_columnIndexOfMotorTorqueInNm).toInt()
                }
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpVisible: Boolean
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfVisible).toInt()
                // visible is an integer flag; 0 is false and any other value is true.
                _tmpVisible = _tmp_2 != 0
                // Unlike the track entities, Vehicle receives its id through the constructor, just
                // before visible.
                _result = Vehicle(_tmpRemoteId, _tmpUpdatedAt, _tmpType, _tmpName, _tmpBrand, _tmpBatteryCapacityInWh,
                    _tmpMotorPowerInW, _tmpMotorTorqueInNm, _tmpId, _tmpVisible)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Hides the vehicle with the given id by setting visible to 0. The row stays in the table, so
     * getVehicle still finds it. Unit is returned whether or not any row matched.
     */
    private fun hideVehicle(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "UPDATE vehicle SET visible = 0 WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }

    /**
     * Counts team challenges whose challengeEnd is strictly after the Long. With 2000 bound, a
     * challenge ending at 2000 is not counted and one ending at 2001 is.
     */
    private fun countActiveTeamChallenges(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT count(*) FROM team_challenges WHERE challengeEnd > ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _result: Int
            // count(*) returns one row even for an empty table. The 0 fallback applies only if
            // step finds no row at all.
            if (_stmt.step()) {
                val _tmp: Int
                // Column 0 is read directly because the select list holds only the count; the
                // count is narrowed to Int.
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp
            } else {
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Lists messages whose display window contains the Long, ordered by displayFrom ascending, and
     * excludes rows with a negative status.
     */
    private fun getActiveMessages(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM messages WHERE displayFrom < ? AND validUntil > ? AND status >= 0 ORDER BY displayFrom"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The same Long is bound to both placeholders, and both bounds are strict. With 1000
            // bound, a message with displayFrom 1000 or validUntil 1000 is left out, while one
            // with displayFrom 999 and validUntil 1001 is included.
            _stmt.bindLong(_argIndex, value)
            _argIndex = 2
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
            val _columnIndexOfDisplayFrom: Int = getColumnIndexOrThrow(_stmt, "displayFrom")
            val _columnIndexOfValidUntil: Int = getColumnIndexOrThrow(_stmt, "validUntil")
            val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _columnIndexOfScreen: Int = getColumnIndexOrThrow(_stmt, "screen")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
            val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
            val _columnIndexOfActionLabel: Int = getColumnIndexOrThrow(_stmt, "actionLabel")
            val _columnIndexOfActionUri: Int = getColumnIndexOrThrow(_stmt, "actionUri")
            val _columnIndexOfOptions: Int = getColumnIndexOrThrow(_stmt, "options")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfWatermark: Int = getColumnIndexOrThrow(_stmt, "watermark")
            val _result: MutableList<MessageRecord> = mutableListOf<MessageRecord>()
            while (_stmt.step()) {
                val _item: MessageRecord
                val _tmpId: String
                // id is required text, not an integer as in the track tables.
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpCreated: Instant
                val _tmp: Long
                _tmp = _stmt.getLong(_columnIndexOfCreated)
                // created, displayFrom and validUntil are required epoch milliseconds converted to
                // Instant.
                _tmpCreated = Instant.fromEpochMilliseconds(_tmp)
                val _tmpDisplayFrom: Instant
                val _tmp_1: Long
                _tmp_1 = _stmt.getLong(_columnIndexOfDisplayFrom)
                _tmpDisplayFrom = Instant.fromEpochMilliseconds(_tmp_1)
                val _tmpValidUntil: Instant
                val _tmp_2: Long
                _tmp_2 = _stmt.getLong(_columnIndexOfValidUntil)
                _tmpValidUntil = Instant.fromEpochMilliseconds(_tmp_2)
                val _tmpStatus: Int
                // status is narrowed to Int after SQL has already dropped negative values, so
                // every returned record has status 0 or higher.
                _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                // screen and the five display texts below are optional, each null when its column
                // is NULL.
                val _tmpScreen: String?
                if (_stmt.isNull(_columnIndexOfScreen)) {
                    _tmpScreen = null
                } else {
                    _tmpScreen = _stmt.getText(_columnIndexOfScreen)
                }
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpBody: String?
                if (_stmt.isNull(_columnIndexOfBody)) {
                    _tmpBody = null
                } else {
                    _tmpBody = _stmt.getText(_columnIndexOfBody)
                }
                val _tmpImageUrl: String?
                if (_stmt.isNull(_columnIndexOfImageUrl)) {
                    _tmpImageUrl = null
                } else {
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                }
                val _tmpActionLabel: String?
                if (_stmt.isNull(_columnIndexOfActionLabel)) {
                    _tmpActionLabel = null
                } else {
                    _tmpActionLabel = _stmt.getText(_columnIndexOfActionLabel)
                }
                val _tmpActionUri: String?
                if (_stmt.isNull(_columnIndexOfActionUri)) {
                    _tmpActionUri = null
                } else {
                    _tmpActionUri = _stmt.getText(_columnIndexOfActionUri)
                }
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfOptions)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getText(_columnIndexOfOptions)
                }
                // options is decoded with DataTypeConverters.json and its poll option serializer,
                // not the default Json object used for the track columns, so that instance's
                // settings apply. NULL gives null options.
                val _tmpOptions = if (_tmp_3 == null) {
                    null
                } else {
                    DataTypeConverters.json.decodeFromString(DataTypeConverters.pollOptionListSerializer, _tmp_3)
                }
                // type and watermark are optional integers narrowed to Int.
                val _tmpType: Int?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                }
                val _tmpWatermark: Int?
                if (_stmt.isNull(_columnIndexOfWatermark)) {
                    _tmpWatermark = null
                } else {
                    _tmpWatermark = _stmt.getLong(_columnIndexOfWatermark).toInt()
                }
                // The display fields are grouped into an InAppMessage payload; the record itself
                // keeps only the id, timing, status and screen.
                val _tmpPayload: InAppMessage = InAppMessage(_tmpTitle, _tmpBody, _tmpImageUrl, _tmpActionLabel,
                    _tmpActionUri, _tmpType, _tmpWatermark, _tmpOptions)
                _item = MessageRecord(_tmpId, _tmpCreated, _tmpDisplayFrom, _tmpValidUntil, _tmpStatus, _tmpScreen,
                    _tmpPayload)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Lists the recorded locations for one header, ordered by timestamp ascending. Coordinates,
     * quality and segment are required; the measurements that follow are optional.
     */
    private fun getTrackLocations(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM location WHERE headerId = ? ORDER BY timestamp ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfHeaderId: Int = getColumnIndexOrThrow(_stmt, "headerId")
            val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
            val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
            val _columnIndexOfQuality: Int = getColumnIndexOrThrow(_stmt, "quality")
            val _columnIndexOfSegment: Int = getColumnIndexOrThrow(_stmt, "segment")
            val _columnIndexOfElevation: Int = getColumnIndexOrThrow(_stmt, "elevation")
            val _columnIndexOfSpeed: Int = getColumnIndexOrThrow(_stmt, "speed")
            val _columnIndexOfBearing: Int = getColumnIndexOrThrow(_stmt, "bearing")
            val _columnIndexOfAccuracy: Int = getColumnIndexOrThrow(_stmt, "accuracy")
            val _columnIndexOfElevationAccuracy: Int = getColumnIndexOrThrow(_stmt, "elevationAccuracy")
            val _columnIndexOfBearingAccuracy: Int = getColumnIndexOrThrow(_stmt, "bearingAccuracy")
            val _columnIndexOfSpeedAccuracy: Int = getColumnIndexOrThrow(_stmt, "speedAccuracy")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _result: MutableList<TrackLocation> = mutableListOf<TrackLocation>()
            while (_stmt.step()) {
                val _item: TrackLocation
                val _tmpHeaderId: Long
                _tmpHeaderId = _stmt.getLong(_columnIndexOfHeaderId)
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpLatitude: Double
                _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                val _tmpLongitude: Double
                _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                val _tmpQuality: Int
                // quality and segment are required integers narrowed to Int.
                _tmpQuality = _stmt.getLong(_columnIndexOfQuality).toInt()
                val _tmpSegment: Int
                _tmpSegment = _stmt.getLong(_columnIndexOfSegment).toInt()
                // elevation is an optional integer. speed, bearing and the four accuracies are
                // optional REAL columns narrowed to Float, each null when its column is NULL.
                val _tmpElevation: Int?
                if (_stmt.isNull(_columnIndexOfElevation)) {
                    _tmpElevation = null
                } else {
                    _tmpElevation = _stmt.getLong(_columnIndexOfElevation).toInt()
                }
                val _tmpSpeed: Float?
                if (_stmt.isNull(_columnIndexOfSpeed)) {
                    _tmpSpeed = null
                } else {
                    _tmpSpeed = _stmt.getDouble(_columnIndexOfSpeed).toFloat()
                }
                val _tmpBearing: Float?
                if (_stmt.isNull(_columnIndexOfBearing)) {
                    _tmpBearing = null
                } else {
                    _tmpBearing = _stmt.getDouble(_columnIndexOfBearing).toFloat()
                }
                val _tmpAccuracy: Float?
                if (_stmt.isNull(_columnIndexOfAccuracy)) {
                    _tmpAccuracy = null
                } else {
                    _tmpAccuracy = _stmt.getDouble(_columnIndexOfAccuracy).toFloat()
                }
                val _tmpElevationAccuracy: Float?
                if (_stmt.isNull(_columnIndexOfElevationAccuracy)) {
                    _tmpElevationAccuracy = null
                } else {
                    _tmpElevationAccuracy = _stmt.getDouble(_columnIndexOfElevationAccuracy).toFloat()
                }
                val _tmpBearingAccuracy: Float?
                if (_stmt.isNull(_columnIndexOfBearingAccuracy)) {
                    _tmpBearingAccuracy = null
                } else {
                    _tmpBearingAccuracy = _stmt.getDouble(_columnIndexOfBearingAccuracy).toFloat()
                }
                val _tmpSpeedAccuracy: Float?
                if (_stmt.isNull(_columnIndexOfSpeedAccuracy)) {
                    _tmpSpeedAccuracy = null
                } else {
                    _tmpSpeedAccuracy = _stmt.getDouble(_columnIndexOfSpeedAccuracy).toFloat()
                }
                // TrackLocation takes thirteen positional arguments in this order. The id is not
                // among them and is assigned after construction.
                _item = TrackLocation(_tmpHeaderId, _tmpTimestamp, _tmpLatitude, _tmpLongitude, _tmpQuality, _tmpSegment,
                    _tmpElevation, _tmpSpeed, _tmpBearing, _tmpAccuracy, _tmpElevationAccuracy, _tmpBearingAccuracy,
                    _tmpSpeedAccuracy)
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                _item.id = _tmpId
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads only the id and the two remote track ids of one header row, returning null when the
     * row does not exist. Both remote ids are optional.
     */
    private fun getTrackRemoteIds(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT id, remoteAuthTrackId, remoteAnonTrackId FROM header WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            // These positions are fixed at 0, 1 and 2 rather than looked up by name, so they
            // depend on the order of the select list above. Reordering that list requires changing
            // them too.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfRemoteAuthTrackId: Int = 1
            val _columnIndexOfRemoteAnonTrackId: Int = 2
            val _result: TrackRemoteIdsOnly?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpRemoteAuthTrackId: String?
                if (_stmt.isNull(_columnIndexOfRemoteAuthTrackId)) {
                    _tmpRemoteAuthTrackId = null
                } else {
                    _tmpRemoteAuthTrackId = _stmt.getText(_columnIndexOfRemoteAuthTrackId)
                }
                val _tmpRemoteAnonTrackId: String?
                if (_stmt.isNull(_columnIndexOfRemoteAnonTrackId)) {
                    _tmpRemoteAnonTrackId = null
                } else {
                    _tmpRemoteAnonTrackId = _stmt.getText(_columnIndexOfRemoteAnonTrackId)
                }
                // The constructor takes the authenticated remote id before the anonymous one, the
                // same order as the select list.
                _result = TrackRemoteIdsOnly(_tmpId, _tmpRemoteAuthTrackId, _tmpRemoteAnonTrackId)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Deletes plan_data rows with a timestamp earlier than the Long, keeping any row whose
     * responseId still appears in saved_plans or scheduled_trips.
     */
    private fun deleteOldPlanData(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        // NOT IN follows SQL null rules. If either subquery yields a NULL responseId, the test is
        // NULL for every row and nothing is deleted. A plan_data row whose own responseId is NULL
        // is kept whenever the subqueries return rows.
        val _sql: String = "DELETE FROM plan_data WHERE timestamp < ? AND responseId NOT IN (SELECT responseId from saved_plans) AND responseId NOT IN (SELECT responseId from scheduled_trips)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            // The statement is run with one step; the deleted row count is not read, and Unit is
            // returned either way.
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }

    /**
     * Deletes the scheduled_trips row with the given id; a missing id is not an error. Once the
     * row is gone, its responseId no longer protects matching plan_data rows from
     * deleteOldPlanData, unless saved_plans still references it.
     */
    private fun deletePlannedRide(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "DELETE FROM scheduled_trips WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }

    /**
     * Runs the same query with the same mapping as loadPlannedRide, returning one scheduled_trips
     * row by id with its embedded user, or null. Any change to the PlannedRide mapping has to be
     * made in both methods.
     */
    private fun getPlannedRide(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        val _sql: String = "SELECT * FROM scheduled_trips WHERE id = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
            val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_stmt, "responseId")
            val _columnIndexOfPlanId: Int = getColumnIndexOrThrow(_stmt, "planId")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfUserSettingsMatch: Int = getColumnIndexOrThrow(_stmt, "userSettingsMatch")
            val _columnIndexOfDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "distanceMeters")
            val _columnIndexOfDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "durationSeconds")
            val _columnIndexOfElevationGainMeters: Int = getColumnIndexOrThrow(_stmt, "elevationGainMeters")
            val _columnIndexOfPlannedDate: Int = getColumnIndexOrThrow(_stmt, "plannedDate")
            val _columnIndexOfPlannedTime: Int = getColumnIndexOrThrow(_stmt, "plannedTime")
            val _columnIndexOfTimeZone: Int = getColumnIndexOrThrow(_stmt, "timeZone")
            val _columnIndexOfPlannedAvgSpeedMps: Int = getColumnIndexOrThrow(_stmt, "plannedAvgSpeedMps")
            val _columnIndexOfIsPublic: Int = getColumnIndexOrThrow(_stmt, "isPublic")
            val _columnIndexOfMembers: Int = getColumnIndexOrThrow(_stmt, "members")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfIsLocalOnly: Int = getColumnIndexOrThrow(_stmt, "isLocalOnly")
            val _columnIndexOfRefreshedAt: Int = getColumnIndexOrThrow(_stmt, "refreshedAt")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
            val _columnIndexOfIsHero: Int = getColumnIndexOrThrow(_stmt, "isHero")
            val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
            val _result: PlannedRide?
            if (_stmt.step()) {
                val _tmpRemoteId: String?
                if (_stmt.isNull(_columnIndexOfRemoteId)) {
                    _tmpRemoteId = null
                } else {
                    _tmpRemoteId = _stmt.getText(_columnIndexOfRemoteId)
                }
                val _tmpResponseId: String
                _tmpResponseId = _stmt.getText(_columnIndexOfResponseId)
                val _tmpPlanId: String
                _tmpPlanId = _stmt.getText(_columnIndexOfPlanId)
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                val _tmpUserSettingsMatch: Double?
                if (_stmt.isNull(_columnIndexOfUserSettingsMatch)) {
                    _tmpUserSettingsMatch = null
                } else {
                    _tmpUserSettingsMatch = _stmt.getDouble(_columnIndexOfUserSettingsMatch)
                }
                val _tmpDistanceMeters: Double
                _tmpDistanceMeters = _stmt.getDouble(_columnIndexOfDistanceMeters)
                val _tmpDurationSeconds: Int
                _tmpDurationSeconds = _stmt.getLong(_columnIndexOfDurationSeconds).toInt()
                val _tmpElevationGainMeters: Double?
                if (_stmt.isNull(_columnIndexOfElevationGainMeters)) {
                    _tmpElevationGainMeters = null
                } else {
                    _tmpElevationGainMeters = _stmt.getDouble(_columnIndexOfElevationGainMeters)
                }
                val _tmpPlannedDate: LocalDate?
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfPlannedDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfPlannedDate).toInt()
                }
                // As in loadPlannedRide, the integer date and time go through DataTypeConverters,
                // and an unknown zone identifier makes TimeZone.of throw.
                _tmpPlannedDate = _tmp?.let { DataTypeConverters.restoreLocalDate(it) }
                val _tmpPlannedTime: LocalTime?
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfPlannedTime)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfPlannedTime).toInt()
                }
                _tmpPlannedTime = _tmp_1?.let { DataTypeConverters.restoreLocalTime(it) }
                val _tmpTimeZone: TimeZone?
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfTimeZone)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfTimeZone)
                }
                _tmpTimeZone = _tmp_2?.let { TimeZone.of(it) }
                val _tmpPlannedAvgSpeedMps: Double?
                if (_stmt.isNull(_columnIndexOfPlannedAvgSpeedMps)) {
                    _tmpPlannedAvgSpeedMps = null
                } else {
                    _tmpPlannedAvgSpeedMps = _stmt.getDouble(_columnIndexOfPlannedAvgSpeedMps)
                }
                val _tmpIsPublic: Boolean
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsPublic).toInt()
                _tmpIsPublic = _tmp_3 != 0
                val _tmp_4: String
                _tmp_4 = _stmt.getText(_columnIndexOfMembers)
                val _tmpMembers = DataTypeConverters.restoreTeamUserList(_tmp_4)
                val _tmpCreatedAt: Instant
                val _tmp_5: Long
                _tmp_5 = _stmt.getLong(_columnIndexOfCreatedAt)
                _tmpCreatedAt = Instant.fromEpochMilliseconds(_tmp_5)
                val _tmpUpdatedAt: Instant
                val _tmp_6: Long
                _tmp_6 = _stmt.getLong(_columnIndexOfUpdatedAt)
                _tmpUpdatedAt = Instant.fromEpochMilliseconds(_tmp_6)
                val _tmpIsLocalOnly: Boolean
                val _tmp_7: Int
                _tmp_7 = _stmt.getLong(_columnIndexOfIsLocalOnly).toInt()
                _tmpIsLocalOnly = _tmp_7 != 0
                val _tmpRefreshedAt: Instant?
                val _tmp_8: Long?
                if (_stmt.isNull(_columnIndexOfRefreshedAt)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt.getLong(_columnIndexOfRefreshedAt)
                }
                _tmpRefreshedAt = _tmp_8?.let { Instant.fromEpochMilliseconds(it) }
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpUid: String
                _tmpUid = _stmt.getText(_columnIndexOfUid)
                val _tmpNickname: String
                _tmpNickname = _stmt.getText(_columnIndexOfNickname)
                val _tmpIsHero: Boolean
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfIsHero).toInt()
                _tmpIsHero = _tmp_9 != 0
                val _tmpLevel: Int
                _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
                // The ReadableUser is built from uid, nickname, isHero and level, and the row id
                // is passed last.
                _result = PlannedRide(_tmpRemoteId, _tmpResponseId, _tmpPlanId, _tmpName, _tmpDescription,
                    _tmpUserSettingsMatch, _tmpDistanceMeters, _tmpDurationSeconds, _tmpElevationGainMeters,
                    _tmpPlannedDate, _tmpPlannedTime, _tmpTimeZone, _tmpPlannedAvgSpeedMps, _tmpIsPublic,
                    _tmpMembers, ReadableUser(_tmpUid, _tmpNickname, _tmpIsHero, _tmpLevel), _tmpCreatedAt,
                    _tmpUpdatedAt, _tmpIsLocalOnly, _tmpRefreshedAt, _tmpId)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads one place by id, or null when there is none. The required lat and lon are combined
     * into a SimpleSerializableLocation, which Place receives third, after id and lastAccess.
     */
    private fun getPlace(p0: Any?): Any? {
        val _connection = p0 as SQLiteConnection
        // LIMIT 1 together with a single step means at most one row is mapped.
        val _sql: String = "SELECT * FROM places WHERE id = ? LIMIT 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, value)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLastAccess: Int = getColumnIndexOrThrow(_stmt, "lastAccess")
            val _columnIndexOfCustomName: Int = getColumnIndexOrThrow(_stmt, "customName")
            val _columnIndexOfFirstLabel: Int = getColumnIndexOrThrow(_stmt, "firstLabel")
            val _columnIndexOfSecondLabel: Int = getColumnIndexOrThrow(_stmt, "secondLabel")
            val _columnIndexOfPlaceType: Int = getColumnIndexOrThrow(_stmt, "placeType")
            val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
            val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
            val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "lat")
            val _columnIndexOfLon: Int = getColumnIndexOrThrow(_stmt, "lon")
            val _result: Place?
            if (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpLastAccess: Long
                // lastAccess is a required integer kept as a raw Long, not converted to Instant.
                _tmpLastAccess = _stmt.getLong(_columnIndexOfLastAccess)
                // customName, the two labels, region and country are optional text, each null when
                // its column is NULL.
                val _tmpCustomName: String?
                if (_stmt.isNull(_columnIndexOfCustomName)) {
                    _tmpCustomName = null
                } else {
                    _tmpCustomName = _stmt.getText(_columnIndexOfCustomName)
                }
                val _tmpFirstLabel: String?
                if (_stmt.isNull(_columnIndexOfFirstLabel)) {
                    _tmpFirstLabel = null
                } else {
                    _tmpFirstLabel = _stmt.getText(_columnIndexOfFirstLabel)
                }
                val _tmpSecondLabel: String?
                if (_stmt.isNull(_columnIndexOfSecondLabel)) {
                    _tmpSecondLabel = null
                } else {
                    _tmpSecondLabel = _stmt.getText(_columnIndexOfSecondLabel)
                }
                val _tmpPlaceType: Int
                // placeType is a required integer narrowed to Int.
                _tmpPlaceType = _stmt.getLong(_columnIndexOfPlaceType).toInt()
                val _tmpRegion: String?
                if (_stmt.isNull(_columnIndexOfRegion)) {
                    _tmpRegion = null
                } else {
                    _tmpRegion = _stmt.getText(_columnIndexOfRegion)
                }
                val _tmpCountry: String?
                if (_stmt.isNull(_columnIndexOfCountry)) {
                    _tmpCountry = null
                } else {
                    _tmpCountry = _stmt.getText(_columnIndexOfCountry)
                }
                val _tmpLat: Double
                _tmpLat = _stmt.getDouble(_columnIndexOfLat)
                val _tmpLon: Double
                _tmpLon = _stmt.getDouble(_columnIndexOfLon)
                val _tmpLocation = SimpleSerializableLocation(_tmpLat, _tmpLon)
                _result = Place(_tmpId, _tmpLastAccess, _tmpLocation, _tmpCustomName, _tmpFirstLabel, _tmpSecondLabel,
                    _tmpPlaceType, _tmpRegion, _tmpCountry)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
