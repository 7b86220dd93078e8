/*
 * Wraps one untyped value, `job`, and an integer tag, `classId`, and exposes many unrelated
 * callbacks and helpers over it: SharedPreferences access, soft-keyboard control, insets and font
 * callbacks, menu handling, a billing activity result, a depth-sorted node set, fling stopping, a
 * telemetry remote call and a timed session sequence. Each constructor stores a different object
 * in `job` and picks the tag, and each method casts `job` to the one type it needs. A method
 * therefore works only on an instance built with a matching `job`. Only
 * `stopDifferentialMotionFling` and `toString` read `classId`. In the session group, `zza` and
 * `zzb` end by calling `zzc`, and they pass state to it through the `zzg` flag.
 */
package coil3.request

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.view.menu.MenuBuilder
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.AnimationResult
import androidx.compose.foundation.gestures.snapping.ApproachAnimation
import androidx.compose.foundation.gestures.snapping.animateWithTarget
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DepthComparator
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TreeSet
import androidx.core.app.FrameMetricsAggregatorFrameMetricsApi24ImplClosure
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavArgsLazy
import androidx.paging.HintHandlerProcessHintClosure
import androidx.paging.PageFetcherSnapshot
import androidx.paging.ViewportHint
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.FragmentTransitionSupportLambda0
import coil3.ImageLoader
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.zzby
import com.android.billingclient.api.zzcs
import com.facebook.appevents.AppEventsLoggerImpl
import com.google.android.gms.common.api.Response
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.service.zai
import com.google.android.gms.common.internal.service.zap
import com.google.android.gms.iid.zzac
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.measurement.internal.zzio
import com.google.android.gms.measurement.internal.zzop
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.internal.ViewUtilsLambda0
import com.google.android.material.resources.CancelableFontCallback
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.model.feed.Comment
import com.cyrolix.bikeapp.ui.map.view.CommentAdapter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DeferredCoroutine
import org.json.JSONArray
import java.lang.ref.WeakReference
import java.util.HashSet

/**
 * `job` is a var so secondary constructors can fill it after delegating with null. A non-null cast
 * (`as T`) against the wrong stored type throws ClassCastException. The nullable casts used by
 * `hide` and `show` instead treat a null `job` as "do nothing".
 */
