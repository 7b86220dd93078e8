/*
 * Immutable BillingError case carrying one int error code, with equals, hashCode and toString all
 * derived from that code.
 */
package com.cyrolix.bikeapp.core.premium;


public final class BillingError$BillingTemporarilyUnavailable implements BillingError {
   public final int errorCode;

   public BillingError$BillingTemporarilyUnavailable(int errorCode) {
      this.errorCode = errorCode;
   }

   /**
    * Matches only another instance of this same final class with an equal code, so
    * BillingError$BillingUnavailable(2) never equals
    * BillingError$BillingTemporarilyUnavailable(2).
    */
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BillingError$BillingTemporarilyUnavailable)) {
         return false;
      } else {
         BillingError$BillingTemporarilyUnavailable unavailable = (BillingError$BillingTemporarilyUnavailable)other;
         return this.errorCode == unavailable.errorCode;
      }
   }

   public int hashCode() {
      // Hash depends on the code alone, so equal objects always hash alike, as equals requires.
      return Integer.hashCode(this.errorCode);
   }

   public String toString() {
      return "BillingTemporarilyUnavailable(errorCode=" + this.errorCode + ")";
   }
}
