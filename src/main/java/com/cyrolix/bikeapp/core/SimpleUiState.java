/*
 * Marker type implemented by the Loading, Success and Error UI states; it declares no members.
 */
package com.cyrolix.bikeapp.core;

public interface SimpleUiState {
}
