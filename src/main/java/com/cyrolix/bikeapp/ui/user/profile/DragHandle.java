/*
 * Ten constants: four corners, four edges, BODY and NONE.
 */
package com.cyrolix.bikeapp.ui.user.profile;

public enum DragHandle {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP,
    BOTTOM,
    LEFT,
    RIGHT,
    BODY,
    NONE
}
