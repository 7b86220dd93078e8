/*
 * Builds the requests used to move between screens of the main navigation graph. Each nested class
 * pairs one fixed action id from R.id with the values that screen needs, and writes those values
 * into a Bundle under fixed string keys whenever its arguments property is read. Callers get
 * instances from the companion's factory functions, which fill in defaults and fix some arguments
 * (competitionUserId to null, openStatusForPlus to false, sourceScreen to null). The direction
 * objects hold only read-only properties, and equals and hashCode compare the carried values, so
 * two requests for the same action with equal values compare equal.
 */
package com.cyrolix.bikeapp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.cyrolix.bikeapp.core.utils.ParcelableInt
import com.cyrolix.bikeapp.data.model.feed.FeedItem.MapObject
import com.cyrolix.bikeapp.data.model.feed.FeedItem.Post
import com.cyrolix.bikeapp.data.model.feed.FeedItem.Track
import com.cyrolix.bikeapp.data.remote.Survey
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.TypedRouteTarget
import com.cyrolix.bikeapp.purchase.PaywallPlacement
import com.cyrolix.bikeapp.purchase.PaywallRequest
import com.cyrolix.bikeapp.ui.main.HomeFragment.Tab
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.InnerTab
import com.cyrolix.bikeapp.ui.user.feedback.NegativeRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PositiveRatingDialogData
import com.cyrolix.bikeapp.ui.user.feedback.PreCheckRatingDialogData
import java.io.Serializable

/**
 * Abstract with a private constructor, so it is never instantiated: it only groups the factory
 * functions and the direction classes under one name.
 */
