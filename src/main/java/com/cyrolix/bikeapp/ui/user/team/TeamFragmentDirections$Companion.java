/*
 * Memberless type; TeamFragmentDirections keeps one instance of it in its Companion field.
 */
package com.cyrolix.bikeapp.ui.user.team;

public final class TeamFragmentDirections$Companion {
}
