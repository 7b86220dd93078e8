/*
 * Empty type with no members, held by ProfileFragmentDirections.Companion.
 */
package com.cyrolix.bikeapp.ui.user;

public final class ProfileFragmentDirections$Companion {
}
