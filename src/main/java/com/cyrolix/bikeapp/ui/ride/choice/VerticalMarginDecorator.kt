/*
 * Spaces RecyclerView items vertically. Each inner edge gets sideMargin minus overlap, and the
 * list's outer edges get a negative overlap.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VerticalMarginDecorator(var sideMargin: Int, var overlap: Int) : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    when (parent.getChildAdapterPosition(view)) {
      // With sideMargin 16 and overlap 4, neighbours are 12 + 12 = 24 pixels apart, and the first
      // item's top is pulled up 4 pixels. A single item matches position 0 first, so its bottom
      // gets 12.
      0 -> outRect.set(0, -overlap, 0, sideMargin - overlap)
      (parent.adapter?.itemCount ?: 0) - 1 -> outRect.set(0, sideMargin - overlap, 0, -overlap)
      else -> outRect.set(0, sideMargin - overlap, 0, sideMargin - overlap)
    }
  }
}
