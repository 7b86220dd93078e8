/*
 * Abstract holder whose only member is one eagerly created Companion.
 */
package com.cyrolix.bikeapp.ui.user;

public abstract class ProfileFragmentDirections {
    public static final ProfileFragmentDirections$Companion Companion = new ProfileFragmentDirections$Companion();
}
