/*
 * Three subscription states: monthly, yearly, or none.
 */
package com.cyrolix.bikeapp.core.premium;

public enum SubscriptionType {
    MONTHLY, YEARLY, NONE
}
