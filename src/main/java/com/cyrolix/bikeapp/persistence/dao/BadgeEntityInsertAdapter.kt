/*
 * Supplies the SQL text and parameter binding for inserting one of several entity types, chosen by
 * classId. createQuery gives the INSERT statement, and bind fills its positional parameters from
 * an entity of the matching type, so the bind order for each classId must follow that statement's
 * column list exactly. The pairs 2 and 3, 4 and 5, and 6 and 7 share bind code and target the same
 * table. The first of each pair replaces a conflicting row, and the second keeps the existing row.
 * Nullable values bind SQL NULL, booleans bind 1 or 0, and nested objects are flattened into extra
 * columns.
 */
package com.cyrolix.bikeapp.persistence.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import androidx.tracing.Trace
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.local.TeamChallengeEntity
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import com.cyrolix.bikeapp.core.data.model.Competition
import com.cyrolix.bikeapp.core.data.model.Discipline
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.model.TeamLb
import com.cyrolix.bikeapp.core.data.model.UserLB
import com.cyrolix.bikeapp.core.utils.formatToIso
import com.cyrolix.bikeapp.data.local.DataTypeConverters
import com.cyrolix.bikeapp.persistence.model.CacheEntity
import com.cyrolix.bikeapp.persistence.model.InAppMessage
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.persistence.model.Place

/**
 * The same classId picks both the statement and the bind branch. Any value other than 0 to 9 falls
 * through to the places statement and binding, so the entity passed to bind must be the type that
 * branch casts to.
 */
