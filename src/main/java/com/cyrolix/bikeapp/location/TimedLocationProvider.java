/*
 * Declares no members; LocationFilter is a subtype, stored under this type.
 */
package com.cyrolix.bikeapp.location;

public interface TimedLocationProvider {
}
