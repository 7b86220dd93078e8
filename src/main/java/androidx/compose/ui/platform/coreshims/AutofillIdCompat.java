/*
 * Wraps one platform object and forwards calls to it. The package and instant-app queries cast it
 * to Context, and the autofill notifications cast it to AutofillManager. Nothing checks which type
 * was wrapped, so calling a method meant for the other type throws ClassCastException.
 */
package androidx.compose.ui.platform.coreshims;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

import androidx.compose.ui.autofill.AutofillApi27Helper;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.core.view.DifferentialMotionFlingController$$ExternalSyntheticLambda0;

import coil.util._Bitmaps;

import com.google.android.gms.common.util.Hex;

/** Thin wrapper around a platform object (an AutofillId, AutofillManager or Context). */
public final class AutofillIdCompat {
  /**
   * Set once by the constructor; it may be a Context, an AutofillManager or the object that
   * toAutofillId converts.
   */
  public final Object mWrappedObj;

  public AutofillIdCompat(Object obj) {
    this.mWrappedObj = obj;
  }

  /**
   * Takes flags first and the package name second, the reverse of PackageManager's own parameter
   * order, so arguments must not be swapped when forwarding.
   */
  public ApplicationInfo getApplicationInfo(int flags, String pkgName)
      throws PackageManager.NameNotFoundException {
    return ((Context) mWrappedObj).getPackageManager().getApplicationInfo(pkgName, flags);
  }

  public PackageInfo getPackageInfo(int flags, String pkgName)
      throws PackageManager.NameNotFoundException {
    return ((Context) mWrappedObj).getPackageManager().getPackageInfo(pkgName, flags);
  }

  public boolean isCallerInstantApp() {
    Context context = (Context) mWrappedObj;
    // The uid of the process that sent the current Binder transaction; it equals this process's
    // own uid when no IPC call is in progress.
    int uid = Binder.getCallingUid();
    // A call from this process is answered from the app's own context rather than through a
    // package lookup.
    if (uid == Process.myUid()) {
      return _Bitmaps.isInstantApp(context);
    }
    // Other callers are resolved to a package name only when Hex.isAtLeastO() holds; an unknown
    // uid, for which getNameForUid returns null, falls through to false.
    if (Hex.isAtLeastO()) {
      String nameForUid = context.getPackageManager().getNameForUid(uid);
      if (nameForUid != null) {
        return context.getPackageManager().isInstantApp(nameForUid);
      }
    }
    return false;
  }

  public void commit() {
    ((AutofillManager) mWrappedObj).commit();
  }

  public void notifyValueChanged(AndroidComposeView view, int virtualId, AutofillValue value) {
    ((AutofillManager) mWrappedObj).notifyValueChanged(view, virtualId, value);
  }

  public void notifyViewEntered(AndroidComposeView view, int virtualId, Rect rect) {
    ((AutofillManager) mWrappedObj).notifyViewEntered(view, virtualId, rect);
  }

  public void notifyViewExited(AndroidComposeView view, int virtualId) {
    ((AutofillManager) mWrappedObj).notifyViewExited(view, virtualId);
  }

  public void notifyViewVisibilityChanged(View view, int virtualId, boolean isVisible) {
    // Below API 27 the visibility change is dropped without notifying the manager.
    if (Build.VERSION.SDK_INT >= 27) {
      AutofillApi27Helper.notifyViewVisibilityChanged(view, (AutofillManager) mWrappedObj,
          virtualId, isVisible);
    }
  }

  public void requestAutofill(AndroidComposeView view, int virtualId, Rect rect) {
    ((AutofillManager) mWrappedObj).requestAutofill(view, virtualId, rect);
  }

  public AutofillId toAutofillId() {
    return DifferentialMotionFlingController$$ExternalSyntheticLambda0.m(this.mWrappedObj);
  }
}
