/*
 * Singleton loading state of SimpleUiState; any two instances are equal, hash to one constant and
 * print as "Loading".
 */
package com.cyrolix.bikeapp.core;

public final class SimpleUiState$Loading implements SimpleUiState {
   public static final SimpleUiState$Loading INSTANCE = new SimpleUiState$Loading();

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return other instanceof SimpleUiState$Loading;
      }
   }

   @Override
   public final int hashCode() {
      return -348269635;
   }

   @Override
   public final String toString() {
      return "Loading";
   }
}
