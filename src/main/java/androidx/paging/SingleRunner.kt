/*
 * One class implements many unrelated callback interfaces, and each instance plays a single role.
 * The constructors set classId and either build or receive holder, the object that role's methods
 * work on. Every method casts holder to the type it expects, so a method called on an instance
 * built for another role fails with ClassCastException. Pairs of methods that share one holder:
 * increment and collect share the IntArray state flow made by the size constructor, and produce
 * relies on the LongSparseArray from the default branch of the Byte constructor. The companion
 * object caches one process-wide Storage-backed instance.
 */
package androidx.paging

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.collection.LongSparseArray
import androidx.compose.animation.core.ArcSpline
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.`BasicTextKt$$ExternalSyntheticLambda6`
import androidx.compose.runtime.Latch
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputChangeEventProducer
import androidx.compose.ui.input.pointer.PointerInputEventData
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.text.font.PlatformTypefacesApi28
import androidx.core.app.`FrameMetricsAggregator$FrameMetricsApi24Impl$1`
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import androidx.fragment.app.`Fragment$$ExternalSyntheticOutline0`
import androidx.fragment.app.`FragmentManager$2`
import androidx.recyclerview.widget.RecyclerView
import androidx.room.concurrent.FileLock
import androidx.transition.`Transition$1`
import com.airbnb.lottie.LottieFeatureFlags
import com.amplitude.core.events.Identify
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.zzca
import com.android.billingclient.api.zzcv
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.data.model.FlowParameters
import com.getkeepsafe.taptargetview.FloatValueAnimatorBuilder
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.wrappers.Wrappers
import com.google.android.gms.gcm.zzo
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.measurement.internal.zzic
import com.google.android.gms.measurement.internal.zzpg
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.resources.CancelableFontCallback
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.firebase.auth.internal.zzar
import com.google.firebase.database.connection.HostInfo
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock
import kotlin.io.CloseableKt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.updateAndGet
import org.json.JSONException

/**
 * Shared implementation of several callbacks; [classId] tells which role an instance plays and
 * [holder] keeps the object it works on.
 */
class SingleRunner : MenuPresenter.Callback, MenuBuilder.Callback, SnapLayoutInfoProvider, CorruptionHandler<Any?>, ConsumeResponseListener, Continuation<Any?, Any?>, FloatValueAnimatorBuilder.UpdateListener, OnCompleteListener<Any?>, OnApplyWindowInsetsListener, MaterialButton.OnPressedChangeListener, CancelableFontCallback.ApplyFont {

  /**
   * Read only by the Byte-marker constructor and onApplyWindowInsets, where 26 selects the
   * AppBarLayout path and any other value selects the snackbar path.
   */
  @JvmField
  val classId: Int

  /**
   * Public and mutable with no synchronization; whoever assigns it must store the type that this
   * instance's callbacks will cast it to.
   */
  @JvmField
  var holder: Any? = null

  /**
   * Starts with one zeroed counter per index from 0 until size; increment bumps these counters and
   * collect exposes them.
   */
  constructor(size: Int) {
    classId = 15
    holder = MutableStateFlow(IntArray(size))
  }

  /**
   * The Byte parameter only picks this overload and its value is never read. Ids not listed fall
   * through to an empty LongSparseArray, which is what produce expects.
   */
  constructor(classId: Int, marker: Byte) {
    this.classId = classId
    when (classId) {
      10 -> holder = if (Build.VERSION.SDK_INT >= 28) PlatformTypefacesApi28() else zzo(4)
      11 -> {
        val aggregator = zzca()
        // Sets up remove's state: nine empty SparseIntArray slots, an empty list of activity
        // references, and a frame-metrics listener that wraps this aggregator.
        aggregator.zza_2 = arrayOfNulls<SparseIntArray>(9)
        aggregator.zzb = ArrayList<Any?>()
        aggregator.zzc_2 = `FrameMetricsAggregator$FrameMetricsApi24Impl$1`(aggregator)
        aggregator.zzd = 1
        holder = aggregator
      }
      17 -> holder = CloseableKt.createAsync(Looper.getMainLooper())
      20 -> holder = ConcurrentHashMap<Any?, Any?>()
      else -> holder = LongSparseArray(null)
    }
  }

  /**
   * Leaves holder null until it is assigned through the public field.
   */
  constructor(classId: Int, marker: Char) {
    this.classId = classId
  }

