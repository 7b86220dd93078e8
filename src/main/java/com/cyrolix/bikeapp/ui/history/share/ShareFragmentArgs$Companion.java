/*
 * An empty final companion class with no state and no behavior.
 */
package com.cyrolix.bikeapp.ui.history.share;

public final class ShareFragmentArgs$Companion {
}
