/*
 * Marker type implemented by the Match and NoMatch results; it declares no methods.
 */
package com.cyrolix.bikeapp.ui.main;

public interface PatternMatch {
}
