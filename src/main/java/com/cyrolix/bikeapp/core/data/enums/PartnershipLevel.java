/*
 * Three partnership tiers, NORMAL, SPONSORED and PARTNER, with a companion instance and no other
 * members.
 */
package com.cyrolix.bikeapp.core.data.enums;

public enum PartnershipLevel {
   NORMAL,
   SPONSORED,
   PARTNER;

   public static final PartnershipLevel$Companion Companion = new PartnershipLevel$Companion();
}
