/*
 * Handles clicks on the guide's action cards. Each listener holds a fixed classId chosen at
 * construction, so one class serves several views. Ids 0 to 2 start MainActivity on a tab. Any
 * other id opens user search for a non-anonymous user and asks anyone else to log in. The auth
 * check and the login hand-off both read state from the fragment when the click happens.
 */
package com.cyrolix.bikeapp.ui.main.guide

import android.content.Context
import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity

/** Click handler for the guide cards; [classId] selects which card's action runs. */
class OldGuideFragmentClickListener0(
    private val fragment: OldGuideFragment,
    private val context: Context,
    private val classId: Byte,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0.toByte() ->
                context.startActivity(
                    MainActivity.buildOpenTabIntent(context, HomeFragment.Tab.Map),
                )
            1.toByte() ->
                context.startActivity(
                    MainActivity.buildOpenTabIntent(
                        context,
                        HomeFragment.Tab.Map,
                    ),
                )
            // Id 2 opens the Games tab. The else branch below catches every other byte, including
            // negative values.
            2.toByte() ->
                context.startActivity(
                    MainActivity.buildOpenTabIntent(
                        context,
                        HomeFragment.Tab.Games,
                    ),
                )
            else ->
                if (fragment.authProvider.isNonAnonymous) {
                    fragment.findFullscreenNavController()
                        .navigate(MainGraphDirections.openUserSearch())
                } else {
                    // Choosing login forwards to the fragment's nullable accountRequiredNavigator.
                    // If none is set, the button only closes the dialog, as does "not now", which
                    // has no handler.
                    AlertDialog.Builder(
                        context,
                    ).setMessage(R.string.friends_login_needed)
                        .setPositiveButton(R.string.menu_umo_login) {
                                _: DialogInterface?,
                                _: Int,
                            ->
                            fragment.accountRequiredNavigator?.onAccountRequired()
                        }
                        .setNegativeButton(R.string.not_now, null)
                        .show()
                }
        }
    }
}
