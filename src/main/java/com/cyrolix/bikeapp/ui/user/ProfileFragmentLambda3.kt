/*
 * Handles clicks for several profile-screen controls with one listener class: the byte given at
 * construction selects the action that onClick runs. The actions are confirmation dialogs, moves
 * through the fullscreen navigation controller, opening the help space, opening the system
 * app-details screen, and launching the GPX file picker. Confirm buttons in the dialogs pass work
 * on to ProfileFragmentLambda27 with their own selector. The login checks block the clicking
 * thread until ProfileFragment.isLoggedIn returns, and the dialog is built only after that.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.core.content.ContextCompat
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.support.IntercomSupport
import com.cyrolix.bikeapp.ui.ingress.GpxIntentParser
import io.intercom.android.sdk.IntercomSpace
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Each instance is tied to one control. The fragment reference gives access to its binding,
 * launcher and navigation, and only the selector byte decides the branch.
 */
class ProfileFragmentLambda3(
    private val `this$0`: ProfileFragment,
    private val these: Byte,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // runBlocking with EmptyCoroutineContext runs the block on the calling click thread's own
        // event loop, so the tap handler waits for isLoggedIn to finish.
        val coroutineContext2 = EmptyCoroutineContext
        // Values 0 through 10 each map to a fixed action. Any other value, including negative
        // bytes, falls to the else branch and opens the GPX picker.
        when (these.toInt()) {
            0 ->
                run {
                    // The bell icon is tinted in place with the iconButton colour, and `!!` throws
                    // if the drawable cannot be loaded. Not now has a null listener, so it only
                    // dismisses the dialog.
                    MaterialAlertDialogBuilder(view.context).setIcon(
                            ContextCompat.getDrawable(view.context, R.drawable.notifications_24)!!
                                .apply { setTint(view.context.getColor(R.color.iconButton)) }
                        )
                        .setTitle(R.string.intro_notification_title)
                        .setMessage(R.string.intro_notification_description)
                        .setNegativeButton(R.string.not_now, null)
                        .setPositiveButton(R.string.allow, ProfileFragmentLambda27(`this$0`, 0))
                        .show()
                }
            1 ->
                run {
                    // navigateUp returns false when the fullscreen back stack has nothing to pop.
                    // The hosting activity is then finished, or nothing happens if the fragment is
                    // detached and getActivity is null.
                    if (!`this$0`.findFullscreenNavController().navigateUp()) {
                        `this$0`.getActivity()?.finish()
                    }
                }
            2 ->
                run {
                    val controller = `this$0`.findFullscreenNavController()
                    // An empty bundle is passed, so the settings destination receives no
                    // arguments.
                    controller.safeNavigate(R.id.openSettings, bundleOf())
                }
            3 ->
                run {
                    val controller = `this$0`.findFullscreenNavController()
                    controller.safeNavigate(R.id.action_messages, bundleOf())
                }
            4 ->
                run {
                    // The HelpStart event is logged before the space is presented, so it is
                    // recorded even when presenting fails.
                    AnswersUtils.logEvent(GeneratedAnalyticsEvent("HelpStart"))
                    val present =
                        IntercomSupport.presentSpace(IntercomSpace.Home, "help_home")
                    // presentSpace reports false when the help space could not be shown. The
                    // general error snackbar is then anchored on the screen's root.
                    if (!present) {
                        val buttonLeaveTeam: View = `this$0`.binding.root
                        Snackbar.make(
                            buttonLeaveTeam,
                            buttonLeaveTeam.resources.getText(R.string.error_general),
                            Snackbar.LENGTH_LONG,
                        ).show()
                    }
                }
            5 ->
                run {
                    // Delete is confirmed through selector 4. Cancel has no listener and only
                    // closes the dialog.
                    MaterialAlertDialogBuilder(`this$0`.requireContext())
                        .setMessage(R.string.delete_profile)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.delete, ProfileFragmentLambda27(`this$0`, 4))
                        .show()
                }
            6 ->
                run {
                    // The builder is kept unshown so that its message and optional neutral button
                    // can depend on the login state read next.
                    val clearDataBuilder =
                        MaterialAlertDialogBuilder(`this$0`.requireContext())
                            .setTitle(R.string.clear_data_confirm_title)
                            .setPositiveButton(
                                R.string.clear_data_action,
                                ProfileFragmentLambda27(`this$0`, 2),
                            )
                            .setNegativeButton(R.string.cancel, null)

                    val isLoggedIn = runBlocking(coroutineContext2) { `this$0`.isLoggedIn() }

                    // Logged-in users get the hero text and an extra neutral button wired to
                    // selector 3. Everyone else sees the plain text with only clear and cancel.
                    if (isLoggedIn) {
                        clearDataBuilder.setMessage(R.string.clear_data_confirm_text_hero)
                        clearDataBuilder.setNeutralButton(
                            R.string.clear_data_login_hero,
                            ProfileFragmentLambda27(`this$0`, 3),
                        )
                    } else {
                        clearDataBuilder.setMessage(R.string.clear_data_confirm_text)
                    }
                    clearDataBuilder.show()
                }
            7 ->
                run {
                    // The login state only picks the message text here. Yes always goes to
                    // selector 1, whatever the state.
                    val isLoggedIn = runBlocking(coroutineContext2) { `this$0`.isLoggedIn() }
                    MaterialAlertDialogBuilder(`this$0`.requireContext())
                        .setTitle(R.string.logout_hero_confirm_title)
                        .setMessage(
                            if (isLoggedIn) R.string.logout_hero_confirm_text
                            else R.string.logout_confirm_text
                        )
                        .setPositiveButton(R.string.yes, ProfileFragmentLambda27(`this$0`, 1))
                        .setNegativeButton(R.string.no, null)
                        .show()
                }
            8 ->
                run {
                    // A Uri of the form package:<this app's package> makes the system settings
                    // screen open this app's details page.
                    val intent =
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", view.context.getPackageName(), null),
                        )
                    `this$0`.startActivity(intent)
                }
            9 ->
                run {
                    val controller = `this$0`.findFullscreenNavController()
                    // Navigation is requested with profileFragment given as the source destination
                    // for the openLicenses action.
                    controller.safeNavigateFrom(
                        R.id.profileFragment,
                        ActionOnlyNavDirections(R.id.openLicenses))
                }
            10 ->
                run {
                    val controller = `this$0`.findFullscreenNavController()
                    val bundle = Bundle()
                    // Passing select=false opens the vehicle list for browsing. The settings
                    // screen passes true when a vehicle must be picked.
                    bundle.putBoolean("select", false)
                    controller.navigate(R.id.action_vehicleList, bundle, null)
                }
            else ->
                run {
                    try {
                        val gpxOpenLauncher = `this$0`.gpxOpenLauncher
                        // The launcher takes the accepted MIME types as an array, so the GPX_MIME
                        // set is converted to one.
                        gpxOpenLauncher.launch((GpxIntentParser.GPX_MIME as Set<String>).toTypedArray())
                    } catch (e: ActivityNotFoundException) {
                        Timber.w(e)
                        val buttonLeaveTeam: View = `this$0`.binding.root
                        Snackbar.make(
                            buttonLeaveTeam,
                            buttonLeaveTeam.resources.getText(R.string.error_general),
                            Snackbar.LENGTH_LONG,
                        ).show()
                    }
                }
        }
    }
}
