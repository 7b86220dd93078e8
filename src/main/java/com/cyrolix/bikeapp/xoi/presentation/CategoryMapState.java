/*
 * Read-only view of map state: the user's location marker and the current query.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import tech.bralafen.navigation.base.navigation.MarkerEvent;

public interface CategoryMapState {

    MarkerEvent getUserLocation();
    String getQuery();

}
