/*
 * Empty interface that declares no methods, so implementing it adds only a type.
 */
package com.cyrolix.bikeapp.core.premium;

public interface PremiumRepository {

}
