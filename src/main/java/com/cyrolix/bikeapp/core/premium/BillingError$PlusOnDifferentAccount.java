/*
 * BillingError case with no data, exposed as a shared INSTANCE. Every instance of this class
 * equals every other and returns one constant hash, so instances made apart from INSTANCE still
 * compare equal.
 */
package com.cyrolix.bikeapp.core.premium;

public final class BillingError$PlusOnDifferentAccount implements BillingError {
   public static final BillingError$PlusOnDifferentAccount INSTANCE = new BillingError$PlusOnDifferentAccount();

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return !(other instanceof BillingError$PlusOnDifferentAccount)?false:true;
      }
   }

   public int hashCode() {
      return 993338363;
   }

   public String toString() {
      return "PlusOnDifferentAccount";
   }
}