open class OneShotDisposable(
    @JvmField var job: Any?,
    @JvmField val classId: Int,
) : MenuBuilder.Callback, Animations, ApproachAnimation<Float, AnimationVector1D>, Disposable, ActivityResultCallback<Any?>, RemoteCall<Any, Any>, OnApplyWindowInsetsListener, CancelableFontCallback.ApplyFont {

    /**
     * Stores a new AppEventsLoggerImpl for the context, with a null second argument, under tag 22.
     */
    constructor(context: Context) : this(AppEventsLoggerImpl(context, null as String?), 22)

    /**
     * Ignores `index` and returns the same spring spec for every index. `job` must hold the
     * FloatSpringSpec set by the two-float constructor.
     */
    override fun get(index: Int): FloatAnimationSpec {
        return this.job as FloatSpringSpec
    }

    /**
     * Builds the spring from the two floats and passes 0.01f as its visibility threshold, under
     * tag 4.
     */
    constructor(f: Float, f2: Float) : this(FloatSpringSpec(f, f2, 0.01f), 4)

    override suspend fun approachAnimation(
        scope: ScrollScope,
        offset: Float,
        velocity: Float,
        onRemainingDistanceUpdated: (Float) -> Unit
    ): AnimationResult<Float, AnimationVector1D> {
        // The animation starts at value 0 and carries the incoming fling velocity.
        val state = AnimationState(0.0F, velocity)
        // The target keeps the offset's magnitude but takes the velocity's sign. For example,
        // offset -120 with velocity 800 targets 120. A velocity of exactly 0 gives signum 0, so
        // the target is 0.
        return scope.animateWithTarget(
            Math.signum(velocity) * Math.abs(offset),
            offset,
            state,
            this.job as SpringSpec<Float>,
            onRemainingDistanceUpdated
        )
    }

    /**
     * Needs `job` to be a DeferredCoroutine, or the cast throws.
     */
    override fun getJob(): Deferred<*> {
        return this.job as DeferredCoroutine<*>
    }


    fun hide() {
        // A null `job` makes this a no-op rather than an error.
        val view = this.job as View?
        if (view != null) {
            // Uses the input-method service and the view's window token. Flags 0 means no hide
            // conditions are applied.
            val systemService = view.context.getSystemService("input_method") as InputMethodManager
            systemService.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }


    /**
     * Mode changes are ignored; only item selection is handled.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {

    }

    fun getLong(key: String, defValue: Long): Long {
        // The default is returned when the key is absent.
        return (this.job as SharedPreferences).getLong(key, defValue)
    }

    override fun onActivityResult(result: Any?) {
        val activityResult = result as ActivityResult
        val proxyBillingActivityV2 = this.job as ProxyBillingActivityV2
        val intent = activityResult.data
        val responseCodeFromIntent =
            zze.zzf(intent, "ProxyBillingActivityV2").zza
        val launcher = proxyBillingActivityV2.zzd
        // The code and the intent's extras, or null when there is no intent, are forwarded only
        // when the activity holds a receiver.
        if (launcher != null) {
            launcher.send(responseCodeFromIntent, intent?.extras)
        }
        val resultCode = activityResult.resultCode
        // Logs only when the result is not RESULT_OK (-1) or the code is non-zero. For example, a
        // cancelled result (0) with code 0 is still logged.
        if (resultCode != -1 || responseCodeFromIntent != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: "
                        + resultCode
                        + " and billing's responseCode: "
                        + responseCodeFromIntent
            )
        }
        // The activity finishes on every path, logged or not.
        proxyBillingActivityV2.finish()
    }

    fun deleteKey(key: String) {
        val edit: SharedPreferences.Editor = (this.job as SharedPreferences).edit()
        edit.remove(key)
        // commit writes synchronously, and its success value is dropped here, unlike `putLong`,
        // which returns it.
        edit.commit()
    }

    /**
     * A null array yields an empty list, and entries that are not JSON objects are skipped. For
     * example, [{...}, 5, {...}] gives two pricing phases. `job` is assigned only after the list
     * is complete, under tag 20.
     */
    constructor(array: JSONArray?) : this(null, 20) {
        val arrayList = ArrayList<ProductDetails.PricingPhase>()
        if (array != null) {
            for (i in 0 until array.length()) {
                val phaseObject = array.optJSONObject(i)
                if (phaseObject != null) {
                    arrayList.add(ProductDetails.PricingPhase(phaseObject))
                }
            }
        }
        this.job = arrayList
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsetsCompat: WindowInsetsCompat
    ): WindowInsetsCompat {
        val collapsingToolbarLayout = this.job as CollapsingToolbarLayout
        val sViewPropertyAnimatorMap = ViewCompat.sViewPropertyAnimatorMap
        val windowInsetsCompat2 =
            if (collapsingToolbarLayout.getFitsSystemWindows()) windowInsetsCompat else null
        // Layout is requested only when the stored insets actually change, so repeated identical
        // dispatches do not relayout.
        if (collapsingToolbarLayout.lastInsets != windowInsetsCompat2) {
            collapsingToolbarLayout.lastInsets = windowInsetsCompat2
            collapsingToolbarLayout.requestLayout()
        }
        // Returns the insets with system-window insets consumed, so they are not passed on
        // further.
        return windowInsetsCompat.mImpl.consumeSystemWindowInsets()
    }

    override fun onMenuItemSelected(builder: MenuBuilder, item: MenuItem): Boolean {
        // With no cached value the method returns false, so the selection is left unhandled.
        val cached: FragmentTransitionSupportLambda0? =
            (this.job as NavArgsLazy<*>).cached as FragmentTransitionSupportLambda0?
        if (cached != null) {
            val itemId = item.itemId
            // The cached object must carry a CommentAdapter.CommentViewHolder and a Comment, or
            // these casts throw.
            val holder = cached.holder as CommentAdapter.CommentViewHolder
            val comment = cached.comment as Comment
            val commentOptionsListener = holder.commentOptionsListener
            // Report and delete pass the comment id, while block-user passes the cached user id.
            // Each returns true to mark the item handled.
            if (itemId == R.id.action_report) {
                commentOptionsListener.onReport(comment.id)
                return true
            } else if (itemId == R.id.action_block_user) {
                (holder.blockUserClickListener as CommentAdapter.UserActionListener).onClick(
                    cached
                        .userId as String
                )
                return true
            } else if (itemId == R.id.action_delete) {
                commentOptionsListener.onDelete(comment.id)
                return true
            }
        }
        // Reached by any unknown item id as well as a missing cache.
        return false
    }

    fun putLong(key: String, value: Long): Boolean {
        val edit: SharedPreferences.Editor = (this.job as SharedPreferences).edit()
        edit.putLong(key, value)
        // Returns commit's result, which is true when the write reached storage.
        return edit.commit()
    }

    override fun apply(tf: Typeface?) {
        val collapsingTextHelper = this.job as CollapsingTextHelper
        val expandedTypefaceInternal: Boolean = collapsingTextHelper.setExpandedTypefaceInternal(tf)
        // Recalculates only when the helper reports the expanded typeface changed, which avoids
        // needless layout work.
        if (expandedTypefaceInternal) {
            collapsingTextHelper.recalculate(false)
        }
    }

    fun accessHint(hint: ViewportHint) {
        val hintHandler = (this.job as PageFetcherSnapshot<*, *>).hintHandler
        val access: ViewportHint.Access?
        if (hint is ViewportHint.Access) {
            access = hint
        } else {
            access = null
        }
        // The closure wraps the original hint, whatever its kind, so every hint is still processed
        // by `modify`.
        val processHint = HintHandlerProcessHintClosure(hint, 0)
        (hintHandler.state as ImageLoader.Builder).modify(access, processHint)
    }

    fun add(node: LayoutNode) {
        // Precondition: the node must be attached; otherwise this throws before the set is
        // touched. `job` must be the DepthComparator-ordered TreeSet from tag 8.
        if (!node.isAttached) {
            throwIllegalStateException("DepthSortedSet.add called on an unattached node")
        }
        (this.job as TreeSet<LayoutNode>).add(node)
    }

    /**
     * Returns whether the node was present. It has the same attached-node precondition as `add`.
     */
    fun remove(node: LayoutNode): Boolean {
        if (!node.isAttached) {
            throwIllegalStateException("DepthSortedSet.remove called on an unattached node")
        }
        return (this.job as TreeSet<LayoutNode>).remove(node)
    }


    constructor(i: Int) : this(null, i) {
        // The tag chooses what `job` holds. Tags not listed here, for example 3, get an empty
        // HashSet, and tag 16 leaves `job` null.
        when (i) {
            10 -> {
                val metricsState = zzby()
                // Sets up a nine-slot array of null SparseIntArrays, an empty list of weak
                // Activity references, and a listener closure that holds this same state object.
                metricsState.zza_3 = arrayOfNulls<SparseIntArray>(9)
                val arrayList = ArrayList<WeakReference<Activity>?>()
                metricsState.zzb = arrayList
                val frameMetricsListener =
                    FrameMetricsAggregatorFrameMetricsApi24ImplClosure(metricsState)
                metricsState.zzc = frameMetricsListener
                metricsState.zzd = 1
                this.job = metricsState
            }

            8 -> {
                this.job = TreeSet(DepthComparator)
            }

            9 -> {
                // The choice between the two objects depends on whether the device runs API 28 or
                // higher.
                if (Build.VERSION.SDK_INT >= 28) this.job =
                    zzac(3) else this.job =
                    zzcs(4)
            }

            15 -> {
                this.job = zzac(11)
            }

            16 -> this.job = null

            else -> this.job = HashSet<Any?>()
        }
    }

    fun stopDifferentialMotionFling() {
        // Tag 12 expects a NestedScrollView; every other tag expects a RecyclerView.
        when (this.classId) {
            12 -> {
                val nestedScrollView: NestedScrollView = this.job as NestedScrollView
                // `!!` throws if the scroll view has no scroller yet.
                nestedScrollView.mScroller!!.abortAnimation()
            }

            else -> {
                (this.job as RecyclerView).stopScroll()
            }
        }
    }


    /**
     * Gets a parcel from the client's service and writes `job`'s TelemetryData into it, which may
     * be null. It then hands the parcel to the service with 1 and completes the task with a null
     * result.
     */
    override fun accept(client: Any, resultSource: Any) {
        val gmsClient = client as zap
        val source = resultSource as TaskCompletionSource<Any?>
        val service = gmsClient.service as zai
        val parcel = service.zaa()
        zac.zac(parcel, this.job as TelemetryData?)
        service.zad(1, parcel)
        source.setResult(null)
    }

    fun remove(activity: Activity) {
        val metricsState = this.job as zzby
        val arrayList = metricsState.zzb as ArrayList<Any?>
        val size = arrayList.size
        var i = 0
        // Scans by index and removes only the first reference whose referent is this exact
        // activity, compared by identity. The break stops before the shifted indices could be
        // read.
        while (i < size) {
            val next = arrayList[i] as WeakReference<*>
            i++
            if (next.get() === activity) {
                arrayList.remove(next)
                break
            }
        }
        // The listener is unregistered even when no matching reference was found.
        activity.window.removeOnFrameMetricsAvailableListener(metricsState.zzc as FrameMetricsAggregatorFrameMetricsApi24ImplClosure)
    }

    override fun toString(): String {
        return when (this.classId) {
            // Only tag 8 shows the set's contents; other tags fall back to the default object
            // string.
            8 -> (this.job as TreeSet<*>).toString()
            else -> super.toString()
        }
    }


    fun show() {
        val view = this.job as View?
        if (view != null) {
            var focused: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                focused = view.rootView.findFocus()
            } else {
                view.requestFocus()
                focused = view
            }
            // When nothing is focused, the root's content view is used instead.
            if (focused == null) {
                focused = view.rootView.findViewById<View>(android.R.id.content)
            }
            // Posting happens only for a view in a focused window, so the posted action runs on a
            // later pass of that view's message queue.
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(ViewUtilsLambda0(1, focused))
            }
        }
    }


    fun zzc(time: Long) {
        val component = this.job as zzop
        component.zzg()
        val measurement = (component as Response).zza as zzio
        // Nothing happens unless `zzJ()` returns true.
        if (measurement.zzJ()) {
            val config = measurement.zzj
            zzio.zzR(config)
            config.zzk.zzb(time)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val logger = measurement.zzk
            zzio.zzT(logger)
            logger.zzl.zzb(elapsedRealtime, "Session started, time")
            // `time` is in milliseconds and is truncated to whole seconds. For example, 90500
            // becomes 90, and that value is used for `_sid` and stored at 382.
            val timeSeconds = time / 1000
            val events = measurement.zzr
            zzio.zzS(events)
            events.zzan(time, timeSeconds, "auto", "_sid")
            zzio.zzR(config)
            config.zzl.zzb(timeSeconds)
            // Clears the flag that `zza` and `zzb` set, so a later `zzb` does not rerun this
            // unless `zzp` reports true again.
            measurement.zzj.zzg.zza(false)
            val bundle = Bundle()
            bundle.putLong("_sid", timeSeconds)
            zzio.zzS(events)
            events.zzS("auto", "_s", bundle, time)
            val ffrValue = config.zzq.zza()
            // The extra `_ssr` event is sent only when the stored `_ffr` string is non-empty.
            if (!TextUtils.isEmpty(ffrValue)) {
                val ffrBundle = Bundle()
                ffrBundle.putString("_ffr", ffrValue)
                zzio.zzS(events)
                events.zzS("auto", "_ssr", ffrBundle, time)
            }
        }
    }

    fun zza() {
        val component = this.job as zzop
        component.zzg()
        val measurement = (component as Response).zza as zzio
        val config = measurement.zzj
        zzio.zzR(config)
        // Checked against the current wall-clock time rather than a passed-in time.
        val timedOut = config.zzp(System.currentTimeMillis())
        if (timedOut) {
            val currentConfig = measurement.zzj
            zzio.zzR(currentConfig)
            val pendingStart = currentConfig.zzg
            // The flag is set whether or not the process is in the foreground, which leaves a
            // pending start for `zzb` to pick up.
            pendingStart.zza(true)
            val memoryInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(memoryInfo)
            // 100 is RunningAppProcessInfo's foreground importance, so `zzc` runs at once only for
            // a foreground process.
            if (memoryInfo.importance == 100) {
                val logger = measurement.zzk
                zzio.zzT(logger)
                logger.zzl.zza("Detected application was in foreground")
                zzc(System.currentTimeMillis())
            }
        }
    }

    fun zzb(time: Long) {
        val component = this.job as zzop
        component.zzg()
        component.`zzq$1$1`()
        val measurement = (component as Response).zza as zzio
        val config = measurement.zzj
        zzio.zzR(config)
        // Unlike `zza`, this checks the caller's `time`.
        val timedOut = config.zzp(time)
        val currentConfig = measurement.zzj
        if (timedOut) {
            zzio.zzR(currentConfig)
            val pendingStart = currentConfig.zzg
            pendingStart.zza(true)
            val handler = measurement.zzh()
            handler.`zzq$1`()
        }
        zzio.zzR(currentConfig)
        val sessionTime = currentConfig.zzk
        // The time is stored on every call, whether `zzp` returned true or not.
        sessionTime.zzb(time)
        val pendingStart2 = currentConfig.zzg
        // Runs `zzc` if the flag is set, either by the branch above or earlier by `zza` while the
        // app was in the background.
        if (pendingStart2.zzb()) {
            zzc(time)
        }
    }

    companion object {

        @Volatile
        @JvmField
        var INSTANCE: OneShotDisposable? = null

    }


}
