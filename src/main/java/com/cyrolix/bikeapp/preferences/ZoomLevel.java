/*
 * Three zoom settings whose ordinals 0, 1 and 2 follow the declaration order.
 */
package com.cyrolix.bikeapp.preferences;

public enum ZoomLevel {
    Detailed,
    Medium,
    Wide;

    ZoomLevel() {
    }
}
