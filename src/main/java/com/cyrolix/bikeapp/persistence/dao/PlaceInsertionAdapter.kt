/*
 * Binds entity objects to the positional parameters of SQLite INSERT statements for Room. A single
 * adapter class serves several tables, and the integer passed to its constructor picks which one.
 * createQuery picks the SQL text for that integer, and bind fills the same statement's
 * placeholders from one object, so for each case the two must agree on table, column order and
 * placeholder count. Ids 0 to 6 cover badges, team challenges, team leaderboards, the cache table
 * and messages, and every other id falls through to the places table. Nested values such as
 * disciplines, teams and message content are flattened into extra columns, while lists and
 * instants go through DataTypeConverters into text or long values.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.local.TeamChallengeEntity
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.model.TeamLb
import com.cyrolix.bikeapp.data.local.DataTypeConverters
import com.cyrolix.bikeapp.persistence.model.CacheEntity
import com.cyrolix.bikeapp.persistence.model.InAppMessage
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.persistence.model.Place

/**
 * classId is fixed for the life of the instance and selects both the SQL and the binding branch.
 * Because the type parameter is Any, nothing at compile time stops an object of the wrong class
 * from being passed, and the cast at the top of the chosen branch then throws ClassCastException.
 * Branches 1 and 2, and branches 3 and 4, bind identically and differ only in the conflict clause
 * of their SQL.
 */