public abstract class MainGraphDirections private constructor() {
  /**
   * Factory functions are the intended entry points. They choose which constructor values callers
   * may set and which are fixed.
   */
  public companion object {
    /**
     * competitionUserId is always null through this factory. To send one, construct
     * ActionAllCompetitions directly.
     */
    public fun actionAllCompetitions(competitionToSignIn: String? = null): ActionAllCompetitions =
        ActionAllCompetitions(competitionToSignIn, null)

    /**
     * Every parameter has a default, so actionHome() alone targets Tab.Default and
     * InnerTab.DEFAULT. openLayers is false and all the nullable values are null.
     */
    public fun actionHome(
      tab: Tab = Tab.Default,
      reportId: String? = null,
      query: String? = null,
      openLayers: Boolean = false,
      planSpecification: PlanSpecification? = null,
      innerTab: InnerTab = InnerTab.DEFAULT,
      selectedPlace: PointTarget? = null,
    ): ActionHome = ActionHome(tab, reportId, query, openLayers, planSpecification, innerTab, selectedPlace)

    /**
     * Only headerId can be chosen. OpenRideDetail writes postTrip and rideJustFinished as false
     * itself, so no caller can set them.
     */
    public fun openRideDetail(headerId: Long): OpenRideDetail = OpenRideDetail(headerId)

    /**
     * openStatusForPlus is always false through this factory.
     */
    public fun openPremiumPurchase(placement: PaywallPlacement): OpenPremiumPurchase =
        OpenPremiumPurchase(placement, false)

    /**
     * Wraps the paywall request unchanged. The request is required, so a null cannot reach the
     * bundle.
     */
    public fun openRevenueCatPaywall(request: PaywallRequest): OpenRevenueCatPaywall =
        OpenRevenueCatPaywall(request)

    /**
     * isTab is always true through this factory, unlike ActionPlanner, whose isTab defaults to
     * false; startPlan is true unless the caller says otherwise.
     */
    public fun actionPlannerSkipHome(planSpec: PlanSpecification?, startPlan: Boolean = true):
        ActionPlannerSkipHome = ActionPlannerSkipHome(planSpec, startPlan, true)

    /**
     * isTab is not passed, so it takes ActionPlanner's default of false. Called with no arguments,
     * this gives a null planSpec and startPlan false.
     */
    public fun actionPlanner(planSpec: PlanSpecification? = null, startPlan: Boolean = false):
        ActionPlanner = ActionPlanner(planSpec, startPlan)

    /**
     * Each feed item subtype gets its own factory and action id, so the overloads cannot be mixed
     * up at compile time.
     */
    public fun actionFeedPostDetail(feedItem: Post): ActionFeedPostDetail = ActionFeedPostDetail(feedItem)

    public fun actionFeedTrackDetail(feedItem: Track): ActionFeedTrackDetail = ActionFeedTrackDetail(feedItem)

    public fun actionFeedMapObjectDetail(feedItem: MapObject): ActionFeedMapObjectDetail =
        ActionFeedMapObjectDetail(feedItem)

    /**
     * The three feedback factories differ only in the dialog data type and the action they fire.
     * All three store their data under the same key, "dialogData".
     */
    public fun openFeedbackPositiveDialog(dialogData: PositiveRatingDialogData): OpenFeedbackPositiveDialog =
        OpenFeedbackPositiveDialog(dialogData)

    public fun openFeedbackNegativeDialog(dialogData: NegativeRatingDialogData): OpenFeedbackNegativeDialog =
        OpenFeedbackNegativeDialog(dialogData)

    public fun openFeedbackPreCheckDialog(dialogData: PreCheckRatingDialogData): OpenFeedbackPreCheckDialog =
        OpenFeedbackPreCheckDialog(dialogData)

    /**
     * The survey is the only input. The route choice token that ShowSurveyDialog also writes is
     * always null.
     */
    public fun showSurveyDialog(survey: Survey): ShowSurveyDialog = ShowSurveyDialog(survey)

    /**
     * badgeId is required even though it follows a defaulted parameter, so Kotlin callers pass it
     * by name. For example, actionDisciplineDetail(badgeId = "b") gives priority 0 and null for
     * every other value.
     */
    public fun actionDisciplineDetail(
      userId: String? = null,
      badgeId: String,
      leaderboardId: String? = null,
      disciplineId: String? = null,
      priority: Int = 0,
      username: String? = null,
    ): ActionDisciplineDetail =
        ActionDisciplineDetail(userId, badgeId, leaderboardId, disciplineId, priority, username)

    /**
     * Wraps tripId with no checks. Any Long, including zero or a negative value, goes into the
     * bundle as it is.
     */
    public fun actionTripDetail(tripId: Long): ActionTripDetail = ActionTripDetail(tripId)

    /**
     * The action carries no arguments, so an ActionOnlyNavDirections with only the id is enough.
     * The return type is the NavDirections interface, while openUserSearch returns the concrete
     * class.
     */
    public fun showLoginReminderDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.showLoginReminderDialog)

    /**
     * No arguments, only the action id.
     */
    public fun openUserSearch(): ActionOnlyNavDirections =
        ActionOnlyNavDirections(R.id.openUserSearch)

    /**
     * With all defaults, both hide flags are false and query, location, pin type, slot id and
     * target array are null.
     */
    public fun openPlaceChooser(
      hideMap: Boolean = false,
      hideCurrentLocation: Boolean = false,
      query: String? = null,
      initialLocation: RouteTarget? = null,
      pinType: PlanInputLocationType? = null,
      plannerSlotId: ParcelableInt? = null,
      typedRouteTargets: Array<TypedRouteTarget>? = null,
    ): OpenPlaceChooser = OpenPlaceChooser(hideMap, hideCurrentLocation, query, initialLocation,
        pinType, plannerSlotId, typedRouteTargets)

