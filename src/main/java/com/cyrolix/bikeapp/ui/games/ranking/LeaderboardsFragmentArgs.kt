/*
 * Rebuilds the leaderboard screen's navigation arguments from a Bundle. fromBundle sets the class
 * loader first so that stored filters can be unmarshalled, then reads the optional "filters"
 * entry, which defaults to null when absent, and the "isIndividual" flag, which defaults to true.
 */
package com.cyrolix.bikeapp.ui.games.ranking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cyrolix.bikeapp.core.data.model.LeaderboardFilter
import java.io.Serializable

data class LeaderboardsFragmentArgs(
    val filters: LeaderboardFilter? = null,
    val isIndividual: Boolean = true,
) :

    NavArgs {

  companion object {
    @JvmStatic

    fun fromBundle(bundle: Bundle): LeaderboardsFragmentArgs {
      bundle.classLoader = LeaderboardsFragmentArgs::class.java.classLoader
      val __filters : LeaderboardFilter?
      if (bundle.containsKey("filters")) {
          // Before reading, throws UnsupportedOperationException if the filters type is neither
          // Parcelable nor Serializable.
          if (Parcelable::class.java.isAssignableFrom(LeaderboardFilter::class.java) ||
          Serializable::class.java.isAssignableFrom(LeaderboardFilter::class.java)) {
      	  __filters = bundle.get("filters") as LeaderboardFilter?
      	} else {
      	throw UnsupportedOperationException(LeaderboardFilter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __filters = null
      }
      // An absent "isIndividual" key means true, so an empty bundle yields isIndividual=true.
      val __isIndividual = if (bundle.containsKey("isIndividual")) bundle.getBoolean("isIndividual") else true
      return LeaderboardsFragmentArgs(__filters, __isIndividual
      )
    }
  }
}
