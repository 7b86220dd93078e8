/*
 * Runs one of thirty single-argument bodies, picked by the classId given at construction. The
 * numbered cases 0 to 28 each have a body, and every other value runs the final branch. The bodies
 * fall into a few groups: reads that turn rows from the competitions, leaderboards,
 * team_challenges, team_leaderboards and places tables into model objects, writes that clear a
 * table or update every row of one, JsonBuilder setup, lists of DataStore
 * SharedPreferencesMigration, and small conversions. The only state is classId. Each database body
 * prepares its own statement on the connection it is given and closes it before returning, so
 * calls do not depend on each other. The caller must pass the argument type that the chosen branch
 * casts p1 to.
 */
package com.cyrolix.bikeapp.location

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import coil.decode.ImageSourcesLambda0
import coil.util._Lifecycles
import com.mapbox.geojson.Point
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.local.TeamChallengeEntity
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.model.TeamLb
import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.core.data.model.wire.UserLbWindowWire
import com.cyrolix.bikeapp.core.utils.parseIsoToInstant
import com.cyrolix.bikeapp.data.local.DataTypeConverters
import com.cyrolix.bikeapp.data.model.UserLBWindow
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.RouteTarget
import kotlin.time.Instant
import kotlinx.serialization.json.JsonBuilder
import tech.bralafen.navigation.android.utils.ValueAndUnit

// Several small lambdas merged into one class; classId selects the body to run.
class RideDatastoreLambda0(val classId: Int) : Function1<Any?, Any?> {

