/*
 * Routes Firebase auth-state callbacks to one of four targets chosen by classId: 0 refreshes the
 * main activity's auth view model, 1 forwards the current uid into a channel producer, 2 reloads
 * the games screen, and any other value updates the profile screen. The target is held as Any and
 * cast inside each branch, so the classId given at construction must match the target's type or
 * the callback throws ClassCastException. Firebase can call the listener many times, so each
 * branch is written to be rerun with the latest auth state.
 */
package com.cyrolix.bikeapp.ui.main

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.firebase.auth.FirebaseAuth
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.ui.games.GamesFragment
import com.cyrolix.bikeapp.ui.user.ProfileFragment
import com.cyrolix.bikeapp.ui.user.ProfileFragmentClickListener
import com.cyrolix.bikeapp.views.ProfileMenuView
import kotlinx.coroutines.channels.ProducerScope

class MainActivityAuthStateListener(
    private val target: Any,
    private val classId: Byte
) : FirebaseAuth.AuthStateListener {

    override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        when (classId.toInt()) {
            0 -> {
                val activity = target as MainActivity
                val userId = firebaseAuth.uid
                val now = System.currentTimeMillis()
                // Elapsed milliseconds since the view model last published. The threshold below is
                // 5 * 60 * 1000 = 300000 ms, so with an unchanged uid a callback 200000 ms after
                // the last publish does nothing, while one at 300001 ms publishes again.
                val timeSinceUpdate = now - activity.authStateViewModel.timestamp
                // Publish the user id when it changed or the last update is older than five minutes
                if (userId != activity.authStateViewModel.userId.value || timeSinceUpdate > 5 * 60 * 1000) {
                    // The timestamp is stored before the value so that the next callback measures
                    // from this publish.
                    activity.authStateViewModel.timestamp = now
                    activity.authStateViewModel._userId.value = userId
                }
            }
            1 -> {
                val producerScope = target as ProducerScope<String?>
                // trySend never suspends inside the callback. When a user signs out, null is sent
                // instead of nothing, so collectors also see the sign-out. If the channel is
                // closed or full, the returned failure is ignored.
                producerScope.trySend(firebaseAuth.currentUser?.uid)
            }
            2 -> {
                val fragment = target as GamesFragment
                fragment.reload()
            }
            else -> {
                val fragment = target as ProfileFragment
                val uid = (fragment.authProvider as FirebaseAuthProvider).uid
                // A non-null uid shows the edit menu item, the profile settings and the member
                // list. The leaderboard and leave-team buttons appear only for a non-anonymous
                // user, and the challenges button appears only for an anonymous one.
                if (uid != null) {
                    (fragment.binding.viewMembers as Toolbar).menu?.findItem(R.id.action_open_edit)?.isVisible =
                        true
                    fragment.showProfileSettings(uid)
                    fragment.binding.run {
                        (recyclerMembers as ProfileMenuView).visibility = View.VISIBLE
                        (buttonMyTeamLeaderboard as ProfileMenuView).visibility =
                            View.VISIBLE.takeIf { (fragment.authProvider as FirebaseAuthProvider).isNonAnonymous }
                                ?: View.GONE
                        (buttonMyTeamLeaderboard as ProfileMenuView).setOnClickListener(
                            ProfileFragmentClickListener(
                                fragment,
                                classId = 5
                            )
                        )
                        (buttonChallenges as ProfileMenuView).visibility =
                            View.GONE.takeIf { (fragment.authProvider as FirebaseAuthProvider).isNonAnonymous }
                                ?: View.VISIBLE
                        (buttonChallenges as ProfileMenuView).setOnClickListener(
                            ProfileFragmentClickListener(
                                fragment,
                                classId = 6
                            )
                        )
                        (pbLeaveTeam as ProfileMenuView).visibility =
                            View.VISIBLE.takeIf { (fragment.authProvider as FirebaseAuthProvider).isNonAnonymous }
                                ?: View.GONE
                        (pbLeaveTeam as ProfileMenuView).setOnClickListener(
                            ProfileFragmentClickListener(
                                fragment,
                                classId = 7
                            )
                        )
                    }
                    // The editor is opened only after all views are configured, and only when the
                    // fragment was started with editOnStart. This callback can fire again, so a
                    // later signed-in callback reaches this check again.
                    if (fragment.args.editOnStart) {
                        fragment.openEdit(true)
                    }
                } else {
                    (fragment.binding.viewMembers as Toolbar).menu?.findItem(R.id.action_open_edit)?.isVisible =
                        false
                    // When signed out, every profile section is hidden, including the app bar, and
                    // the edit item is hidden in the menu.
                    fragment.binding.run {
                        (recyclerMembers as ProfileMenuView).visibility = View.GONE
                        (buttonMyTeamLeaderboard as ProfileMenuView).visibility = View.GONE
                        (buttonChallenges as ProfileMenuView).visibility = View.GONE
                        (pbLeaveTeam as ProfileMenuView).visibility = View.GONE
                        (appbar as ProfileMenuView).visibility = View.GONE
                    }
                }
            }
        }
    }
}
