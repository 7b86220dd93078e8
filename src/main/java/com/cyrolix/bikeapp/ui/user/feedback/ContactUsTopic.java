/*
 * Fixed set of topics that OpenContactUs passes as the contact screen's "topic" argument.
 */
package com.cyrolix.bikeapp.ui.user.feedback;

public enum ContactUsTopic {
    NOT_SELECTED,
    BRALAFEN_PLUS_AND_PAYMENT,
    IDEA,
    ISSUE_WITH_NAVIGATION_OR_ROUTING_OR_MAP,
    OTHER_ISSUE,
}
