/*
 * Callback for a tap on an item, receiving the view and its object.
 */
package com.cyrolix.bikeapp.ui.common;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, Object obj);
}
