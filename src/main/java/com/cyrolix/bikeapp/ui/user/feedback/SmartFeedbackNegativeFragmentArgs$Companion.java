/*
 * Empty class with no members or behaviour of its own.
 */
package com.cyrolix.bikeapp.ui.user.feedback;

public final class SmartFeedbackNegativeFragmentArgs$Companion {
}
