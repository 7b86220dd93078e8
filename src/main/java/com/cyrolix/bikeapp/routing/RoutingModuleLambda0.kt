/*
 * Holds one Function1 that runs one of several small configuration callbacks, picked by the
 * integer it was built with: JSON builder setup, DataStore migration lists, enum-to-name mapping,
 * Mapbox gesture settings, and Insetter inset choices. The argument is cast to whatever type the
 * chosen branch expects, so passing another type throws a ClassCastException. Branches that only
 * configure a builder return Unit; the others return the value they build. Apart from classId, the
 * object keeps no state.
 */
package com.cyrolix.bikeapp.routing

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import coil.decode.ImageSourcesLambda0
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings
import com.cyrolix.bikeapp.pojos.user.ReasonToCycle
import com.cyrolix.bikeapp.preferences.UiDataStoreClosure1x2
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import kotlinx.serialization.json.JsonBuilder

// Shared function object; classId selects which of the bundled lambdas runs.
class RoutingModuleLambda0(val classId: Int) : Function1<Any?, Any> {
  /**
   * Every classId outside 0 to 28, negative ones included, reaches the else branch and applies
   * bottom padding. Because the declared result is Any, each branch must return a non-null value.
   */
  override operator fun invoke(p1: Any?): Any =
      when (classId) {
        0 ->
            (p1 as JsonBuilder).let {
              // The decoder skips JSON fields that the target class does not declare instead of
              // failing.
              it.ignoreUnknownKeys = true
              // Properties still equal to their default values are written out, so encoded JSON
              // always carries them.
              it.encodeDefaults = true
              // Unit is returned only to satisfy the Any result type.
              Unit
            }
        1 ->
            // Migrations for the UI DataStore: legacy shared preference keys plus a custom step.
            (p1 as Context).let {
              // DataStore runs migrations in list order, so the custom step runs after the listed
              // shared-preference keys have been copied. Keys not in the set are not migrated.
              listOf(
                  SharedPreferencesMigration(
                      ImageSourcesLambda0(it, 8),
                      setOf(
                          "com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_BS",
                          "com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_PT",
                          "isochrone-list",
                          "HIDDEN_LAYERS",
                          "fun-fact-popup-enabled",
                          "DISMISSED_CHALLENGES",
                          "DISMISSED_TEAM_CHALLENGES",
                          "com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_AIR_POLLUTION",
                          "com.cyrolix.bikeapp.preferences.UiPreferences.LAYER_AIR_POLLUTION_HOUR",
                          "distance_unit_key",
                          "energy_unit_key",
                          "theme_key",
                          "TILTED_MAP",
                          "battery_saver_key",
                          "screen_on_tracking",
                          "pref_tts_key",
                          "auto_replan_key",
                          "com.cyrolix.bikeapp.AUTOPAUSE_ENABLED",
                          "pref_wakelock_key"),
                  ),
                  UiDataStoreClosure1x2(),
              )
            }
        // A null StatType becomes the string "NONE"; otherwise the constant's name is used, so a
        // constant X yields "X".
        2 -> (p1 as StatType?)?.name ?: "NONE"
        // No null check here, so a null argument throws during the cast.
        3 -> (p1 as ReasonToCycle).name
        4 ->
            (p1 as Context).let {
              // Only the two counters are copied from the named preferences file.
              listOf(
                  SharedPreferencesMigration(
                      context = it,
                      sharedPreferencesName = "com.cyrolix.UserStatsPreferences",
                      keysToMigrate = setOf("planning_count", "tracking_count"),
                  )
              )
            }
        // Sets the same two flags as branch 0.
        5 ->
            (p1 as JsonBuilder).let {
              it.ignoreUnknownKeys = true
              it.encodeDefaults = true
              Unit
            }
        // Insetter adds the top system inset to the view's padding.
        6 -> (p1 as InsetterApplyTypeDsl).padding(top = true)
        7 -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
        8 ->
            (p1 as GesturesSettings.Builder).let {
              // With these gestures off, the user cannot tilt or rotate the map.
              it.pitchEnabled = false
              it.rotateEnabled = false
              Unit
            }
        9 -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
        10 -> (p1 as InsetterApplyTypeDsl).padding(top = true)
        11 -> (p1 as InsetterApplyTypeDsl).padding(top = true)
        12 -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
        13 -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
        14 -> (p1 as InsetterApplyTypeDsl).padding(top = true)
        15 -> (p1 as InsetterApplyTypeDsl).padding(top = true)
        16 -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
        17 -> (p1 as InsetterApplyTypeDsl).padding(top = true)
        18 -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
        19 -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
        20 -> (p1 as InsetterApplyTypeDsl).padding(top = true)
        21 -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
        22 -> (p1 as InsetterApplyTypeDsl).padding(top = true)
        23 -> (p1 as InsetterApplyTypeDsl).padding(top = true)
        24 -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
        25 -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
        26 -> (p1 as InsetterApplyTypeDsl).padding(top = true)
        // This is the only branch that uses margin instead of padding, applying the bottom inset
        // outside the view.
        27 -> (p1 as InsetterApplyTypeDsl).margin(bottom = true)
        28 -> (p1 as InsetterApplyTypeDsl).padding(top = true)
        else -> (p1 as InsetterApplyTypeDsl).padding(bottom = true)
      }
}
