/*
 * Holds the navigation arguments of a discipline screen and rebuilds them from a Bundle. userId
 * and badgeId are required; the rest fall back to null or, for priority, to zero.
 */
package com.cyrolix.bikeapp.ui.games.disciplines

import android.os.Bundle
import androidx.navigation.NavArgs

data class DisciplineFragmentArgs(
    val userId: String,
    val badgeId: String,
    val leaderboardId: String? = null,
    val disciplineId: String? = null,
    val priority: Int = 0,
    val username: String? = null,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DisciplineFragmentArgs {
            bundle.setClassLoader(DisciplineFragmentArgs::class.java.classLoader)
            val userId: String?
            if (bundle.containsKey("userId")) {
                userId = bundle.getString("userId")
                if (userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val badgeId: String?
            if (bundle.containsKey("badgeId")) {
                badgeId = bundle.getString("badgeId")
                if (badgeId == null) {
                    throw IllegalArgumentException("Argument \"badgeId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"badgeId\" is missing and does not have an android:defaultValue")
            }
            // Optional keys are read without a containsKey check, so absent ones become null and
            // an absent priority becomes 0.
            return DisciplineFragmentArgs(
                userId,
                badgeId,
                bundle.getString("leaderboardId"),
                bundle.getString("disciplineId"),
                bundle.getInt("priority", 0),
                bundle.getString("username")
            )
        }
    }
}
