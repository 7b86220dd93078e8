/*
 * Routes one View click to one of many actions, chosen by a byte code kept next to an untyped
 * target object. Each branch casts the target to the single type it expects and calls into it:
 * media player controls and their settings popup, text-field end icons, a map compass, a video
 * view, an in-app update, back navigation and dialog dismissal in app screens, and the home
 * screen's tab-dependent action button. No state is kept between clicks; each branch reads what it
 * needs from the target or the clicked view at click time. The code and the target type must be
 * paired correctly when the listener is built, because a mismatched pair fails with a
 * ClassCastException on the first click.
 */
package com.facebook.internal

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.`Format$$ExternalSyntheticOutline0`
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerControlViewLayoutManager

import coil.util._Collections

import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.facebook.login.DeviceAuthDialog
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.textfield.PasswordToggleEndIconDelegate
import com.google.android.material.timepicker.TimePickerTextInputPresenter
import com.google.android.play.core.appupdate.zzm
import com.google.android.play.core.appupdate.zzr
import com.google.android.play.core.install.InstallException
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.plugin.animation.CameraAnimationsPluginImpl
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.compass.CompassViewImpl
import com.revenuecat.purchases.ui.revenuecatui.components.video.TextureVideoView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.launch
import com.cyrolix.bikeapp.data.repository.`FeatureDiscoveryRepository$setEditDiscoverySeen$1`
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.support.`IntercomService$start$3`
import com.cyrolix.bikeapp.support.`IntercomService$start$3$1`
import com.cyrolix.bikeapp.ui.achievements.stats.StatsFilterDialog
import com.cyrolix.bikeapp.ui.activities.StartActivity
import com.cyrolix.bikeapp.ui.games.challenges.ChallengesFragment
import com.cyrolix.bikeapp.ui.games.challenges.detail.ChallengeDetailFragment
import com.cyrolix.bikeapp.ui.games.competitions.CompetitionsFragment
import com.cyrolix.bikeapp.ui.games.disciplines.BadgeFragment
import com.cyrolix.bikeapp.ui.games.disciplines.BadgesFragment
import com.cyrolix.bikeapp.ui.history.ImageAddLibraryAdapter
import com.cyrolix.bikeapp.ui.history.RideFinishDialog
import com.cyrolix.bikeapp.ui.history.RidesFragment
import com.cyrolix.bikeapp.ui.history.SimilarRidesFragment
import com.cyrolix.bikeapp.ui.history.details.RideDetailsAdapter
import com.cyrolix.bikeapp.ui.history.share.SharePictureAdapter
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.ActionSearchListener
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.ActionSearchRouteListener
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.AboutPlannerFragment
import com.cyrolix.bikeapp.ui.main.guide.OldGuideDetailFragment
import com.cyrolix.bikeapp.ui.ride.RideActivity

