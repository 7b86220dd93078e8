/*
 * Singleton error value for a missing connection: equals accepts any instance of this class, and
 * hashCode and toString return fixed values, so all instances compare and print alike.
 */
package com.cyrolix.bikeapp.core;

public final class SimpleHttpClientError$NoConnection {
   public static final SimpleHttpClientError$NoConnection INSTANCE = new SimpleHttpClientError$NoConnection();

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return other instanceof SimpleHttpClientError$NoConnection;
      }
   }

   @Override
   public final int hashCode() {
      return -1539376730;
   }

   @Override
   public final String toString() {
      return "NoConnection";
   }
}
