package tech.bralafen.navigation.ui.mapadapter;

/**
 * Zoom level of the navigation camera.
 */
public enum NavigationCameraZoomLevel {
  /** Most zoomed in. */
  DETAILED,
  /** Intermediate zoom. */
  MEDIUM,
  /** Most zoomed out. */
  WIDE
}