import io.ktor.util.date.GMTDateParser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/** Shared click listener; [classId] selects which action runs on [target]. */
class WebDialogExternalSyntheticLambda2(
    @JvmField val target: Any?,
    @JvmField val classId: Byte,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // Codes 0 to 28 are matched one by one; any other byte value, negative ones included,
        // falls to the else branch and is treated as an OldGuideDetailFragment.
        when (classId.toInt()) {
            0 -> (target as WebDialog).cancel()
            1 -> {
                val playerView = target as PlayerControlView
                // Passes the inverse of the current flag, so two clicks bring the view back to its
                // starting fullscreen state.
                playerView.updateIsFullscreen(!playerView.isFullscreen)
            }
            2 -> {
                // The adapter holds only its owning control view; the player, settings adapter and
                // settings window are all read from that view.
                val playerView = (target as PlayerControlView.AudioTrackSelectionAdapter).`this$0`
                val player = playerView.player
                // With no player attached, or with that command unavailable, the click does
                // nothing and the settings window stays open. The casts assume the player is an
                // ExoPlayerImpl.
                if (player != null && (player as ExoPlayerImpl).isCommandAvailable(29)) {
                    val trackSelectionParameters = (playerView.player as ExoPlayerImpl).trackSelectionParameters
                    val selectedPlayer = playerView.player
                    val parameters = trackSelectionParameters as DefaultTrackSelector.Parameters
                    // The parameters object is not edited in place: a builder copied from the
                    // current parameters is changed and rebuilt, so every unrelated setting
                    // carries over unchanged.
                    val builder = DefaultTrackSelector.Parameters.Builder(parameters)
                    // Clears any per-track overrides for this track type and makes sure the type
                    // is not disabled, leaving the choice to the selector itself.
                    builder.clearOverridesOfType(1)
                    builder.setTrackTypeDisabled(1, false)
                    val updatedParameters = builder.build()
                    (selectedPlayer as ExoPlayerImpl).setTrackSelectionParameters(updatedParameters)
                    val settingsAdapter = playerView.settingsAdapter
                    // Writes the "auto" label into slot 1 of the settings subtexts. Slot 1 is the
                    // row that opens the audio track list in code 3, so that row now shows the new
                    // state.
                    val string = playerView.resources.getString(R.string.exo_track_selection_auto)
                    (settingsAdapter.subTexts as Array<String>)[1] = string
                    // The popup is closed only after the new parameters have been applied.
                    playerView.settingsWindow.dismiss()
                }
            }
            3 -> {
                val holder = target as PlayerControlView.SettingViewHolder
                val playerView = holder.`this$0`
                // The row position picks the submenu: 0 opens the speed list and 1 the audio track
                // list. Any other position closes the window, including the -1 that RecyclerView
                // reports while a holder has no adapter position.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val settingsButton = playerView.settingsButton
                if (bindingAdapterPosition == 0) {
                    // Both submenus are anchored to the same settings button.
                    playerView.displaySettingsWindow(playerView.playbackSpeedAdapter, settingsButton)
                } else if (bindingAdapterPosition == 1) {
                    playerView.displaySettingsWindow(playerView.audioTrackSelectionAdapter, settingsButton)
                } else {
                    playerView.settingsWindow.dismiss()
                }
            }
            4 -> {
                val playerView = (target as PlayerControlView.TextTrackSelectionAdapter).`this$0`
                val player = playerView.player
                if (player != null && (player as ExoPlayerImpl).isCommandAvailable(29)) {
                    val trackSelectionParameters = (playerView.player as ExoPlayerImpl).trackSelectionParameters
                    val selectedPlayer = playerView.player
                    val parameters = trackSelectionParameters as DefaultTrackSelector.Parameters
                    val builder = DefaultTrackSelector.Parameters.Builder(parameters)
                    // Unlike the audio branch, this type is not re-enabled and the subtexts are
                    // not updated. The three text preference setters are called with no arguments
                    // before the build.
                    builder.clearOverridesOfType(3)
                    builder.setIgnoredTextSelectionFlags()
                    builder.setPreferredTextLanguage()
                    builder.setPreferredTextRoleFlags()
                    val updatedParameters = builder.build()
                    (selectedPlayer as ExoPlayerImpl).setTrackSelectionParameters(updatedParameters)
                    playerView.settingsWindow.dismiss()
                }
            }
            5 -> {
                val layoutManager = target as PlayerControlViewLayoutManager
                // Hide callbacks are reset on every click. After that, only the overflow show and
                // overflow hide ids start an animation; any other view id stops there.
                layoutManager.resetHideCallbacks()
                if (view.id == R.id.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start()
                }
            }
            6 -> (target as DeviceAuthDialog).onCancel()
            7 -> {
                val delegate = target as ClearTextEndIconDelegate
                // If the delegate has no EditText attached, the whole click is ignored.
                val editText = delegate.editText
                if (editText != null) {
                    val text = editText.text
                    // Focus moves to the field only when the clicked icon held it. The text is
                    // then cleared, and the icon state is refreshed last so that it reflects the
                    // empty field.
                    if (view.hasFocus()) {
                        delegate.editText.requestFocus()
                    }
                    if (text != null) {
                        text.clear()
                    }
                    delegate.refreshIconState()
                }
            }
            8 -> (target as DropdownMenuEndIconDelegate).showHideDropdown()
            9 -> {
                val delegate = target as PasswordToggleEndIconDelegate
                val editText = delegate.editText
                if (editText != null) {
                    // The cursor position is read before the transformation method is swapped and
                    // restored afterwards. A negative value means there is no selection, and then
                    // nothing is restored.
                    val selectionEnd = editText.selectionEnd
                    val currentEditText = delegate.editText
                    // The text counts as hidden only when a PasswordTransformationMethod is
                    // installed. In that case the method is removed so the text shows; otherwise
                    // the shared masking instance is installed.
                    val isPasswordHidden = currentEditText != null &&
                        currentEditText.transformationMethod is PasswordTransformationMethod
                    val toggledEditText = delegate.editText
                    if (isPasswordHidden) {
                        toggledEditText.transformationMethod = null
                    } else {
                        toggledEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd)
                    }
                    delegate.refreshIconState()
                }
            }
            // Passes the clicked view's tag stored under selection_type. The value is null when
            // the view has no such tag, and the cast fails if the tag is not an Int.
            10 -> (target as TimePickerTextInputPresenter).onSelectionChanged(view.getTag(R.id.selection_type) as Int?)
            11 -> {
                // Nothing happens if the compass has no presenter yet.
                val presenter = (target as CompassViewImpl).presenter
                if (presenter != null) {
                    val northBearing = 0.0
                    // A compass whose settings mark it as not clickable ignores the click.
                    if (presenter.internalSettings.clickable) {
                        // Rotate the camera back to north, animated when the animation plugin is present.
                        val animationPlugin = presenter.animationPlugin
                        if (animationPlugin != null) {
                            val options = CameraOptions.Builder().bearing(northBearing).build()
                            // Bearing 0.0 turns the map back to north. When the animation plugin
                            // exists, the move is a 300 ms fly under the "Maps-Compass" owner;
                            // without it, the camera is set at once through the camera manager.
                            val animationOptions = MapAnimationOptions("Maps-Compass", 300L, null, null)
                            (animationPlugin as CameraAnimationsPluginImpl).flyTo(options, animationOptions, null)
                        } else {
                            val mapCameraManager = presenter.mapCameraManager
                            val options = CameraOptions.Builder().bearing(northBearing).build()
                            mapCameraManager.setCamera(options)
                        }
                        val iterator = presenter.compassClickListeners.iterator()
                        if (iterator.hasNext()) {
                            throw `Format$$ExternalSyntheticOutline0`.m(iterator)
                        }
                    }
                }
            }
            12 -> {
                val videoView = target as TextureVideoView
                // The controller is shown only when showControls is set and a controller exists;
                // otherwise the tap is ignored.
                if (videoView.showControls) {
                    val controller = videoView.controller
                    if (controller != null) {
                        controller.show()
                    }
                }
            }
            // Dismisses the dialog with the same dismissInternal(false, false) call that code 21
            // makes after it sends its result.
            13 -> (target as StatsFilterDialog).dismissInternal(false, false)
            14 -> {
                // Completes a downloaded in-app update.
                val appUpdateManager = (target as StartActivity).appUpdateManager
                // Completes an update through the update service. If its connection is missing,
                // error -9 is logged under the PlayCore tag, but only when error-level logging is
                // enabled for that tag, and a failed task is created instead.
                val updateService = appUpdateManager.zza
                val packageName = appUpdateManager.zzc.packageName
                val serviceConnection = updateService.zza
                if (serviceConnection == null) {
                    val logger = zzr.zzb
                    val logArgs = arrayOf<Any>(-9)
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", GMTDateParser.zzf(logger.pattern, "onError(%d)", *logArgs))
                    }
                    Tasks.forException<Void>(InstallException(-9))
                } else {
                    zzr.zzb.zzd("completeUpdate(%s)", packageName)
                    // One TaskCompletionSource is shared by two zzm objects, the outer one
                    // wrapping the inner one together with the connection. Only the outer one is
                    // posted, through the connection's zzc() handler.
                    val source = TaskCompletionSource<Void>()
                    val completeUpdateTask = zzm(updateService, source, source, packageName, 1.toByte())
                    val postedTask = zzm(serviceConnection, source, source, completeUpdateTask, 2.toByte())
                    serviceConnection.zzc().post(postedTask)
                    source.task
                }
            }
            // Code 15 pops the back stack, while codes 16 to 19, 23, 28 and the else branch call
            // navigateUp on their fragment's NavController.
            15 -> _Collections.findNavController(target as ChallengesFragment).popBackStack()
            16 -> _Collections.findNavController(target as ChallengeDetailFragment).navigateUp()
            17 -> _Collections.findNavController(target as CompetitionsFragment).navigateUp()
            18 -> _Collections.findNavController(target as BadgeFragment).navigateUp()
            19 -> _Collections.findNavController(target as BadgesFragment).navigateUp()
            20 -> {
                val holder = target as ImageAddLibraryAdapter.AddImageViewHolder
                // The work runs as a coroutine in the holder's own scope, so the click returns at
                // once. The block gets the holder, and in code 25 also the clicked view.
                holder.scope.launch(
                    block = `IntercomService$start$3`(holder, null, 23.toByte()) as (suspend CoroutineScope.() -> Unit)
                )
            }
            21 -> {
                val dialog: DialogFragment = target as RideFinishDialog
                // The bundle is sized for its single entry and reports that the ride is not
                // finished, under the request key. The result is set before the dialog is
                // dismissed.
                val bundle = Bundle(1)
                bundle.putBoolean("finish-dialog-result-is-finished", false)
                _Collections.setFragmentResult(dialog, "finish-dialog-request-key", bundle)
                dialog.dismissInternal(false, false)
            }
            22 -> {
                val fragment = target as RidesFragment
                val accountRequiredNavigator = fragment.accountRequiredNavigator
                // Opens the account-required flow for this fragment and switches on the result's
                // ordinal. Ordinal 0 runs the guest warning check, 1 and 2 do nothing more, and
                // any other ordinal calls FacebookSdk$$ExternalSyntheticLambda0.m().
                val ordinal = accountRequiredNavigator.open(fragment).ordinal
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        `FacebookSdk$$ExternalSyntheticLambda0`.m()
                    }
                } else {
                    fragment.checkForGuestWarning()
                }
            }
            23 -> _Collections.findNavController(target as SimilarRidesFragment).navigateUp()
            24 -> {
                // The snackbar is anchored on the action button and shows
                // warn_vote_only_logged_in. Duration 0 is Snackbar.LENGTH_LONG.
                val actionButton: View = (target as RideDetailsAdapter.SocialViewHolder).binding.actionButton as FrameLayout
                val context = actionButton.context
                val text = context.resources.getText(R.string.warn_vote_only_logged_in)
                Snackbar.make(actionButton, text, 0).show()
            }
            25 -> {
                val holder = target as SharePictureAdapter.AddImageViewHolder
                holder.scope.launch(
                    block = `IntercomService$start$3$1`(holder, view, null, 16.toByte()) as (suspend CoroutineScope.() -> Unit)
                )
            }
            26 -> {
                val fragment = target as HomeFragment
                // The current tab index must hold a value here, or the Number cast fails.
                // actionByTab maps the index to an action whose ordinal picks the work: 0 and 3 do
                // nothing, 1 opens place search, 2 route search, 4 starts or resumes a ride, and
                // any other value calls m().
                val ordinal = HomeFragment.actionByTab((fragment.currentTab.value as Number).toInt()).ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 4) {
                                    val featureDiscoveryRepository = fragment.featureDiscoveryRepository
                                    // Edit discovery is first marked as seen in the repository's
                                    // scope. With no ridingStatus, the view binding must exist
                                    // (the !! throws otherwise), the button is disabled before
                                    // tracking starts, and the host activity must be MainActivity.
                                    featureDiscoveryRepository.coroutineScope.launch(
                                        block = `FeatureDiscoveryRepository$setEditDiscoverySeen$1`(
                                            featureDiscoveryRepository, null, 17.toByte()
                                        ) as (suspend CoroutineScope.() -> Unit)
                                    )
                                    if (fragment.ridingStatus == null) {
                                        val binding = fragment._binding!!
                                        (binding.rootView as FloatingActionButton).isEnabled = false
                                        ((fragment.requireActivity() as MainActivity).startTrackingLauncher).launch()
                                    } else {
                                        // When a riding status is present, no new tracking is
                                        // started; RideActivity is opened through its resolving
                                        // intent instead.
                                        val context = fragment.requireContext()
                                        fragment.startActivity(RideActivity.buildResolvingIntent(context, false))
                                    }
                                } else {
                                    `FacebookSdk$$ExternalSyntheticLambda0`.m()
                                }
                            }
                        } else {
                            val nestedFragment = fragment.getNestedFragment()
                            // Route search runs only if the nested fragment implements
                            // ActionSearchRouteListener. Only then is the discovery recorded;
                            // otherwise a warning is logged and nothing else happens.
                            val listener = nestedFragment as? ActionSearchRouteListener
                            if (listener != null) {
                                listener.onSearchRouteClick()
                                val featureDiscoveryRepository = fragment.featureDiscoveryRepository
                                featureDiscoveryRepository.coroutineScope.launch(
                                    block = `FeatureDiscoveryRepository$setEditDiscoverySeen$1`(
                                        featureDiscoveryRepository, null, 2.toByte()
                                    ) as (suspend CoroutineScope.() -> Unit)
                                )
                            } else {
                                Timber.Forest.w("onSearchRoute action not called")
                            }
                        }
                    } else {
                        val nestedFragment = fragment.getNestedFragment()
                        val listener = nestedFragment as? ActionSearchListener
                        if (listener != null) {
                            // The listener is cast to ExploreFragment, so any other
                            // ActionSearchListener would throw here. The analytics event is logged
                            // before the place chooser opens with a null argument.
                            val exploreFragment = listener as ExploreFragment
                            AnswersUtils.logEvent(GeneratedAnalyticsEvent("SearchPlaceClick"))
                            exploreFragment.launchPlaceChooser(null)
                        } else {
                            Timber.Forest.w("onSearch action not called")
                        }
                    }
                }
            }
            27 -> {
                val adapter = target as PlayerControlView.SettingsAdapter
                // Stores the clicked view's tag in iconIds; a view without an Int tag throws. Then
                // every row, from 0 up to the size of mainTexts, is marked as changed so the whole
                // list rebinds.
                val iconIds = adapter.iconIds as MutableLiveData<Int>
                val tag = view.tag
                iconIds.value = tag as Int
                val size = (adapter.mainTexts as List<*>).size
                adapter.notifyItemRangeChanged(0, size, null)
            }
            28 -> _Collections.findNavController(target as AboutPlannerFragment).navigateUp()
            else -> {
                // Any code from 29 upward, or any negative code, lands here and is treated as a
                // guide detail screen.
                val fragment = target as OldGuideDetailFragment
                _Collections.findNavController(fragment).navigateUp()
            }
        }
    }
}
