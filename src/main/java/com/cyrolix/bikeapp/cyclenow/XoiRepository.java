/*
 * Keeps the map-data API, configuration manager and Android context passed to the constructor. The
 * public list of map-data groups is not assigned here, so it starts as null until a caller sets
 * it.
 */
package com.cyrolix.bikeapp.cyclenow;

import android.content.Context;

import com.cyrolix.bikeapp.data.config.UnifiedConfigManager;
import com.cyrolix.bikeapp.data.remote.MapDataApi;
import com.cyrolix.bikeapp.preferences.UiDataStore;

import java.util.List;

public final class XoiRepository {
    public final UnifiedConfigManager configManager;
    public final Context context;
    public List mapDataGroups;
    public final MapDataApi mapDataApi;

    public XoiRepository(MapDataApi mapDataApi, UiDataStore uiDataStore, UnifiedConfigManager configManager, Context context) {
        this.mapDataApi = mapDataApi;
        this.configManager = configManager;
        this.context = context;
    }
}
