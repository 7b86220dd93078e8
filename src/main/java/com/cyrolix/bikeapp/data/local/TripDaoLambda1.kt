/*
 * Bundles many small callbacks into one Function1, with classId choosing which body runs. Each
 * body casts target, payload and the invoke argument to the types that branch expects, so a
 * mismatched id and payload throws ClassCastException. Branches 0 to 18 receive a SQLiteConnection
 * and drive a DAO's insert, update or delete adapter, or read rows with a query. Branches 19 to 28
 * serve UI callbacks: chat route selection, quick replies, login provider choice, status-bar
 * appearance, tap side, route-planning results and distance entry. Any other classId falls through
 * to the air pollution layer branch.
 */
package com.cyrolix.bikeapp.data.local

import android.app.Activity
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.paging.HintHandler
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.tracing.Trace
import com.airbnb.lottie.L
import com.firebase.ui.auth.configuration.auth_provider.AuthProvider
import com.google.common.io.Files
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import com.cyrolix.bikeapp.baiker.BaikerSuggestedAction
import com.cyrolix.bikeapp.core.data.local.BadgeEntity
import com.cyrolix.bikeapp.core.data.local.LeaderboardEntity
import com.cyrolix.bikeapp.core.data.local.TeamLeaderboardEntity
import com.cyrolix.bikeapp.core.utils.getString
import com.cyrolix.bikeapp.data.local.games.CompetitionDao_Impl
import com.cyrolix.bikeapp.data.local.games.LeaderboardDao
import com.cyrolix.bikeapp.data.local.games.LeaderboardDao_Impl
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao
import com.cyrolix.bikeapp.data.local.games.TeamLeaderboardDao_Impl
import com.cyrolix.bikeapp.data.model.track.ScreenStateEntity
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.generated.ExactDistanceSelectContentId
import com.cyrolix.bikeapp.persistence.dao.BadgeDao
import com.cyrolix.bikeapp.persistence.dao.BadgeDao_Impl
import com.cyrolix.bikeapp.persistence.dao.CacheDao_Impl
import com.cyrolix.bikeapp.persistence.dao.MessageDao_Impl
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl
import com.cyrolix.bikeapp.persistence.model.CacheEntity
import com.cyrolix.bikeapp.persistence.model.InAppMessage
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.persistence.model.Place
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.routing.domain.RoutePlanningError
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatQuickReplyClarification
import com.cyrolix.bikeapp.ui.intro.IntroActivity
import com.cyrolix.bikeapp.ui.intro.RequireLoginActivity
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginProvider
import com.cyrolix.bikeapp.ui.main.explore.actions.LabelledAdditionalDistance
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePlanningProgress
import com.cyrolix.bikeapp.ui.map.feature.AirPollutionLayer
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import tech.bralafen.navigation.android.utils.DistanceUnits
import timber.log.Timber

/**
 * Shared implementation of several small lambdas; [classId] selects which body runs
 * on the captured [target] and [payload].
 */
