/*
 * Holds no members; it only serves as the type of GpxIntentParser.Companion.
 */
package com.cyrolix.bikeapp.ui.ingress;

public final class GpxIntentParser$Companion {}
