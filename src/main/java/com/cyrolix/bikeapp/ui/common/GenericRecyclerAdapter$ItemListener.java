/*
 * Callback interface that receives the item whose row was clicked.
 */
package com.cyrolix.bikeapp.ui.common;

public interface GenericRecyclerAdapter$ItemListener {
    void onItemClick(Object item);
}
