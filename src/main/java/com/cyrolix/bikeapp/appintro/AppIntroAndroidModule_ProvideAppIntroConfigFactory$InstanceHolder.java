/*
 * Holds one shared EmptySponsors_Factory, created once when this holder class is first loaded.
 */
package com.cyrolix.bikeapp.appintro;

import com.cyrolix.bikeapp.core.sponsors.EmptySponsors_Factory;

public abstract class AppIntroAndroidModule_ProvideAppIntroConfigFactory$InstanceHolder {
   public static final EmptySponsors_Factory INSTANCE = new EmptySponsors_Factory((byte)4);
}
