/*
 * Supplies shared callback behaviour for tasks, activity results, chart fills, billing updates and
 * window insets, with the constructor's classId choosing the branch that runs. The class
 * implements five callback interfaces, so one instance can be handed to whichever API needs it.
 * classId is fixed at construction and never changes. It is read only by then and
 * onApplyWindowInsets. The other callbacks behave the same for every classId.
 */
package com.cyrolix.bikeapp.di.module

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.cyrolix.bikeapp.data.config.RemoteConfigManager
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import timber.log.Timber

/**
 * classId picks the case inside then and onApplyWindowInsets.
 */
class NetModuleLambda0(private val classId: Int) :
  SuccessContinuation<Void?, Any?>,
  ActivityResultCallback<Any?>,
  IFillFormatter,
  PurchasesUpdatedListener,
  OnApplyWindowInsetsListener {

  /**
   * Runs only after the previous task succeeds. For every classId it chains
   * RemoteConfigManager.activate(), so the returned task completes when activation does.
   */
  override fun then(ignored: Void?): Task<Any?> {
    return when (classId) {
      1 -> RemoteConfigManager.activate() as Task<Any?>
      else -> RemoteConfigManager.activate() as Task<Any?>
    }
  }

  /**
   * Returning 0f makes the chart fill the area between the line and the y value 0.
   */
  override fun getFillLinePosition(set: LineDataSet, chart: LineChart): Float {
    return 0f
  }

  override fun onActivityResult(result: Any?) {
      // Any result that is not an ActivityResult throws ClassCastException here.
      val activityResult = result as ActivityResult
      // Result codes are mapped to readable names for the log. For example, -1 becomes
      // "RESULT_OK", 0 becomes "RESULT_CANCELED", and 5 is logged as "5".
      val appUpdateResult = when (activityResult.resultCode) {
          Activity.RESULT_OK -> "RESULT_OK"
          Activity.RESULT_CANCELED -> "RESULT_CANCELED"
          else -> activityResult.resultCode.toString()
      }
      Timber.d("Update result %s %s", appUpdateResult, activityResult)
  }

  override fun onApplyWindowInsets(
    view: View,
    compat: WindowInsetsCompat
  ): WindowInsetsCompat {
    // Cases 6, 12 and the default pad the bottom by the keyboard height. Cases 7, 8, 9 and 11 pad
    // the top by the system bars and display cutout. Case 10 pads the bottom by the same bars and
    // cutout. Other sides keep their current padding. For example, a 700px keyboard gives a bottom
    // padding of 700, which returns to 0 when the keyboard hides.
    when (classId) {
      6 -> {
        val insets = compat.getInsets(WindowInsetsCompat.Type.ime())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
      }

      7 -> {
        val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
          RouteChoiceFragment.Companion
        view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
      }

      8 -> {
        val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
      }

      9 -> {
        val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
      }

      10 -> {
        val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
      }

      11 -> {
        val insets = compat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
      }

      12 -> {
        val insets = compat.getInsets(WindowInsetsCompat.Type.ime())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
      }

      else -> {
        val insets = compat.getInsets(WindowInsetsCompat.Type.ime())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
      }
    }
      // The insets are returned unconsumed, so child views still receive them.
      return compat
  }

  /**
   * Purchase updates are received but produce no action.
   */
  override fun onPurchasesUpdated(result: BillingResult, list: MutableList<Purchase>?) {}

  companion object {
    @JvmStatic
    fun log(s: String) {
      // Writes at debug level under the "OkHttp" tag.
      Timber.tag("OkHttp").d(s)
    }
  }
}
