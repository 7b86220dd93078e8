/*
 * Empty marker interface shared by the Drained, NothingToDrain and Pending results.
 */
package com.cyrolix.bikeapp.ui.intro.analytics;

public interface DrainResult {
}
