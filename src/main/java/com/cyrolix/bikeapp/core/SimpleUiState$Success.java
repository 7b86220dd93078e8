/*
 * Success state of SimpleUiState that wraps an ImmutableList. Equality and hash delegate to the
 * list, so two successes holding equal lists compare equal even when they are distinct objects.
 */
package com.cyrolix.bikeapp.core;

import kotlinx.collections.immutable.ImmutableList;

public final class SimpleUiState$Success implements SimpleUiState {
   public final Object data;

   public SimpleUiState$Success(ImmutableList data) {
      // getClass() serves as a null check, so a null list fails here instead of later in equals or
      // hashCode.
      data.getClass();
      this.data = data;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SimpleUiState$Success)) {
         return false;
      } else {
         SimpleUiState$Success success = (SimpleUiState$Success)other;
         return this.data.equals(success.data);
      }
   }

   @Override
   public final int hashCode() {
      return this.data.hashCode();
   }

   @Override
   public final String toString() {
      return (new StringBuilder("Success(data=")).append(this.data).append(')').toString();
   }
}
