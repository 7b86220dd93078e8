/*
 * Serves as one callback object for six unrelated interfaces, each method casting the two stored
 * Any fields to the types it needs. An instance therefore only works for the interface matching
 * what it was built with, and a wrong pairing throws ClassCastException at the cast. The
 * preference click, menu click and window-insets methods contain their own logic. authenticate,
 * execute and onUpdate forward both fields and their arguments to static helpers in OkHttpUtils,
 * MessageEditsMixin and Auth.
 */
package com.cyrolix.bikeapp.ui.user

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.findNavController
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.data.model.Team
import com.cyrolix.bikeapp.ops.VersionUtilsLambda3
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ui.preferences.SettingsListFragment
import com.cyrolix.bikeapp.ui.user.team.TeamFragment
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.ViewState
import io.ably.lib.http.Http
import io.ably.lib.http.HttpScheduler
import io.ably.lib.network.OkHttpUtils
import io.ably.lib.rest.Auth
import io.ably.lib.rest.MessageEditsMixin
import io.ably.lib.types.Callback
import io.ably.lib.types.ErrorInfo
import kotlinx.coroutines.launch
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okio.`Buffer$$ExternalSyntheticBUOutline0`

/**
 * `this$0` and `f$1` are untyped, and what they hold depends on which interface method will be
 * invoked.
 */
