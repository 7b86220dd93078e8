/*
 * Builds the typed navigation actions that leave the planner settings evaluate screen. There are
 * four factor-selector actions, each carrying a source screen and a round-trip flag, and a
 * route-choice action carrying a map-matched mode. Each action class pairs a fixed destination id
 * with an arguments Bundle. It also has value-style equals, hashCode and toString, so two actions
 * with equal arguments compare equal. Callers can get instances from the companion factories,
 * typed only as NavDirections, or build the nested classes directly.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.ride.RouteChoiceMode

import java.io.Serializable

/**
 * The private constructor leaves no way to create the outer class, so it only groups the nested
 * actions and the factories.
 */
public abstract class PlannerSettingsEvaluateFragmentDirections private constructor() {
  public class OpenHillinessFactorSelector(
    public val sourceScreen: String,
    public val sourceIsRoundTrip: Boolean,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.openHillinessFactorSelector

    /**
     * A new Bundle is built on every read, so editing one returned Bundle has no effect on the
     * next read; the key strings must match the argument names the destination reads.
     */
    public override val arguments: Bundle
      get() {
        val __outBundle = Bundle()
        __outBundle.putString("sourceScreen", this.sourceScreen)
        __outBundle.putBoolean("sourceIsRoundTrip", this.sourceIsRoundTrip)
        return __outBundle
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The classes must match exactly, so a subclass or another selector action with the same
      // fields is not equal; a null other also returns false here.
      if (javaClass != other?.javaClass) return false

      other as OpenHillinessFactorSelector

      if (sourceScreen != other.sourceScreen) return false
      if (sourceIsRoundTrip != other.sourceIsRoundTrip) return false

      return true
    }

    public override fun hashCode(): Int {
      // Example: with sourceIsRoundTrip true, Boolean.hashCode gives 1231, so the result is 31 *
      // sourceScreen.hashCode() + 1231, wrapping on Int overflow; false adds 1237 instead.
      var __result = sourceScreen.hashCode()
      __result = 31 * __result + sourceIsRoundTrip.hashCode()
      return __result
    }

    public override fun toString(): String =
        "OpenHillinessFactorSelector(sourceScreen=${this.sourceScreen}, sourceIsRoundTrip=${this.sourceIsRoundTrip})"
  }

  /**
   * Same arguments, keys and equality as the hilliness action; only the destination id differs.
   */
  public class OpenSceneryFactorSelector(
    public val sourceScreen: String,
    public val sourceIsRoundTrip: Boolean,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.openSceneryFactorSelector

    public override val arguments: Bundle
      get() {
        val __outBundle = Bundle()
        __outBundle.putString("sourceScreen", this.sourceScreen)
        __outBundle.putBoolean("sourceIsRoundTrip", this.sourceIsRoundTrip)
        return __outBundle
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as OpenSceneryFactorSelector

      if (sourceScreen != other.sourceScreen) return false
      if (sourceIsRoundTrip != other.sourceIsRoundTrip) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = sourceScreen.hashCode()
      __result = 31 * __result + sourceIsRoundTrip.hashCode()
      return __result
    }

    public override fun toString(): String =
        "OpenSceneryFactorSelector(sourceScreen=${this.sourceScreen}, sourceIsRoundTrip=${this.sourceIsRoundTrip})"
  }