  /**
   * Only the Storage singleton is kept in holder; the saved account is read and its stored options
   * are parsed, but neither result is stored.
   */
  constructor(context: Context) {
    classId = 1
    val storage = Storage.getInstance(context)
    holder = storage
    storage.getSavedDefaultGoogleSignInAccount()
    val accountId = storage.zaa("defaultGoogleSignInAccount")
    // TextUtils.isEmpty is true for both null and "", so in either case the options lookup is
    // skipped.
    if (!TextUtils.isEmpty(accountId)) {
      val options = storage.zaa(Storage.zae("googleSignInOptions", accountId))
      if (options != null) {
        // Stored options that are not valid JSON are ignored.
        try {
          GoogleSignInOptions.zab(options)
        } catch (e: JSONException) {
        }
      }
    }
  }

  constructor(view: TextView) {
    classId = 13
    holder = EmojiTextViewHelper.SkippingHelper19(view)
  }

  constructor(flags: LottieFeatureFlags) {
    classId = 19
    holder = flags.enabledFlags as zzbt
  }

  constructor(source: zzpg) {
    classId = 24
    holder = source.zzn
  }

  /**
   * Nothing checks that holder matches classId; that pairing is up to the caller.
   */
  constructor(holder: Any?, classId: Int) {
    this.classId = classId
    this.holder = holder
  }

  constructor(flag: Boolean) {
    classId = 0
    holder = Latch(this, flag)
  }

  /**
   * Builds one row of arcs per interval between consecutive time points, so values needs at least
   * timePoints.size entries. Each row has ceil(n/2) arcs for n coordinates, and each arc takes one
   * coordinate pair from the start and end values; four coordinates give two arcs, at offsets 0
   * and 2.
   */
  constructor(arcModes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) {
    classId = 4
    val count = timePoints.size - 1
    val arcs = arrayOfNulls<Array<ArcSpline.Arc>>(count)
    var lastMode = 1
    var mode = 1
    var index = 0
    while (index < count) {
      // Unknown arc modes keep the mode of the previous segment.
      when (arcModes[index]) {
        0 -> mode = 3
        1 -> {
          lastMode = 1
          mode = lastMode
        }
        2 -> {
          lastMode = 2
          mode = lastMode
        }
        // Mode 3 alternates from the last explicit 1 or 2, so three 3s in a row give 2, 1, 2.
        // Modes 0, 4 and 5 do not change lastMode, so a later 3 still alternates from the last 1
        // or 2.
        3 -> {
          lastMode = if (lastMode == 1) 2 else 1
          mode = lastMode
        }
        4 -> mode = 4
        5 -> mode = 5
      }
      val start = values[index]
      val next = index + 1
      val end = values[next]
      val startTime = timePoints[index]
      val endTime = timePoints[next]
      val arcCount = start.size / 2 + start.size % 2
      val segmentMode = mode
      arcs[index] = Array(arcCount) { arcIndex ->
        val offset = arcIndex * 2
        ArcSpline.Arc(segmentMode, startTime, endTime, start[offset], start[offset + 1], end[offset], end[offset + 1])
      }
      index = next
    }
    holder = arcs
  }

  /**
   * The helper is recalculated only when setCollapsedTypefaceInternal returns true; otherwise the
   * typeface is applied without a relayout.
   */
  override fun apply(typeface: Typeface) {
    val helper = holder as CollapsingTextHelper
    if (helper.setCollapsedTypefaceInternal(typeface)) {
      helper.recalculate(false)
    }
  }

  /**
   * The approach offset is always zero; only calculateSnapOffset delegates to holder.
   */
  override fun calculateApproachOffset(velocity: Float, decayOffset: Float): Float {
    return 0F
  }

  override fun calculateSnapOffset(velocity: Float): Float {
    return (holder as FileLock).calculateSnapOffset(velocity)
  }

  /**
   * StateFlow first emits the current array and then each new one; slow collectors may miss
   * intermediate states.
   */
  public suspend fun collect(collector: FlowCollector<IntArray>) {
    (holder as StateFlow<IntArray>).collect(collector)
  }

  /**
   * holder is a function, and its return value is handed back as the replacement data.
   */
  public override fun handleCorruption(e: CorruptionException): Any? = (holder as (CorruptionException) -> Any?)(e)

