/*
 * Room type converters that turn the app's value and model types into SQLite-storable columns and
 * back. Instants become epoch milliseconds, dates become epoch days, times become milliseconds of
 * the day, and time zones become their ids. Enums and enum sets are stored as names or
 * comma-joined names, model lists as JSON text, and plan lists as gzip-compressed JSON bytes.
 * Every JSON converter shares one lazily built, lenient Json instance. Restoring an enum name that
 * no longer exists does not throw: the name is dropped, or a default value is returned.
 */
@file:JvmName("DataTypeConverters")
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.cyrolix.bikeapp.data.local

import androidx.room.TypeConverter
import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.data.model.ReadableUser
import com.cyrolix.bikeapp.core.data.model.TeamChallengeMemberValue
import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.data.local.plan.LocalPlan
import com.cyrolix.bikeapp.data.model.PlannedRideSyncState
import com.cyrolix.bikeapp.persistence.model.PollOption
import com.cyrolix.bikeapp.pojos.TripLabel
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.okio.decodeFromBufferedSource
import kotlinx.serialization.json.okio.encodeToBufferedSink
import kotlinx.serialization.serializer
import okio.Buffer
import okio.GzipSink
import okio.GzipSource
import okio.buffer

val planListSerializer = ListSerializer(LocalPlan.serializer())

/**
 * Built on first use and shared by every JSON converter below, so all of them decode with the same
 * lenient rules.
 */
private val json by
    lazy {
        Json {
            // Lets rows written with fields that the current model no longer has still decode.
            ignoreUnknownKeys = true
            // Null properties are left out when encoding, and missing nullable properties read
            // back as null.
            explicitNulls = false
            // A null given for a non-null property, or an unknown enum value, falls back to that
            // property's default instead of failing.
            coerceInputValues = true
        }
    }

internal val readableUserSerializer = ListSerializer(ReadableUser.serializer())

internal val userLbSerializer = ListSerializer(UserLB.serializer())

internal val teamChallengeMemberValueSerializer =
    ListSerializer(TeamChallengeMemberValue.serializer())

internal val stringListSerializer = serializer<HashSet<String>>()

internal val areaListSerializer = ListSerializer(AreaWire.serializer())

internal val pollOptionListSerializer = ListSerializer(PollOption.serializer())

/**
 * Sub-millisecond precision is lost, so an instant 1.0000005 s after the epoch is stored as 1000.
 */
@TypeConverter fun saveInstant(instant: Instant?) = instant?.toEpochMilliseconds()

@TypeConverter fun restoreInstant(millis: Long?) = millis?.let(Instant::fromEpochMilliseconds)

@TypeConverter fun saveDateTimeInstant(instant: kotlinx.datetime.Instant) = instant.toEpochMilliseconds()

@TypeConverter fun restoreDateTimeInstant(millis: Long) = kotlinx.datetime.Instant.fromEpochMilliseconds(millis)

@TypeConverter fun saveUserLBList(users: List<UserLB>?) = users?.let { json.encodeToString(userLbSerializer, it) }

@TypeConverter fun teamUserListToJson(users: List<ReadableUser>) = json.encodeToString(readableUserSerializer, users)

@TypeConverter
internal fun restoreTeamUserList(value: String): List<ReadableUser> =
    json.decodeFromString(readableUserSerializer, value)

@TypeConverter
internal fun restoreUserLBList(value: String?): List<UserLB>? = value?.let { json.decodeFromString(userLbSerializer, it) }

@TypeConverter fun saveMemberValues(values: List<TeamChallengeMemberValue>?) = values?.let { json.encodeToString(teamChallengeMemberValueSerializer, it) }

@TypeConverter fun restoreMemberValues(value: String?) = value?.let { json.decodeFromString(teamChallengeMemberValueSerializer, it) }

@TypeConverter fun saveStringList(values: List<String>) = json.encodeToString(ListSerializer(String.serializer()), values)

@TypeConverter fun restoreStringList(value: String): List<String> = json.decodeFromString(ListSerializer(String.serializer()), value)

@TypeConverter fun saveAreaList(areas: List<AreaWire>) = json.encodeToString(areaListSerializer, areas)

@TypeConverter fun restoreAreaList(value: String): List<AreaWire> = json.decodeFromString(areaListSerializer, value)

@TypeConverter fun savePollOptions(options: List<PollOption>?) = options?.let { json.encodeToString(pollOptionListSerializer, it) }

