/*
 * Lists six route choice discovery hint kinds; their declaration order fixes their ordinals.
 */
package com.cyrolix.bikeapp.ui.ride;

public enum RouteChoiceDiscoveryHint {
    RouteMatch,
    Swipe,
    Coloring,
    Edit,
    Details,
    Save
}
