/*
 * Bridges an OkHttp request to a suspended coroutine, and also serves as a one-argument function
 * whose behaviour is picked by an id byte fixed at construction. As a Callback, a response resumes
 * the stored continuation. A failure resumes it with the exception unless the call was canceled.
 * As a function, invoke switches on the id and casts the two stored values, call and continuation,
 * to whatever types that branch needs: key handlers returning Boolean, cleanup steps returning
 * Unit, snapshot creation, ConstraintLayout constraints, scrim drawing and list indexing. All
 * three fields are val, so each instance performs one fixed task.
 */
package coil.util

import android.content.Context
import android.view.Choreographer
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.isKeyCode_YhN2O0w
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.isEnterMinusSpacebar_ZmokQxo
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.nextSnapshotId
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import androidx.compose.ui.input.key.getType_ZmokQxo
import androidx.compose.ui.node.WeakReference
import androidx.compose.ui.platform.AndroidPlatformTextInputSession
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.`AndroidUiFrameClock$withFrameNanos$2$callback$1`
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.InputMethodSession
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.NullableInputConnectionWrapperApi24
import androidx.compose.ui.text.input.TextInputService
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.DimensionDescription
import androidx.work.ListenableWorker
import androidx.work.impl.WorkerStoppedException
import coil.disk.DiskLruCache
import com.android.billingclient.api.zzcu
import com.google.common.util.concurrent.ListenableFuture
import com.cyrolix.bikeapp.ui.ride.progress.`NavigationComponentsKt$$ExternalSyntheticLambda9`
import com.cyrolix.bikeapp.ui.user.`ProfileFragment$$ExternalSyntheticLambda24`
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.ScrimBlurEffect
import dev.chrisbanes.haze.drawScrim_DBWKusU
import java.io.IOException
import kotlin.coroutines.`CombinedContext$$ExternalSyntheticLambda1`
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuationImpl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * An OkHttp [Callback] that resumes [continuation] with the response, and a [Function1]
 * whose behaviour is selected by [`$r8$classId`].
 */
@Suppress("UNCHECKED_CAST")
class ContinuationCallback : Callback, Function1<Any?, Any?> {

    /**
     * Set once in a constructor and read only by invoke, where it decides how call and
     * continuation are cast. Values 0 to 16 each have their own branch; 17 and any unmatched value
     * share the list-indexing path.
     */
    @JvmField
    val `$r8$classId`: Byte

    /**
     * Untyped holder, like continuation. A value of the wrong class for the id fails with
     * ClassCastException only later, when invoke or a Callback method casts it.
     */
    @JvmField
    val call: Any?

    @JvmField
    val continuation: Any?

    // The flag is not used.
    constructor(
        call: `NavigationComponentsKt$$ExternalSyntheticLambda9`,
        flag: Boolean,
        continuation: MutableState<*>
    ) {
        // Fixing the id to 3 makes call the click lambda and continuation the pressed state that
        // branch 3 reads.
        `$r8$classId` = 3
        this.call = call
        this.continuation = continuation
    }

    /**
     * The caller must pair classId with values of the types its branch casts to. For example,
     * classId 5 needs a DiskLruCache.Editor and a CancellableContinuationImpl.
     */
    constructor(call: Any?, continuation: Any?, classId: Byte) {
        `$r8$classId` = classId
        this.call = call
        this.continuation = continuation
    }

    /**
     * The canceled check uses the Call argument, not the stored call field. A failure on a
     * canceled call is dropped instead of resuming the continuation.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (call.isCanceled()) return
        (continuation as CancellableContinuationImpl<Response>).resumeWithException(e)
    }

    /**
     * The Response is passed on as is; continuation must be a CancellableContinuationImpl of
     * Response or the cast throws.
     */
    override fun onResponse(call: Call, response: Response) {
        (continuation as CancellableContinuationImpl<Response>).resume(response)
    }

