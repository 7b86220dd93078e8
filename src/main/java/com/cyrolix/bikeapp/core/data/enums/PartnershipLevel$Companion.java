/*
 * Companion holder attached to PartnershipLevel; it declares no members.
 */
package com.cyrolix.bikeapp.core.data.enums;

public final class PartnershipLevel$Companion {
}
