/*
 * Maps each value coming from an upstream flow into the shape its consumer expects and forwards it
 * to a wrapped downstream collector, with a byte fixed at construction choosing one mapping per
 * instance. Most cases read a single DataStore preference with a fallback when the key is absent.
 * Stored enum names are turned back into constants, and unknown names fall back to a default.
 * Other cases wrap values in Resource, pick a promotion or dynamic banner, join route strings into
 * a GeoJSON MultiLineString, or build route plan text state. Cases 0x1 to 0x4 emit Success for any
 * non-null value and a DATA_NOT_EXIST Error for null.
 */
package com.cyrolix.bikeapp.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import androidx.room.toGenericOpsUserStatus
import com.cyrolix.bikeapp.core.data.model.ChallengeId
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.cyclenow.PushTrialAssignment
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.data.model.plan.RoutePlanTextDetailsEntity
import com.cyrolix.bikeapp.manager.promotion.BillingPromotionManager.BillablePromotionState
import com.cyrolix.bikeapp.manager.promotion.DynamicBanner
import com.cyrolix.bikeapp.manager.promotion.GetDynamicBannerUseCase
import com.cyrolix.bikeapp.persistence.model.CacheEntity
import com.cyrolix.bikeapp.preferences.HiddenLayers
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.preferences.ambientNavigationLayoutTypeKey
import com.cyrolix.bikeapp.preferences.ambientNavigationModeKey
import com.cyrolix.bikeapp.preferences.ambientNavigationStatTypeListKey
import com.cyrolix.bikeapp.preferences.ambientTrackingLayoutTypeKey
import com.cyrolix.bikeapp.preferences.ambientTrackingMapVisibleKey
import com.cyrolix.bikeapp.preferences.ambientTrackingModeKey
import com.cyrolix.bikeapp.preferences.ambientTrackingStatTypeListKey
import com.cyrolix.bikeapp.preferences.autoPauseEnabledKey
import com.cyrolix.bikeapp.preferences.dismissedIndividualChallengesKey
import com.cyrolix.bikeapp.preferences.dismissedTeamChallengesKey
import com.cyrolix.bikeapp.preferences.distanceUnitKey
import com.cyrolix.bikeapp.preferences.energyUnitKey
import com.cyrolix.bikeapp.preferences.funFactPopupEnabledKey
import com.cyrolix.bikeapp.preferences.globalHeatmapVisibleKey
import com.cyrolix.bikeapp.preferences.hiddenLayerGroupsKey
import com.cyrolix.bikeapp.preferences.hiddenLayersKey
import com.cyrolix.bikeapp.preferences.keepScreenOnDuringTrackingKey
import com.cyrolix.bikeapp.preferences.parseStatTypeList
import com.cyrolix.bikeapp.preferences.reroutingEnabledKey
import com.cyrolix.bikeapp.preferences.rideWakeLockEnabledKey
import com.cyrolix.bikeapp.preferences.voiceInstructionsEnabledKey
import com.cyrolix.bikeapp.preferences.zoomLevelKey
import com.cyrolix.bikeapp.purchase.PushTrialPaywallAssignment
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutType
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientTrackingMode
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.FlowCollector
import tech.bralafen.navigation.android.utils.DistanceUnits
import tech.bralafen.navigation.android.utils.EnergyUnits
import tech.bralafen.navigation.base.routing.RoutePlanTextDetails
import tech.bralafen.navigation.routing.RoutePlanTextDetailsState

/**
 * Collector shared by several flow mappings; [classId] selects the mapping applied to each
 * value before it is forwarded to [collector].
 */
public class OverviewsCollector : FlowCollector<Any?> {
  /**
   * Set once by either constructor and never changed, so a given instance always applies the same
   * branch of emit.
   */
  private val classId: Byte

  /**
   * Downstream receiver; emit hands it the mapped value and suspends while it runs.
   */
  private val collector: FlowCollector<Any?>

  public constructor(collector: FlowCollector<Any?>, dataStore: UiDataStore,
      classIdParam: Byte) {
    this.collector = collector
    this.classId = classIdParam
  }

