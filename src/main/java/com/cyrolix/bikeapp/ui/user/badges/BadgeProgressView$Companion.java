/*
 * Empty type with no members, fields or methods.
 */
package com.cyrolix.bikeapp.ui.user.badges;

public final class BadgeProgressView$Companion {
}
