/*
 * Error state of SimpleUiState that carries a message string. Equality, hash and text are all
 * derived from that one string, so two errors with the same message are equal.
 */
package com.cyrolix.bikeapp.core;

public final class SimpleUiState$Error implements SimpleUiState {
   public final String error;

   public SimpleUiState$Error(String error) {
      this.error = error;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SimpleUiState$Error)) {
         return false;
      } else {
         SimpleUiState$Error otherError = (SimpleUiState$Error)other;
         // Compares the messages with String.equals; a null error would throw a
         // NullPointerException here and in hashCode.
         return this.error.equals(otherError.error);
      }
   }

   @Override
   public final int hashCode() {
      return this.error.hashCode();
   }

   @Override
   public final String toString() {
      return (new StringBuilder("Error(error=")).append(this.error).append(')').toString();
   }
}
