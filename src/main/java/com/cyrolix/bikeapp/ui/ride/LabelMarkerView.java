/*
 * Chart marker that holds a list of labels and a text view, and places itself to the left of the
 * touched point. It is centred vertically on that point, with a small gap between the two.
 */
package com.cyrolix.bikeapp.ui.ride;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.utils.ViewUtils;

import java.util.ArrayList;

public final class LabelMarkerView extends MarkerView {

  public final TextView labelTextView;
  public final ArrayList labels;
  public final int padding;

  public LabelMarkerView(Context context, ArrayList labels) {
    super(context);

    this.labels = labels;
    View findViewById = findViewById(R.id.label_text);

    labelTextView = (TextView) findViewById;
    // Four density-independent pixels converted to screen pixels for the current display.
    padding = ViewUtils.toPx(4, context);
  }

  @NonNull
  @Override
  public MPPointF getOffset() {
    // The marker sits its full width plus the gap to the left, with half its height above the
    // point. For example, width 100, height 40 and padding 8 give an offset of (-108, -20).
    return new MPPointF(-getWidth() - padding, -(getHeight() / 2f));
  }
}
