/*
 * Empty holder type with no members; OldGuideFragmentDirections exposes one instance statically.
 */
package com.cyrolix.bikeapp.ui.main.guide;

public final class OldGuideFragmentDirections$Companion {}
