/*
 * Empty class with no fields, methods or constructors declared.
 */
package com.cyrolix.bikeapp.ui.user.team;

public final class TeamFragmentArgs$Companion {
}
