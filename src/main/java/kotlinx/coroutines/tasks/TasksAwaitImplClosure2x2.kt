/*
 * A single-argument function object whose action is picked by classId, with
 * cancellationTokenSource holding the captured value that the action uses. invoke casts both the
 * argument and the captured value to the types its branch expects. A mismatch throws
 * ClassCastException, except in the else branch, which swallows every Throwable. Depending on the
 * branch, it cancels or closes the captured object, resumes a captured continuation, updates a
 * pointer filter, links Compose constraints, copies a feedback status or searches a list by id.
 */
package kotlinx.coroutines.tasks

import androidx.compose.ui.input.pointer.PointerInteropFilter
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.Dimension

import com.android.billingclient.api.BillingClientImpl
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.firebase.auth.GetTokenResult
import com.cyrolix.bikeapp.ops.feedback.SmartFeedbackStatus
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.ui.map.switcher.MapLayerGroup

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import okhttp3.internal.connection.RealCall

/**
 * Shared single-argument callback; [classId] selects the behaviour and
 * [cancellationTokenSource] holds the value it works on.
 */
class TasksAwaitImplClosure2x2 : (Any?) -> Any? {
    val classId: Int
    var cancellationTokenSource: Any? = null

    /**
     * Selects branch 1 with no captured filter, so invoke only checks that its argument is a
     * non-null Boolean and changes nothing.
     */
    constructor() {
        classId = 1
    }

    constructor(cancellationTokenSource: Any?, classId: Int) {
        this.classId = classId
        this.cancellationTokenSource = cancellationTokenSource
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (classId) {
            0 -> {
                (cancellationTokenSource as CancellationTokenSource).cancel()
                return Unit
            }
            1 -> {
                val disallow = o as Boolean
                val filter = cancellationTokenSource as PointerInteropFilter?
                if (filter != null) {
                    filter.disallowIntercept = disallow
                }
                return Unit
            }
            2 -> {
                val data = o as List<*>
                for (item in data) {
                    // The first match wins. For example, with groups whose ids are "x" and "y" and
                    // a captured value of "y", the second group is returned. An empty list or no
                    // match yields null, and a non-MapLayerGroup item throws.
                    if ((item as MapLayerGroup).id == cancellationTokenSource as String?) {
                        return item
                    }
                }
                return null
            }
            3 -> {
                (cancellationTokenSource as BillingClientImpl).endConnection()
                return Unit
            }
            4 -> {
                // The scope is stretched between the parent's start and end, and vertically from
                // the captured anchor down to the parent's bottom, filling that space.
                val scope = o as ConstrainScope
                val parent = scope.parent
                scope.linkTo(parent.start, parent.end)
                scope.bottom.linkTo(parent.bottom)
                val anchor = cancellationTokenSource as HorizontalAnchor
                scope.top.linkTo(anchor)
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                return Unit
            }
            5 -> {
                val status = o as FeedbackDataStore.Status
                // Returns the result of copy rather than Unit, unlike the side-effect branches.
                return status.copy(cancellationTokenSource as SmartFeedbackStatus)
            }
            6 -> {
                val token = (o as GetTokenResult).token
                // The token may be null and is passed on unchanged; a continuation may be resumed
                // only once, so this instance must not be invoked twice.
                val continuation = cancellationTokenSource as Continuation<String?>
                continuation.resume(token)
                return Unit
            }
            7 -> {
                (cancellationTokenSource as CancellableContinuation<Unit>).resume(Unit)
                return Unit
            }
            else -> {
                // Any classId outside 0 to 7 lands here, and a failed cast or cancel is ignored.
                try {
                    (cancellationTokenSource as RealCall).cancel()
                } catch (ignored: Throwable) {
                }
                return Unit
            }
        }
    }
}
