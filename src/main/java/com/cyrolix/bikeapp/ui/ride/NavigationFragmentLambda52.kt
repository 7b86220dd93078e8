/*
 * Bundles thirty zero-argument callbacks into one Function0, each instance holding a receiver, an
 * argument and a classId that picks the branch run by invoke. Each branch casts receiver and
 * argument to the types it expects, so an instance must be built with the matching pair or invoke
 * fails with a ClassCastException. Most branches do one of four things: pass one field of the
 * argument to a Function1 held in receiver, remove a listener or receiver that was registered
 * earlier, launch a coroutine in a scope owned by the receiver, or open a paywall with a bundled
 * request and log the click. Every branch returns Unit except the two paywall branches when the
 * request type cannot be put in a Bundle, which return null.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavHostController
import coil.util._Collections
import com.google.firebase.auth.internal.zzbd
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.CameraAnimationsPluginImpl
import com.mapbox.maps.plugin.animation.CameraTransform
import com.mapbox.maps.plugin.gestures.`GesturesPluginImpl$$ExternalSyntheticLambda0`
import com.patrykandpatrick.vico.compose.cartesian.`AutoScrollCondition$Companion$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideActivityOption
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideDistanceOption
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import com.cyrolix.bikeapp.baiker.BaikerSuggestedAction.QuickReply
import com.cyrolix.bikeapp.core.data.model.TeamChallengeMemberValue
import com.cyrolix.bikeapp.core.data.model.wire.ReadableUserWire
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.data.repository.DownloadGeometry
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository
import com.cyrolix.bikeapp.data.repository.TileRegionItem
import com.cyrolix.bikeapp.location.PlanId
import com.cyrolix.bikeapp.manager.promotion.DynamicBanner
import com.cyrolix.bikeapp.manager.promotion.toPaywallRequest
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.purchase.PaywallRequest
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatUiState
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.MainActivityBackStackEntryCountLambda0
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.LabelledAdditionalDistance
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerIntroFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsEvaluateFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsUiState.PlanLoading
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupItem
import com.cyrolix.bikeapp.ui.main.feed.UserFragmentOnViewCreated
import com.cyrolix.bikeapp.ui.main.home.MessageViewModel
import com.cyrolix.bikeapp.ui.main.home.MessageViewStateInput.MessageId
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorViewModel
import com.cyrolix.bikeapp.ui.places.PlaceResult.Local
import com.cyrolix.bikeapp.ui.places.PlaceResult.Suggestion
import com.cyrolix.bikeapp.ui.places.PlaceSearchResult.Category
import com.cyrolix.bikeapp.ui.plus.feature.PlusFeature
import com.cyrolix.bikeapp.ui.plus.promotion.AutomaticPromotionPresentationViewModel
import dev.chrisbanes.haze.`HazeSourceNode$launchPreDraw$1`
import io.intercom.android.sdk.api.`Api$2`
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import org.slf4j.helpers.Util
import tech.bralafen.navigation.routing.RoutingFactorProfile
import java.io.Serializable

// Several parameterless callbacks share this class; classId selects which body runs.
@OptIn(ExperimentalUuidApi::class, ExperimentalTime::class)
public class NavigationFragmentLambda52(
    public val receiver: Any?,
    public val argument: Any?,
    public val classId: Byte) : Function0<Any?> {
  /**
   * Any classId above 28 falls through to the route-choice branch, so an unexpected id runs that
   * case instead of being rejected.
   */
  public override fun invoke(): Any? {
    when (this.classId.toInt()) {
      0 -> {
        val scope: CoroutineScope = this.receiver as CoroutineScope
        val sheetState: BottomSheetScaffoldState = this.argument as BottomSheetScaffoldState
        // The launched Job is not kept, so invoke returns before the block has run, and nothing
        // here can cancel it.
        scope.launch(block = `HazeSourceNode$launchPreDraw$1`(sheetState, null, 12))
        return Unit
      }
      1 -> {
        val callback: `Api$2` = this.receiver as `Api$2`
        val receiverToRemove: zzbd = this.argument as zzbd
        (callback.`val$previousFingerprint` as Context).unregisterReceiver(receiverToRemove)
        return Unit
      }
      2 -> {
        val uiState: PlannerChatUiState = this.receiver as PlannerChatUiState
        val onPermissionFallback: Function0<Any?> = this.argument as Function0<Any?>
        // The fallback runs only while location acquisition is idle; if acquisition is already
        // active, the click has no effect.
        if (!uiState.isLocationAcquisitionActive) {
          onPermissionFallback.invoke()
        }

        return Unit
      }
      // Branches 3 to 7 and 13 to 23 share one shape: receiver is the handler and only the value
      // shown is passed on, e.g. for a team member value the handler gets just member.uid, not the
      // whole object.
      3 -> {
        (this.receiver as Function1<Any?, Any?>).invoke(this.argument as QuickReply)
        return Unit
      }
      4 -> {
        (this.receiver as Function1<Any?, Any?>).invoke(this.argument as BaikerChatRoute)
        return Unit
      }
      5 -> {
        (this.receiver as Function1<Any?, Any?>).invoke((this.argument as TeamChallengeMemberValue).member.uid)
        return Unit
      }
      6 -> {
        (this.receiver as Function1<Any?, Any?>).invoke(this.argument as AppIntroFirstRideActivityOption)
        return Unit
      }
      7 -> {
        (this.receiver as Function1<Any?, Any?>).invoke((this.argument as AppIntroFirstRideDistanceOption).preset)
        return Unit
      }
      8 -> {
        val activity: MainActivity = this.receiver as MainActivity
        val lambda: MainActivityBackStackEntryCountLambda0 = this.argument as MainActivityBackStackEntryCountLambda0
        // Removal matches against the listeners already registered, so the lambda given here must
        // match the one that was added, or the original stays attached.
        activity.supportFragmentManager.mBackStackChangeListeners.remove(lambda)
        return Unit
      }
      9 -> {
        val fragment: ExploreFragment = this.receiver as ExploreFragment
        val banner: DynamicBanner = this.argument as DynamicBanner
        // The paywall opens on the full-screen nav controller rather than the fragment's own, and
        // the banner becomes a request tagged with the PullMap placement.
        val navController: NavHostController = Util.findFullscreenNavController(fragment)
        val request: PaywallRequest = toPaywallRequest(banner, PaywallPlacement.PullMap)
        val args: Bundle = Bundle()
        // Parcelable is tried first and Serializable second; both checks are on the class, not the
        // instance, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(PaywallRequest::class.java)) {
          args.putParcelable("request", request as Parcelable)
        } else {
          if (!Serializable::class.java.isAssignableFrom(PaywallRequest::class.java)) {
            `AutoScrollCondition$Companion$$ExternalSyntheticLambda0`.m(
               """${PaywallRequest::class.java.name} must implement Parcelable or Serializable or must be an Enum."""
            )
            // If the request type is neither, the message is passed to m and the callback returns
            // null without navigating or logging anything.
            return null
          }

          args.putSerializable("request", request as Serializable)
        }

        navController.navigate(R.id.openRevenueCatPaywall, args, null)
        // Logging happens only after navigate returns, and content_id map_banner tells this click
        // apart from the planner banner in branch 11.
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlusAdClick", mapOf("content_id" to StringValue("map_banner"), "screen_id" to StringValue(fragment.screenId))))
        return Unit
      }
      10 -> {
        val fragment: ExploreFragment = this.receiver as ExploreFragment
        val centerListener: `GesturesPluginImpl$$ExternalSyntheticLambda0` = this.argument as `GesturesPluginImpl$$ExternalSyntheticLambda0`
        (CameraTransform.getCamera(fragment.binding.twoLinePrimaryText as MapView) as CameraAnimationsPluginImpl).centerListeners.remove(centerListener)
        return Unit
      }
      11 -> {
        val fragment: PlannerIntroFragment = this.receiver as PlannerIntroFragment
        val state: MutableState<Any?> = this.argument as MutableState<Any?>
        // The banner is read from the state when the click happens, so the latest value is used; a
        // null value makes this non-null cast fail.
        val banner: DynamicBanner = state.value as DynamicBanner
        val request: PaywallRequest = toPaywallRequest(banner, PaywallPlacement.PullPlannerIntro)
        val navController: NavHostController = Util.findFullscreenNavController(fragment)
        val args: Bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PaywallRequest::class.java)) {
          args.putParcelable("request", request as Parcelable)
        } else {
          if (!Serializable::class.java.isAssignableFrom(PaywallRequest::class.java)) {
            `AutoScrollCondition$Companion$$ExternalSyntheticLambda0`.m(
               """${PaywallRequest::class.java.name} must implement Parcelable or Serializable or must be an Enum."""
            )
            return null
          }

          args.putSerializable("request", request as Serializable)
        }

        // Same bundle-and-navigate steps as branch 9, but with the PullPlannerIntro placement and
        // planner_banner as content_id.
        navController.navigate(R.id.openRevenueCatPaywall, args, null)
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("PlusAdClick", mapOf("content_id" to StringValue("planner_banner"), "screen_id" to StringValue(fragment.screenId))))
        return Unit
      }
      12 -> {
        val fragment: PlannerSettingsEvaluateFragment = this.receiver as PlannerSettingsEvaluateFragment
        val uiState: MutableState<Any?> = this.argument as MutableState<Any?>
        // The state is set to loading before the coroutine is launched, so the loading state is in
        // place before the launched work starts.
        uiState.value = PlanLoading
        // The fragment's lifecycle scope cancels this work when that lifecycle is destroyed.
        fragment.lifecycle.coroutineScope.launch(block = UserFragmentOnViewCreated(fragment, uiState, null, 2))
        return Unit
      }
      13 -> {
        (this.receiver as Function1<Any?, Any?>).invoke(this.argument as RoutingFactorProfile)
        return Unit
      }
      14 -> {
        (this.receiver as Function1<Any?, Any?>).invoke((this.argument as LabelledAdditionalDistance).distance)
        return Unit
      }
      15 -> {
        (this.receiver as Function1<Any?, Any?>).invoke((this.argument as SelectorPopupItem).type)
        return Unit
      }
      16 -> {
        val model: MessageViewModel = this.receiver as MessageViewModel
        val messageId: String = this.argument as String
        // pollVotes is reset to null together with the new message id, so no value left over from
        // the previous message remains in it.
        model.stateInput.value = MessageId(messageId)
        model.pollVotes.value = null
        // The MessageShow event is built from the message id and the key id.
        AnswersUtils.logEvent(GeneratedAnalyticsEvent("MessageShow", `Level$EnumUnboxingLocalUtility`.m(messageId, "id")))
        return Unit
      }
      17 -> {
        (this.receiver as Function1<Any?, Any?>).invoke((this.argument as TileRegionItem).id)
        return Unit
      }
      18 -> {
        val model: OfflineMapSelectorViewModel = this.receiver as OfflineMapSelectorViewModel
        val onConfirm: Function0<Any?> = this.argument as Function0<Any?>
        // A download starts only if a polygon has been drawn, but onConfirm runs in both cases, so
        // the caller is notified either way.
        val polygon: Polygon? = model.polygonInput.value as Polygon?
        if (polygon != null) {
          val repository: OfflineMapRepository = model.offlineMapRepository
          val name: String? = model.customName.value as String?
          val maybeName: String = "manual_" + Uuid.random().toHexString()
          // The download runs on the repository's scope rather than the view model's scope.
          repository.coroutineScope.launch(block = DownloadGeometry(maybeName, repository, polygon, name, null))
        }

        onConfirm.invoke()
        return Unit
      }
      19 -> {
        (this.receiver as Function1<Any?, Any?>).invoke((this.argument as Category).group)
        return Unit
      }
      20 -> {
        (this.receiver as Function1<Any?, Any?>).invoke((this.argument as Local).place)
        return Unit
      }
      21 -> {
        (this.receiver as Function1<Any?, Any?>).invoke((this.argument as Suggestion).place)
        return Unit
      }
      22 -> {
        (this.receiver as Function1<Any?, Any?>).invoke((this.argument as ReadableUserWire).uid)
        return Unit
      }
      23 -> {
        (this.receiver as Function1<Any?, Any?>).invoke((this.argument as PlusFeature).id)
        return Unit
      }
      24 -> {
        val promotion: PaywallRequest.Promotion? = this.receiver as PaywallRequest.Promotion?
        val model: AutomaticPromotionPresentationViewModel? = this.argument as AutomaticPromotionPresentationViewModel?
        if (promotion != null && model != null) {
          model.releaseAutomaticPromotionPresentation(promotion.assignmentId)
        }

        return Unit
      }
      25 -> {
        val instant: Instant = this.receiver as Instant
        val state: MutableState<Any?> = this.argument as MutableState<Any?>
        // The captured instant replaces whatever the state held, so the most recent call wins.
        state.value = instant
        return Unit
      }
      26 -> {
        val fragment: NavigationFragment = this.receiver as NavigationFragment
        val state: State<Any?> = this.argument as State<Any?>
        fragment.openFinishRideDialog(state.value as Boolean?, state.value as Boolean?)
        return Unit
      }
      27 -> {
        val fragment: NavigationFragment = this.receiver as NavigationFragment
        val isNavigatingState: State<Any?> = this.argument as State<Any?>
        val navController: NavHostController = _Collections.findNavController(fragment)
        // The current navigating flag picks the destination: true opens navigation settings and
        // false opens tracking settings. navigationFragment is given as the destination the move
        // must start from, and the cast requires the flag to be non-null.
        navController.safeNavigateFrom(R.id.navigationFragment, if (isNavigatingState.value as Boolean) ActionOnlyNavDirections(R.id.openNavigationSettings) else ActionOnlyNavDirections(R.id.openTrackingSettings))
        return Unit
      }
      28 -> {
        val fragment: NavigationFragment = this.receiver as NavigationFragment
        val planId: PlanId = this.argument as PlanId
        val model = fragment.navigationViewModel
        // This work runs on the navigation view model's scope, not the fragment's lifecycle scope.
        model.viewModelScope.launch(block = RideActivityOnCreateBlock(model, planId, null, 17))
        return Unit
      }
      else -> {
        val fragment: RouteChoiceFragment = this.receiver as RouteChoiceFragment
        val presentation: RouteChoiceDiscoveryPresentation = this.argument as RouteChoiceDiscoveryPresentation
        // A dismissal is ignored while discovery is being cleared, and also when the ids differ;
        // for example, expected 5 and received 4 leaves everything as it is. Only a match clears
        // the stored id and balloon and advances the coordinator past that presentation.
        if (!fragment.clearingColoringDiscovery) {
          val expectedId: Long? = fragment.coloringDiscoveryPresentationId
          val id: Long = presentation.id
          if (expectedId != null && expectedId == id) {
            fragment.coloringDiscoveryPresentationId = null
            fragment.coloringDiscoveryBalloon = null
            fragment.routeChoiceViewModel.discoveryCoordinator.advance(presentation.id)
          }
        }

        return Unit
      }
    }
  }
}