    /**
     * Casts p1 to the type the selected branch expects, so an argument of the wrong type throws
     * ClassCastException rather than being ignored. Any classId outside 0 to 28, including a
     * negative one, falls through to the last migration branch and so needs a Context.
     */
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> configureJsonCase0((p1 as JsonBuilder))
            // Reads every competition row, ordered by id, into a list of Competition objects (see
            // queryCompetitions).
            1 -> queryCompetitions(p1).also {
                return it
            }
            // Deletes every row of competitions because there is no WHERE clause. use closes the
            // statement even if step throws, and the Boolean from step is ignored because a DELETE
            // yields no rows.
            2 -> {
                (p1 as SQLiteConnection).prepare("DELETE FROM competitions").use { statement ->
                    statement.step()
                }
                return Unit
            }
            // Returns every leaderboard row as LeaderboardEntity, with rows that have a priority
            // first.
            3 -> queryLeaderboards(p1).also {
                return it
            }
            // Clears the whole leaderboards table. It is closed the same way as the competitions
            // delete.
            4 -> {
                (p1 as SQLiteConnection).prepare("DELETE FROM leaderboards").use { statement ->
                    statement.step()
                }
                return Unit
            }
            // Returns all team challenges ordered by id as TeamChallengeEntity objects.
            5 -> queryTeamChallenges(p1).also {
                return it
            }
            // Empties team_challenges completely. use closes the statement on both success and
            // failure.
            6 -> {
                (p1 as SQLiteConnection).prepare("DELETE FROM team_challenges").use { statement ->
                    statement.step()
                }
                return Unit
            }
            // Empties team_leaderboards completely. The result is Unit, just as for the other
            // delete branches.
            7 -> {
                (p1 as SQLiteConnection).prepare("DELETE FROM team_leaderboards").use { statement ->
                    statement.step()
                }
                return Unit
            }
            // Returns all team leaderboards, with rows that have a priority first and null
            // priorities last.
            8 -> queryTeamLeaderboards(p1).also {
                return it
            }
            // Turns the wire window into a UserLBWindow, keeping the counts and converting each
            // user.
            9 -> toUserLbWindow((p1 as UserLbWindowWire))
            // Uses the same two JSON settings as case 0.
            10 -> configureJsonCase10(p1 as JsonBuilder)
            // Hashes a nullable string, with null mapped to 0. For example, "a" gives 97, the same
            // as String.hashCode.
            11 -> (p1 as String?)?.hashCode() ?: 0
            12 -> configureJsonCase12(p1 as JsonBuilder)
            13 -> configureJsonCase13(p1 as JsonBuilder)
            // Formats a ValueAndUnit with its own toSimpleString.
            14 -> (p1 as ValueAndUnit).toSimpleString()
            // Takes the plan id of the current navigation, or null when there is none.
            15 -> currentPlanId((p1 as CurrentNavigation?))
            16 -> {
                // Builds a "[lon,lat]" string with longitude first, the coordinate order GeoJSON
                // uses. For example, longitude 13.4 and latitude 52.5 give "[13.4,52.5]".
                val point = p1 as Point
                val lon = point.longitude()
                val lat = point.latitude()
                buildString {
                    append("[")
                    append(lon)
                    append(",")
                    append(lat)
                    append("]")
                }
            }
            // Deletes every badge row. The statement is closed by use.
            17 -> {
                (p1 as SQLiteConnection).prepare("DELETE FROM badges").use { statement ->
                    statement.step()
                }
                return Unit
            }
            18 -> {
                val _connection = p1 as SQLiteConnection
                // With no WHERE clause this sets status on every message row, not on a subset.
                val _sql = "UPDATE messages SET status = ?"
                val _stmt = _connection.prepare(_sql)
                try {
                    // Binds the status value to the single placeholder; parameter indices start at
                    // 1.
                    _stmt.bindLong(1, -1L)
                    _stmt.step()
                } finally {
                    // Closing in finally releases the statement even when binding or step throws.
                    _stmt.close()
                }
                Unit
            }
            // Returns up to four places whose placeType is -1, most recently accessed first.
            19 -> queryFrequentPlaces(p1).also {
                return it
            }
            // Returns every place, sorted by placeType and then by recency (see queryAllPlaces).
            20 -> queryAllPlaces(p1 as SQLiteConnection)
            // Returns only places with a placeType of 0 or higher, newest access first.
            21 -> queryPlacesWithType(p1 as SQLiteConnection)
            // Uses the same JSON settings as case 0.
            22 -> configureJsonCase22(p1 as JsonBuilder)
            // Yields true only when the RouteTarget argument is null, and false for any target.
            23 -> (p1 as RouteTarget?) == null
            24 -> {
                // Builds a single DataStore migration that copies these three keys out of the
                // SharedPreferences returned by the producer. DataStore runs the migration when it
                // is first read.
                val context = p1 as Context
                listOf(
                    SharedPreferencesMigration(ImageSourcesLambda0(context, 4), setOf("GPX_EXPORT_TO_SHOW", "ROUTE_DETAIL_VIEW_COUNT", "ROUTE_SHARE_DISCOVERY_COUNT"))
                )
            }
            // One migration with a single key. The producer is built the same way as in case 24,
            // but with a different second argument.
            25 -> {
                val context = p1 as Context
                listOf(
                    SharedPreferencesMigration(ImageSourcesLambda0(context, 5), setOf("com.cyrolix.bikeapp.smart_feedback_status"))
                )
            }
            26 -> configureJsonCase26(p1 as JsonBuilder)
            // Migrates nine keys together in one SharedPreferencesMigration, so they move in the
            // same migration run.
            27 -> {
                val context = p1 as Context
                listOf(
                    SharedPreferencesMigration(ImageSourcesLambda0(context, 6), setOf(
                        "PAYWALL_SHOWN_TIMESTAMP",
                        "TRACKING_INTERVAL",
                        "TRACKING_INTERVAL_FIRST",
                        "PLANNING_INTERVAL",
                        "PLANNING_INTERVAL_FIRST",
                        "PLANNING_COUNT",
                        "TRACKING_COUNT",
                        "SHOWN_AFTER_PLANNING",
                        "SHOWN_AFTER_TRACKING"
                    ))
                )
            }
            // Unlike the other migration branches, this one names the preferences file directly
            // instead of passing a producer, and it moves only one key.
            28 -> listOf(
                SharedPreferencesMigration(p1 as Context, "com.cyrolix.PlusPreferences", setOf("ROUTE_PLAN_EDITS_COUNT"))
            )
            else -> {
                // Every classId not matched above lands here, so a new case must be added before
                // this else or it will build this migration instead.
                val context = p1 as Context
                listOf(
                    SharedPreferencesMigration(ImageSourcesLambda0(context, 7), setOf(
                            "ACTIVITY_TYPE",
                            "selected-vehicle-id",
                            "com.cyrolix.bikeapp.MAIN_BIKE_SELECTOR",
                            "ROUND_TRIP_DISTANCE_IS_ENABLED",
                            "ROUND_TRIP_DISTANCE_VALUE",
                            "ROUTE_DISTANCE_IS_ENABLED",
                            "ROUTE_DISTANCE_VALUE",
                            "HINT_ROUND_TRIP_DISMISSED",
                            "HINT_DISTANCE_DISMISSED"
                        ))
                )
            }
        }
    }

    /**
     * Runs a fixed query with a bound LIMIT and maps each row to a Place. The statement is closed
     * in finally whether mapping succeeds or throws.
     */
    private fun queryFrequentPlaces(p1: Any?): Any? {
        val _connection = p1 as SQLiteConnection
        // Only rows with placeType equal to -1 qualify, and lastAccess DESC puts the largest value
        // first. For example, values 30, 10 and 20 come back as 30, 20, 10.
        val _sql = "SELECT * from places WHERE placeType = -1 ORDER BY lastAccess DESC LIMIT ?"
        val _stmt = _connection.prepare(_sql)
        return try {
            val _argIndex = 1
            // Binding 4 caps the result at four rows. With fewer matching rows the list is
            // shorter, and with none it is empty.
            _stmt.bindLong(_argIndex, 4L)
            // Column positions are looked up once by name before the loop. A missing column throws
            // here rather than producing wrong data per row.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfLastAccess = getColumnIndexOrThrow(_stmt, "lastAccess")
            val _columnIndexOfCustomName = getColumnIndexOrThrow(_stmt, "customName")
            val _columnIndexOfFirstLabel = getColumnIndexOrThrow(_stmt, "firstLabel")
            val _columnIndexOfSecondLabel = getColumnIndexOrThrow(_stmt, "secondLabel")
            val _columnIndexOfPlaceType = getColumnIndexOrThrow(_stmt, "placeType")
            val _columnIndexOfRegion = getColumnIndexOrThrow(_stmt, "region")
            val _columnIndexOfCountry = getColumnIndexOrThrow(_stmt, "country")
            val _columnIndexOfLat = getColumnIndexOrThrow(_stmt, "lat")
            val _columnIndexOfLon = getColumnIndexOrThrow(_stmt, "lon")
            val _result = mutableListOf<Place>()
            // step returns true while a row is available, so each pass maps exactly one row and
            // the loop ends after the last one.
            while (_stmt.step()) {
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpLastAccess: Long
                _tmpLastAccess = _stmt.getLong(_columnIndexOfLastAccess)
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
                // placeType is read as a Long and narrowed with toInt, which keeps only the low 32
                // bits for values outside the Int range.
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
                val _tmpLoc: SimpleSerializableLocation
                val _tmpLat: Double
                _tmpLat = _stmt.getDouble(_columnIndexOfLat)
                val _tmpLon: Double
                _tmpLon = _stmt.getDouble(_columnIndexOfLon)
                // Latitude and longitude are stored in two columns and recombined into one
                // location object, latitude first.
                _tmpLoc = SimpleSerializableLocation(_tmpLat, _tmpLon)
                _result.add(Place(_tmpId, _tmpLastAccess, _tmpLoc, _tmpCustomName, _tmpFirstLabel, _tmpSecondLabel, _tmpPlaceType, _tmpRegion, _tmpCountry))
            }
            // The list keeps the SQL order, so callers get the newest access first.
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Maps every leaderboards row to a LeaderboardEntity. It rebuilds a nullable embedded UserLB
     * from seven columns and a Discipline from four, and decodes two text columns with
     * DataTypeConverters.
     */
    private fun queryLeaderboards(p1: Any?): Any? {
        val _connection = p1 as SQLiteConnection
        // "priority IS NULL" is 0 for rows with a priority and 1 for rows without, so prioritised
        // rows come first in ascending order. For example, priorities 3, NULL and 1 give 1, 3,
        // NULL.
        val _sql = "SELECT * FROM leaderboards ORDER BY priority IS NULL, priority"
        val _stmt = _connection.prepare(_sql)
        return try {
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfMilestones = getColumnIndexOrThrow(_stmt, "milestones")
            val _columnIndexOfLeaderboardSize = getColumnIndexOrThrow(_stmt, "leaderboardSize")
            val _columnIndexOfIcon = getColumnIndexOrThrow(_stmt, "icon")
            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfHeroOnly = getColumnIndexOrThrow(_stmt, "heroOnly")
            val _columnIndexOfSyncedAt = getColumnIndexOrThrow(_stmt, "syncedAt")
            val _columnIndexOfPriority = getColumnIndexOrThrow(_stmt, "priority")
            val _columnIndexOfPosition = getColumnIndexOrThrow(_stmt, "position")
            val _columnIndexOfUid = getColumnIndexOrThrow(_stmt, "uid")
            val _columnIndexOfNickname = getColumnIndexOrThrow(_stmt, "nickname")
            val _columnIndexOfValue = getColumnIndexOrThrow(_stmt, "value")
            val _columnIndexOfUnit = getColumnIndexOrThrow(_stmt, "unit")
            val _columnIndexOfHero = getColumnIndexOrThrow(_stmt, "hero")
            val _columnIndexOfLevel = getColumnIndexOrThrow(_stmt, "level")
            val _columnIndexOfDisciplineId = getColumnIndexOrThrow(_stmt, "disciplineId")
            val _columnIndexOfModeOfTransport = getColumnIndexOrThrow(_stmt, "modeOfTransport")
            val _columnIndexOfModesOfTransport = getColumnIndexOrThrow(_stmt, "modesOfTransport")
            val _columnIndexOfDisciplineDescription = getColumnIndexOrThrow(_stmt, "disciplineDescription")
            val _result = mutableListOf<LeaderboardEntity>()
            while (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpMilestones: List<UserLB>?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfMilestones)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfMilestones)
                }
                // The milestones column holds text that restoreUserLBList turns into a list. A
                // NULL column skips the converter and leaves the list null.
                _tmpMilestones = if (_tmp == null) null else DataTypeConverters.restoreUserLBList(_tmp)
                val _tmpLeaderboardSize: Int?
                if (_stmt.isNull(_columnIndexOfLeaderboardSize)) {
                    _tmpLeaderboardSize = null
                } else {
                    _tmpLeaderboardSize = _stmt.getLong(_columnIndexOfLeaderboardSize).toInt()
                }
                val _tmpIcon: String?
                if (_stmt.isNull(_columnIndexOfIcon)) {
                    _tmpIcon = null
                } else {
                    _tmpIcon = _stmt.getText(_columnIndexOfIcon)
                }
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpHeroOnly: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfHeroOnly).toInt()
                // Booleans are stored as integers, and any non-zero value counts as true. For
                // example, 0 gives false while 1 or 2 give true.
                _tmpHeroOnly = _tmp_1 != 0
                val _tmpSyncedAt: Long
                _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
                val _tmpPriority: Int?
                if (_stmt.isNull(_columnIndexOfPriority)) {
                    _tmpPriority = null
                } else {
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                }
                val _tmpUser: UserLB?
                if (((((_stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfUid)) && _stmt.isNull(_columnIndexOfNickname)) && _stmt.isNull(_columnIndexOfValue)) && _stmt.isNull(_columnIndexOfUnit) && _stmt.isNull(_columnIndexOfHero)) && _stmt.isNull(_columnIndexOfLevel)) {
                    _tmpUser = null
                } else {
                    val _tmpPosition_1: Int
                    _tmpPosition_1 = _stmt.getLong(_columnIndexOfPosition).toInt()
                    val _tmpUid_1: String
                    _tmpUid_1 = _stmt.getText(_columnIndexOfUid)
                    val _tmpNickname_1: String?
                    if (_stmt.isNull(_columnIndexOfNickname)) {
                        _tmpNickname_1 = null
                    } else {
                        _tmpNickname_1 = _stmt.getText(_columnIndexOfNickname)
                    }
                    val _tmpValue_1: Int
                    _tmpValue_1 = _stmt.getLong(_columnIndexOfValue).toInt()
                    val _tmpUnit_1: String?
                    if (_stmt.isNull(_columnIndexOfUnit)) {
                        _tmpUnit_1 = null
                    } else {
                        _tmpUnit_1 = _stmt.getText(_columnIndexOfUnit)
                    }
                    val _tmpHero_1: Boolean
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_columnIndexOfHero).toInt()
                    _tmpHero_1 = _tmp_3 != 0
                    val _tmpLevel_1: Int?
                    if (_stmt.isNull(_columnIndexOfLevel)) {
                        _tmpLevel_1 = null
                    } else {
                        _tmpLevel_1 = _stmt.getLong(_columnIndexOfLevel).toInt()
                    }
                    // The constructor takes position, uid, nickname, value, unit, hero and level
                    // in that order, which differs from the column lookup order above.
                    _tmpUser = UserLB(_tmpPosition_1, _tmpUid_1, _tmpNickname_1, _tmpValue_1, _tmpUnit_1, _tmpHero_1, _tmpLevel_1)
                }
                val _tmpDiscipline: Discipline
                val _tmpDisciplineId: String?
                if (_stmt.isNull(_columnIndexOfDisciplineId)) {
                    _tmpDisciplineId = null
                } else {
                    _tmpDisciplineId = _stmt.getText(_columnIndexOfDisciplineId)
                }
                val _tmpModeOfTransport: String?
                if (_stmt.isNull(_columnIndexOfModeOfTransport)) {
                    _tmpModeOfTransport = null
                } else {
                    _tmpModeOfTransport = _stmt.getText(_columnIndexOfModeOfTransport)
                }
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfModesOfTransport)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_columnIndexOfModesOfTransport)
                }
                // restoreBikeTypes is called even when the column is NULL, so it receives null
                // itself rather than being skipped like the milestones converter.
                val _tmpModesOfTransport = DataTypeConverters.restoreBikeTypes(_tmp_4)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDisciplineDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDisciplineDescription)
                }
                // A Discipline is always created, even when all four of its columns are NULL, so
                // the entity never has a null discipline.
                _tmpDiscipline = Discipline(_tmpDisciplineId, _tmpModeOfTransport, _tmpModesOfTransport, _tmpDescription)
                // The argument order here (user before milestones, discipline before heroOnly)
                // must match the LeaderboardEntity constructor, not the column order.
                _result.add(LeaderboardEntity(_tmpId, _tmpUser, _tmpMilestones, _tmpLeaderboardSize, _tmpIcon, _tmpName, _tmpDiscipline, _tmpHeroOnly, _tmpSyncedAt, _tmpPriority))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Maps each team_challenges row to a TeamChallengeEntity, converting three integer columns to
     * Instant values and decoding the members JSON.
     */
    private fun queryTeamChallenges(p1: Any?): Any? {
        val _connection = p1 as SQLiteConnection
        // Ordering by id gives a stable order for the returned list.
        val _sql = "SELECT * FROM team_challenges ORDER BY id"
        val _stmt = _connection.prepare(_sql)
        return try {
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfLogoURL = getColumnIndexOrThrow(_stmt, "logoURL")
            val _columnIndexOfDisciplineId = getColumnIndexOrThrow(_stmt, "disciplineId")
            val _columnIndexOfProgressValue = getColumnIndexOrThrow(_stmt, "progressValue")
            val _columnIndexOfDisplayValue = getColumnIndexOrThrow(_stmt, "displayValue")
            val _columnIndexOfMaxValue = getColumnIndexOrThrow(_stmt, "maxValue")
            val _columnIndexOfUnit = getColumnIndexOrThrow(_stmt, "unit")
            val _columnIndexOfChallengeStart = getColumnIndexOrThrow(_stmt, "challengeStart")
            val _columnIndexOfChallengeEnd = getColumnIndexOrThrow(_stmt, "challengeEnd")
            val _columnIndexOfInfo = getColumnIndexOrThrow(_stmt, "info")
            val _columnIndexOfSponsorLogoURL = getColumnIndexOrThrow(_stmt, "sponsorLogoURL")
            val _columnIndexOfSponsorLinkURL = getColumnIndexOrThrow(_stmt, "sponsorLinkURL")
            val _columnIndexOfPriceName = getColumnIndexOrThrow(_stmt, "priceName")
            val _columnIndexOfPriceLogoURL = getColumnIndexOrThrow(_stmt, "priceLogoURL")
            val _columnIndexOfPriceLinkURL = getColumnIndexOrThrow(_stmt, "priceLinkURL")
            val _columnIndexOfMembers = getColumnIndexOrThrow(_stmt, "members")
            val _columnIndexOfSyncedAt = getColumnIndexOrThrow(_stmt, "syncedAt")
            val _result = mutableListOf<TeamChallengeEntity>()
            while (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpLogoURL: String?
                if (_stmt.isNull(_columnIndexOfLogoURL)) {
                    _tmpLogoURL = null
                } else {
                    _tmpLogoURL = _stmt.getText(_columnIndexOfLogoURL)
                }
                // Unlike the leaderboard tables, disciplineId is read directly here without a NULL
                // check, so the column is treated as always present.
                val _tmpDisciplineId: String = _stmt.getText(_columnIndexOfDisciplineId)
                val _tmpProgressValue: Double
                _tmpProgressValue = _stmt.getDouble(_columnIndexOfProgressValue)
                val _tmpDisplayValue: String
                _tmpDisplayValue = _stmt.getText(_columnIndexOfDisplayValue)
                val _tmpMaxValue: Int
                _tmpMaxValue = _stmt.getLong(_columnIndexOfMaxValue).toInt()
                val _tmpUnit: String?
                if (_stmt.isNull(_columnIndexOfUnit)) {
                    _tmpUnit = null
                } else {
                    _tmpUnit = _stmt.getText(_columnIndexOfUnit)
                }
                val _tmpChallengeStart: Instant
                val _tmp: Long
                _tmp = _stmt.getLong(_columnIndexOfChallengeStart)
                // Start, end and syncedAt are stored as epoch milliseconds. For example, 1500
                // becomes an Instant 1.5 seconds after the epoch.
                _tmpChallengeStart = Instant.fromEpochMilliseconds(_tmp)
                val _tmpChallengeEnd: Instant
                val _tmp_1: Long
                _tmp_1 = _stmt.getLong(_columnIndexOfChallengeEnd)
                _tmpChallengeEnd = Instant.fromEpochMilliseconds(_tmp_1)
                val _tmpInfo: String?
                if (_stmt.isNull(_columnIndexOfInfo)) {
                    _tmpInfo = null
                } else {
                    _tmpInfo = _stmt.getText(_columnIndexOfInfo)
                }
                val _tmpSponsorLogoURL: String?
                if (_stmt.isNull(_columnIndexOfSponsorLogoURL)) {
                    _tmpSponsorLogoURL = null
                } else {
                    _tmpSponsorLogoURL = _stmt.getText(_columnIndexOfSponsorLogoURL)
                }
                val _tmpSponsorLinkURL: String?
                if (_stmt.isNull(_columnIndexOfSponsorLinkURL)) {
                    _tmpSponsorLinkURL = null
                } else {
                    _tmpSponsorLinkURL = _stmt.getText(_columnIndexOfSponsorLinkURL)
                }
                val _tmpPriceName: String?
                if (_stmt.isNull(_columnIndexOfPriceName)) {
                    _tmpPriceName = null
                } else {
                    _tmpPriceName = _stmt.getText(_columnIndexOfPriceName)
                }
                val _tmpPriceLogoURL: String?
                if (_stmt.isNull(_columnIndexOfPriceLogoURL)) {
                    _tmpPriceLogoURL = null
                } else {
                    _tmpPriceLogoURL = _stmt.getText(_columnIndexOfPriceLogoURL)
                }
                val _tmpPriceLinkURL: String?
                if (_stmt.isNull(_columnIndexOfPriceLinkURL)) {
                    _tmpPriceLinkURL = null
                } else {
                    _tmpPriceLinkURL = _stmt.getText(_columnIndexOfPriceLinkURL)
                }
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfMembers)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_columnIndexOfMembers)
                }
                val _tmpMembers = if (_tmp_2 != null) {
                    // Members are stored as JSON text and decoded with the shared Json instance
                    // and member serializer. Malformed text makes decodeFromString throw, which
                    // stops the whole query, although finally still closes the statement.
                    DataTypeConverters.json.decodeFromString(DataTypeConverters.teamChallengeMemberValueSerializer, _tmp_2)
                } else {
                    null
                }
                val _tmpSyncedAt: Instant
                val _tmp_3: Long
                _tmp_3 = _stmt.getLong(_columnIndexOfSyncedAt)
                // syncedAt is an Instant here, whereas the leaderboard tables keep syncedAt as a
                // raw Long.
                _tmpSyncedAt = Instant.fromEpochMilliseconds(_tmp_3)
                _result.add(TeamChallengeEntity(_tmpId, _tmpTitle, _tmpLogoURL, _tmpDisciplineId, _tmpProgressValue, _tmpDisplayValue, _tmpMaxValue, _tmpUnit, _tmpChallengeStart, _tmpChallengeEnd, _tmpInfo, _tmpSponsorLogoURL, _tmpSponsorLinkURL, _tmpPriceName, _tmpPriceLogoURL, _tmpPriceLinkURL, _tmpMembers, _tmpSyncedAt))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Maps every team_leaderboards row to a TeamLeaderboardEntity, building a TeamLb and a
     * Discipline from embedded columns.
     */
    private fun queryTeamLeaderboards(p1: Any?): Any? {
        val _connection = p1 as SQLiteConnection
        // Uses the same null-last priority ordering as the leaderboards query.
        val _sql = "SELECT * FROM team_leaderboards ORDER BY priority IS NULL, priority"
        val _stmt = _connection.prepare(_sql)
        return try {
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfIconUrl = getColumnIndexOrThrow(_stmt, "iconUrl")
            val _columnIndexOfSyncedAt = getColumnIndexOrThrow(_stmt, "syncedAt")
            val _columnIndexOfPriority = getColumnIndexOrThrow(_stmt, "priority")
            val _columnIndexOfTeamId = getColumnIndexOrThrow(_stmt, "teamId")
            val _columnIndexOfTeamName = getColumnIndexOrThrow(_stmt, "teamName")
            val _columnIndexOfPosition = getColumnIndexOrThrow(_stmt, "position")
            val _columnIndexOfValue = getColumnIndexOrThrow(_stmt, "value")
            val _columnIndexOfUnit = getColumnIndexOrThrow(_stmt, "unit")
            val _columnIndexOfContainsRequester = getColumnIndexOrThrow(_stmt, "containsRequester")
            val _columnIndexOfAvatarPhotoUrl = getColumnIndexOrThrow(_stmt, "avatarPhotoUrl")
            val _columnIndexOfDisciplineId = getColumnIndexOrThrow(_stmt, "disciplineId")
            val _columnIndexOfModeOfTransport = getColumnIndexOrThrow(_stmt, "modeOfTransport")
            val _columnIndexOfModesOfTransport = getColumnIndexOrThrow(_stmt, "modesOfTransport")
            val _columnIndexOfDisciplineDescription = getColumnIndexOrThrow(_stmt, "disciplineDescription")
            val _result = mutableListOf<TeamLeaderboardEntity>()
            while (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                val _tmpIconUrl: String?
                if (_stmt.isNull(_columnIndexOfIconUrl)) {
                    _tmpIconUrl = null
                } else {
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                }
                val _tmpSyncedAt: Long
                _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
                val _tmpPriority: Int?
                if (_stmt.isNull(_columnIndexOfPriority)) {
                    _tmpPriority = null
                } else {
                    _tmpPriority = _stmt.getLong(_columnIndexOfPriority).toInt()
                }
                val _tmpUser: TeamLb
                val _tmpTeamId: String
                // Team id and name are read without NULL checks because TeamLb takes them as
                // non-null strings.
                _tmpTeamId = _stmt.getText(_columnIndexOfTeamId)
                val _tmpTeamName: String
                _tmpTeamName = _stmt.getText(_columnIndexOfTeamName)
                val _tmpPosition: Int?
                if (_stmt.isNull(_columnIndexOfPosition)) {
                    _tmpPosition = null
                } else {
                    _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
                }
                val _tmpValue: Int
                _tmpValue = _stmt.getLong(_columnIndexOfValue).toInt()
                val _tmpUnit: String?
                if (_stmt.isNull(_columnIndexOfUnit)) {
                    _tmpUnit = null
                } else {
                    _tmpUnit = _stmt.getText(_columnIndexOfUnit)
                }
                val _tmpContainsRequester: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfContainsRequester).toInt()
                // containsRequester is an integer flag, and any non-zero value means true.
                _tmpContainsRequester = _tmp != 0
                val _tmpAvatarPhotoUrl: String?
                if (_stmt.isNull(_columnIndexOfAvatarPhotoUrl)) {
                    _tmpAvatarPhotoUrl = null
                } else {
                    _tmpAvatarPhotoUrl = _stmt.getText(_columnIndexOfAvatarPhotoUrl)
                }
                // Unlike UserLB in the leaderboards query, the TeamLb is always built, whatever
                // the other columns hold.
                _tmpUser = TeamLb(_tmpTeamId, _tmpTeamName, _tmpPosition, _tmpValue, _tmpUnit, _tmpContainsRequester, _tmpAvatarPhotoUrl)
                val _tmpDiscipline: Discipline
                val _tmpDisciplineId: String?
                if (_stmt.isNull(_columnIndexOfDisciplineId)) {
                    _tmpDisciplineId = null
                } else {
                    _tmpDisciplineId = _stmt.getText(_columnIndexOfDisciplineId)
                }
                val _tmpModeOfTransport: String?
                if (_stmt.isNull(_columnIndexOfModeOfTransport)) {
                    _tmpModeOfTransport = null
                } else {
                    _tmpModeOfTransport = _stmt.getText(_columnIndexOfModeOfTransport)
                }
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfModesOfTransport)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfModesOfTransport)
                }
                // The modes column goes through restoreBikeTypes even when it is NULL, just as in
                // the leaderboards query.
                val _tmpModesOfTransport = DataTypeConverters.restoreBikeTypes(_tmp_1)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDisciplineDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDisciplineDescription)
                }
                _tmpDiscipline = Discipline(_tmpDisciplineId, _tmpModeOfTransport, _tmpModesOfTransport, _tmpDescription)
                // The team object is passed in the constructor's user slot, before the discipline
                // and icon URL.
                _result.add(TeamLeaderboardEntity(_tmpId, _tmpName, _tmpUser, _tmpDiscipline, _tmpIconUrl, _tmpSyncedAt, _tmpPriority))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * The helpers here hold no state and depend only on their arguments.
     */
    companion object {
        /**
         * ignoreUnknownKeys lets decoding skip JSON properties with no matching field, and
         * encodeDefaults writes properties even when they equal their default values.
         */
        private fun configureJsonCase0(json: JsonBuilder): Unit = json.run { ignoreUnknownKeys = true
            encodeDefaults = true }

        /**
         * Reads every competitions row into a Competition. The two date columns are stored as text
         * and parsed when read.
         */
        private fun queryCompetitions(p1: Any?): Any? {
            val _connection = p1 as SQLiteConnection
            // Sorting by id keeps the list order stable between calls.
            val _sql = "SELECT * FROM competitions ORDER BY id"
            val _stmt = _connection.prepare(_sql)
            return try {
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfShortcut = getColumnIndexOrThrow(_stmt, "shortcut")
                val _columnIndexOfWebURL = getColumnIndexOrThrow(_stmt, "webURL")
                val _columnIndexOfInfo = getColumnIndexOrThrow(_stmt, "info")
                val _columnIndexOfSignupPageURL = getColumnIndexOrThrow(_stmt, "signupPageURL")
                val _columnIndexOfLogoURL = getColumnIndexOrThrow(_stmt, "logoURL")
                val _columnIndexOfCompetitionStart = getColumnIndexOrThrow(_stmt, "competitionStart")
                val _columnIndexOfCompetitionEnd = getColumnIndexOrThrow(_stmt, "competitionEnd")
                val _columnIndexOfJoined = getColumnIndexOrThrow(_stmt, "joined")
                val _result = mutableListOf<Competition>()
                while (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpShortcut: String?
                    if (_stmt.isNull(_columnIndexOfShortcut)) {
                        _tmpShortcut = null
                    } else {
                        _tmpShortcut = _stmt.getText(_columnIndexOfShortcut)
                    }
                    val _tmpWebURL: String?
                    if (_stmt.isNull(_columnIndexOfWebURL)) {
                        _tmpWebURL = null
                    } else {
                        _tmpWebURL = _stmt.getText(_columnIndexOfWebURL)
                    }
                    val _tmpInfo: String?
                    if (_stmt.isNull(_columnIndexOfInfo)) {
                        _tmpInfo = null
                    } else {
                        _tmpInfo = _stmt.getText(_columnIndexOfInfo)
                    }
                    val _tmpSignupPageURL: String?
                    if (_stmt.isNull(_columnIndexOfSignupPageURL)) {
                        _tmpSignupPageURL = null
                    } else {
                        _tmpSignupPageURL = _stmt.getText(_columnIndexOfSignupPageURL)
                    }
                    val _tmpLogoURL: String?
                    if (_stmt.isNull(_columnIndexOfLogoURL)) {
                        _tmpLogoURL = null
                    } else {
                        _tmpLogoURL = _stmt.getText(_columnIndexOfLogoURL)
                    }
                    val _tmpCompetitionStart: Instant?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCompetitionStart)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCompetitionStart)
                    }
                    // A NULL date stays null because of the safe call. Any other text is passed to
                    // parseIsoToInstant.
                    _tmpCompetitionStart = _tmp?.parseIsoToInstant()
                    val _tmpCompetitionEnd: Instant?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCompetitionEnd)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCompetitionEnd)
                    }
                    _tmpCompetitionEnd = _tmp_1?.parseIsoToInstant()
                    val _tmpJoined: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_columnIndexOfJoined).toInt()
                    // joined is stored as an integer, and any non-zero value reads as true.
                    _tmpJoined = _tmp_2 != 0
                    _result.add(Competition(_tmpId, _tmpTitle, _tmpShortcut, _tmpWebURL, _tmpInfo, _tmpSignupPageURL, _tmpLogoURL, _tmpCompetitionStart, _tmpCompetitionEnd, _tmpJoined))
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Copies totalCount and fromIndex unchanged and converts each wire user with
         * _Lifecycles.toUserLB, keeping the list order. An empty users list gives an empty window
         * list.
         */
        private fun toUserLbWindow(wire: UserLbWindowWire): UserLBWindow {
            val totalCount = wire.totalCount
            val fromIndex = wire.fromIndex
            return UserLBWindow(
                wire.users.map { _Lifecycles.toUserLB(it) },
                totalCount,
                fromIndex
            )
        }

        /**
         * Same two settings as configureJsonCase0.
         */
        private fun configureJsonCase10(json: JsonBuilder): Unit = json.run { ignoreUnknownKeys = true
            encodeDefaults = true }

        /**
         * Same settings as configureJsonCase0.
         */
        private fun configureJsonCase12(json: JsonBuilder): Unit = json.run { ignoreUnknownKeys = true
            encodeDefaults = true }

        /**
         * Same settings as configureJsonCase0.
         */
        private fun configureJsonCase13(json: JsonBuilder): Unit = json.run { ignoreUnknownKeys = true
            encodeDefaults = true }

        /**
         * Returns null both when there is no navigation and when the navigation's planId is null.
         */
        private fun currentPlanId(it: CurrentNavigation?): PlanId? = it?.planId

        /**
         * Reads all places with no filter and maps them the same way as queryFrequentPlaces, but
         * closes the statement with use.
         */
        private fun queryAllPlaces(it: SQLiteConnection): List<Place> {
            // Higher placeType values come first, and within one type the newest access comes
            // first. For example, types 2, 0 and -1 are returned in that order.
            val sql = "SELECT * FROM places ORDER BY placeType DESC, lastAccess DESC"
            // use closes the statement after the list is built or if any read throws.
            return it.prepare(sql).use { s ->
                val idIndex = getColumnIndexOrThrow(s, "id")
                val lastAccessIndex = getColumnIndexOrThrow(s, "lastAccess")
                val customNameIndex = getColumnIndexOrThrow(s, "customName")
                val firstLabelIndex = getColumnIndexOrThrow(s, "firstLabel")
                val secondLabelIndex = getColumnIndexOrThrow(s, "secondLabel")
                val placeTypeIndex = getColumnIndexOrThrow(s, "placeType")
                val regionIndex = getColumnIndexOrThrow(s, "region")
                val countryIndex = getColumnIndexOrThrow(s, "country")
                val latIndex = getColumnIndexOrThrow(s, "lat")
                val lonIndex = getColumnIndexOrThrow(s, "lon")
                // buildList returns a read-only list in the order the rows arrive. With no rows it
                // returns an empty list.
                buildList {
                    while (s.step()) {
                        val id = s.getLong(idIndex)
                        val lastAccess = s.getLong(lastAccessIndex)
                        val customName: String? = if (s.isNull(customNameIndex)) null else s.getText(customNameIndex)
                        val firstLabel: String? = if (s.isNull(firstLabelIndex)) null else s.getText(firstLabelIndex)
                        val secondLabel: String? = if (s.isNull(secondLabelIndex)) null else s.getText(secondLabelIndex)
                        val placeType: Int = s.getLong(placeTypeIndex).toInt()
                        val region: String? = if (s.isNull(regionIndex)) null else s.getText(regionIndex)
                        val country: String? = if (s.isNull(countryIndex)) null else s.getText(countryIndex)
                        val loc = SimpleSerializableLocation(
                            s.getDouble(latIndex),
                            s.getDouble(lonIndex)
                        )
                        add(
                            Place(
                                id,
                                lastAccess,
                                loc,
                                customName,
                                firstLabel,
                                secondLabel,
                                placeType,
                                region,
                                country,
                            )
                        )
                    }
                }
            }
        }

        /**
         * Same mapping as queryAllPlaces, with a filter on placeType.
         */
        private fun queryPlacesWithType(it: SQLiteConnection): List<Place> {
            // Drops negative placeType values, so places stored with -1 never appear here.
            val sql = "SELECT * FROM places WHERE placeType >= 0 ORDER BY lastAccess DESC"
            return it.prepare(sql).use { s ->
                val idIndex = getColumnIndexOrThrow(s, "id")
                val lastAccessIndex = getColumnIndexOrThrow(s, "lastAccess")
                val customNameIndex = getColumnIndexOrThrow(s, "customName")
                val firstLabelIndex = getColumnIndexOrThrow(s, "firstLabel")
                val secondLabelIndex = getColumnIndexOrThrow(s, "secondLabel")
                val placeTypeIndex = getColumnIndexOrThrow(s, "placeType")
                val regionIndex = getColumnIndexOrThrow(s, "region")
                val countryIndex = getColumnIndexOrThrow(s, "country")
                val latIndex = getColumnIndexOrThrow(s, "lat")
                val lonIndex = getColumnIndexOrThrow(s, "lon")
                buildList {
                    while (s.step()) {
                        val id = s.getLong(idIndex)
                        val lastAccess = s.getLong(lastAccessIndex)
                        val customName: String? = if (s.isNull(customNameIndex)) null else s.getText(customNameIndex)
                        val firstLabel: String? = if (s.isNull(firstLabelIndex)) null else s.getText(firstLabelIndex)
                        val secondLabel: String? = if (s.isNull(secondLabelIndex)) null else s.getText(secondLabelIndex)
                        val placeType: Int = s.getLong(placeTypeIndex).toInt()
                        val region: String? = if (s.isNull(regionIndex)) null else s.getText(regionIndex)
                        val country: String? = if (s.isNull(countryIndex)) null else s.getText(countryIndex)
                        val loc = SimpleSerializableLocation(
                            s.getDouble(latIndex),
                            s.getDouble(lonIndex)
                        )
                        add(
                            Place(
                                id,
                                lastAccess,
                                loc,
                                customName,
                                firstLabel,
                                secondLabel,
                                placeType,
                                region,
                                country,
                            )
                        )
                    }
                }
            }
        }

        /**
         * Same settings as configureJsonCase0.
         */
        private fun configureJsonCase22(json: JsonBuilder): Unit = json.run { ignoreUnknownKeys = true
            encodeDefaults = true }

        /**
         * Same settings as configureJsonCase0.
         */
        private fun configureJsonCase26(json: JsonBuilder): Unit = json.run { ignoreUnknownKeys = true
            encodeDefaults = true }
    }
}
