/*
 * Wraps one root view with a caller-chosen classId that getRoot uses to pick the cast: 0 means
 * LinearLayout, any other value means TextView.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WeakGpsBinding implements ViewBinding {
  public final int classId;
  public final View rootView;

  public WeakGpsBinding(int classId, @NonNull View rootView) {
    this.classId = classId;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A root whose type doesn't match its classId makes getRoot throw ClassCastException.
    switch (classId) {
      default:
        return (TextView) rootView;
      case 0:
        return (LinearLayout) rootView;
    }
  }
}
