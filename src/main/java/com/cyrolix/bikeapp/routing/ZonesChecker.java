/*
 * Supplies the direction zones, loading them once and caching them in memory. The first call
 * decodes a JSON string stored in location preferences with its hash-set serializer. If nothing is
 * stored, it decodes the bundled raw zones resource instead. If reading that resource raises an
 * IOException, it logs the error and uses an empty list.
 */
package com.cyrolix.bikeapp.routing;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.api.RoutingApi;
import com.cyrolix.bikeapp.preferences.LocationPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

import kotlinx.serialization.internal.HashSetSerializer;
import kotlinx.serialization.json.Json;

import timber.log.Timber;

public final class ZonesChecker {
    public final RoutingApi routingApi;
    /**
     * Null until the first successful call to getDirectionZones. After that it holds the result,
     * including an empty list after an IOException, so a failed load is not retried.
     */
    public List cachedZones;
    public final LocationPreferences locationPreferences;

    public ZonesChecker(RoutingApi routingApi, LocationPreferences locationPreferences) {
        this.routingApi = routingApi;
        this.locationPreferences = locationPreferences;
    }

    public final List getDirectionZones() {
        List list = this.cachedZones;
        if (list == null) {
            LocationPreferences locationPreferences = this.locationPreferences;
            HashSetSerializer serializer = locationPreferences.directionZonesSerializer;
            Json json = locationPreferences.serde;
            // The key doubles as the default, so a missing entry returns the key itself, which the
            // next check treats as nothing stored.
            String string = locationPreferences.preferences.getString("com.cyrolix.bikeapp.preferences.LocationPreferences.DIRECTION_ZONES", "com.cyrolix.bikeapp.preferences.LocationPreferences.DIRECTION_ZONES");
            if (string != null && !string.equals("com.cyrolix.bikeapp.preferences.LocationPreferences.DIRECTION_ZONES")) {
                // List order follows the decoded set's iteration order. A malformed stored string
                // throws here, because this branch has no catch.
                list = new ArrayList((Collection) json.decodeFromString(string, serializer));
            } else {
                // Nothing stored yet: fall back to the zones bundled as a raw resource.
                try {
                    InputStream stream = locationPreferences.context.getResources().openRawResource(R.raw.zones);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192);
                    try {
                        list = new ArrayList((Collection) json.decodeFromString(TextStreamsKt.readText(bufferedReader), serializer));
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(bufferedReader, t);
                        throw t;
                    }
                    bufferedReader.close();
                } catch (IOException e) {
                    Timber.Forest.e(e);
                    list = EmptyList.INSTANCE;
                }
            }
            this.cachedZones = list;
        }
        return list;
    }
}
