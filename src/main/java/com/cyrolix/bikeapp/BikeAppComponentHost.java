/*
 * Empty interface declaring no methods, so implementing it adds only a type.
 */
package com.cyrolix.bikeapp;

public interface BikeAppComponentHost {
}