@TypeConverter fun restorePollOptions(value: String?) = value?.let { json.decodeFromString(pollOptionListSerializer, it) }

@TypeConverter fun saveBikeType(type: ModeOfTransport) = type.name

/**
 * An empty set is stored as "", which restoreTripLabels maps back to an empty set.
 */
@TypeConverter fun saveTripLabels(labels: Set<TripLabel>) = labels.joinToString(",")

@TypeConverter fun saveBikeTypes(types: Set<ModeOfTransport>?) = types?.joinToString(",")

/**
 * A null column and an empty string stay distinct: null restores to null, while "" restores to an
 * empty set.
 */
@TypeConverter
fun restoreBikeTypes(types: String?): Set<ModeOfTransport>? =
    if (types == null) {
        null
    } else if (types.isEmpty()) {
        emptySet()
    } else {
        // Each name is looked up on its own, and a name missing from ModeOfTransport is skipped,
        // so one stale entry doesn't lose the others.
        types.split(",").mapNotNull {
            try {
                ModeOfTransport.valueOf(it)
            } catch (_: IllegalArgumentException) {
                null
            }
        }.toSet()
    }

/**
 * A null column and an unknown name both restore to ModeOfTransport.UNKNOWN, so the result is
 * never null.
 */
@TypeConverter
fun restoreBikeType(type: String?) =
    type?.let {
        try {
            ModeOfTransport.valueOf(it)
        } catch (_: IllegalArgumentException) {
            null
        } } ?: ModeOfTransport.UNKNOWN

@TypeConverter
fun restoreTripLabels(types: String): Set<TripLabel> =
    if (types.isEmpty()) {
        emptySet()
    } else {
        types.split(",").mapNotNull { type ->
            try {
                TripLabel.valueOf(type)
            } catch (_: IllegalArgumentException) {
                null
            }
        }.toSet()
    }

/**
 * Stored as a day count from 1970-01-01, so 1970-01-02 becomes 1.
 */
@TypeConverter fun saveLocalDate(date: LocalDate?) = date?.toEpochDays()?.toInt()

/**
 * The value lies in 0 to 86_399_999, and anything finer than a millisecond is dropped.
 */
@TypeConverter fun saveLocalTime(time: LocalTime?) = time?.toMillisecondOfDay()

@TypeConverter fun saveTimeZone(timeZone: TimeZone?) = timeZone?.id

/**
 * TimeZone.of throws for an id the time-zone database doesn't recognise.
 */
@TypeConverter fun restoreTimeZone(id: String?) = id?.let(TimeZone::of)

@TypeConverter fun restoreLocalDate(days: Int?) = days?.let { LocalDate.fromEpochDays(it) }

@TypeConverter fun restoreLocalTime(time: Int?) = time?.let(LocalTime::fromMillisecondOfDay)

@TypeConverter
fun savePlanList(plans: List<LocalPlan>?): ByteArray? =
    plans?.let { nonNullPlans ->
        val buffer = Buffer()
        // The JSON is written through a gzip sink into an in-memory buffer, and the buffer's bytes
        // become the BLOB.
        buffer.use {
            val gzipSink = GzipSink(buffer).buffer()
            // The gzip sink has to be closed before the buffer is read, because closing flushes
            // the deflater and writes the gzip trailer. Reading any earlier would return a
            // truncated stream.
            gzipSink.use { json.encodeToBufferedSink(planListSerializer, nonNullPlans, it) }

            buffer.readByteArray()
        }
    }

@TypeConverter
fun loadPlanList(bytes: ByteArray?): List<LocalPlan>? =
    bytes?.let { nonNullBytes ->
        val buffer = Buffer()
        buffer.use {
            // The stored bytes are put into a buffer, then inflated and parsed as the JSON plan
            // list in one streaming pass. Bytes that aren't valid gzip make the read throw.
            buffer.write(nonNullBytes)
            val gzipSource = GzipSource(buffer).buffer()
            gzipSource.use { json.decodeFromBufferedSource(planListSerializer, it) }
        }
    }

/**
 * A null column and an unknown name both restore to SYNCED.
 */
@TypeConverter
fun restorePlannedRideSyncState(state: String?) =
    state?.let {
        try {
            PlannedRideSyncState.valueOf(it)
        } catch (_: IllegalArgumentException) {
            null
        } } ?: PlannedRideSyncState.SYNCED

@TypeConverter fun savePlannedRideSyncState(state: PlannedRideSyncState) = state.name