  /**
   * Each factory is a thin wrapper over a nested constructor but returns the NavDirections
   * supertype, so callers that need sourceScreen or mode back must use the nested classes.
   */
  public companion object {
    public fun openHillinessFactorSelector(sourceScreen: String, sourceIsRoundTrip: Boolean): NavDirections =
      OpenHillinessFactorSelector(sourceScreen, sourceIsRoundTrip)

    public fun openSceneryFactorSelector(sourceScreen: String, sourceIsRoundTrip: Boolean): NavDirections =
      OpenSceneryFactorSelector(sourceScreen, sourceIsRoundTrip)

    public fun openSurfaceFactorSelector(sourceScreen: String, sourceIsRoundTrip: Boolean): NavDirections =
      OpenSurfaceFactorSelector(sourceScreen, sourceIsRoundTrip)

    public fun openTrafficFactorSelector(sourceScreen: String, sourceIsRoundTrip: Boolean): NavDirections =
      OpenTrafficFactorSelector(sourceScreen, sourceIsRoundTrip)

    /**
     * Only the MapMatched variant of RouteChoiceMode is accepted here.
     */
    public fun openRouteChoice(mode: RouteChoiceMode.MapMatched): NavDirections = OpenRouteChoice(mode)
  }

  /**
   * Same arguments, keys and equality as the other factor-selector actions; only the destination
   * id differs.
   */
  public class OpenSurfaceFactorSelector(
    public val sourceScreen: String,
    public val sourceIsRoundTrip: Boolean,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.openSurfaceFactorSelector

    public override val arguments: Bundle
      get() {
        val __outBundle = Bundle()
        __outBundle.putString("sourceScreen", this.sourceScreen)
        __outBundle.putBoolean("sourceIsRoundTrip", this.sourceIsRoundTrip)
        return __outBundle
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as OpenSurfaceFactorSelector

      if (sourceScreen != other.sourceScreen) return false
      if (sourceIsRoundTrip != other.sourceIsRoundTrip) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = sourceScreen.hashCode()
      __result = 31 * __result + sourceIsRoundTrip.hashCode()
      return __result
    }

    public override fun toString(): String =
        "OpenSurfaceFactorSelector(sourceScreen=${this.sourceScreen}, sourceIsRoundTrip=${this.sourceIsRoundTrip})"
  }

  /**
   * Same arguments, keys and equality as the other factor-selector actions; only the destination
   * id differs.
   */
  public class OpenTrafficFactorSelector(
    public val sourceScreen: String,
    public val sourceIsRoundTrip: Boolean,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.openTrafficFactorSelector

    public override val arguments: Bundle
      get() {
        val __outBundle = Bundle()
        __outBundle.putString("sourceScreen", this.sourceScreen)
        __outBundle.putBoolean("sourceIsRoundTrip", this.sourceIsRoundTrip)
        return __outBundle
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as OpenTrafficFactorSelector

      if (sourceScreen != other.sourceScreen) return false
      if (sourceIsRoundTrip != other.sourceIsRoundTrip) return false

      return true
    }

    public override fun hashCode(): Int {
      var __result = sourceScreen.hashCode()
      __result = 31 * __result + sourceIsRoundTrip.hashCode()
      return __result
    }

    public override fun toString(): String =
        "OpenTrafficFactorSelector(sourceScreen=${this.sourceScreen}, sourceIsRoundTrip=${this.sourceIsRoundTrip})"
  }

  public class OpenRouteChoice(
    public val mode: RouteChoiceMode.MapMatched,
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.openRouteChoice

    public override val arguments: Bundle
      get() {
        val __outBundle = Bundle()
        // The check tests the RouteChoiceMode type, not the runtime value. If that type is
        // Parcelable, the mode is stored under key mode with putParcelable, otherwise if
        // Serializable with putSerializable. If it is neither, every read of arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(RouteChoiceMode::class.java)) {
          __outBundle.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RouteChoiceMode::class.java)) {
          __outBundle.putSerializable("mode", this.mode as Serializable)
        } else {
          throw UnsupportedOperationException(RouteChoiceMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __outBundle
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as OpenRouteChoice

      // Equality goes through the equals of RouteChoiceMode.MapMatched.
      if (mode != other.mode) return false

      return true
    }

    public override fun hashCode(): Int {
      // The hash is taken from mode.responseId alone.
      var __result = mode.responseId.hashCode()
      return __result
    }

    public override fun toString(): String = "OpenRouteChoice(mode=${this.mode})"
  }
}
