/*
 * Empty holder type with no members; OldGuideDetailFragmentArgs keeps one instance in a static
 * field.
 */
package com.cyrolix.bikeapp.ui.main.guide;

public final class OldGuideDetailFragmentArgs$Companion {}
