/*
 * Shows a frameless, translucent, non-cancelable dialog that confirms Plus was activated, taking
 * the expiry as an epoch-millisecond navigation argument where -1 means none. Dependencies come
 * from the app component in onAttach, so they are set before onViewCreated clears the repository's
 * replayed premium event, wires the three buttons and fills in the description. Each button checks
 * which graph owns the fullscreen nav controller. From the navigation graph, work is handed to
 * MainActivity through intent extras; from the main graph, it navigates in place; any other graph
 * is only logged. Whether the user is non-anonymous decides between the login reminder and the
 * ride button.
 */
package com.cyrolix.bikeapp.ui.plus

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.findFullscreenNavController
import com.cyrolix.bikeapp.core.utils.graphNameForLog
import com.cyrolix.bikeapp.core.utils.safeNavigate
import com.cyrolix.bikeapp.cyclenow.AuthProvider
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.databinding.DialogPlusActivatedBinding
import com.cyrolix.bikeapp.di.requireBikeAppComponent
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.user.AccountRequiredNavigator
import com.cyrolix.bikeapp.ui.user.HeroUtils
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import kotlin.time.Instant
import kotlin.time.toJavaInstant
import timber.log.Timber

class PlusActivatedDialog : DialogFragment() {

  companion object

  private val args: PlusActivatedDialogArgs by navArgs()

  private lateinit var premiumRepository: UcappPremiumRepository
  private lateinit var navigator: AccountRequiredNavigator
  private lateinit var authProvider: AuthProvider
  private lateinit var binding: DialogPlusActivatedBinding

  /**
   * Maps the -1 sentinel to null, so an absent expiry skips the date text at the end of
   * onViewCreated. Any other value, including 0, becomes an instant.
   */
  private val untilTimestamp: Instant?
    get() = args.plusUntilEpochMilliseconds.takeIf { it != -1L }?.let {
      Instant.fromEpochMilliseconds(it)
    }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // onAttach runs before onCreate and onCreateView, so these lateinit fields are set before any
    // later callback reads them.
    val component = requireBikeAppComponent()
    authProvider = component.provideAuthProvider.get() as AuthProvider
    navigator = component.accountRequiredNavigator()
    premiumRepository = component.ucappPremiumRepositoryProvider.get() as UcappPremiumRepository
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DialogPlusActivatedBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Drops the replayed expiry, so collectors that subscribe from now on no longer receive the
    // value that was already emitted.
    premiumRepository.premiumEventInput.resetReplayCache()
    // Back presses and outside touches no longer dismiss; only the buttons close the dialog.
    dialog?.setCancelable(false)

    binding.ibClose.setOnClickListener {
      dismiss()
    }

    binding.buttonFunctions.setOnClickListener {
      val controller = findFullscreenNavController()
      var closeDialog = true
      when (controller.graph.id) {
        R.id.navigation_graph -> {
          openMainActivityForDestination(
            R.id.openPlusStatusFragment,
            bundleOf()
          )
          dismissAllowingStateLoss()
          // The dialog was already dismissed with state loss allowed while MainActivity starts, so
          // this keeps dismiss() below from running a second time.
          closeDialog = false
        }

        R.id.main_graph -> {
          val prevEntry = controller.previousBackStackEntry
          // The status fragment directly below means the user came from it, so navigating again
          // would stack a second copy.
          if (prevEntry?.destination?.id != R.id.plusStatusFragment) {
            controller.safeNavigate(
              R.id.openPlusStatusFragment,
              bundleOf()
            )
          }
        }

        else -> {
          Timber.w(
            "Cannot open plus status from unsupported graph %s",
            this.graphNameForLog(controller)
          )
        }
      }

      if (closeDialog) {
        dismiss()
      }
    }

    binding.buttonRide.setOnClickListener {
      val controller = findFullscreenNavController()
      var closeDialog = true
      when (controller.graph.id) {
        R.id.navigation_graph -> {
          // In the navigation graph the ride button only closes the dialog.
          closeDialog = true
        }

        R.id.main_graph -> {
          // Back to (should be active) status fragment
          val prevEntry = controller.previousBackStackEntry
          if (prevEntry?.destination?.id == R.id.plusStatusFragment) {
            // An inclusive pop removes the status fragment and every entry above it, so
            // closeDialog becomes false and dismiss() is not called as well.
            controller.popBackStack(R.id.plusStatusFragment, inclusive = true)
            closeDialog = false
          }
        }

        else -> {
          Timber.w(
            "Cannot close plus activated dialog from unsupported graph %s",
            this.graphNameForLog(controller)
          )
        }
      }

      if (closeDialog) {
        dismiss()
      }
    }

    // Every branch dismisses with state loss allowed, because the dialog is left while another
    // screen or activity opens.
    binding.buttonLogin.setOnClickListener {
      val controller = findFullscreenNavController()
      when (controller.graph.id) {
        R.id.navigation_graph -> {
          openMainActivityForDestination(
            R.id.openAccountUpgrade,
            bundleOf()
          )
          dismissAllowingStateLoss()
        }

        R.id.main_graph -> {
          navigator.open(this)
          dismissAllowingStateLoss()
        }

        else -> {
          Timber.w(
            "Cannot open account required from unsupported graph %s",
            this.graphNameForLog(controller)
          )
          dismissAllowingStateLoss()
        }
      }
    }

    // Non-anonymous users see the ride button, and everyone else sees the login reminder group in
    // its place.
    if ((authProvider as FirebaseAuthProvider).isNonAnonymous) {
      binding.groupLoginReminder.isVisible = false
      binding.buttonRide.isVisible = true
    } else {
      binding.groupLoginReminder.isVisible = true
      binding.buttonRide.isVisible = false
    }

    // The expiry in the device time zone, used for both the cutoff check and the formatting.
    val untilInBubble = untilTimestamp?.let {
      it.toJavaInstant().atZone(ZoneId.systemDefault())
    }
    untilTimestamp?.let {
      // An expiry past the lifetime cutoff returns early, leaving the description text from the
      // layout.
      if (untilInBubble != null && untilInBubble > HeroUtils.lifetimeCutoff) {
        return
      } else {
        // until truncates to whole hours. An expiry 24h59m away gives 24, so date and time are
        // shown; one 48 hours away shows only the long date.
        val formatter = if (ZonedDateTime.now().until(untilInBubble, ChronoUnit.HOURS) < 25) {
          DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)
        } else {
          DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
        }
        binding.tvDescriptionFirst.text =
          getString(R.string.plus_activated_message_until, formatter.format(untilInBubble))
      }
    }
  }

  /** Starts [MainActivity], which then runs the given navigation action in its main graph. */
  private fun openMainActivityForDestination(actionId: Int, arguments: Bundle) {
    val intent = Intent(requireContext(), MainActivity::class.java)
    // The action id, its arguments and the keep-default-page flag travel as extras that
    // MainActivity reads on start.
    intent.putExtra("main-navigation-graph-action-id", actionId)
    intent.putExtra("main-navigation-graph-arguments", arguments)
    intent.putExtra("main-navigation-graph-keep-default-page", false)
    startActivity(intent)
  }
}
