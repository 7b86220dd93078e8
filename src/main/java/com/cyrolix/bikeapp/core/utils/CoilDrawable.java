/*
 * Wraps an int as a CoilModel; equality, hashing and toString all follow that int.
 */
package com.cyrolix.bikeapp.core.utils;


public final class CoilDrawable implements CoilModel {
   public final int model;

   public CoilDrawable(int model) {
      this.model = model;
   }

   public boolean equals(Object other) {
      if(other instanceof CoilDrawable) {
         int otherModel = ((CoilDrawable)other).model;
         int thisModel = this.model;
         return thisModel == otherModel;
      } else {
         return false;
      }
   }

   /**
    * Boxes through Integer.valueOf on every call, so compare results with equals: boxes outside
    * the small cached range may be distinct objects.
    */
   public Object getModel() {
      return Integer.valueOf(this.model);
   }

   public int hashCode() {
      return Integer.hashCode(this.model);
   }

   public String toString() {
      return "CoilDrawable(model=" + this.model + ")";
   }
}
