package com.cyrolix.bikeapp.routing.presentation.baiker;

/**
 * Renderer contract; declares no members here.
 */
public interface RoutePreviewRenderer {
}
