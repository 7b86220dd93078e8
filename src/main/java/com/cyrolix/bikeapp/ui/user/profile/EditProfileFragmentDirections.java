/*
 * Exposes one companion instance, created once when the class loads.
 */
package com.cyrolix.bikeapp.ui.user.profile;

public abstract class EditProfileFragmentDirections {
    public static final EditProfileFragmentDirections$Companion Companion = new EditProfileFragmentDirections$Companion();
}
