/*
 * Holds one shared companion instance, created when the class loads.
 */
package com.cyrolix.bikeapp.ui.user.profile;

public abstract class ProfileSetupFragmentDirections {
    public static final ProfileSetupFragmentDirections$Companion Companion = new ProfileSetupFragmentDirections$Companion();
}
