/*
 * Empty interface: it declares no methods for implementers to provide.
 */
package com.cyrolix.bikeapp.data.local;

public interface VehicleDao {}
