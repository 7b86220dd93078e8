/*
 * Empty marker interface; implementers share only the type, with no methods.
 */
package com.cyrolix.bikeapp.data.model;

public interface WaypointLocation {
}
