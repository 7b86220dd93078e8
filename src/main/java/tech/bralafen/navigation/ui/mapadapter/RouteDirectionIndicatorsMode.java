package tech.bralafen.navigation.ui.mapadapter;

/**
 * Route direction indicators modes.
 */
public enum RouteDirectionIndicatorsMode {
  /** No indicators. */
  GONE,
  /** Indicators shown by default. */
  ON_DEFAULT,
  /** Indicators always shown. */
  ALWAYS
}
