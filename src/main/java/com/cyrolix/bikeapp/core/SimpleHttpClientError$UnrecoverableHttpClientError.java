/*
 * Singleton error value for an HTTP client failure treated as unrecoverable; equals accepts any
 * instance of this class, and hashCode and toString return constants, so every instance compares,
 * hashes and prints the same.
 */
package com.cyrolix.bikeapp.core;

public final class SimpleHttpClientError$UnrecoverableHttpClientError {
   public static final SimpleHttpClientError$UnrecoverableHttpClientError INSTANCE = new SimpleHttpClientError$UnrecoverableHttpClientError();

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return other instanceof SimpleHttpClientError$UnrecoverableHttpClientError;
      }
   }

   @Override
   public final int hashCode() {
      return -2095680457;
   }

   @Override
   public final String toString() {
      return "UnrecoverableHttpClientError";
   }
}