class ProfileFragmentLambda39(
    private val `this$0`: Any,
    private val `f$1`: Any,
) : Preference.OnPreferenceClickListener,
    Toolbar.OnMenuItemClickListener,
    OnApplyWindowInsetsListener,
    Authenticator,
    Auth.AuthUpdateResult,
    Http.Execute<Any?> {
    override fun onPreferenceClick(p0: Preference): Boolean {
        val `this$0` = `this$0` as SettingsListFragment
        val `$vehicleTracking` = `f$1` as CheckBoxPreference
        // The coroutine is only started here. The true return does not wait for the vehicle check
        // or the analytics event.
        `this$0`.applicationScope.launch {
            // Navigation happens only when the box is now checked and no default vehicle exists.
            // The list then opens with select=true so one can be picked, while unchecking never
            // navigates.
            if (`$vehicleTracking`.isChecked) {
                if (!`this$0`.vehicleRepository.hasDefaultVehicle()) {
                    (`this$0`.findNavController()).safeNavigate(
                        R.id.action_vehicleList,
                        bundleOf("select" to true))
                }
            }
            // The event is logged for both states, with the state attribute set to "true" or
            // "false".
            AnswersUtils.logEvent("AutoDetectVehicleChange") {
                putCustomAttribute("state", `$vehicleTracking`.isChecked.toString())
            }
        }
        // Returning true marks the preference click as handled.
        return true
    }

    override fun onMenuItemClick(p0: MenuItem): Boolean {
        val `this$0` = `this$0` as TeamFragment
        val team = `f$1` as Team
        when (p0.getItemId()) {
            R.id.action_share -> {
                val team_name = team.name
                val format = String.format("https://teams.example/team/%s", team.id)
                // The team name and the share link fill, in that order, the two placeholders of
                // team_share_message.
                val share_message = `this$0`.getString(R.string.team_share_message, *arrayOf<Any?>(team_name, format))
                val context = `this$0`.getContext()
                // When the fragment is detached, getContext is null and nothing is shared, yet the
                // item still counts as handled.
                if (context != null) {
                    val intent = Intent()
                    // A plain-text ACTION_SEND intent is wrapped in a chooser titled with
                    // team_share, so the user picks the target app.
                    intent.setAction("android.intent.action.SEND")
                    intent.putExtra("android.intent.extra.TEXT", share_message)
                    intent.setType("text/plain")
                    `this$0`.startActivity(
                        Intent.createChooser(intent, context.getText(R.string.team_share))
                    )
                }
                return true
            }

            R.id.action_info -> {
                MaterialAlertDialogBuilder(`this$0`.requireContext())
                    .setTitle(team.name)
                    .setMessage(R.string.team_info_message)
                    .setNeutralButton(R.string.ok, null)
                    .setPositiveButton(R.string.team_info_action, VersionUtilsLambda3(13))
                    .show()
                return true
            }

            else -> return false
        }
    }

    override fun onApplyWindowInsets(p0: View, p1: WindowInsetsCompat): WindowInsetsCompat? {
        val `this$0` = `this$0` as Insetter
        val `$viewState` = `f$1` as ViewState
        // A copy of the insets is stored before anything else, so lastWindowInsets is updated even
        // when a custom listener takes over.
        `this$0`.lastWindowInsets = WindowInsetsCompat(p1)
        val onApplyInsetsListenerVar = `this$0`.onApplyInsetsListener

        // A custom listener replaces all built-in padding and margin handling, and the insets are
        // returned unchanged.
        if (onApplyInsetsListenerVar != null) {
            onApplyInsetsListenerVar.onApplyInsets(p0, p1, (`$viewState`))
            return p1
        }

        if (Log.isLoggable("Insetter", Log.DEBUG)) {
            Log.d("Insetter", "applyInsetsToView. View: " + p0 + ". Insets: " + p1 + ". State: " + (`$viewState`))
        }

        // Paddings
        val originalPaddings = (`$viewState`).paddings
        // Deferred inset types are removed first. Each side then holds a type mask, and 0 means
        // nothing is applied on that side.
        val nextPadding = `this$0`.paddingTypes.minus(`this$0`.currentlyDeferredTypes)
        // OR-ing the four masks gives 0 only when no side needs padding, and then setPadding is
        // skipped.
        if ((nextPadding.left or nextPadding.top or nextPadding.right or nextPadding.bottom) != 0) {
            // A masked side gets its inset plus the padding saved in viewState, so repeated
            // dispatches do not pile up. For example, an original top of 16 with a 24 inset gives
            // 40 each time, never 64. Unmasked sides keep their current padding.
            p0.setPadding(
                if (nextPadding.left == 0) p0.paddingLeft else p1.getInsets(nextPadding.left).left + originalPaddings.left,
                if (nextPadding.top == 0) p0.paddingTop else p1.getInsets(nextPadding.top).top + originalPaddings.top,
                if (nextPadding.right == 0) p0.paddingRight else p1.getInsets(nextPadding.right).right + originalPaddings.right,
                if (nextPadding.bottom == 0) p0.paddingBottom else p1.getInsets(nextPadding.bottom).bottom + originalPaddings.bottom,
            )
        }

        // Margins
        val originalMargins = (`$viewState`).margins
        val nextMargin = `this$0`.marginTypes.minus(`this$0`.currentlyDeferredTypes)
        // With no margin types requested, the insets are returned without touching the layout
        // params.
        if ((nextMargin.left or nextMargin.top or nextMargin.right or nextMargin.bottom) == 0) {
            return p1
        }
        // Margins can only be set through MarginLayoutParams. Otherwise the message is passed to
        // `m$4`, and null is returned instead of the insets.
        val lp = p0.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp == null) {
            `Buffer$$ExternalSyntheticBUOutline0`.`m$4`(
                "Margin window insets handling requested but View's LayoutParams do not extend MarginLayoutParams",
            )
            return null
        }
        // Margins use the same rule as padding: the inset plus the original margin from viewState
        // on masked sides, and the current margin elsewhere.
        val left = if (nextMargin.left == 0) lp.leftMargin else p1.getInsets(nextMargin.left).left + originalMargins.left
        val top = if (nextMargin.top == 0) lp.topMargin else p1.getInsets(nextMargin.top).top + originalMargins.top
        val right = if (nextMargin.right == 0) lp.rightMargin else p1.getInsets(nextMargin.right).right + originalMargins.right
        val bottom = if (nextMargin.bottom == 0) lp.bottomMargin else originalMargins.bottom + p1.getInsets(nextMargin.bottom).bottom

        // Only update the layout params if the margins have changed
        if (left != lp.leftMargin || top != lp.topMargin || right != lp.rightMargin || bottom != lp.bottomMargin) {
            lp.setMargins(left, top, right, bottom)
            p0.layoutParams = lp

            // Below API 26 (O), the parent is also asked to lay out again after the margin change.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                p0.parent.requestLayout()
            }
        }
        // The insets are returned as received and are not consumed.
        return p1
    }

    override fun authenticate(p0: Route?, p1: Response): Request? {
        // Both fields are read as Strings and passed on with the route and response. The resulting
        // request, or null, is returned unchanged.
        return OkHttpUtils.`$r8$lambda$0dqpU8VeY0sHsoSBPWERNu_ry9g`(`this$0` as String, `f$1` as String, p0, p1)
    }

    override fun execute(p0: HttpScheduler?, p1: Callback<Any?>?) {
        // Both fields and the scheduler and callback are forwarded to MessageEditsMixin's static
        // helper.
        MessageEditsMixin.`$r8$lambda$ZLjxNt3vcBob0x_qhlP30vI7vVA`(`this$0` as MessageEditsMixin, `f$1` as String, p0, p1)
    }

    override fun onUpdate(p0: Boolean, p1: ErrorInfo?) {
        // The auth-renewal result and token details are forwarded with the success flag and error
        // info.
        Auth.`$r8$lambda$EhCP4u_kD7ZatpTNpY63JrIUbG0`(`this$0` as Auth.RenewAuthResult, `f$1` as Auth.TokenDetails, p0, p1)
    }
}
