/*
 * Declares no members, so it serves only as a type for implementers.
 */
package com.cyrolix.bikeapp.location;

public interface QualityProvider {
}