public class TripDaoLambda1(
  public val target: Any?,
  public val payload: Any?,
  public val classId: Byte,
) : Function1<Any?, Any?> {
  @OptIn(ExperimentalTime::class)
  @Suppress("UNCHECKED_CAST")
  public override operator fun invoke(argument: Any?): Any? {
    // The when is an expression, so each branch's last value is what invoke returns: Unit for most
    // branches, a row id for 7, 9 and 17, a list for 0 and 15, and a RoutePlanningProgress for 25
    // and 26.
    return when (classId.toInt()) {
      // Inserts trip overviews one by one and returns one row id per input element, in input
      // order, so callers can line the ids up with their list.
      0 -> {
        val _this = target as TripDao_Impl
        val trips = payload as List<TripOverview?>?
        val connection = argument as SQLiteConnection
        val adapter = _this.__insertAdapterOfTripOverview
        // A null list yields an empty id list and never prepares a statement.
        if (trips == null) {
          emptyList<Long>()
        } else {
          buildList {
            val statement: SQLiteStatement = connection.prepare("INSERT OR REPLACE INTO `trip_overview` (`id`,`operatorTripId`,`photoUrls`,`category`,`lengthInMeters`,`distanceToTripOriginInMeters`,`name`,`characteristic`,`labels`,`bikeTypes`,`areas`,`partnerId`,`createdBy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)")
            // One prepared statement is reused for every row, and use closes it even if binding or
            // stepping throws partway through the list.
            statement.use {
              for (item in trips) {
                if (item != null) {
                  adapter.bind(statement, item)
                  statement.step()
                  // Reset is needed before the next bind; without it the reused statement could
                  // not step again for the following item.
                  statement.reset()
                  add(L.getLastInsertedRowId(connection))
                  continue
                }
                // A null entity is reported with row id -1
                add(-1L)
              }
            }
          }
        }
      }
      // Deletes every given recording through the delete adapter in a single call on the same
      // connection.
      1 -> {
        val _this = target as TrackDao_Impl
        val recordings = payload as Array<out TrackAuthIdOnly>
        val _connection = argument as SQLiteConnection
        _this.__deleteAdapterOfTrackAuthIdOnlyAsTrackHeader.handleMultiple(_connection, recordings)
        Unit
      }
      // Branches 2, 6, 10 and 11 pass a partial object to an update adapter rather than inserting
      // a full entity.
      2 -> {
        val _this = target as TrackDao_Impl
        val competitions = payload as TrackCompetitionsOnly
        val _connection = argument as SQLiteConnection
        _this.__updateAdapterOfTrackCompetitionsOnlyAsTrackHeader.handle(_connection, competitions)
        Unit
      }
      3 -> {
        val _this = target as TrackDao_Impl
        val entity = payload as ScreenStateEntity
        val _connection = argument as SQLiteConnection
        _this.__insertAdapterOfScreenStateEntity.insert(_connection, entity)
        Unit
      }
      4 -> {
        val _this = target as CompetitionDao_Impl
        val list = payload as List<*>
        val _connection = argument as SQLiteConnection
        _this.__insertAdapterOfCompetition.insert(_connection, list)
        Unit
      }
      5 -> {
        val _this = target as LeaderboardDao_Impl
        val list = payload as List<*>
        val _connection = argument as SQLiteConnection
        _this.__insertAdapterOfLeaderboardEntity.insert(_connection, list)
        Unit
      }
      6 -> {
        val _this = target as LeaderboardDao_Impl
        val data = payload as LeaderboardDao.LeaderboardEntityRemoteData
        val _connection = argument as SQLiteConnection
        _this.__updateAdapterOfLeaderboardEntityRemoteDataAsLeaderboardEntity.handle(_connection, data)
        Unit
      }
      7 -> {
        val _this = target as LeaderboardDao_Impl
        val entity = payload as LeaderboardEntity
        val _connection = argument as SQLiteConnection
        // Unlike the list inserts, this branch returns the new row id from insertAndReturnId
        // instead of Unit.
        _this.__insertAdapterOfLeaderboardEntity_1.insertAndReturnId(_connection, entity)
      }
      8 -> {
        val _this = target as TeamLeaderboardDao_Impl
        val list = payload as List<*>
        val _connection = argument as SQLiteConnection
        _this.__insertAdapterOfTeamLeaderboardEntity.insert(_connection, list)
        Unit
      }
      9 -> {
        val _this = target as TeamLeaderboardDao_Impl
        val entity = payload as TeamLeaderboardEntity
        val _connection = argument as SQLiteConnection
        _this.__insertAdapterOfTeamLeaderboardEntity_1.insertAndReturnId(_connection, entity)
      }
      10 -> {
        val _this = target as TeamLeaderboardDao_Impl
        val data = payload as TeamLeaderboardDao.TeamLeaderboardEntityRemoteData
        val _connection = argument as SQLiteConnection
        _this.__updateAdapterOfTeamLeaderboardEntityRemoteDataAsTeamLeaderboardEntity.handle(_connection,
          data)
        Unit
      }
      11 -> {
        val _this = target as BadgeDao_Impl
        val update = payload as BadgeDao.BadgeIsSeenUpdate
        val _connection = argument as SQLiteConnection
        _this.__updateAdapterOfBadgeIsSeenUpdateAsBadgeEntity.handle(_connection, update)
        Unit
      }
      12 -> {
        val _this = target as BadgeDao_Impl
        val list = payload as List<*>
        val _connection = argument as SQLiteConnection
        _this.__insertAdapterOfBadgeEntity.insert(_connection, list)
        Unit
      }
      13 -> {
        val _this = target as BadgeDao_Impl
        val entity = payload as BadgeEntity
        val _connection = argument as SQLiteConnection
        _this.__insertAdapterOfBadgeEntity.insert(_connection, entity)
        Unit
      }
      14 -> {
        val _this = target as CacheDao_Impl
        val entity = payload as CacheEntity
        val _connection = argument as SQLiteConnection
        _this.__insertAdapterOfCacheEntity.insert(_connection, entity)
        Unit
      }
      15 -> {
        // Here target holds the SQL text and payload holds its string arguments, so the caller
        // builds the query and this branch only executes it.
        val _sql = target as String
        val args = payload as ArrayList<String>
        val _connection = argument as SQLiteConnection
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // SQLite bind indexes start at 1. For example, two args bind to placeholders 1 and 2.
          var _argIndex = 1
          for (_item in args) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
          // Column indexes are looked up once by name before the row loop; a missing column throws
          // before any row is read.
          val _columnIndexOfId = Files.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfCreated = Files.getColumnIndexOrThrow(_stmt, "created")
          val _columnIndexOfDisplayFrom = Files.getColumnIndexOrThrow(_stmt, "displayFrom")
          val _columnIndexOfValidUntil = Files.getColumnIndexOrThrow(_stmt, "validUntil")
          val _columnIndexOfStatus = Files.getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfScreen = Files.getColumnIndexOrThrow(_stmt, "screen")
          val _columnIndexOfTitle = Files.getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfBody = Files.getColumnIndexOrThrow(_stmt, "body")
          val _columnIndexOfImageUrl = Files.getColumnIndexOrThrow(_stmt, "imageUrl")
          val _columnIndexOfActionLabel = Files.getColumnIndexOrThrow(_stmt, "actionLabel")
          val _columnIndexOfActionUri = Files.getColumnIndexOrThrow(_stmt, "actionUri")
          val _columnIndexOfOptions = Files.getColumnIndexOrThrow(_stmt, "options")
          val _columnIndexOfType = Files.getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfWatermark = Files.getColumnIndexOrThrow(_stmt, "watermark")
          val _result = ArrayList<MessageRecord>()
          while (_stmt.step()) {
            val _tmpId = _stmt.getText(_columnIndexOfId)
            // The three timestamps are stored as epoch milliseconds. For example, 0 reads back as
            // 1970-01-01T00:00:00Z.
            val _tmpCreated = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfCreated))
            val _tmpDisplayFrom = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfDisplayFrom))
            val _tmpValidUntil = Instant.fromEpochMilliseconds(_stmt.getLong(_columnIndexOfValidUntil))
            val _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpScreen: String? = if (_stmt.isNull(_columnIndexOfScreen)) null
              else _stmt.getText(_columnIndexOfScreen)
            val _tmpTitle: String? = if (_stmt.isNull(_columnIndexOfTitle)) null
              else _stmt.getText(_columnIndexOfTitle)
            val _tmpBody: String? = if (_stmt.isNull(_columnIndexOfBody)) null
              else _stmt.getText(_columnIndexOfBody)
            val _tmpImageUrl: String? = if (_stmt.isNull(_columnIndexOfImageUrl)) null
              else _stmt.getText(_columnIndexOfImageUrl)
            val _tmpActionLabel: String? = if (_stmt.isNull(_columnIndexOfActionLabel)) null
              else _stmt.getText(_columnIndexOfActionLabel)
            val _tmpActionUri: String? = if (_stmt.isNull(_columnIndexOfActionUri)) null
              else _stmt.getText(_columnIndexOfActionUri)
            val _tmpOptionsJson: String?
            if (_stmt.isNull(_columnIndexOfOptions)) {
              _tmpOptionsJson = null
            } else {
              _tmpOptionsJson = _stmt.getText(_columnIndexOfOptions)
            }
            // Options are kept as JSON text and decoded into poll options only when the column is
            // not NULL; malformed JSON makes decodeFromString throw.
            val _tmpOptions = if (_tmpOptionsJson == null) {
              null
            } else {
              DataTypeConverters.json
                .decodeFromString(_tmpOptionsJson, DataTypeConverters.pollOptionListSerializer)
            }
            val _tmpType: Int?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
            }
            val _tmpWatermark: Int? = if (_stmt.isNull(_columnIndexOfWatermark)) null
              else _stmt.getLong(_columnIndexOfWatermark).toInt()
            // Message content columns become the nested InAppMessage, while id, timestamps, status
            // and screen stay on the MessageRecord itself.
            val _tmpMessage = InAppMessage(_tmpTitle, _tmpBody, _tmpImageUrl, _tmpActionLabel,
              _tmpActionUri, _tmpType, _tmpWatermark, _tmpOptions)
            _result.add(MessageRecord(_tmpId, _tmpCreated, _tmpDisplayFrom, _tmpValidUntil, _tmpStatus,
              _tmpScreen, _tmpMessage))
          }
          _result
        } finally {
          // The finally closes the statement on both the normal return and on any exception from
          // stepping or decoding.
          _stmt.close()
        }
      }
      16 -> {
        val _this = target as MessageDao_Impl
        val list = payload as ArrayList<*>
        val _connection = argument as SQLiteConnection
        _this.__insertAdapterOfMessageRecord.insert(_connection, list)
        Unit
      }
      17 -> {
        val _this = target as PlaceDao_Impl
        val place = payload as Place
        val _connection = argument as SQLiteConnection
        _this.__insertAdapterOfPlace.insertAndReturnId(_connection, place)
      }
      18 -> {
        val _this = target as PlaceDao_Impl
        val places = payload as Array<out Place>
        val _connection = argument as SQLiteConnection
        _this.__deleteAdapterOfPlace.handleMultiple(_connection, places)
        Unit
      }
      19 -> {
        val routes = target as List<BaikerChatRoute>
        val selectedIndex = payload as MutableIntState
        val route = argument as BaikerChatRoute
        // indexOf uses equality and returns -1 when the route is not in the list, which then
        // becomes the stored selection.
        selectedIndex.intValue = routes.indexOf(route)
        Unit
      }
      20 -> {
        val onQuickReply = target as (Any?, Any?) -> Any?
        val clarification = payload as PlannerChatQuickReplyClarification
        val reply = argument as BaikerSuggestedAction.QuickReply
        // The clarification's responseId is passed along with the chosen reply, so the handler
        // knows which question is being answered.
        onQuickReply(clarification.responseId, reply)
        Unit
      }
      21 -> {
        val activity = target as IntroActivity
        val onProviderSelected = payload as (AuthProvider) -> Any?
        val provider = argument as AuthProvider
        val introViewModel = activity.introViewModel
        // Provider ids map to analytics enum values; any id not listed here is logged as UNKNOWN
        // rather than failing.
        val loginProvider = when (provider.providerId) {
          "anonymous" -> IntroLoginProvider.ANONYMOUS
          "apple.com" -> IntroLoginProvider.APPLE_ID
          "google.com" -> IntroLoginProvider.GOOGLE
          "facebook.com" -> IntroLoginProvider.FACEBOOK
          "password" -> IntroLoginProvider.EMAIL
          else -> IntroLoginProvider.UNKNOWN
        }
        // Logging is launched on the view model's scope and is not awaited, so onProviderSelected
        // runs at once without waiting for the log to finish.
        introViewModel.viewModelScope.launch {
          introViewModel.logLoginProvider(loginProvider)
        }
        onProviderSelected(provider)
        Unit
      }
      22 -> {
        val activity = target as Activity
        val view = payload as View
        val scope = argument as LifecycleResumePauseEffectScope
        val window = activity.window
        val insetsController = HintHandler(window, view)
        // The current light-status-bar setting is read before it is overridden, so it can be put
        // back later.
        val appearanceLightStatusBars = (insetsController.state as Navigation).isAppearanceLightStatusBars()
        insetsController.setAppearanceLightStatusBars(false)
        // Registered on the resume/pause effect scope, the restore runs when the screen pauses or
        // the effect leaves composition, undoing the forced dark-content status bar.
        scope.onPauseOrDispose {
          insetsController.setAppearanceLightStatusBars(appearanceLightStatusBars)
        }
      }
      23 -> {
        // Exactly at the midpoint counts as the right half. For example, with width 1080 the split
        // is at 540.0, so x = 540 gives 1 and x = 539.9 gives -1.
        val onSideTap = target as (Int) -> Any?
        val scope = payload as PointerInputScope
        val offset = argument as Offset
        // -1 for a tap on the left half, 1 for the right half
        onSideTap(if (offset.x < scope.size.width / 2.0f) -1 else 1)
        Unit
      }
      24 -> {
        val activity = target as RequireLoginActivity
        val onProviderSelected = payload as (AuthProvider) -> Any?
        val provider = argument as AuthProvider
        // Consent is recorded before the provider is handed on, so it is stored even if the
        // callback fails.
        activity.authCompletionCoordinator.recordGdprConsent()
        onProviderSelected(provider)
        Unit
      }
      25 -> {
        val planId = target as String
        val specification = payload as PlanSpecification
        // Wraps the plan id and its specification as a success value with no further work.
        RoutePlanningProgress.RoutePlanSuccess(planId, specification)
      }
      26 -> {
        val model = target as PlannerViewModel
        val error = payload as RoutePlanningError
        // The error code is turned into a resource via Trace.toErrorMessage and then resolved to
        // text through the view model.
        RoutePlanningProgress.RoutePlanError(model.getString(
          Trace.toErrorMessage(error.errorCode)))
      }
      27 -> {
        val onDistance = target as (Float) -> Any?
        val units = payload as DistanceUnits
        val value = argument as Float
        // Converts kilometres or miles into metres
        val metresPerUnit = when (units.ordinal) {
          0 -> 1000.0
          1 -> 1609.344
          else -> throw NoWhenBranchMatchedException()
        }
        // For example, 5 with ordinal 1 gives 5 × 1609.344 = 8046.72 metres, while 5 with ordinal
        // 0 gives 5000. Any other ordinal throws NoWhenBranchMatchedException.
        onDistance((value.toDouble() * metresPerUnit).toFloat())
        Unit
      }
      28 -> {
        val distances = target as ImmutableList<LabelledAdditionalDistance>
        val onDistance = payload as (Float) -> Any?
        val value = argument as Float
        // The match uses exact Float equality, so only a value identical to a listed distance
        // counts as a preset choice.
        val selected = distances.firstOrNull { it.distance == value }
        if (selected != null) {
          val preset = selected.preset
          if (preset != null) {
            // Preset ordinals 0, 1 and 2 map to Short, Medium and Long; an entry without a preset
            // logs nothing.
            val contentId = when (preset.ordinal) {
              0 -> ExactDistanceSelectContentId.Short
              1 -> ExactDistanceSelectContentId.Medium
              2 -> ExactDistanceSelectContentId.Long
              else -> throw NoWhenBranchMatchedException()
            }
            AnswersUtils.logEvent(GeneratedAnalyticsEvent("ExactDistanceSelect",
              mapOf("content_id" to contentId.propertyValue)))
          }
        }
        // The distance is forwarded whether or not it matched a listed entry, so analytics never
        // blocks the selection.
        onDistance(value)
        Unit
      }
      else -> {
        val layer = target as AirPollutionLayer
        val hour = payload as HourInDay
        val source = layer.source
        // With no source yet, nothing happens. Otherwise the URL is set only when the value for
        // the hour differs, which avoids reloading the same source.
        if (source != null) {
          val sourceValue = AirPollutionLayer.getSourceValue(hour)
          if (source.url != sourceValue) {
            Timber.v("add changed url %s", sourceValue)
            source.url(sourceValue)
          }
        }
        Unit
      }
    }
  }
}