    /**
     * sourceScreen cannot be set here and stays at ActionProfile's default of null.
     */
    public fun actionProfile(editOnStart: Boolean = false): ActionProfile =
        ActionProfile(editOnStart)
  }

  /**
   * Both values are nullable Strings, so both keys are always written, even when their values are
   * null.
   */
  public class ActionAllCompetitions(
    public val competitionToSignIn: String?,
    public val competitionUserId: String?,
  ) : NavDirections {
    /**
     * actionId is the same for every instance of a class, which is why equals and hashCode leave
     * it out.
     */
    public override val actionId: Int = R.id.actionAllCompetitions

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on every read, so changing a returned bundle affects neither the
        // direction nor later reads.
        val result = Bundle()
        // putString accepts null, so a null value is stored under a present key rather than the
        // key being left out.
        result.putString("competitionToSignIn", this.competitionToSignIn)
        result.putString("competitionUserId", this.competitionUserId)
        return result
      }

    public override fun hashCode(): Int {
      // Standard 31-multiplier hash in which a null field counts as 0. With competitionToSignIn
      // "a" (hash 97) and a null user id, the result is 31*97+0 = 3007; with both null it is 0.
      var result = competitionToSignIn?.hashCode() ?: 0
      result = 31 * result + (competitionUserId?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      // The identity shortcut comes first, then the class check, so a different direction class
      // holding equal values never compares equal.
      if (this === other) return true
      if (other !is ActionAllCompetitions) return false
      if (competitionToSignIn != other.competitionToSignIn) return false
      if (competitionUserId != other.competitionUserId) return false
      return true
    }

    public override fun toString(): String = "ActionAllCompetitions(competitionToSignIn=" +
        "${competitionToSignIn}, competitionUserId=${competitionUserId}" + ")"
  }

  /**
   * Carries everything the home screen can be opened with. Tab and innerTab are non-null, and the
   * other values may be null.
   */
  public class ActionHome(
    public val tab: Tab,
    public val reportId: String?,
    public val query: String?,
    public val openLayers: Boolean,
    public val planSpecification: PlanSpecification?,
    public val innerTab: InnerTab,
    public val selectedPlace: PointTarget?,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionHome

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Chooses the Bundle method from a runtime check on the declared class. There is no else
        // branch here, so a Tab that is neither Parcelable nor Serializable would leave the "tab"
        // key out without any error.
        if (Parcelable::class.java.isAssignableFrom(Tab::class.java)) {
          result.putParcelable("tab", this.tab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Tab::class.java)) {
          result.putSerializable("tab", this.tab as Serializable)
        }
        // reportId and query may be null and are still written as present keys.
        result.putString("reportId", this.reportId)
        result.putString("query", this.query)
        result.putBoolean("openLayers", this.openLayers)
        // planSpecification goes to putParcelable without a cast, so a null value is stored as a
        // null Parcelable under the key.
        if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
          result.putParcelable("planSpecification", this.planSpecification)
        } else if (Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
          result.putSerializable("planSpecification",
              this.planSpecification as Serializable?)
        }
        // Same runtime choice as for tab. innerTab is non-null, so the cast cannot fail on null.
        if (Parcelable::class.java.isAssignableFrom(InnerTab::class.java)) {
          result.putParcelable("innerTab", this.innerTab as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InnerTab::class.java)) {
          result.putSerializable("innerTab", this.innerTab as Serializable)
        }
        // selectedPlace is nullable, so the Parcelable path may store null, and the Serializable
        // path casts to a nullable Serializable.
        if (Parcelable::class.java.isAssignableFrom(PointTarget::class.java)) {
          result.putParcelable("selectedPlace", this.selectedPlace)
        } else if (Serializable::class.java.isAssignableFrom(PointTarget::class.java)) {
          result.putSerializable("selectedPlace", this.selectedPlace as Serializable?)
        }
        return result
      }

    public override fun hashCode(): Int {
      // The non-null tab and innerTab are hashed directly. Each nullable field adds 0 when null.
      var result = tab.hashCode()
      result = 31 * result + (reportId?.hashCode() ?: 0)
      result = 31 * result + (query?.hashCode() ?: 0)
      // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so openLayers always
      // changes the hash.
      result = 31 * result + openLayers.hashCode()
      result = 31 * result + (planSpecification?.hashCode() ?: 0)
      result = 31 * result + innerTab.hashCode()
      result = 31 * result + (selectedPlace?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionHome) return false
      if (tab != other.tab) return false
      if (reportId != other.reportId) return false
      if (query != other.query) return false
      if (openLayers != other.openLayers) return false
      if (planSpecification != other.planSpecification) return false
      if (innerTab != other.innerTab) return false
      if (selectedPlace != other.selectedPlace) return false
      return true
    }

    public override fun toString(): String = "ActionHome(tab=$tab, reportId=$reportId, " +
        "query=$query, openLayers=$openLayers, planSpecification=$planSpecification, " +
        "innerTab=$innerTab, selectedPlace=$selectedPlace" + ")"
  }

  /**
   * Holds only headerId. The two flags written next to it are constants.
   */
  public class OpenRideDetail(
    public val headerId: Long,
  ) : NavDirections {
    public override val actionId: Int = R.id.openRideDetail

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // headerId is written as a Long, and postTrip and rideJustFinished are always written as
        // false.
        result.putLong("headerId", this.headerId)
        result.putBoolean("postTrip", false)
        result.putBoolean("rideJustFinished", false)
        return result
      }

    public override fun hashCode(): Int {
      // The two constant flags still go into the hash. For headerId 5, the Long hash is 5, then
      // 31*5+1237 = 1392, then 31*1392+1237 = 44389.
      var result = headerId.hashCode()
      result = 31 * result + false.hashCode()
      result = 31 * result + false.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OpenRideDetail) return false
      // Only headerId is compared, because the flags are the same for every instance and cannot
      // make two instances differ.
      if (headerId != other.headerId) return false
      return true
    }

    public override fun toString(): String = "OpenRideDetail(headerId=$headerId, " +
        "postTrip=false, rideJustFinished=false" + ")"
  }

  /**
   * Same keys and fields as ActionPlannerSkipHome but a different action id. Because of the class
   * check in equals, the two never compare equal even with identical values.
   */
  public class ActionPlanner(
    public val planSpec: PlanSpecification?,
    public val startPlan: Boolean,
    public val isTab: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_planner

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // A null planSpec is stored as a null value under "planSpec", not left out.
        if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
          result.putParcelable("planSpec", this.planSpec)
        } else if (Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
          result.putSerializable("planSpec", this.planSpec as Serializable?)
        }
        result.putBoolean("startPlan", this.startPlan)
        // isTab is written even when false, so the bundle always has all three keys.
        result.putBoolean("isTab", this.isTab)
        return result
      }

    public override fun hashCode(): Int {
      var result = planSpec?.hashCode() ?: 0
      result = 31 * result + startPlan.hashCode()
      result = 31 * result + isTab.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionPlanner) return false
      if (planSpec != other.planSpec) return false
      if (startPlan != other.startPlan) return false
      if (isTab != other.isTab) return false
      return true
    }

    public override fun toString(): String = "ActionPlanner(planSpec=$planSpec, " +
        "startPlan=$startPlan, isTab=$isTab" + ")"
  }

  /**
   * sourceScreen defaults to null, and the factory never sets it.
   */
  public class ActionProfile(
    public val editOnStart: Boolean,
    public val sourceScreen: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.actionProfile

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("editOnStart", this.editOnStart)
        // A null sourceScreen is still written as a present key.
        result.putString("sourceScreen", this.sourceScreen)
        return result
      }

    public override fun hashCode(): Int {
      // For editOnStart true and sourceScreen null, the hash is 31*1231+0 = 38161.
      var result = editOnStart.hashCode()
      result = 31 * result + (sourceScreen?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionProfile) return false
      if (editOnStart != other.editOnStart) return false
      if (sourceScreen != other.sourceScreen) return false
      return true
    }

    public override fun toString(): String = "ActionProfile(editOnStart=$editOnStart, " +
        "sourceScreen=$sourceScreen" + ")"
  }

  /**
   * isTab has no default here; the companion factory always passes true.
   */
  public class ActionPlannerSkipHome(
    public val planSpec: PlanSpecification?,
    public val startPlan: Boolean,
    public val isTab: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_planner_skip_home

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same runtime choice of Bundle method as ActionPlanner, under the same "planSpec" key.
        if (Parcelable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
          result.putParcelable("planSpec", this.planSpec)
        } else if (Serializable::class.java.isAssignableFrom(PlanSpecification::class.java)) {
          result.putSerializable("planSpec", this.planSpec as Serializable?)
        }
        result.putBoolean("startPlan", this.startPlan)
        result.putBoolean("isTab", this.isTab)
        return result
      }

    public override fun hashCode(): Int {
      // The hash has the same structure as ActionPlanner's, so equal values give equal hashes
      // across the two classes. equals still keeps them apart by class.
      var result = planSpec?.hashCode() ?: 0
      result = 31 * result + startPlan.hashCode()
      result = 31 * result + isTab.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionPlannerSkipHome) return false
      if (planSpec != other.planSpec) return false
      if (startPlan != other.startPlan) return false
      if (isTab != other.isTab) return false
      return true
    }

    public override fun toString(): String = "ActionPlannerSkipHome(planSpec=$planSpec, " +
        "startPlan=$startPlan, isTab=$isTab" + ")"
  }

  /**
   * Options for the place picker. Only the two hide flags are non-null, and every other value may
   * be absent.
   */
  public class OpenPlaceChooser(
    public val hideMap: Boolean,
    public val hideCurrentLocation: Boolean,
    public val query: String?,
    public val initialLocation: RouteTarget?,
    public val pinType: PlanInputLocationType?,
    public val plannerSlotId: ParcelableInt?,
    public val typedRouteTargets: Array<TypedRouteTarget>?,
  ) : NavDirections {
    public override val actionId: Int = R.id.openPlaceChooser

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Both flags are always written, false included.
        result.putBoolean("hideMap", this.hideMap)
        result.putBoolean("hideCurrentLocation", this.hideCurrentLocation)
        result.putString("query", this.query)
        // The cast to a nullable Parcelable lets a null initialLocation through without an
        // exception.
        if (Parcelable::class.java.isAssignableFrom(RouteTarget::class.java)) {
          result.putParcelable("initialLocation", this.initialLocation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(RouteTarget::class.java)) {
          result.putSerializable("initialLocation", this.initialLocation as Serializable?)
        }
        // pinType uses the same runtime Parcelable or Serializable choice. Without an else branch,
        // a type that is neither would leave the key out.
        if (Parcelable::class.java.isAssignableFrom(PlanInputLocationType::class.java)) {
          result.putParcelable("pinType", this.pinType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PlanInputLocationType::class.java)) {
          result.putSerializable("pinType", this.pinType as Serializable?)
        }
        // plannerSlotId is cast to a nullable Parcelable, so a missing slot id is stored as null.
        if (Parcelable::class.java.isAssignableFrom(ParcelableInt::class.java)) {
          result.putParcelable("plannerSlotId", this.plannerSlotId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParcelableInt::class.java)) {
          result.putSerializable("plannerSlotId", this.plannerSlotId as Serializable?)
        }
        // Bundle has no put method for a typed array, so the array goes through putParcelableArray
        // with an unchecked cast. A null array is stored as a null value.
        @Suppress("UNCHECKED_CAST")
        result.putParcelableArray("typedRouteTargets",
            this.typedRouteTargets as Array<Parcelable>?)
        return result
      }

    public override fun hashCode(): Int {
      var result = hideMap.hashCode()
      result = 31 * result + hideCurrentLocation.hashCode()
      result = 31 * result + (query?.hashCode() ?: 0)
      // Each nullable value adds 0 to the hash when null.
      result = 31 * result + (initialLocation?.hashCode() ?: 0)
      result = 31 * result + (pinType?.hashCode() ?: 0)
      result = 31 * result + (plannerSlotId?.hashCode() ?: 0)
      // contentHashCode hashes the elements rather than the array identity, so two separate arrays
      // with equal elements hash alike.
      result = 31 * result + (typedRouteTargets?.contentHashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OpenPlaceChooser) return false
      if (hideMap != other.hideMap) return false
      if (hideCurrentLocation != other.hideCurrentLocation) return false
      if (query != other.query) return false
      if (initialLocation != other.initialLocation) return false
      if (pinType != other.pinType) return false
      if (plannerSlotId != other.plannerSlotId) return false
      // typedRouteTargets is compared by its contents here, as hashCode also uses its contents.
      // Two objects equal under this test hold equal elements, so they always hash alike.
      if (!typedRouteTargets.contentEquals(other.typedRouteTargets)) return false
      return true
    }

    /**
     * contentToString prints the elements, or "null" when the array is null.
     */
    public override fun toString(): String = "OpenPlaceChooser(hideMap=$hideMap, " +
        "hideCurrentLocation=$hideCurrentLocation, query=$query, " +
        "initialLocation=$initialLocation, pinType=$pinType, plannerSlotId=$plannerSlotId, " +
        "typedRouteTargets=${typedRouteTargets.contentToString()}" + ")"
  }

  /**
   * Both values are non-null. The factory always passes false for openStatusForPlus.
   */
  public class OpenPremiumPurchase(
    public val placement: PaywallPlacement,
    public val openStatusForPlus: Boolean,
  ) : NavDirections {
    public override val actionId: Int = R.id.openPremiumPurchase

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("openStatusForPlus", this.openStatusForPlus)
        // placement is required, so unlike the nullable values in ActionHome, a type that is
        // neither Parcelable nor Serializable throws UnsupportedOperationException. The exception
        // comes when arguments is read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(PaywallPlacement::class.java)) {
          result.putParcelable("placement", this.placement as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallPlacement::class.java)) {
          result.putSerializable("placement", this.placement as Serializable)
        } else {
          throw UnsupportedOperationException(PaywallPlacement::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun hashCode(): Int {
      var result = placement.hashCode()
      // For a fixed placement, openStatusForPlus adds 1231 or 1237 after the multiply, so the two
      // flag values give different hashes.
      result = 31 * result + openStatusForPlus.hashCode()
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OpenPremiumPurchase) return false
      if (placement != other.placement) return false
      if (openStatusForPlus != other.openStatusForPlus) return false
      return true
    }

    public override fun toString(): String = "OpenPremiumPurchase(placement=$placement, " +
        "openStatusForPlus=$openStatusForPlus" + ")"
  }

  /**
   * Holds a single required request. No other argument is written.
   */
  public class OpenRevenueCatPaywall(
    public val request: PaywallRequest,
  ) : NavDirections {
    public override val actionId: Int = R.id.openRevenueCatPaywall

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // A request class that is neither Parcelable nor Serializable makes every read of
        // arguments throw.
        if (Parcelable::class.java.isAssignableFrom(PaywallRequest::class.java)) {
          result.putParcelable("request", this.request as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaywallRequest::class.java)) {
          result.putSerializable("request", this.request as Serializable)
        } else {
          throw UnsupportedOperationException(PaywallRequest::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * With a single field, the hash is the request's own hash, with no multiplier.
     */
    public override fun hashCode(): Int = request.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OpenRevenueCatPaywall) return false
      if (request != other.request) return false
      return true
    }

    public override fun toString(): String = "OpenRevenueCatPaywall(request=$request" + ")"
  }

  /**
   * All three feedback directions use the key "dialogData"; only the data type and the action id
   * differ.
   */
  public class OpenFeedbackPositiveDialog(
    public val dialogData: PositiveRatingDialogData,
  ) : NavDirections {
    public override val actionId: Int = R.id.openFeedbackPositiveDialog

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check runs against the declared class on every read. An unsupported type fails at
        // the first navigation attempt, not at construction.
        if (Parcelable::class.java.isAssignableFrom(PositiveRatingDialogData::class.java)) {
          result.putParcelable("dialogData", this.dialogData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PositiveRatingDialogData::class.java)) {
          result.putSerializable("dialogData", this.dialogData as Serializable)
        } else {
          throw UnsupportedOperationException(PositiveRatingDialogData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    /**
     * Equal dialog data gives an equal direction hash.
     */
    public override fun hashCode(): Int = dialogData.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OpenFeedbackPositiveDialog) return false
      if (dialogData != other.dialogData) return false
      return true
    }

    public override fun toString(): String =
        "OpenFeedbackPositiveDialog(dialogData=$dialogData" + ")"
  }

  public class OpenFeedbackNegativeDialog(
    public val dialogData: NegativeRatingDialogData,
  ) : NavDirections {
    public override val actionId: Int = R.id.openFeedbackNegativeDialog

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same runtime dispatch as the positive dialog, with the same exception for an unsupported
        // type.
        if (Parcelable::class.java.isAssignableFrom(NegativeRatingDialogData::class.java)) {
          result.putParcelable("dialogData", this.dialogData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NegativeRatingDialogData::class.java)) {
          result.putSerializable("dialogData", this.dialogData as Serializable)
        } else {
          throw UnsupportedOperationException(NegativeRatingDialogData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun hashCode(): Int = dialogData.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OpenFeedbackNegativeDialog) return false
      if (dialogData != other.dialogData) return false
      return true
    }

    public override fun toString(): String =
        "OpenFeedbackNegativeDialog(dialogData=$dialogData" + ")"
  }

  public class OpenFeedbackPreCheckDialog(
    public val dialogData: PreCheckRatingDialogData,
  ) : NavDirections {
    public override val actionId: Int = R.id.openFeedbackPreCheckDialog

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same runtime dispatch again. Only the action id and the dialog data type distinguish
        // this direction.
        if (Parcelable::class.java.isAssignableFrom(PreCheckRatingDialogData::class.java)) {
          result.putParcelable("dialogData", this.dialogData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PreCheckRatingDialogData::class.java)) {
          result.putSerializable("dialogData", this.dialogData as Serializable)
        } else {
          throw UnsupportedOperationException(PreCheckRatingDialogData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun hashCode(): Int = dialogData.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OpenFeedbackPreCheckDialog) return false
      if (dialogData != other.dialogData) return false
      return true
    }

    public override fun toString(): String =
        "OpenFeedbackPreCheckDialog(dialogData=$dialogData" + ")"
  }

  /**
   * The three feed detail directions all use the key "feedItem", each with a different FeedItem
   * subtype and action id.
   */
  public class ActionFeedPostDetail(
    public val feedItem: Post,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_feed_post_detail

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The check is against Post's class, so the cast on the chosen branch always matches.
        if (Parcelable::class.java.isAssignableFrom(Post::class.java)) {
          result.putParcelable("feedItem", this.feedItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Post::class.java)) {
          result.putSerializable("feedItem", this.feedItem as Serializable)
        } else {
          throw UnsupportedOperationException(Post::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun hashCode(): Int = feedItem.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFeedPostDetail) return false
      if (feedItem != other.feedItem) return false
      return true
    }

    public override fun toString(): String = "ActionFeedPostDetail(feedItem=$feedItem" + ")"
  }

  public class ActionFeedTrackDetail(
    public val feedItem: Track,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_feed_track_detail

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same pattern for Track. A non-serializable Track throws only when arguments is read.
        if (Parcelable::class.java.isAssignableFrom(Track::class.java)) {
          result.putParcelable("feedItem", this.feedItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Track::class.java)) {
          result.putSerializable("feedItem", this.feedItem as Serializable)
        } else {
          throw UnsupportedOperationException(Track::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun hashCode(): Int = feedItem.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFeedTrackDetail) return false
      if (feedItem != other.feedItem) return false
      return true
    }

    public override fun toString(): String = "ActionFeedTrackDetail(feedItem=$feedItem" + ")"
  }

  public class ActionFeedMapObjectDetail(
    public val feedItem: MapObject,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_feed_map_object_detail

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same pattern for MapObject, which also uses the key "feedItem".
        if (Parcelable::class.java.isAssignableFrom(MapObject::class.java)) {
          result.putParcelable("feedItem", this.feedItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MapObject::class.java)) {
          result.putSerializable("feedItem", this.feedItem as Serializable)
        } else {
          throw UnsupportedOperationException(MapObject::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun hashCode(): Int = feedItem.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFeedMapObjectDetail) return false
      if (feedItem != other.feedItem) return false
      return true
    }

    public override fun toString(): String = "ActionFeedMapObjectDetail(feedItem=$feedItem" + ")"
  }

  /**
   * Carries one survey. The route choice token key is always written with a null value.
   */
  public class ShowSurveyDialog(
    public val survey: Survey,
  ) : NavDirections {
    public override val actionId: Int = R.id.showSurveyDialog

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The key is present in every bundle, but its value is always null.
        result.putString("routeChoicePresentationToken", null)
        // survey is required, so an unsupported type throws rather than leaving the key out.
        if (Parcelable::class.java.isAssignableFrom(Survey::class.java)) {
          result.putParcelable("survey", this.survey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Survey::class.java)) {
          result.putSerializable("survey", this.survey as Serializable)
        } else {
          throw UnsupportedOperationException(Survey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    // The always-null routeChoicePresentationToken contributes 0 to the hash.
    public override fun hashCode(): Int = 31 * survey.hashCode()

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ShowSurveyDialog) return false
      // Only survey is compared, because the token is null in every instance.
      if (survey != other.survey) return false
      return true
    }

    /**
     * The token is printed as a literal null, matching what arguments writes.
     */
    public override fun toString(): String = "ShowSurveyDialog(survey=$survey" +
        ", routeChoicePresentationToken=" + "null" + ")"
  }

  /** Direction to one discipline's detail; the arguments of disciplineFragment in main_graph. */
  public data class ActionDisciplineDetail(
    public val userId: String?,
    public val badgeId: String,
    public val leaderboardId: String?,
    public val disciplineId: String?,
    public val priority: Int,
    public val username: String?,
  ) : NavDirections {
    /**
     * As a data class, its equals, hashCode, toString and copy come from the six constructor
     * properties. actionId is declared in the body, so it takes no part in them.
     */
    public override val actionId: Int = R.id.actionDisciplineDetail

    public override val arguments: Bundle
      get() = Bundle().apply {
        putString("userId", userId)
        // badgeId is the only non-null String. The other String keys may hold null.
        putString("badgeId", badgeId)
        putString("leaderboardId", leaderboardId)
        putString("disciplineId", disciplineId)
        // priority is stored as an Int; through the factory it defaults to 0.
        putInt("priority", priority)
        putString("username", username)
      }
  }

  /** Direction to one trip's detail (tripDetailFragment). */
  public data class ActionTripDetail(
    public val tripId: Long,
  ) : NavDirections {
    /**
     * As a data class, equality and hashing depend on tripId alone.
     */
    public override val actionId: Int = R.id.actionTripDetail

    /**
     * tripId is stored as a Long under "tripId", the only key in the bundle.
     */
    public override val arguments: Bundle
      get() = Bundle().apply { putLong("tripId", tripId) }
  }
}
