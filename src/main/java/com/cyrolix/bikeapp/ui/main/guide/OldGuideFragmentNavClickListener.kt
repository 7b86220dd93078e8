/*
 * Handles a click on a guide navigation entry, picking the destination from the classId fixed at
 * construction. Ids 0 to 2 start MainActivity on a HomeFragment tab. Any other id leads to user
 * search, but only for a logged-in user; otherwise a dialog offers ProfileActivity instead.
 */
package com.cyrolix.bikeapp.ui.main.guide

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.facebook.login.PKCEUtil
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.user.ProfileActivity

class OldGuideFragmentNavClickListener(
    private val fragment: OldGuideFragment,
    private val context: Context,
    private val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Ids 0 and 1 both open the Map tab, and 2 opens Games. Any other value, negatives
        // included, falls to the search branch.
        when (this.classId) {
            0 -> {
                context.startActivity(
                    MainActivity.buildOpenTabIntent(
                        context,
                        HomeFragment.Tab.Map,
                    ),
                )
            }
            1 -> {
                context.startActivity(
                    MainActivity.buildOpenTabIntent(
                        context,
                        HomeFragment.Tab.Map,
                    ),
                )
            }
            2 -> {
                context.startActivity(
                    MainActivity.buildOpenTabIntent(
                        context,
                        HomeFragment.Tab.Games,
                    ),
                )
            }
            else -> {
                // Login is checked at click time, so logging in after this listener is built still
                // leads straight to search.
                if (!fragment.authProvider.isLoggedIn) {
                    AlertDialog.Builder(context)
                        .setMessage(R.string.friends_login_needed)
                        .setPositiveButton(R.string.menu_umo_login) { _, _ ->
                            context.startActivity(
                                ProfileActivity.buildIntent(
                                    context,
                                ),
                            )
                        }
                        .setNegativeButton(R.string.not_now, null)
                        .show()
                } else {
                    // The search screen is reached through the openUserSearch action on the
                    // controller that PKCEUtil finds for the fragment.
                    PKCEUtil.findFullscreenNavController(fragment)
                        .navigate(MainGraphDirections.openUserSearch())
                }
            }
        }
    }
}
