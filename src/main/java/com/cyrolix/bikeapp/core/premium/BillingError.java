/*
 * Empty type that the BillingError$ value classes implement, so callers can pass them as one type.
 */
package com.cyrolix.bikeapp.core.premium;

public interface BillingError {

}
