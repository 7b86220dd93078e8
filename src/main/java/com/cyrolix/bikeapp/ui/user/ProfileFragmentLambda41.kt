/*
 * Defers one of six small actions as a Runnable that carries a target object `f$0` and an int
 * `f$1`. `$r8$classId` selects the action in run. The calendar constructor leaves that id at its
 * default of 5, and the other constructor sets it explicitly. run casts `f$0` to the type expected
 * for the id, so a mismatch throws ClassCastException.
 */
package com.cyrolix.bikeapp.ui.user

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.activity.`ComponentActivity$$ExternalSyntheticLambda10`
import androidx.compose.ui.node.RulerTrackingMap
import androidx.media3.common.audio.AudioFocusRequestCompat
import androidx.media3.common.util.SystemHandlerWrapper
import androidx.media3.exoplayer.ExoPlayerImpl
import androidx.media3.exoplayer.`ExoPlayerImpl$ComponentListener$$ExternalSyntheticLambda2`
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import coil3.util.IntPair
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.MaterialCalendarGridView
import com.google.android.material.datepicker.MonthsPagerAdapter
import com.google.android.material.snackbar.Snackbar
import java.util.function.IntConsumer

class ProfileFragmentLambda41 : Runnable {
    /**
     * The default of 5 selects the calendar branch, which is what the first constructor relies on.
     */
    private var `$r8$classId`: Byte = 5
    private var `f$0`: Any
    private var `f$1`: Int

    /**
     * The adapter argument is not stored; only the grid view and the int are kept.
     */
    constructor(adapter: MonthsPagerAdapter, view: MaterialCalendarGridView, i: Int) {
        `f$0` = view
        `f$1` = i
    }


    constructor(`this$0`: Any, i: Int, `$r8$classId`: Byte) {
        this.`$r8$classId` = `$r8$classId`
        `f$0` = `this$0`
        `f$1` = i
    }

    override fun run() {
        val i = `f$1`
        val `this$0` = `f$0`
        when (`$r8$classId`.toInt()) {
            0 -> {
                // Here the int is a string resource id, shown as a long snackbar anchored on the
                // leave-team button.
                val buttonLeaveTeam: View = (`this$0` as ProfileFragment).binding.buttonLeaveTeam as LinearLayout
                val context = buttonLeaveTeam.context
                val text = context.resources.getText(i)
                Snackbar.make(buttonLeaveTeam, text, Snackbar.LENGTH_LONG).show()
                return
            }

            1 -> {
                (`this$0` as IntConsumer).accept((`f$1`))
                return
            }

            2 -> {
                (`this$0` as AudioFocusRequestCompat.OnAudioFocusChangeListenerHandlerCompat).listener.onAudioFocusChange(
                    (`f$1`)
                )
                return
            }

            3 -> {
                val exoPlayerImplComponentListener: ExoPlayerImpl.ComponentListener =
                    (`this$0` as AudioRendererEventListener.EventDispatcher).listener
                val exoPlayerImpl: ExoPlayerImpl = exoPlayerImplComponentListener.`this$0`
                val rulerTrackingMap: RulerTrackingMap = exoPlayerImpl.audioSessionIdState
                val callback = `ExoPlayerImpl$ComponentListener$$ExternalSyntheticLambda2`(`f$1`)
                // IntPair.checkState is passed whether the current looper is the looper of the
                // handler held in rulerTrackingMap.values.
                IntPair.checkState(Looper.myLooper() == (rulerTrackingMap.values as SystemHandlerWrapper).handler.looper)
                rulerTrackingMap.size++
                val runnable: Runnable = `ComponentActivity$$ExternalSyntheticLambda10`(rulerTrackingMap, callback, 14)
                // The runnable wraps the map and a callback built from the int, with id 14, and is
                // queued via runInBackground before updateStateInForeground receives the same int.
                rulerTrackingMap.runInBackground(runnable)
                rulerTrackingMap.updateStateInForeground((i))
                return
            }

            4 -> {
                (`this$0` as MaterialButton).setIconSize((i))
                return
            }

            else -> {
                (`this$0` as MaterialCalendarGridView).run {
                    // Nothing happens unless the grid has focus and the int is non-zero. A value
                    // of 1 selects the last valid day, and any other non-zero value selects the
                    // first.
                    if (hasFocus() && (`f$1` != 0)) {
                        val adapter = getAdapter()
                        var positionForDay = -1
                        if (`f$1` == 1) {
                            // The search starts one past the last position so that the last day
                            // itself can be found. If none is found (-1), the last position is
                            // used.
                            val negativeLastPositionIndex = 1 + adapter.lastPositionInMonth()
                            positionForDay = adapter.findPreviousValidDayPosition(negativeLastPositionIndex)
                            if (positionForDay == -1) {
                                positionForDay = adapter.lastPositionInMonth()
                            }
                        } else {
                            // The search starts one before the first position so that the first
                            // day itself counts, falling back to the first position when the
                            // result is -1.
                            positionForDay = adapter.findNextValidDayPosition(adapter.firstPositionInMonth() - 1).takeIf { it != -1 } ?: adapter.firstPositionInMonth()
                        }
                        setSelection(positionForDay)
                    }
                }
                return
            }
        }
    }
}
