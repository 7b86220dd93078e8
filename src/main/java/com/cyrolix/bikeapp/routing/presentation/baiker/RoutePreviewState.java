/*
 * Common type implemented by the Loading, Ready and Unavailable preview states.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker;

public interface RoutePreviewState {
}
