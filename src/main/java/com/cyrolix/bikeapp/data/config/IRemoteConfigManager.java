/*
 * Declares an interface with no methods, so implementing it adds only a type.
 */
package com.cyrolix.bikeapp.data.config;

public interface IRemoteConfigManager {
}