class PlaceInsertionAdapter(private val classId: Int) : EntityInsertAdapter<Any>() {
    /**
     * Parameter indexes are 1-based and follow the column list of the matching createQuery string.
     * Each nullable field is first read into a local and then bound either as NULL or as its
     * value, so a null never reaches bindText or bindLong, which take non-null arguments.
     */
    override fun bind(statement: SQLiteStatement, value: Any) {
        when (classId) {
            0 -> {
                // The cast checks the runtime type and smart-casts value for the rest of the
                // branch; fields bound with no null check, such as userId and badgeId, are
                // non-null in the entity, since bindText takes a non-null String.
                value as BadgeEntity
                statement.bindText(1, value.userId)
                statement.bindText(2, value.badgeId)
                // Int fields are widened with toLong because bindLong is the only integer binder;
                // for example a badgeLevel of 3 is bound as 3L.
                statement.bindLong(3, value.badgeLevel.toLong())
                statement.bindLong(4, value.currentValue)
                statement.bindLong(5, value.nextLevelValue)
                val _tmpName: String? = value.name
                if (_tmpName == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpName)
                }
                val _tmpCallForAction: String? = value.callForAction
                if (_tmpCallForAction == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpCallForAction)
                }
                val _tmpDescription: String? = value.description
                if (_tmpDescription == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpDescription)
                }
                val _tmpAchievement: String? = value.achievement
                if (_tmpAchievement == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpAchievement)
                }
                statement.bindLong(10, value.partnershipLevel.toLong())
                val _tmpLogoURL: String? = value.logoURL
                if (_tmpLogoURL == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpLogoURL)
                }
                val _tmpGearURL: String? = value.gearURL
                if (_tmpGearURL == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpGearURL)
                }
                val _tmpPartnerLogoURL: String? = value.partnerLogoURL
                if (_tmpPartnerLogoURL == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpPartnerLogoURL)
                }
                val _tmpPartnerWeb: String? = value.partnerWeb
                if (_tmpPartnerWeb == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpPartnerWeb)
                }
                statement.bindLong(15, value.priority.toLong())
                statement.bindLong(16, value.syncedAt)
                // The seen flag is stored as an integer, so true goes into column 17 as 1 and
                // false as 0.
                val _tmpSeen: Int = if (value.seen) {
                    1
                } else {
                    0
                }
                statement.bindLong(17, _tmpSeen.toLong())
                // The discipline is embedded: its four fields fill parameters 18 to 21 of the same
                // badges row instead of living in a separate table.
                val tmpDiscipline: Discipline? = value.discipline
                if (tmpDiscipline != null) {
                    val _tmpDisciplineId: String? = tmpDiscipline.disciplineId
                    if (_tmpDisciplineId == null) {
                        statement.bindNull(18)
                    } else {
                        statement.bindText(18, _tmpDisciplineId)
                    }
                    val _tmpModeOfTransport: String? = tmpDiscipline.modeOfTransport
                    if (_tmpModeOfTransport == null) {
                        statement.bindNull(19)
                    } else {
                        statement.bindText(19, _tmpModeOfTransport)
                    }
                    // The list of transport modes is turned into one text value by
                    // DataTypeConverters.saveBikeTypes, and when that converter returns null the
                    // column gets NULL.
                    val _tmpModesOfTransport: String? = DataTypeConverters.saveBikeTypes(tmpDiscipline.modesOfTransport)
                    if (_tmpModesOfTransport == null) {
                        statement.bindNull(20)
                    } else {
                        statement.bindText(20, _tmpModesOfTransport)
                    }
                    val _tmpDisciplineDescription: String? = tmpDiscipline.disciplineDescription
                    if (_tmpDisciplineDescription == null) {
                        statement.bindNull(21)
                    } else {
                        statement.bindText(21, _tmpDisciplineDescription)
                    }
                } else {
                    // A missing discipline leaves all four embedded columns NULL, so a badge with
                    // no discipline still binds all 21 parameters; resetting a SQLite statement
                    // does not clear its bindings, so without these calls a statement reused for
                    // several badges could keep the previous badge's discipline values.
                    statement.bindNull(18)
                    statement.bindNull(19)
                    statement.bindNull(20)
                    statement.bindNull(21)
                }
            }
            // Team challenge row for the INSERT OR REPLACE query, 18 parameters: progressValue is
            // stored as a real, maxValue as an integer, and the optional texts as NULL when
            // absent.
            1 -> {
                value as TeamChallengeEntity
                statement.bindText(1, value.id)
                val _tmpTitle: String? = value.title
                if (_tmpTitle == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpTitle)
                }
                val _tmpLogoURL: String? = value.logoURL
                if (_tmpLogoURL == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpLogoURL)
                }
                // disciplineId and displayValue are bound without a null check, so the entity must
                // always carry them.
                statement.bindText(4, value.disciplineId)
                statement.bindDouble(5, value.progressValue)
                statement.bindText(6, value.displayValue)
                statement.bindLong(7, value.maxValue.toLong())
                val _tmpUnit: String? = value.unit
                if (_tmpUnit == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpUnit)
                }
                // Start and end instants are converted to longs by DataTypeConverters.saveInstant;
                // the unit those longs use is defined by that converter, and any reader must
                // decode them with its counterpart.
                statement.bindLong(9, DataTypeConverters.saveInstant(value.challengeStart))
                statement.bindLong(10, DataTypeConverters.saveInstant(value.challengeEnd))
                val _tmpInfo: String? = value.info
                if (_tmpInfo == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpInfo)
                }
                val _tmpSponsorLogoURL: String? = value.sponsorLogoURL
                if (_tmpSponsorLogoURL == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpSponsorLogoURL)
                }
                val _tmpSponsorLinkURL: String? = value.sponsorLinkURL
                if (_tmpSponsorLinkURL == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpSponsorLinkURL)
                }
                val _tmpPriceName: String? = value.priceName
                if (_tmpPriceName == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpPriceName)
                }
                val _tmpPriceLogoURL: String? = value.priceLogoURL
                if (_tmpPriceLogoURL == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpPriceLogoURL)
                }
                val _tmpPriceLinkURL: String? = value.priceLinkURL
                if (_tmpPriceLinkURL == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpPriceLinkURL)
                }
                // The members collection is serialized to one JSON string with the shared Json
                // instance and teamChallengeMemberValueSerializer so it fits in column 17; a null
                // collection stores NULL instead of any JSON text.
                val _tmpMembers = value.members
                val _tmpMembersJson: String? = if (_tmpMembers != null) {
                    DataTypeConverters.json.encodeToString(DataTypeConverters.teamChallengeMemberValueSerializer, _tmpMembers)
                } else {
                    null
                }
                if (_tmpMembersJson == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpMembersJson)
                }
                // syncedAt here is an instant and goes through saveInstant, unlike the leaderboard
                // and badge rows, where syncedAt is bound directly as a long.
                statement.bindLong(18, DataTypeConverters.saveInstant(value.syncedAt))
            }
            // Binds exactly as branch 1; only the SQL differs, using INSERT OR IGNORE, so a row
            // whose key already exists is kept unchanged instead of being replaced. Any change to
            // the column set has to be made in both branches and both query strings.
            2 -> {
                value as TeamChallengeEntity
                statement.bindText(1, value.id)
                val _tmpTitle: String? = value.title
                if (_tmpTitle == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpTitle)
                }
                val _tmpLogoURL: String? = value.logoURL
                if (_tmpLogoURL == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpLogoURL)
                }
                statement.bindText(4, value.disciplineId)
                statement.bindDouble(5, value.progressValue)
                statement.bindText(6, value.displayValue)
                statement.bindLong(7, value.maxValue.toLong())
                val _tmpUnit: String? = value.unit
                if (_tmpUnit == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpUnit)
                }
                statement.bindLong(9, DataTypeConverters.saveInstant(value.challengeStart))
                statement.bindLong(10, DataTypeConverters.saveInstant(value.challengeEnd))
                val _tmpInfo: String? = value.info
                if (_tmpInfo == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpInfo)
                }
                val _tmpSponsorLogoURL: String? = value.sponsorLogoURL
                if (_tmpSponsorLogoURL == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpSponsorLogoURL)
                }
                val _tmpSponsorLinkURL: String? = value.sponsorLinkURL
                if (_tmpSponsorLinkURL == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpSponsorLinkURL)
                }
                val _tmpPriceName: String? = value.priceName
                if (_tmpPriceName == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpPriceName)
                }
                val _tmpPriceLogoURL: String? = value.priceLogoURL
                if (_tmpPriceLogoURL == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpPriceLogoURL)
                }
                val _tmpPriceLinkURL: String? = value.priceLinkURL
                if (_tmpPriceLinkURL == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpPriceLinkURL)
                }
                val _tmpMembers = value.members
                val _tmpMembersJson: String? = if (_tmpMembers != null) {
                    DataTypeConverters.json.encodeToString(DataTypeConverters.teamChallengeMemberValueSerializer, _tmpMembers)
                } else {
                    null
                }
                if (_tmpMembersJson == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpMembersJson)
                }
                statement.bindLong(18, DataTypeConverters.saveInstant(value.syncedAt))
            }
            // Team leaderboard row: the TeamLb team fills columns 6 to 12 and the Discipline fills
            // columns 13 to 16, giving 16 parameters in all.
            3 -> {
                value as TeamLeaderboardEntity
                statement.bindText(1, value.id)
                val _tmpName: String? = value.name
                if (_tmpName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpName)
                }
                val _tmpIconUrl: String? = value.iconUrl
                if (_tmpIconUrl == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpIconUrl)
                }
                statement.bindLong(4, value.syncedAt)
                // priority is a nullable Int, so null becomes NULL and any other value is widened,
                // e.g. 5 is bound as 5L in column 5.
                val _tmpPriority: Int? = value.priority
                if (_tmpPriority == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpPriority.toLong())
                }
                val _tmpTeam: TeamLb = value.team
                // teamId and teamName are bound without a null check, while position, unit and
                // avatarPhotoUrl may be NULL.
                statement.bindText(6, _tmpTeam.teamId)
                statement.bindText(7, _tmpTeam.teamName)
                val _tmpPosition: Int? = _tmpTeam.position
                if (_tmpPosition == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpPosition.toLong())
                }
                // The team value is bound with bindLong as is, with no widening step.
                statement.bindLong(9, _tmpTeam.value)
                val _tmpUnit: String? = _tmpTeam.unit
                if (_tmpUnit == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpUnit)
                }
                // containsRequester is stored as 1 for true and 0 for false in column 11.
                val _tmpContainsRequester: Int = if (_tmpTeam.containsRequester) {
                    1
                } else {
                    0
                }
                statement.bindLong(11, _tmpContainsRequester.toLong())
                val _tmpAvatarPhotoUrl: String? = _tmpTeam.avatarPhotoUrl
                if (_tmpAvatarPhotoUrl == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpAvatarPhotoUrl)
                }
                // Unlike the badge case, the leaderboard's discipline itself is non-null, so there
                // is no branch that sets all four columns to NULL; each field inside it is still
                // checked on its own.
                val _tmpDiscipline: Discipline = value.discipline
                val _tmpDisciplineId: String? = _tmpDiscipline.disciplineId
                if (_tmpDisciplineId == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpDisciplineId)
                }
                val _tmpModeOfTransport: String? = _tmpDiscipline.modeOfTransport
                if (_tmpModeOfTransport == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpModeOfTransport)
                }
                val _tmpModesOfTransport: String? = DataTypeConverters.saveBikeTypes(_tmpDiscipline.modesOfTransport)
                if (_tmpModesOfTransport == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpModesOfTransport)
                }
                val _tmpDisciplineDescription: String? = _tmpDiscipline.disciplineDescription
                if (_tmpDisciplineDescription == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpDisciplineDescription)
                }
            }
            // Same binding as branch 3, paired with the INSERT OR IGNORE query, so an existing
            // leaderboard row with the same key is left untouched.
            4 -> {
                value as TeamLeaderboardEntity
                statement.bindText(1, value.id)
                val _tmpName: String? = value.name
                if (_tmpName == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpName)
                }
                val _tmpIconUrl: String? = value.iconUrl
                if (_tmpIconUrl == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpIconUrl)
                }
                statement.bindLong(4, value.syncedAt)
                val _tmpPriority: Int? = value.priority
                if (_tmpPriority == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, _tmpPriority.toLong())
                }
                val _tmpTeam: TeamLb = value.team
                statement.bindText(6, _tmpTeam.teamId)
                statement.bindText(7, _tmpTeam.teamName)
                val _tmpPosition: Int? = _tmpTeam.position
                if (_tmpPosition == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, _tmpPosition.toLong())
                }
                statement.bindLong(9, _tmpTeam.value)
                val _tmpUnit: String? = _tmpTeam.unit
                if (_tmpUnit == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpUnit)
                }
                val _tmpContainsRequester: Int = if (_tmpTeam.containsRequester) {
                    1
                } else {
                    0
                }
                statement.bindLong(11, _tmpContainsRequester.toLong())
                val _tmpAvatarPhotoUrl: String? = _tmpTeam.avatarPhotoUrl
                if (_tmpAvatarPhotoUrl == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpAvatarPhotoUrl)
                }
                val _tmpDiscipline: Discipline = value.discipline
                val _tmpDisciplineId: String? = _tmpDiscipline.disciplineId
                if (_tmpDisciplineId == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpDisciplineId)
                }
                val _tmpModeOfTransport: String? = _tmpDiscipline.modeOfTransport
                if (_tmpModeOfTransport == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmpModeOfTransport)
                }
                val _tmpModesOfTransport: String? = DataTypeConverters.saveBikeTypes(_tmpDiscipline.modesOfTransport)
                if (_tmpModesOfTransport == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmpModesOfTransport)
                }
                val _tmpDisciplineDescription: String? = _tmpDiscipline.disciplineDescription
                if (_tmpDisciplineDescription == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmpDisciplineDescription)
                }
            }
            // Cache row: name and creationTimestamp are required, while hash and data may be NULL;
            // under INSERT OR REPLACE, writing an entry that conflicts on a key removes the old
            // row first.
            5 -> {
                val entity = value as CacheEntity
                statement.bindText(1, entity.name)
                statement.bindLong(2, entity.creationTimestamp)
                val _tmpHash: String? = entity.hash
                if (_tmpHash == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpHash)
                }
                val _tmpData: String? = entity.data
                if (_tmpData == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpData)
                }
            }
            // Message row: the three instants become longs through saveInstant, status is an Int
            // widened to a long, and the nested InAppMessage is flattened into columns 7 to 14.
            6 -> {
                val entity = value as MessageRecord
                statement.bindText(1, entity.id)
                statement.bindLong(2, DataTypeConverters.saveInstant(entity.created))
                statement.bindLong(3, DataTypeConverters.saveInstant(entity.displayFrom))
                statement.bindLong(4, DataTypeConverters.saveInstant(entity.validUntil))
                statement.bindLong(5, entity.status.toLong())
                val _tmpScreen: String? = entity.screen
                if (_tmpScreen == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpScreen)
                }
                // Only the InAppMessage object itself is non-null here; every text field inside it
                // may be NULL in its column.
                val tmpMessage: InAppMessage = entity.message
                val _tmpTitle: String? = tmpMessage.title
                if (_tmpTitle == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpTitle)
                }
                val _tmpBody: String? = tmpMessage.body
                if (_tmpBody == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpBody)
                }
                val _tmpImageUrl: String? = tmpMessage.imageUrl
                if (_tmpImageUrl == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpImageUrl)
                }
                val _tmpActionLabel: String? = tmpMessage.actionLabel
                if (_tmpActionLabel == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpActionLabel)
                }
                val _tmpActionUri: String? = tmpMessage.actionUri
                if (_tmpActionUri == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpActionUri)
                }
                // Poll options are encoded as one JSON text with pollOptionListSerializer; a null
                // list stores NULL, while a non-null list, even an empty one, is encoded as text,
                // so readers can tell the two apart.
                val _tmpOptions = tmpMessage.options
                val _tmpOptionsJson: String? = if (_tmpOptions == null) {
                    null
                } else {
                    DataTypeConverters.json.encodeToString(DataTypeConverters.pollOptionListSerializer, _tmpOptions)
                }
                if (_tmpOptionsJson == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpOptionsJson)
                }
                // type and watermark are nullable Ints, bound as NULL or as their widened value in
                // columns 13 and 14.
                val _tmpType: Int? = tmpMessage.type
                if (_tmpType == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, _tmpType.toLong())
                }
                val _tmpWatermark: Int? = tmpMessage.watermark
                if (_tmpWatermark == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpWatermark.toLong())
                }
            }
            else -> {
                // Every classId outside 0 to 6 lands here, so any unknown id treats the value as a
                // Place, and passing another entity type throws on this cast.
                value as Place
                // The query wraps this parameter in nullif(?, 0), so an id of 0 is stored as NULL
                // while, say, 42 stays 42; if id is the table's INTEGER PRIMARY KEY, SQLite then
                // assigns a fresh row id for the NULL.
                statement.bindLong(1, value.id)
                statement.bindLong(2, value.lastAccess)
                val _tmpCustomName: String? = value.customName
                if (_tmpCustomName == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpCustomName)
                }
                val _tmpFirstLabel: String? = value.firstLabel
                if (_tmpFirstLabel == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpFirstLabel)
                }
                val _tmpSecondLabel: String? = value.secondLabel
                if (_tmpSecondLabel == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpSecondLabel)
                }
                // placeType is an Int widened to a long for column 6.
                statement.bindLong(6, value.placeType.toLong())
                val _tmpRegion: String? = value.region
                if (_tmpRegion == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpRegion)
                }
                val _tmpCountry: String? = value.country
                if (_tmpCountry == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpCountry)
                }
                // The location is flattened into two real columns, lat at 9 and lon at 10, both
                // bound without a null check.
                val tmpLocation: SimpleSerializableLocation = value.location
                statement.bindDouble(9, tmpLocation.lat)
                statement.bindDouble(10, tmpLocation.lon)
            }
        }
    }

    /**
     * Returns the SQL for this adapter's classId; the placeholder count must equal the highest
     * index bind uses for the same id: 21 for badges, 18 for team challenges, 16 for leaderboards,
     * 4 for cache, 14 for messages and 10 for places.
     */
    override fun createQuery(): String = when (classId) {
        // INSERT OR REPLACE deletes any row that conflicts on a primary or unique key and then
        // inserts the new one, so every column of the old row is overwritten, including those the
        // new object leaves NULL.
        0 -> "INSERT OR REPLACE INTO `badges` (`userId`,`badgeId`,`badgeLevel`,`currentValue`,`nextLevelValue`,`name`,`callForAction`,`description`,`achievement`,`partnershipLevel`,`logoURL`,`gearURL`,`partnerLogoURL`,`partnerWeb`,`priority`,`syncedAt`,`seen`,`disciplineId`,`modeOfTransport`,`modesOfTransport`,`disciplineDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `team_challenges` (`id`,`title`,`logoURL`,`disciplineId`,`progressValue`,`displayValue`,`maxValue`,`unit`,`challengeStart`,`challengeEnd`,`info`,`sponsorLogoURL`,`sponsorLinkURL`,`priceName`,`priceLogoURL`,`priceLinkURL`,`members`,`syncedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // INSERT OR IGNORE skips a row that conflicts on a primary or unique key without raising
        // an error, so the stored challenge keeps its old values.
        2 -> "INSERT OR IGNORE INTO `team_challenges` (`id`,`title`,`logoURL`,`disciplineId`,`progressValue`,`displayValue`,`maxValue`,`unit`,`challengeStart`,`challengeEnd`,`info`,`sponsorLogoURL`,`sponsorLinkURL`,`priceName`,`priceLogoURL`,`priceLinkURL`,`members`,`syncedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        3 -> "INSERT OR REPLACE INTO `team_leaderboards` (`id`,`name`,`iconUrl`,`syncedAt`,`priority`,`teamId`,`teamName`,`position`,`value`,`unit`,`containsRequester`,`avatarPhotoUrl`,`disciplineId`,`modeOfTransport`,`modesOfTransport`,`disciplineDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Same columns as the query for id 3, in the same order, so the shared binding code fits
        // both.
        4 -> "INSERT OR IGNORE INTO `team_leaderboards` (`id`,`name`,`iconUrl`,`syncedAt`,`priority`,`teamId`,`teamName`,`position`,`value`,`unit`,`containsRequester`,`avatarPhotoUrl`,`disciplineId`,`modeOfTransport`,`modesOfTransport`,`disciplineDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // Column order name, creationTimestamp, hash, data matches parameters 1 to 4 in the cache
        // branch of bind.
        5 -> "INSERT OR REPLACE INTO `cache` (`name`,`creationTimestamp`,`hash`,`data`) VALUES (?,?,?,?)"
        // Columns follow the order of the message branch of bind: id, the three instants, status
        // and screen, then the six InAppMessage fields plus type and watermark; the places query
        // for all other ids wraps only its first placeholder in nullif.
        6 -> "INSERT OR REPLACE INTO `messages` (`id`,`created`,`displayFrom`,`validUntil`,`status`,`screen`,`title`,`body`,`imageUrl`,`actionLabel`,`actionUri`,`options`,`type`,`watermark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `places` (`id`,`lastAccess`,`customName`,`firstLabel`,`secondLabel`,`placeType`,`region`,`country`,`lat`,`lon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
    }
}
