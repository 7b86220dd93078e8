/*
 * Final class with one eagerly created shared INSTANCE and no other declared members.
 */
package com.cyrolix.bikeapp;

public final class UcFlavorIntents {
   public static final UcFlavorIntents INSTANCE = new UcFlavorIntents();

}
