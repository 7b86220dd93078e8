/*
 * Abstract type with no actions of its own, exposing only a static Companion instance.
 */
package com.cyrolix.bikeapp.ui.main.guide;

public abstract class OldGuideFragmentDirections {
    public static final OldGuideFragmentDirections$Companion Companion = new OldGuideFragmentDirections$Companion();
}
