/*
 * Five user permission levels, from ANONYMOUS through ADMIN.
 */
package com.cyrolix.bikeapp.pojos.user;

public enum UserPermissions {
    ANONYMOUS,
    LOGGED,
    PREMIUM,
    EXPERT,
    ADMIN
}