public class BadgeEntityInsertAdapter(
  public val classId: Byte,
) : EntityInsertAdapter<Any>() {
  public override fun createQuery(): String = when (classId.toInt()) {
    // INSERT OR REPLACE deletes any existing row that would break a uniqueness constraint and then
    // inserts the new row. Re-saving a badge with the same key therefore overwrites it.
    0 -> "INSERT OR REPLACE INTO `badges` (`userId`,`badgeId`,`badgeLevel`,`currentValue`,`nextLevelValue`,`name`,`callForAction`,`description`,`achievement`,`partnershipLevel`,`logoURL`,`gearURL`,`partnerLogoURL`,`partnerWeb`,`priority`,`syncedAt`,`seen`,`disciplineId`,`modeOfTransport`,`modesOfTransport`,`disciplineDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    1 -> "INSERT OR REPLACE INTO `competitions` (`id`,`title`,`shortcut`,`webURL`,`info`,`signupPageURL`,`logoURL`,`competitionStart`,`competitionEnd`,`joined`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    2 -> "INSERT OR REPLACE INTO `leaderboards` (`id`,`milestones`,`leaderboardSize`,`icon`,`name`,`heroOnly`,`syncedAt`,`priority`,`position`,`uid`,`nickname`,`value`,`unit`,`hero`,`level`,`disciplineId`,`modeOfTransport`,`modesOfTransport`,`disciplineDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // INSERT OR IGNORE skips the new row on a constraint conflict and keeps the stored one. The
    // statement reports no error.
    3 -> "INSERT OR IGNORE INTO `leaderboards` (`id`,`milestones`,`leaderboardSize`,`icon`,`name`,`heroOnly`,`syncedAt`,`priority`,`position`,`uid`,`nickname`,`value`,`unit`,`hero`,`level`,`disciplineId`,`modeOfTransport`,`modesOfTransport`,`disciplineDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    4 -> "INSERT OR REPLACE INTO `team_challenges` (`id`,`title`,`logoURL`,`disciplineId`,`progressValue`,`displayValue`,`maxValue`,`unit`,`challengeStart`,`challengeEnd`,`info`,`sponsorLogoURL`,`sponsorLinkURL`,`priceName`,`priceLogoURL`,`priceLinkURL`,`members`,`syncedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    5 -> "INSERT OR IGNORE INTO `team_challenges` (`id`,`title`,`logoURL`,`disciplineId`,`progressValue`,`displayValue`,`maxValue`,`unit`,`challengeStart`,`challengeEnd`,`info`,`sponsorLogoURL`,`sponsorLinkURL`,`priceName`,`priceLogoURL`,`priceLinkURL`,`members`,`syncedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    6 -> "INSERT OR REPLACE INTO `team_leaderboards` (`id`,`name`,`iconUrl`,`syncedAt`,`priority`,`teamId`,`teamName`,`position`,`value`,`unit`,`containsRequester`,`avatarPhotoUrl`,`disciplineId`,`modeOfTransport`,`modesOfTransport`,`disciplineDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    7 -> "INSERT OR IGNORE INTO `team_leaderboards` (`id`,`name`,`iconUrl`,`syncedAt`,`priority`,`teamId`,`teamName`,`position`,`value`,`unit`,`containsRequester`,`avatarPhotoUrl`,`disciplineId`,`modeOfTransport`,`modesOfTransport`,`disciplineDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    // The cache table has four columns, which bind fills in order: name, timestamp, hash and data.
    8 -> "INSERT OR REPLACE INTO `cache` (`name`,`creationTimestamp`,`hash`,`data`) VALUES (?,?,?,?)"
    9 -> "INSERT OR REPLACE INTO `messages` (`id`,`created`,`displayFrom`,`validUntil`,`status`,`screen`,`title`,`body`,`imageUrl`,`actionLabel`,`actionUri`,`options`,`type`,`watermark`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    else -> "INSERT OR REPLACE INTO `places` (`id`,`lastAccess`,`customName`,`firstLabel`,`secondLabel`,`placeType`,`region`,`country`,`lat`,`lon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
  }

  /**
   * Parameter positions are 1-based and mirror the column list in createQuery for the same
   * classId. Adding, removing or reordering a column means changing both, or values land in the
   * wrong columns.
   */
  public override fun bind(statement: SQLiteStatement, value: Any) {
    when (classId.toInt()) {
      0 -> {
        val entity = value as BadgeEntity
        // The badge key fields and the counters are bound without null checks. Everything from
        // name to partnerWeb may be NULL except partnershipLevel.
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.badgeId)
        statement.bindLong(3, entity.badgeLevel.toLong())
        statement.bindLong(4, entity.currentValue.toLong())
        statement.bindLong(5, entity.nextLevelValue.toLong())
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpName)
        }
        val _tmpCallForAction: String? = entity.callForAction
        if (_tmpCallForAction == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpCallForAction)
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpDescription)
        }
        val _tmpAchievement: String? = entity.achievement
        if (_tmpAchievement == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAchievement)
        }
        statement.bindLong(10, entity.partnershipLevel.toLong())
        val _tmpLogoURL: String? = entity.logoURL
        if (_tmpLogoURL == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpLogoURL)
        }
        val _tmpGearURL: String? = entity.gearURL
        if (_tmpGearURL == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpGearURL)
        }
        val _tmpPartnerLogoURL: String? = entity.partnerLogoURL
        if (_tmpPartnerLogoURL == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpPartnerLogoURL)
        }
        val _tmpPartnerWeb: String? = entity.partnerWeb
        if (_tmpPartnerWeb == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpPartnerWeb)
        }
        statement.bindLong(15, entity.priority.toLong())
        statement.bindLong(16, entity.syncedAt)
        // The boolean is stored as 1 or 0. The read query treats any non-zero value as true.
        val _tmp: Int = if (entity.seen) 1 else 0
        statement.bindLong(17, _tmp.toLong())
        // A badge without a discipline writes NULL to all four discipline columns. The badge read
        // query turns that all-NULL case back into a null discipline, so the value round-trips.
        val _tmpDiscipline: Discipline? = entity.discipline
        if (_tmpDiscipline != null) {
          val _tmpDisciplineId: String? = _tmpDiscipline.disciplineId
          if (_tmpDisciplineId == null) {
            statement.bindNull(18)
          } else {
            statement.bindText(18, _tmpDisciplineId)
          }
          val _tmpModeOfTransport: String? = _tmpDiscipline.modeOfTransport
          if (_tmpModeOfTransport == null) {
            statement.bindNull(19)
          } else {
            statement.bindText(19, _tmpModeOfTransport)
          }
          // The modes list is stored as text produced by DataTypeConverters.saveBikeTypes. A null
          // result binds NULL.
          val _tmpModesOfTransport: String? = DataTypeConverters.saveBikeTypes(_tmpDiscipline.modesOfTransport)
          if (_tmpModesOfTransport == null) {
            statement.bindNull(20)
          } else {
            statement.bindText(20, _tmpModesOfTransport)
          }
          val _tmpDisciplineDescription: String? = _tmpDiscipline.disciplineDescription
          if (_tmpDisciplineDescription == null) {
            statement.bindNull(21)
          } else {
            statement.bindText(21, _tmpDisciplineDescription)
          }
        } else {
          // All four discipline parameters are still bound so that none is left unset.
          statement.bindNull(18)
          statement.bindNull(19)
          statement.bindNull(20)
          statement.bindNull(21)
        }
      }
      1 -> {
        val competition = value as Competition
        statement.bindText(1, competition.id)
        val _tmpTitle: String? = competition.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpShortcut: String? = competition.shortcut
        if (_tmpShortcut == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpShortcut)
        }
        val _tmpWebURL: String? = competition.webURL
        if (_tmpWebURL == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpWebURL)
        }
        val _tmpInfo: String? = competition.info
        if (_tmpInfo == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpInfo)
        }
        val _tmpSignupPageURL: String? = competition.signupPageURL
        if (_tmpSignupPageURL == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSignupPageURL)
        }
        val _tmpLogoURL: String? = competition.logoURL
        if (_tmpLogoURL == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpLogoURL)
        }
        val _tmpCompetitionStart = competition.competitionStart
        // Start and end instants are stored as text from formatToIso. A missing date binds NULL
        // instead of being formatted.
        val _tmpStart: String? = if (_tmpCompetitionStart == null) null else formatToIso(_tmpCompetitionStart)
        if (_tmpStart == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpStart)
        }
        val _tmpCompetitionEnd = competition.competitionEnd
        val _tmpEnd: String? = if (_tmpCompetitionEnd == null) null else formatToIso(_tmpCompetitionEnd)
        if (_tmpEnd == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpEnd)
        }
        // joined is stored as 1 or 0.
        statement.bindLong(10, if (competition.joined) 1L else 0L)
      }
      // Both leaderboard statements have the same 19 columns, so one binding serves replace and
      // ignore alike.
      2, 3 -> {
        val leaderboard = value as LeaderboardEntity
        statement.bindText(1, leaderboard.id)
        // The milestone list is stored as a single text value from
        // DataTypeConverters.saveUserLBList. A null result binds NULL.
        val _tmpMilestones: String? = DataTypeConverters.saveUserLBList(leaderboard.milestones)
        if (_tmpMilestones == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpMilestones)
        }
        val _tmpLeaderboardSize: Int? = leaderboard.leaderboardSize
        if (_tmpLeaderboardSize == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpLeaderboardSize.toLong())
        }
        val _tmpIcon: String? = leaderboard.icon
        if (_tmpIcon == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpIcon)
        }
        val _tmpName: String? = leaderboard.name
        if (_tmpName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpName)
        }
        statement.bindLong(6, if (leaderboard.heroOnly) 1L else 0L)
        // syncedAt is widened to Long before binding.
        statement.bindLong(7, leaderboard.syncedAt.toLong())
        val _tmpPriority: Int? = leaderboard.priority
        if (_tmpPriority == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpPriority.toLong())
        }
        // A missing user sets parameters 9 to 15 to NULL. A present user always binds position,
        // uid, value and hero, and binds nickname, unit and level only when they are non-null.
        val _tmpUser: UserLB? = leaderboard.user
        if (_tmpUser != null) {
          statement.bindLong(9, _tmpUser.position.toLong())
          statement.bindText(10, _tmpUser.uid)
          val _tmpNickname: String? = _tmpUser.nickname
          if (_tmpNickname == null) {
            statement.bindNull(11)
          } else {
            statement.bindText(11, _tmpNickname)
          }
          statement.bindLong(12, _tmpUser.value.toLong())
          val _tmpUnit: String? = _tmpUser.unit
          if (_tmpUnit == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpUnit)
          }
          statement.bindLong(14, if (_tmpUser.hero) 1L else 0L)
          val _tmpLevel: Int? = _tmpUser.level
          if (_tmpLevel == null) {
            statement.bindNull(15)
          } else {
            statement.bindLong(15, _tmpLevel.toLong())
          }
        } else {
          statement.bindNull(9)
          statement.bindNull(10)
          statement.bindNull(11)
          statement.bindNull(12)
          statement.bindNull(13)
          statement.bindNull(14)
          statement.bindNull(15)
        }
        // The discipline here is non-null, so unlike the badge branch its four columns are bound
        // field by field, each possibly NULL.
        val _tmpDiscipline: Discipline = leaderboard.discipline
        val _tmpDisciplineId: String? = _tmpDiscipline.disciplineId
        if (_tmpDisciplineId == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpDisciplineId)
        }
        val _tmpModeOfTransport: String? = _tmpDiscipline.modeOfTransport
        if (_tmpModeOfTransport == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpModeOfTransport)
        }
        val _tmpModesOfTransport: String? = DataTypeConverters.saveBikeTypes(_tmpDiscipline.modesOfTransport)
        if (_tmpModesOfTransport == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpModesOfTransport)
        }
        val _tmpDisciplineDescription: String? = _tmpDiscipline.disciplineDescription
        if (_tmpDisciplineDescription == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpDisciplineDescription)
        }
      }
      // Both team challenge statements have the same 18 columns, so this binding serves replace
      // and ignore alike.
      4, 5 -> {
        val challenge = value as TeamChallengeEntity
        statement.bindText(1, challenge.id)
        val _tmpTitle: String? = challenge.title
        if (_tmpTitle == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpTitle)
        }
        val _tmpLogoURL: String? = challenge.logoURL
        if (_tmpLogoURL == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpLogoURL)
        }
        // disciplineId and displayValue are bound without a null check, while title, logoURL and
        // unit may be NULL.
        statement.bindText(4, challenge.disciplineId)
        // The progress value is widened to a double, while maxValue is bound as a long.
        statement.bindDouble(5, challenge.progressValue.toDouble())
        statement.bindText(6, challenge.displayValue)
        statement.bindLong(7, challenge.maxValue.toLong())
        val _tmpUnit: String? = challenge.unit
        if (_tmpUnit == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUnit)
        }
        // Start, end and syncedAt instants are stored as longs through
        // DataTypeConverters.saveInstant.
        statement.bindLong(9, DataTypeConverters.saveInstant(challenge.challengeStart))
        statement.bindLong(10, DataTypeConverters.saveInstant(challenge.challengeEnd))
        val _tmpInfo: String? = challenge.info
        if (_tmpInfo == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpInfo)
        }
        val _tmpSponsorLogoURL: String? = challenge.sponsorLogoURL
        if (_tmpSponsorLogoURL == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSponsorLogoURL)
        }
        val _tmpSponsorLinkURL: String? = challenge.sponsorLinkURL
        if (_tmpSponsorLinkURL == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSponsorLinkURL)
        }
        val _tmpPriceName: String? = challenge.priceName
        if (_tmpPriceName == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpPriceName)
        }
        val _tmpPriceLogoURL: String? = challenge.priceLogoURL
        if (_tmpPriceLogoURL == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpPriceLogoURL)
        }
        val _tmpPriceLinkURL: String? = challenge.priceLinkURL
        if (_tmpPriceLinkURL == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpPriceLinkURL)
        }
        val _tmpMembersList = challenge.members
        // The member list is stored as JSON text encoded with teamChallengeMemberValueSerializer.
        // A null list binds NULL rather than encoding an empty array.
        val _tmpMembers: String? = if (_tmpMembersList != null) {
          DataTypeConverters.json.encodeToString(DataTypeConverters.teamChallengeMemberValueSerializer, _tmpMembersList)
        } else {
          null
        }
        if (_tmpMembers == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpMembers)
        }
        statement.bindLong(18, DataTypeConverters.saveInstant(challenge.syncedAt))
      }
      // Both team leaderboard statements have the same 16 columns, so one binding serves replace
      // and ignore alike.
      6, 7 -> {
        val leaderboard = value as TeamLeaderboardEntity
        statement.bindText(1, leaderboard.id)
        val _tmpName: String? = leaderboard.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        val _tmpIconUrl: String? = leaderboard.iconUrl
        if (_tmpIconUrl == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpIconUrl)
        }
        statement.bindLong(4, leaderboard.syncedAt.toLong())
        val _tmpPriority: Int? = leaderboard.priority
        if (_tmpPriority == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpPriority.toLong())
        }
        // The nested team is flattened into parameters 6 to 12. teamId, teamName, value and
        // containsRequester are bound without null checks.
        val _tmpTeam: TeamLb = leaderboard.team
        statement.bindText(6, _tmpTeam.teamId)
        statement.bindText(7, _tmpTeam.teamName)
        val _tmpPosition: Int? = _tmpTeam.position
        if (_tmpPosition == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpPosition.toLong())
        }
        statement.bindLong(9, _tmpTeam.value.toLong())
        val _tmpUnit: String? = _tmpTeam.unit
        if (_tmpUnit == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpUnit)
        }
        // containsRequester is stored as 1 or 0.
        statement.bindLong(11, if (_tmpTeam.containsRequester) 1L else 0L)
        val _tmpAvatarPhotoUrl: String? = _tmpTeam.avatarPhotoUrl
        if (_tmpAvatarPhotoUrl == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpAvatarPhotoUrl)
        }
        // The discipline fills the last four parameters, 13 to 16, in the same field order the
        // other entity branches use.
        val _tmpDiscipline: Discipline = leaderboard.discipline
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
      8 -> {
        val cache = value as CacheEntity
        statement.bindText(1, cache.name)
        // The cache entry's name and creation timestamp are required. Hash and data may be NULL.
        statement.bindLong(2, cache.creationTimestamp.toLong())
        val _tmpHash: String? = cache.hash
        if (_tmpHash == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpHash)
        }
        val _tmpData: String? = cache.data
        if (_tmpData == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpData)
        }
      }
      9 -> {
        val record = value as MessageRecord
        statement.bindText(1, record.id)
        // The created, displayFrom and validUntil instants are each stored as a long through
        // saveInstant.
        statement.bindLong(2, DataTypeConverters.saveInstant(record.created))
        statement.bindLong(3, DataTypeConverters.saveInstant(record.displayFrom))
        statement.bindLong(4, DataTypeConverters.saveInstant(record.validUntil))
        statement.bindLong(5, record.status.toLong())
        val _tmpScreen: String? = record.screen
        if (_tmpScreen == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpScreen)
        }
        // The nested message is flattened into parameters 7 to 14, from title through watermark.
        val _tmpMessage: InAppMessage = record.message
        val _tmpTitle: String? = _tmpMessage.title
        if (_tmpTitle == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpTitle)
        }
        val _tmpBody: String? = _tmpMessage.body
        if (_tmpBody == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBody)
        }
        val _tmpImageUrl: String? = _tmpMessage.imageUrl
        if (_tmpImageUrl == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpImageUrl)
        }
        val _tmpActionLabel: String? = _tmpMessage.actionLabel
        if (_tmpActionLabel == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpActionLabel)
        }
        val _tmpActionUri: String? = _tmpMessage.actionUri
        if (_tmpActionUri == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpActionUri)
        }
        val _tmpOptionsList = _tmpMessage.options
        val _tmpOptions: String? = if (_tmpOptionsList == null) {
          null
        } else {
          // Poll options are stored as JSON text encoded with pollOptionListSerializer. A null
          // list binds NULL.
          DataTypeConverters.json.encodeToString(DataTypeConverters.pollOptionListSerializer, _tmpOptionsList)
        }
        if (_tmpOptions == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpOptions)
        }
        val _tmpType: Int? = _tmpMessage.type
        if (_tmpType == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpType.toLong())
        }
        val _tmpWatermark: Int? = _tmpMessage.watermark
        if (_tmpWatermark == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpWatermark.toLong())
        }
      }
      else -> {
        val place = value as Place
        // The id is bound as given, but the places statement wraps it in nullif(?, 0), so an id of
        // 0 reaches the table as NULL. An id such as 7 reaches it as 7 and replaces any
        // conflicting row.
        statement.bindLong(1, place.id.toLong())
        statement.bindLong(2, place.lastAccess.toLong())
        val _tmpCustomName: String? = place.customName
        if (_tmpCustomName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpCustomName)
        }
        val _tmpFirstLabel: String? = place.firstLabel
        if (_tmpFirstLabel == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFirstLabel)
        }
        val _tmpSecondLabel: String? = place.secondLabel
        if (_tmpSecondLabel == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSecondLabel)
        }
        // placeType is an integer code and is widened to Long.
        statement.bindLong(6, place.placeType.toLong())
        val _tmpRegion: String? = place.region
        if (_tmpRegion == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpRegion)
        }
        val _tmpCountry: String? = place.country
        if (_tmpCountry == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpCountry)
        }
        // The location is split into two double columns, lat and lon, bound in that order as
        // parameters 9 and 10.
        val _tmpLocation: SimpleSerializableLocation = place.location
        statement.bindDouble(9, _tmpLocation.lat)
        statement.bindDouble(10, _tmpLocation.lon)
      }
    }
  }
}
