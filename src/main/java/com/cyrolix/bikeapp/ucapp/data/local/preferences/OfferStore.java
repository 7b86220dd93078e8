/*
 * Empty interface; ProductIdProvider takes it as a constructor dependency.
 */
package com.cyrolix.bikeapp.ucapp.data.local.preferences;

public interface OfferStore {}