  public constructor(collector: FlowCollector<Any?>, classIdParam: Byte) {
    this.collector = collector
    this.classId = classIdParam
  }
   /**
    * Casts the incoming value to the type its branch expects, maps it and makes one emit call
    * downstream. A value of the wrong type, or null where the cast is to a non-null type, throws
    * before anything is emitted.
    */
   public override suspend fun emit(`value`: Any?) {
    // Used as the first default stat in both ambient layout cases (0x15 and 0x16).
    val regularStat: StatType = StatType.CURRENT_SPEED
    when (this.classId) {
      (0x0).toByte() -> {
        // Passes the value through unchanged. The cast only checks that it is a Resource.
        collector.emit(value as Resource<*>)
      }
      (0x1).toByte(), (0x2).toByte(), (0x3).toByte(), (0x4).toByte() ->
          collector.emit((if ((value != null)) Success(value)
          else com.cyrolix.bikeapp.core.data.repository.common.Error(Throwable("Data not exist in local database"),
          Resource.ErrorCode.DATA_NOT_EXIST)))
      (0x5).toByte() -> collector.emit(Success(value as List<*>))
      (0x6).toByte() -> collector.emit(Resource.error(code = Resource.ErrorCode.NO_NETWORK,
          data = value as List<*>))
      (0x7).toByte() -> collector.emit((value as CacheEntity<*>?)?.data)
      (0x8).toByte() -> {
        // Blank or whitespace-only strings are removed before joining, so they never produce empty
        // entries in the coordinate array.
        val nonBlankUrlSet: List<kotlin.String> = (value as List<kotlin.String>).filter( { s:
            kotlin.String ->
          s.isNotBlank()
        })
        // When nothing is left, null is emitted rather than a geometry with an empty coordinate
        // list.
        if (nonBlankUrlSet.isEmpty()) {
          collector.emit(null)
        } else  {
          // Each string is inserted verbatim between the commas. For example, ["[[1,2],[3,4]]",
          // "[[5,6]]"] becomes {"type":"MultiLineString","coordinates":[[[1,2],[3,4]],[[5,6]]]}.
          // The limit of -1 means no truncation, so the "..." marker is never added.
          collector.emit(nonBlankUrlSet.joinToString(",",
              "{\"type\":\"MultiLineString\",\"coordinates\":[", "]}", -0x1, "...", null))
        }
      }
      (0x9).toByte() -> {
        val promotionState: BillablePromotionState = value as BillablePromotionState
        // Only the Available state carries a promotion. NoPromotion and RevenueCatNotReady both
        // map to null, and any other state throws instead of emitting.
        val promotion = if (promotionState is BillablePromotionState.Available) {
          promotionState.promotion
        } else if (((promotionState == BillablePromotionState.NoPromotion) ||
            (promotionState == BillablePromotionState.RevenueCatNotReady))) {
          null
        } else  {
          throw NoWhenBranchMatchedException()
        }
        collector.emit(promotion)
      }
      (0xa).toByte() -> {
        val inputs: GetDynamicBannerUseCase.Inputs = value as GetDynamicBannerUseCase.Inputs
        val statusData2: UserStatusData? = inputs.statusData
        // Stays None when home banners are hidden, when the status is neither FREE nor PUSH_TRIAL
        // (including null status data), or when the promotion state is RevenueCatNotReady.
        var dynamicBanner: DynamicBanner = DynamicBanner.None
        if (!inputs.unlockedFeatures.hasHomeBannersHidden) {
          // Matching on the status read through the nullable reference means the FREE and
          // PUSH_TRIAL branch is entered only when statusData2 is non-null, which the later !!
          // relies on.
          when (statusData2?.status) {
            UserStatus.FREE, UserStatus.PUSH_TRIAL -> {
              val promotionState: BillablePromotionState = inputs.promotionState
              if (promotionState != BillablePromotionState.RevenueCatNotReady) {
                if (promotionState is BillablePromotionState.Available) {
                  // An available promotion takes priority over any push trial assignment.
                  dynamicBanner = DynamicBanner.PromotionBanner(promotionState.promotion.activePromotion)
                } else if (promotionState == BillablePromotionState.NoPromotion) {
                  val pushTrialAssignment: PushTrialPaywallAssignment? = inputs.pushTrialAssignment
                  // With no promotion and no push trial assignment, the generic default banner is
                  // shown.
                  if (pushTrialAssignment == null) {
                    dynamicBanner = DynamicBanner.DefaultBanner
                  } else {
                    val statusData: UserStatusData = statusData2!!
                    val currentPushTrialAssignment: PushTrialAssignment? = statusData.pushTrialAssignment
                    // All four values must agree for the push trial banner to be shown: a
                    // PUSH_TRIAL status, the same status id, the same offering id and the same end
                    // time. For example, a FREE user who has an assignment fails the first check
                    // and gets DefaultBanner.
                    if ((statusData.status == UserStatus.PUSH_TRIAL) &&
                        (statusData.statusId == pushTrialAssignment.statusId) &&
                        (currentPushTrialAssignment?.offeringId == pushTrialAssignment.offeringId) &&
                        (statusData.statusUntil == pushTrialAssignment.statusUntil)) {
                      // The headline, text and image come from the assignment stored on the user
                      // status. The paywall assignment itself is passed along unchanged.
                      dynamicBanner = DynamicBanner.PushTrialBanner(pushTrialAssignment,
                          currentPushTrialAssignment!!.bannerHeadline,
                          currentPushTrialAssignment.bannerText,
                          currentPushTrialAssignment.bannerImage)
                    } else  {
                      dynamicBanner = DynamicBanner.DefaultBanner
                    }
                  }
                } else {
                  throw NoWhenBranchMatchedException()
                }
              }
            }
            else -> {
            }
          }
        }
        collector.emit(dynamicBanner)
      }
      (0xb).toByte() -> {
        // valueOf needs the exact constant name, so a stored "kj" would not match KJ and goes to
        // the fallback.
        val energyUnitName: kotlin.String? = (value as MutablePreferences).get(energyUnitKey)
        var energyUnit: EnergyUnits? = null
        if (energyUnitName != null) {
          try  {
            energyUnit = EnergyUnits.valueOf(energyUnitName)
          } catch (e: IllegalArgumentException) {
            // unknown stored name falls back to the default
          }
        }
        // KJ is used both when the key is absent and when the stored name is unknown.
        collector.emit(energyUnit ?: EnergyUnits.KJ)
      }
      (0xc).toByte() -> collector.emit((value as MutablePreferences).get(globalHeatmapVisibleKey) ?: false)
      (0xd).toByte() -> collector.emit((value as MutablePreferences).get(keepScreenOnDuringTrackingKey) ?: true)
      (0xe).toByte() -> collector.emit((value as MutablePreferences).get(voiceInstructionsEnabledKey) ?: false)
      (0xf).toByte() -> {
        val zoomLevelName: kotlin.String? = (value as MutablePreferences).get(zoomLevelKey)
        var zoomLevel: ZoomLevel? = null
        if (zoomLevelName != null) {
          try  {
            zoomLevel = ZoomLevel.valueOf(zoomLevelName)
          } catch (e: IllegalArgumentException) {
            // unknown stored name falls back to the default
          }
        }
        // Medium is the zoom level when nothing valid is stored.
        collector.emit(zoomLevel ?: ZoomLevel.Medium)
      }
      (0x10).toByte() -> {
        val modeName: kotlin.String? = (value as MutablePreferences).get(ambientNavigationModeKey)
        var mode: AmbientNavigationMode? = null
        if (modeName != null) {
          try  {
            mode = AmbientNavigationMode.valueOf(modeName)
          } catch (e: IllegalArgumentException) {
            // unknown stored name falls back to the default
          }
        }
        // StandardMap is the default navigation mode.
        collector.emit(mode ?: AmbientNavigationMode.StandardMap)
      }
      (0x11).toByte() -> {
        val modeName: kotlin.String? = (value as MutablePreferences).get(ambientTrackingModeKey)
        var mode: AmbientTrackingMode? = null
        if (modeName != null) {
          try  {
            mode = AmbientTrackingMode.valueOf(modeName)
          } catch (e: IllegalArgumentException) {
            // unknown stored name falls back to the default
          }
        }
        // StandardMap is also the tracking mode default. It is a constant of a different enum from
        // the navigation one.
        collector.emit(mode ?: AmbientTrackingMode.StandardMap)
      }
      (0x12).toByte() -> collector.emit((value as MutablePreferences).get(reroutingEnabledKey) ?: true)
      (0x13).toByte() -> collector.emit((value as MutablePreferences).get(autoPauseEnabledKey) ?: true)
      (0x14).toByte() -> collector.emit((value as MutablePreferences).get(rideWakeLockEnabledKey) ?: false)
      (0x15).toByte() -> {
        // Builds the tracking layout from three independent keys, each with its own default. One
        // missing or invalid key does not reset the others.
        val preferences: MutablePreferences = value as MutablePreferences
        val ambientLayoutTypeString: kotlin.String? = preferences.get(ambientTrackingLayoutTypeKey)
        var ambientLayout2: AmbientRideLayoutType? = null
        if ((ambientLayoutTypeString != null)) {
          try  {
            ambientLayout2 = AmbientRideLayoutType.valueOf(ambientLayoutTypeString)
          } catch (e: IllegalArgumentException) {
            // unknown stored name falls back to the default
          }
        }
        val ambientLayout1: AmbientRideLayoutType = ambientLayout2 ?: AmbientRideLayoutType.ONE_PLUS_TWO
        val statsString: kotlin.String? = preferences.get(ambientTrackingStatTypeListKey)
        // When the stat list key is absent, or parsing yields null, four defaults are used:
        // current speed, recorded duration, recorded distance and local time.
        val ambientStats = (if ((statsString == null)) null else parseStatTypeList(statsString))
            ?: persistentListOf(regularStat, StatType.RECORDED_DURATION, StatType.RECORDED_DISTANCE, StatType.CURRENT_LOCAL_TIME)
        // The tracking map stays hidden unless the stored flag is true.
        val mapVisibility: Boolean = preferences.get(ambientTrackingMapVisibleKey) ?: false
        collector.emit(AmbientRideLayoutConfiguration(ambientLayout1, ambientStats, mapVisibility))
      }
      (0x16).toByte() -> {
        // Mirrors case 0x15 but reads the navigation keys. Its default stats describe time and
        // distance to the destination.
        val preferences: MutablePreferences = value as MutablePreferences
        val ambientLayoutTypeString: kotlin.String? = preferences.get(ambientNavigationLayoutTypeKey)
        var ambientLayout3: AmbientRideLayoutType? = null
        if ((ambientLayoutTypeString != null)) {
          try  {
            ambientLayout3 = AmbientRideLayoutType.valueOf(ambientLayoutTypeString)
          } catch (e: IllegalArgumentException) {
            // unknown stored name falls back to the default
          }
        }
        val ambientLayout: AmbientRideLayoutType = ambientLayout3 ?: AmbientRideLayoutType.ONE_PLUS_TWO
        val statsString: kotlin.String? = preferences.get(ambientNavigationStatTypeListKey)
        val ambientStats = (if ((statsString == null)) null else parseStatTypeList(statsString))
            ?: persistentListOf(regularStat, StatType.TIME_TO_DESTINATION, StatType.DISTANCE_TO_DESTINATION, StatType.ETA)
        // The map is always visible in the navigation layout, so there is no stored flag to read.
        collector.emit(AmbientRideLayoutConfiguration(ambientLayout, ambientStats, true))
      }
      (0x17).toByte() -> {
        val preferences: MutablePreferences = value as MutablePreferences
        // Individual challenge ids are built with true and team ids with false. Either key may be
        // absent and then yields an empty list.
        val individualIds: List<ChallengeId> = (preferences.get(dismissedIndividualChallengesKey)?.map({ it1: kotlin.String ->
              ChallengeId(true, it1) }) ?: emptyList<ChallengeId>())
        val teamIds: List<ChallengeId> = (preferences.get(dismissedTeamChallengesKey)?.map({ it1: kotlin.String ->
              ChallengeId(false, it1) }) ?: emptyList<ChallengeId>())
        // toSet drops repeated ids as judged by ChallengeId equality.
        collector.emit((individualIds + teamIds).toSet())
      }
      (0x18).toByte() -> collector.emit((value as MutablePreferences).get(hiddenLayersKey) ?: emptySet<kotlin.String>())
      (0x19).toByte() -> {
        val preferences: MutablePreferences = value as MutablePreferences
        // Reads the same layer key as case 0x18 and adds the group key, with each missing key
        // treated as an empty set.
        val layerIds: Set<kotlin.String> = (preferences.get(hiddenLayersKey) ?: emptySet())
        val groupIds: Set<kotlin.String> = (preferences.get(hiddenLayerGroupsKey) ?: emptySet())
        collector.emit((HiddenLayers(layerIds, groupIds)))
      }
      (0x1a).toByte() -> collector.emit((value as MutablePreferences).get(funFactPopupEnabledKey) ?: true)
      (0x1b).toByte() -> {
        val distanceUnitName: kotlin.String? = (value as MutablePreferences).get(distanceUnitKey)
        var distanceUnit: DistanceUnits? = null
        if (distanceUnitName != null) {
          try  {
            distanceUnit = DistanceUnits.valueOf(distanceUnitName)
          } catch (e: IllegalArgumentException) {
            // unknown stored name falls back to the default
          }
        }
        // The fallback comes from UiDataStore rather than a fixed constant.
        collector.emit((if ((distanceUnit != null)) distanceUnit else UiDataStore.getDefaultDistanceUnit()))
      }
      (0x1c).toByte() -> {
        val statusData1: UserStatusData = value as UserStatusData
        // Only the status field is passed on through toGenericOpsUserStatus. The other status data
        // is dropped.
        collector.emit(toGenericOpsUserStatus(statusData1.status))
      }
      else -> {
        // Every classId not listed above, including negative bytes, ends up here. A null entity
        // becomes Unavailable, otherwise the title and description are copied into Available.
        val routePlanTextDetailsEntity: RoutePlanTextDetailsEntity? = value as RoutePlanTextDetailsEntity?
        val routePlanTextDetailsState: RoutePlanTextDetailsState = (if (routePlanTextDetailsEntity == null) RoutePlanTextDetailsState.Unavailable else RoutePlanTextDetailsState.Available(RoutePlanTextDetails(routePlanTextDetailsEntity.title,
            routePlanTextDetailsEntity.description)))
        collector.emit(routePlanTextDetailsState)
      }
    }
  }
}
