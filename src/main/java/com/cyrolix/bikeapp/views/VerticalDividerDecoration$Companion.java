/*
 * Empty companion holder that declares no fields or methods.
 */
package com.cyrolix.bikeapp.views;

public final class VerticalDividerDecoration$Companion {
}