    override fun invoke(arg: Any?): Any? {
        when (`$r8$classId`.toInt()) {
            // Any Throwable from cancel is swallowed, so this branch returns Unit even when cancel
            // fails.
            0 -> {
                try {
                    (call as Call).cancel()
                } catch (_: Throwable) {
                    // Ignore cancellation exception.
                }
                return Unit
            }
            // Returns true only when handleState is Selection, the key code is 4 and the event
            // type is 1, after deselecting through the selection manager. Every other event
            // returns false.
            1 -> {
                val nativeKeyEvent = (arg as ComposeKeyEvent).nativeKeyEvent
                var handled = false
                // Back key released while a selection is shown.
                if ((call as LegacyTextFieldState).handleState == HandleState.Selection &&
                    nativeKeyEvent.keyCode == 4 && getType_ZmokQxo(nativeKeyEvent) == 1
                ) {
                    (continuation as TextFieldSelectionManager).`deselect__kEHs6E$foundation`(null)
                    handled = true
                }
                return handled
            }
            2 -> {
                val nativeKeyEvent = (arg as ComposeKeyEvent).nativeKeyEvent
                val focusOwner = call as FocusOwner
                val device = nativeKeyEvent.device
                var handled = false
                // All of these checks must pass before any key code is examined: a device
                // supporting source 513, either not virtual or with event source exactly 33554433,
                // event type 2, and a source other than 257. Otherwise handled stays false.
                if (device != null && device.supportsSource(513) &&
                    (!device.isVirtual || nativeKeyEvent.source == 33554433) &&
                    getType_ZmokQxo(nativeKeyEvent) == 2 && nativeKeyEvent.source != 257
                ) {
                    // D-pad up, down, left, right and center.
                    if (isKeyCode_YhN2O0w(19, nativeKeyEvent)) {
                        // The result of moveFocus becomes the return value, so a move that reports
                        // false leaves the event unhandled.
                        handled = (focusOwner as FocusOwnerImpl).moveFocus_aToIllA(5, true)
                    } else if (isKeyCode_YhN2O0w(20, nativeKeyEvent)) {
                        handled = (focusOwner as FocusOwnerImpl).moveFocus_aToIllA(6, true)
                    } else if (isKeyCode_YhN2O0w(21, nativeKeyEvent)) {
                        handled = (focusOwner as FocusOwnerImpl).moveFocus_aToIllA(3, true)
                    } else if (isKeyCode_YhN2O0w(22, nativeKeyEvent)) {
                        handled = (focusOwner as FocusOwnerImpl).moveFocus_aToIllA(4, true)
                    } else if (isKeyCode_YhN2O0w(23, nativeKeyEvent)) {
                        // The center key shows the software keyboard when the state has a
                        // controller. It is reported handled even when the controller is null.
                        val keyboardController: SoftwareKeyboardController? =
                            (continuation as LegacyTextFieldState).keyboardController
                        if (keyboardController != null) {
                            (keyboardController as DelegatingSoftwareKeyboardController).show()
                        }
                        handled = true
                    }
                }
                return handled
            }
            // onClick runs only for event type 1 with an enter-type key or Spacebar. Pressed is
            // cleared for every event, and the branch returns false.
            3 -> {
                val nativeKeyEvent = (arg as ComposeKeyEvent).nativeKeyEvent
                val pressed = continuation as MutableState<Boolean>
                val onClick = call as `NavigationComponentsKt$$ExternalSyntheticLambda9`
                if (getType_ZmokQxo(nativeKeyEvent) == 1 &&
                    (isEnterMinusSpacebar_ZmokQxo(nativeKeyEvent) ||
                        Key(nativeKeyEvent.keyCode) == Key.Spacebar)
                ) {
                    onClick.invoke()
                }
                pressed.value = false
                return false
            }
            4 -> {
                // The visibility flag is cleared only once the tooltip state reports not visible;
                // a visible tooltip leaves it unchanged.
                val visible = continuation as MutableState<Boolean>
                if (!(call as TooltipStateImpl).isVisible) {
                    visible.value = false
                }
                return false
            }
            5 -> {
                val editor = call as DiskLruCache.Editor
                // ArrayList.remove drops only the first element equal to the continuation, and
                // changes nothing if it is absent.
                synchronized(editor.entry) {
                    (editor.written as ArrayList<Any?>).remove(continuation as CancellableContinuationImpl<*>)
                }
                return Unit
            }
            6 -> {
                val set = arg as SnapshotIdSet
                // Reading and incrementing the counter inside lock makes this one step with
                // respect to other code holding lock. The snapshot gets the value from before the
                // increment: if nextSnapshotId is 7, id is 7 and the counter becomes 8.
                val id = synchronized(lock) { nextSnapshotId++ }
                // The argument set is passed with the new id, and call and continuation are passed
                // in that order as the two observer functions; either may be null.
                return MutableSnapshot(
                    id,
                    set,
                    call as Function1<Any, Unit>?,
                    continuation as Function1<Any, Unit>?
                )
            }
            7 -> {
                val session = call as InputMethodSession
                // The session is marked disposed and its connections are torn down while
                // session.lock is held. The text input service is stopped afterwards, outside the
                // lock.
                synchronized(session.lock) {
                    session.disposed = true
                    val connections = session.connections
                    val content = connections.content
                    val size = connections.size
                    // Each entry is a weak reference. Cleared references, and wrappers whose
                    // delegate is already null, are skipped.
                    for (index in 0 until size) {
                        val wrapper = (content[index] as WeakReference<*>).get() as NullableInputConnectionWrapperApi24?
                        if (wrapper != null) {
                            val delegate: RecordingInputConnection? = wrapper.delegate
                            if (delegate != null) {
                                delegate.closeConnection()
                                // Nulling the delegate after closeConnection means a wrapper
                                // reached again finds no delegate and is not closed a second time.
                                wrapper.delegate = null
                            }
                        }
                    }
                    // Clearing after the loop drops every stored reference, including cleared
                    // ones.
                    session.connections.clear()
                }
                val textInputService: TextInputService =
                    (continuation as AndroidPlatformTextInputSession).textInputService
                // The current session is reset to null before stopInput is called.
                textInputService._currentInputSession.set(null)
                textInputService.platformTextInputService.stopInput()
                return Unit
            }
            8 -> {
                val dispatcher = call as AndroidUiDispatcher
                val frameCallback = continuation as `AndroidUiFrameClock$withFrameNanos$2$callback$1`
                synchronized(dispatcher.lock) {
                    // Removal happens under dispatcher.lock; a callback not in toRunOnFrame leaves
                    // the list unchanged.
                    dispatcher.toRunOnFrame.remove(frameCallback)
                }
                return Unit
            }
            9 -> {
                ((call as BroadcastFrameClock).onNewAwaiters as Choreographer)
                    .removeFrameCallback(continuation as `AndroidUiFrameClock$withFrameNanos$2$callback$1`)
                return Unit
            }
            10 -> {
                val cause = arg as Throwable
                if (cause is WorkerStoppedException) {
                    val worker = call as ListenableWorker
                    // The stop reason is recorded only while mStopReason still holds -256, so the
                    // first reason recorded is kept. Other causes skip this step.
                    worker.mStopReason.compareAndSet(-256, cause.reason)
                }
                (continuation as ListenableFuture<*>).cancel(false)
                return Unit
            }
            11 -> {
                val nativeKeyEvent = (arg as ComposeKeyEvent).nativeKeyEvent
                val isDeleteKey = Key(nativeKeyEvent.keyCode) == Key.Backspace ||
                    Key(nativeKeyEvent.keyCode) == Key.Delete
                val isFirstKeyDown = getType_ZmokQxo(nativeKeyEvent) == 2 && nativeKeyEvent.repeatCount == 0
                // Returns true only for Backspace or Delete, with type 2, repeatCount 0 and call
                // null; only then does continuation run. A held key with repeatCount 1 or more
                // returns false without running it.
                return if (isDeleteKey && isFirstKeyDown && (call as Int?) == null) {
                    (continuation as Function0<*>).invoke()
                    true
                } else {
                    false
                }
            }
            12 -> {
                (call as Context).unbindService(continuation as zzcu)
                return Unit
            }
            13 -> {
                val scope = arg as ConstrainScope
                val parent = scope.parent
                // Branch 13 constrains the element horizontally between the parent's start and
                // call's start, and vertically between continuation's bottom and the parent's
                // bottom.
                ConstrainScope.`linkTo_8ZKsbrE$default`(
                    scope, parent.start, (call as ConstrainedLayoutReference).start, 16.0f, 0.0f, 0.0f, 56
                )
                ConstrainScope.`linkTo_8ZKsbrE$default_2`(
                    scope, (continuation as ConstrainedLayoutReference).bottom, parent.bottom, 1.0f
                )
                // Both constraint branches finish with chain weight 0.3 and a width description
                // holding only the spread keyword.
                scope.horizontalChainWeight = 0.3f
                scope.width = DimensionDescription(null, "spread")
                return Unit
            }
            14 -> {
                val scope = arg as ConstrainScope
                val end: ConstraintLayoutBaseScope.VerticalAnchor = (call as ConstrainedLayoutReference).end
                val parent = scope.parent
                // Unlike branch 13, the horizontal link runs from call's end to the parent's end,
                // and continuation is itself the vertical anchor rather than a reference.
                ConstrainScope.`linkTo_8ZKsbrE$default`(scope, end, parent.end, 4.0f, 16.0f, 0.0f, 48)
                ConstrainScope.`linkTo_8ZKsbrE$default_2`(
                    scope, continuation as ConstraintLayoutBaseScope.HorizontalAnchor, parent.bottom, 1.0f
                )
                scope.horizontalChainWeight = 0.3f
                scope.width = DimensionDescription(null, "spread")
                return Unit
            }
            15 -> {
                // Branch 15 applies call to the list element at arg. An index outside the list
                // throws IndexOutOfBoundsException.
                val index = (arg as Number).toInt()
                return (call as `ProfileFragment$$ExternalSyntheticLambda24`)
                    .invoke((continuation as List<*>)[index])
            }
            16 -> {
                val scope = arg as DrawScope
                // Draws the scrim with the tint from call and the node of continuation's effect,
                // passing 0L and the scope's full size.
                drawScrim_DBWKusU(
                    scope,
                    call as HazeTint,
                    (continuation as ScrimBlurEffect).node,
                    0L,
                    scope.getSize_NH_jbRc()
                )
                return Unit
            }
            17 -> {
                val index = (arg as Number).toInt()
                // Branch 17 passes both the index and the element. For example, arg 2 calls call
                // with 2 and the list's third element.
                return (call as `CombinedContext$$ExternalSyntheticLambda1`)
                    .invoke(index, (continuation as List<*>)[index])
            }
            else -> {
                // Any id not matched above falls here and behaves exactly like branch 17.
                val index = (arg as Number).toInt()
                return (call as `CombinedContext$$ExternalSyntheticLambda1`)
                    .invoke(index, (continuation as List<*>)[index])
            }
        }
    }
}
