/*
 * An empty companion class, holding no fields or methods.
 */
package com.cyrolix.bikeapp.ui.user.profile;

public final class CropProfileImageFragmentArgs$Companion {
}
