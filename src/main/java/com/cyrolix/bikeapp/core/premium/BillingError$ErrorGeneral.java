/*
 * Immutable BillingError case wrapping an int error code; equality and hashing compare only that
 * code within this class.
 */
package com.cyrolix.bikeapp.core.premium;


public final class BillingError$ErrorGeneral implements BillingError {
   public final int errorCode;

   public BillingError$ErrorGeneral(int errorCode) {
      this.errorCode = errorCode;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof BillingError$ErrorGeneral)) {
         return false;
      } else {
         BillingError$ErrorGeneral general = (BillingError$ErrorGeneral)other;
         return this.errorCode == general.errorCode;
      }
   }

   public int hashCode() {
      return Integer.hashCode(this.errorCode);
   }

   /**
    * Prints the case name with its code, for example ErrorGeneral(errorCode=5) for code 5.
    */
   public String toString() {
      return "ErrorGeneral(errorCode=" + this.errorCode + ")";
   }
}