  /**
   * Writes a fresh array instead of mutating the old one. IntArray equality is by identity, so
   * every update gives StateFlow a new value to emit. updateAndGet retries the lambda if another
   * thread updates the flow at the same moment. Example: with state [0, 2, 5] and ids {1, 2} the
   * result is [0, 3, 6]; ids outside the range are ignored.
   */
  public fun increment(tableIds: Set<Int>) {
    // Returning early keeps an empty set from emitting an unchanged copy.
    if (tableIds.isEmpty()) {
      return
    }
    (holder as MutableStateFlow<IntArray>).updateAndGet(
        function = { previousState: IntArray ->
          IntArray(
              size = previousState.size,
              init = { i: Int -> if (tableIds.contains(i)) previousState[i] + 1 else previousState[i] }
          )
        }
    )
  }

  /**
   * On the AppBarLayout path the insets are recorded only when fitsSystemWindows is set; otherwise
   * null is stored. Drawing and layout are redone only when that recorded value changes. The
   * snackbar path needs non-null insets because of the !! cast. Both paths return the insets
   * unchanged.
   */
  public override fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat?): WindowInsetsCompat? = when (classId) {
      26 -> with (holder as AppBarLayout) {
        val policyInsets = if (fitsSystemWindows) insets else (null as WindowInsetsCompat?)
        if (!Objects.equals(lastInsets, policyInsets)) {
          lastInsets = policyInsets
          // Drawing stays enabled only when a status bar foreground exists and the top inset is
          // positive.
          setWillNotDraw(
              !(statusBarForeground != null && topInset > 0)
          )
          requestLayout()
        }
        insets
      }
      else -> with (holder as BaseTransientBottomBar<*>) {
        extraBottomMarginWindowInset = insets!!.systemWindowInsetBottom
        extraLeftMarginWindowInset = insets.systemWindowInsetLeft
        extraRightMarginWindowInset = insets.systemWindowInsetRight
        updateMargins()
        insets
      }
    }

  /**
   * allMenusAreClosing is ignored, so every close goes through checkCloseActionMenu.
   */
  public override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean): Unit =
      (holder as AppCompatDelegateImpl).checkCloseActionMenu(menu)

  /**
   * Counts down once per completion, whether or not the task succeeded.
   */
  public override fun onComplete(task: Task<Any?>): Unit = (holder as CountDownLatch).countDown()

  /**
   * complete returns false on an already completed deferred, so only the first response is
   * delivered.
   */
  public override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String?) {
    (holder as CompletableDeferred<ConsumeResult>).complete(
        ConsumeResult(billingResult, purchaseToken)
    )
  }

  /**
   * Returns false when no listener is set. Otherwise each menu provider is asked in list order and
   * the first one that handles the item wins. If none does, the decision falls to the toolbar's
   * own click listener, and no listener means false.
   */
  public override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
    val listener = (holder as ActionMenuView).mOnMenuItemClickListener ?: return false
    val toolbar = (listener as zzcv).zza as Toolbar
    for (provider in toolbar.mMenuHostHelper.zzb as CopyOnWriteArrayList<*>) {
      if ((provider as `FragmentManager$2`).`this$0`.dispatchOptionsItemSelected(item)) {
        return true
      }
    }
    return toolbar.mOnMenuItemClickListener?.onMenuItemClick(item) ?: false
  }

  public override fun onMenuModeChange(menu: MenuBuilder) {
    (holder as ActionMenuView).mMenuBuilderCallback?.onMenuModeChange(menu)
  }

  /**
   * Always reports the submenu as handled, even when the window has no callback to notify.
   */
  public override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
    (holder as AppCompatDelegateImpl).mWindow.callback?.onMenuOpened(
        108,
        subMenu
    )
    return true
  }

  public override fun onUpdate(value: Float): Unit =
      (holder as TapTargetView).expandContractUpdateListener.onUpdate(value)

  /**
   * Builds one change per event. The previous time, position and pressed state come from the last
   * stored data for that pointer, or from the event itself with pressed false when none is stored.
   * Stored screen positions are mapped to local coordinates through coordinator.
   */
  public fun produce(prev: Identify, coordinator: AndroidComposeView): HostInfo {
    val previousData = holder as LongSparseArray
    val events = prev.propertySet as List<*>
    val newData = LongSparseArray(events.size)
    for (i in events.indices) {
      val event = events[i] as PointerInputEventData
      val pointerId = event.id
      val lastData = previousData.get(pointerId) as PointerInputChangeEventProducer.PointerInputData?
      val previousTime: Long
      val previousPosition: Long
      val previousPressed: Boolean
      if (lastData == null) {
        previousTime = event.uptime
        previousPosition = event.position
        previousPressed = false
      } else {
        previousTime = lastData.uptime
        previousPressed = lastData.down
        previousPosition = coordinator.screenToLocal(lastData.positionOnScreen)
      }
      newData.put(
          PointerInputChange(
              event.id, event.uptime, event.position, event.down, event.pressure, previousTime,
              previousPosition, previousPressed, event.type, event.historical, event.scrollDelta,
              event.originalEventPosition
          ),
          event.id
      )
      // Data is kept only while the pointer is down, so a pointer that goes down again after
      // lifting starts fresh. Example: a pointer down at uptime 100 and then moved at 116 yields a
      // change whose previousTime is 100 and previousPressed is true.
      if (event.down) {
        previousData.put(
            PointerInputChangeEventProducer.PointerInputData(
                event.uptime,
                event.positionOnScreen,
                event.down
            ),
            pointerId
        )
      } else {
        previousData.remove(pointerId)
      }
    }
    return HostInfo(newData, prev)
  }

  /**
   * Only the first reference that points to this exact activity is removed. The frame-metrics
   * listener is unregistered from the window even when no reference matched.
   */
  public fun remove(activity: Activity) {
    val aggregator = holder as zzca
    val references = aggregator.zzb as ArrayList<Any?>
    val size = references.size
    var i = 0
    // size is read before the removal, which is fine because the loop breaks right after removing.
    while (i < size) {
      val reference = references[i] as WeakReference<*>
      i++
      if (reference.get() === activity) {
        references.remove(reference)
        break
      }
    }
    activity.getWindow().removeOnFrameMetricsAvailableListener(aggregator.zzc_2 as `FrameMetricsAggregator$FrameMetricsApi24Impl$1`)
  }

  public fun removeViewAt(index: Int) {
    val recyclerView = holder as RecyclerView
    // If no child exists at index, detach dispatch and animation clearing are skipped, but
    // removeViewAt is still called.
    val view = recyclerView.getChildAt(index)
    if (view != null) {
      recyclerView.dispatchChildDetached(view)
      view.clearAnimation()
    }
    recyclerView.removeViewAt(index)
  }

  /**
   * coroutineScope waits for every child of block. A CancelIsolatedRunnerException is swallowed
   * only if it carries this runner; any other exception propagates.
   */
  public suspend fun runInIsolation(block: (suspend () -> Unit)) {
    try {
      coroutineScope<Unit> {
        block()
      }
    } catch (th: CancelIsolatedRunnerException) {
      if (th.runner !== this) {
        throw th
      }
    }
  }

  /**
   * A null provider list from the task result is treated as empty. Only persisted providers that
   * parameters support are kept, and they are ordered as the existing comment describes.
   */
  public override fun then(task: Task<Any?>): Any? {
    val parameters = holder as FlowParameters
    val persistedProviderIds = (task.getResult() as zzar).zza as List<String>? ?: ArrayList<String>()
    val supportedProviders = ArrayList<String>(parameters.providers.size)
    for (provider in parameters.providers as List<AuthUI.IdpConfig>) {
      supportedProviders.add(provider.mProviderId)
    }
    // Each supported persisted provider is put in front, so they end up in reverse order.
    val reorderedIdpIds = ArrayList<String>(persistedProviderIds.size)
    for (idpId in persistedProviderIds) {
      val providerId = when (idpId) {
        "github.com" -> "github.com"
        "google.com" -> "google.com"
        "facebook.com" -> "facebook.com"
        "password" -> "password"
        "phone" -> "phone"
        "emailLink" -> "emailLink"
        "twitter.com" -> "twitter.com"
        else -> idpId
      }
      if (supportedProviders.contains(providerId)) {
        reorderedIdpIds.add(0, providerId)
      }
    }
    // Offers emailLink first when password was persisted, emailLink is supported, and emailLink
    // itself was not persisted.
    if (supportedProviders.contains("emailLink") && persistedProviderIds.contains(
            "password"
        ) && !persistedProviderIds.contains("emailLink")
    ) {
      reorderedIdpIds.add(0, "emailLink")
    }
    // Fails only when the task succeeded and persisted providers exist but none of them is
    // supported.
    if (task.isSuccessful && reorderedIdpIds.isEmpty() && !persistedProviderIds.isEmpty()) {
      return Tasks.forException<Any?>(
          FirebaseUiException(3)
      )
    }
    // Final order: google.com first, password second, emailLink last. Example: persisted
    // [password, google.com] becomes [google.com, password], then [emailLink, google.com,
    // password], and ends as [google.com, password, emailLink].
    changePriority(reorderedIdpIds, "password", true)
    changePriority(reorderedIdpIds, "google.com", true)
    changePriority(reorderedIdpIds, "emailLink", false)
    return Tasks.forResult(reorderedIdpIds)
  }

  /**
   * Clears every entry through edit().clear().apply() while holding both this instance's monitor
   * and the storage lock.
   */
  @Synchronized fun zbd() {
    val storage = holder as Storage
    val lock: ReentrantLock = storage.zac
    lock.lock()
    try {
      storage.zad.edit().clear().apply()
    } finally {
      lock.unlock()
    }
  }

  /**
   * Returns true only when a package manager is available and the Play Store package reports
   * versionCode of at least 80837300. A missing package manager or any exception is logged and
   * yields false.
   */
  public fun zza(): Boolean {
    val service = holder as zzic
    val versionCode = try {
      val packageManager = Wrappers.packageManager(service.zzc)
      if (packageManager == null) {
        val log = service.zzh
        zzic.zzP(log)
        log.zzl.zza("Failed to get PackageManager for Install Referrer Play Store compatibility check")
        return false
      }
      packageManager.getPackageInfo(128, "com.android.vending").versionCode
    } catch (e: Exception) {
      val log = service.zzh
      zzic.zzP(log)
      log.zzl.zzb(e, "Failed to retrieve Play Store version for Install Referrer")
      return false
    }
    return versionCode >= 80837300
  }

  public companion object {
    /**
     * Set the first time zbc runs and reused after that.
     */
    @JvmField
    public var zbd: SingleRunner? = null

    /**
     * Builds the instance from the application context, so the cached object never keeps the
     * caller's context. The check and the assignment happen under the class monitor.
     */
    @JvmStatic
    @Synchronized public fun zbc(context: Context): SingleRunner {
      val appContext = context.getApplicationContext()
      synchronized(SingleRunner::class.java) {
        val it = zbd
        if (it != null) {
          return it
        }
        return SingleRunner(appContext).also({ zbd = it })
      }
    }

    /**
     * Removes only the first occurrence and does nothing if the item is absent; for example,
     * moving "a" to the top of [b, a, c] gives [a, b, c].
     */
    @JvmStatic
    public fun changePriority(items: ArrayList<String>, itemToMove: String, moveToTop: Boolean) {
      if (items.remove(itemToMove)) {
        if (moveToTop) {
          items.add(0, itemToMove)
        } else {
          items.add(itemToMove)
        }
      }
    }

    /**
     * An empty list returns normally.
     */
    @JvmStatic
    public fun dispatchPostEvents(pendingPostEvents: List<*>) {
      // Pending post events are not expected here; the first one fails.
      val iterator = pendingPostEvents.iterator()
      if (iterator.hasNext()) {
        throw `Fragment$$ExternalSyntheticOutline0`.m(iterator)
      }
    }

    /**
     * The layoutInfoState read is bracketed by makeCurrentNonObservable and restoreNonObservable.
     * The restore sits in finally, so the saved snapshot and read observer are put back even if
     * the read throws. The measured child constraints then drive the precomposition and premeasure
     * request.
     */
    @JvmStatic
    public fun schedulePrefetch(runner: SingleRunner, index: Int): LazyLayoutPrefetchState.PrefetchHandle {
      val lazyListState = runner.holder as LazyListState
      val currentThreadSnapshot = `Transition$1`.getCurrentThreadSnapshot()
      val readObserver = currentThreadSnapshot?.readObserver
      val previousSnapshot = `Transition$1`.makeCurrentNonObservable(currentThreadSnapshot)

      val currentValue: LazyListMeasureResult
      try {
        currentValue = lazyListState.layoutInfoState.value as LazyListMeasureResult
      } finally {
        `Transition$1`.restoreNonObservable(currentThreadSnapshot, previousSnapshot, readObserver)
      }

      return lazyListState.prefetchState.schedulePrecompositionAndPremeasure(
          index,
          currentValue.childConstraints,
          lazyListState.executeRequestsInHighPriorityMode,
          `BasicTextKt$$ExternalSyntheticLambda6`(index, currentValue)
      )
    }
  }
}
