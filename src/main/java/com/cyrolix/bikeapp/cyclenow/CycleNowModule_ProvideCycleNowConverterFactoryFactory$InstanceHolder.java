/*
 * Holds one shared EmptySponsors_Factory, created once with selector byte 5 and reused through
 * INSTANCE.
 */
package com.cyrolix.bikeapp.cyclenow;

import com.cyrolix.bikeapp.core.sponsors.EmptySponsors_Factory;

public abstract class CycleNowModule_ProvideCycleNowConverterFactoryFactory$InstanceHolder {
  public static final EmptySponsors_Factory INSTANCE = new EmptySponsors_Factory((byte) 5);
}
