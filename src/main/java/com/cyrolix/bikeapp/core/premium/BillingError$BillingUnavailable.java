/*
 * Immutable BillingError case holding an int error code, with value semantics taken from that code
 * alone.
 */
package com.cyrolix.bikeapp.core.premium;


public final class BillingError$BillingUnavailable implements BillingError {
   public final int errorCode;

   public BillingError$BillingUnavailable(int errorCode) {
      this.errorCode = errorCode;
   }

   /**
    * Two instances with code 3 are equal, but a BillingError$NoConnection(3) is not, because the
    * instanceof test rejects every other BillingError class.
    */
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BillingError$BillingUnavailable)) {
         return false;
      } else {
         BillingError$BillingUnavailable unavailable = (BillingError$BillingUnavailable)other;
         return this.errorCode == unavailable.errorCode;
      }
   }

   public int hashCode() {
      return Integer.hashCode(this.errorCode);
   }

   public String toString() {
      return "BillingUnavailable(errorCode=" + this.errorCode + ")";
   }
}
