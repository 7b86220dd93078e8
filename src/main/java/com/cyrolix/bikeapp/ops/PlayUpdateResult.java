/*
 * Marker interface with no methods, implemented by singleton update-result cases such as Flexible
 * and Forced.
 */
package com.cyrolix.bikeapp.ops;

public interface PlayUpdateResult {
}
