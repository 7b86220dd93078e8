/*
 * Immutable BillingError case holding an int error code, equal to another instance of this class
 * exactly when both codes match.
 */
package com.cyrolix.bikeapp.core.premium;


public final class BillingError$NoConnection implements BillingError {
   public final int errorCode;

   public BillingError$NoConnection(int errorCode) {
      this.errorCode = errorCode;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BillingError$NoConnection)) {
         return false;
      } else {
         BillingError$NoConnection connection = (BillingError$NoConnection)other;
         return this.errorCode == connection.errorCode;
      }
   }

   /**
    * Hashes the code alone, matching equals, so this works as a map key or set element.
    */
   public int hashCode() {
      return Integer.hashCode(this.errorCode);
   }

   public String toString() {
      return "NoConnection(errorCode=" + this.errorCode + ")";
   }
}
