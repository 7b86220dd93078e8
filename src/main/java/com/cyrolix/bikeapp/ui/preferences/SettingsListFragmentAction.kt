/*
 * Runs the debug actions of the settings list, choosing one by the byte passed in. Each action
 * works on state reached through the owning SettingsListFragment: preferences, repositories, the
 * remote config and the fragment's own view, context and lifecycle. Most actions reset stored
 * counters or timestamps and confirm with a Snackbar. Others open a screen, copy to the clipboard,
 * start coroutines or open a debug data store bottom sheet drawn by
 * SettingsListFragmentDebugContent.
 */
package com.cyrolix.bikeapp.ui.preferences

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.lifecycle.coroutineScope
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.core.utils.showAsBottomSheet
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.persistence.model.InAppMessage
import com.cyrolix.bikeapp.persistence.model.MessageRecord
import com.cyrolix.bikeapp.ui.intro.IntroActivity
import com.cyrolix.bikeapp.ui.main.MainActivityCallback
import com.cyrolix.bikeapp.ui.main.feed.UserFragmentContinuation
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import java.util.UUID

/** Debug actions of the settings list, selected by [kind]. */
@OptIn(ExperimentalTime::class)
class SettingsListFragmentAction(private val fragment: SettingsListFragment, private val kind: Byte) : Function0<Unit> {
    /**
     * Converts the byte to Int and dispatches on it. Each of 0 to 15 has its own branch, and every
     * other value, including negative bytes, falls to the remote config fetch. Snackbar duration 0
     * is LENGTH_LONG and -1 is LENGTH_SHORT.
     */
    override fun invoke() {
        when (kind.toInt()) {
            0 -> {
                val extension =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension("json") ?: "*/*"
                fragment.selectContentResult.launch(extension)
            }

            1 -> {
                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // A null uid becomes an empty string. The uid is used as both the clip label and
                // the clip text.
                val identifier = (fragment.authProvider as FirebaseAuthProvider).uid.orEmpty()
                clipboard.setPrimaryClip(ClipData.newPlainText(identifier, identifier))
            }

            2 -> {
                // The flag is cleared before the intro is started, so the cleared value is already
                // stored when IntroActivity opens.
                fragment.hintPreferences.welcomeDone = false
                fragment.startActivity(
                    Intent(fragment.requireContext(), IntroActivity::class.java)
                        .setAction("com.cyrolix.bikeapp.RESTART_INTRO")
                )
            }

            3 -> {
                // Runs on the lifecycle scope, so the task is cancelled with the fragment's
                // lifecycle.
                fragment.lifecycle.coroutineScope.launch(block = SettingsListFragmentLaunchTask(fragment, 4))
            }

            4 -> {
                val preferences = fragment.featureDiscoveryRepository.preferences
                // Each put uses its own editor and apply(), so every write is committed separately
                // and asynchronously.
                preferences.preferences.edit().putInt("MAP_CLICK_COUNT", 0).apply()
                preferences.preferences.edit().putLong("MAP_CLICK_TAP_TARGET_SCHEDULE_MS", 0L).apply()
                // Also zeroes the shared DISCOVERY_SET_COUNT, as do branches 5 and 6 but not 7 or
                // 8.
                fragment.featureDiscoveryRepository.preferences.preferences.edit()
                    .putInt("DISCOVERY_SET_COUNT", 0).apply()
                Snackbar.make(fragment.requireView(), "Map click discovery settings reset", 0)
                    .show()
            }

            5 -> {
                val preferences = fragment.featureDiscoveryRepository.preferences
                preferences.preferences.edit().putInt("TRACKING_COUNT", 0).apply()
                preferences.preferences.edit().putLong("TRACKING_BADGE_SCHEDULE_MS", 0L).apply()
                fragment.featureDiscoveryRepository.preferences.preferences.edit()
                    .putInt("DISCOVERY_SET_COUNT", 0).apply()
                Snackbar.make(
                    fragment.requireView(),
                    "Tracking discovery settings reset",
                    -1
                ).show()
            }

            6 -> {
                val preferences = fragment.featureDiscoveryRepository.preferences
                preferences.preferences.edit().putInt("ROUTING_COUNT", 0).apply()
                // Unlike branches 4 and 5, which store 0, this stores the current time as the
                // schedule.
                preferences.preferences.edit()
                    .putLong("ROUTING_BADGE_SCHEDULE_MS", System.currentTimeMillis()).apply()
                fragment.featureDiscoveryRepository.preferences.preferences.edit()
                    .putInt("DISCOVERY_SET_COUNT", 0).apply()
                Snackbar.make(
                    fragment.requireView(),
                    "Routing discovery settings reset",
                    -1
                ).show()
            }

            7 -> {
                val preferences = fragment.featureDiscoveryRepository.preferences
                preferences.preferences.edit().putInt("DECENT_MAP_DISCOVERY_COUNT", 0).apply()
                preferences.preferences.edit().putLong("DECENT_MAP_DISCOVERY_TIMESTAMP", 0L).apply()
                Snackbar.make(
                    fragment.requireView(),
                    "Route decent map discovery count reset",
                    -1
                ).show()
            }

            8 -> {
                val preferences = fragment.featureDiscoveryRepository.preferences
                // The count is set to 1 rather than 0.
                preferences.preferences.edit().putInt("NON_ICON_TRACKING_COUNT", 1).apply()
                preferences.preferences.edit().putBoolean("ICON_TRACKING_DISMISSED", false).apply()
                Snackbar.make(
                    fragment.requireView(),
                    "Icon tracking discovery reset",
                    -1
                ).show()
            }

            9 -> {
                // NonCancellable replaces the lifecycle Job in the context, so the task is not
                // cancelled with the fragment. It runs on the Default dispatcher.
                fragment.lifecycle.coroutineScope.launch(
                    context = NonCancellable + Dispatchers.Default,
                    block = SettingsListFragmentLaunchTask(fragment, 1)
                )
                // Shown at once, before the launched task has finished.
                Snackbar.make(fragment.requireView(), "Map layer data cleared", -1).show()
            }

            10 -> {
                fragment.uxRepository.preferences.setAppLinksAssociationCountdown(1L)
                Snackbar.make(
                    fragment.requireView(),
                    "AppLink Verification request state reset",
                    -1
                ).show()
            }

            11 -> {
                val messageRepository = fragment.messageRepository.get()
                // The title uses the first 10 characters of the UUID. For "3f2a1b4c-9d…" that is
                // "3f2a1b4c-9", hyphen included.
                val id = UUID.randomUUID().toString()
                // The same instant is passed twice, and the third time argument is exactly one day
                // after it.
                val now = Clock.System.now()
                val records = listOf(
                    MessageRecord(
                        id,
                        now,
                        now,
                        now.plus(1.days),
                        0,
                        null,
                        InAppMessage(
                            "Test ${id.take(10)} <i>it</i>",
                            "Body <b>b</b> has <a href=\"https://app.example\">link</a> and more. ".repeat(10),
                            "https://app.example/img/bg_2560w.5884e7db.jpg",
                            "Open Web",
                            "https://app.example",
                            0,
                            null,
                            null
                        )
                    )
                )
                // The save runs on the repository's applicationScope rather than the fragment's
                // lifecycle scope.
                messageRepository.applicationScope.launch {
                    messageRepository.save(records)
                }
            }

            12 -> {
                // Kind 3 has no case of its own in Content, so it reaches the else branch and
                // shows the feature discovery screen.
                val content = SettingsListFragmentDebugContent(fragment, 3)
                fragment.showAsBottomSheet() { content.Content() }
            }

            13 -> {
                val content = SettingsListFragmentDebugContent(fragment, 2)
                fragment.showAsBottomSheet() { content.Content() }
            }

            14 -> {
                val content = SettingsListFragmentDebugContent(fragment, 0)
                fragment.showAsBottomSheet() { content.Content() }
            }

            15 -> {
                val content = SettingsListFragmentDebugContent(fragment, 1)
                fragment.showAsBottomSheet() { content.Content() }
            }

            else -> {
                // Fetch ignoring the minimum fetch interval.
                RemoteConfigManager.remoteConfig.fetch(0L)
                    .onSuccessTask(UserFragmentContinuation(3))
                    .addOnSuccessListener(MainActivityCallback(fragment, 21))
                // Shown right after the fetch is requested, whether or not the fetch later
                // succeeds.
                Snackbar.make(fragment.requireView(), "remote config fetch attempt", -1).show()
            }
        }
    }
}
