/*
 * Room entity for the matched table, holding one map-matched result for a track. It stores the
 * GeoJSON geometry, distance, bounding box, and surface, stress and air-pollution breakdowns keyed
 * by category. Each row points at a TrackHeader through headerId, and the foreign key cascades
 * deletes, so removing a header also removes its matched rows. The headerId index lets lookups by
 * header and the cascade find those rows without scanning the table. Every field except id is
 * fixed in the constructor.
 */
package com.cyrolix.bikeapp.data.model.track;

import com.cyrolix.bikeapp.api.backend.BoundingBox;

import java.util.Map;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;


@Entity(tableName = "matched", foreignKeys = @ForeignKey(entity = TrackHeader.class, parentColumns = "id", childColumns = "headerId", onDelete = ForeignKey.CASCADE), indices = @Index("headerId"))
public final class MapMatchedHeader {

    /**
     * Only geojson is marked NonNull, so readers must handle a null map, distance, bounding box or
     * average pollution.
     */
    public MapMatchedHeader(long headerId, MapMatchedGeojson geojson, Map<Surface, Double> surface, Map<Stress, Double> stress, Integer distanceInMeters, BoundingBox boundingBox, Map<AirPollution, Double> airPollutionDistances, Double averageAirPollution) {
        this.headerId = headerId;
        this.geojson = geojson;
        this.surface = surface;
        this.stress = stress;
        this.distanceInMeters = distanceInMeters;
        this.boundingBox = boundingBox;
        this.airPollutionDistances = airPollutionDistances;
        this.averageAirPollution = averageAirPollution;
    }

    public final Map<AirPollution, Double> getAirPollutionDistances() {
        return airPollutionDistances;
    }

    public final Double getAverageAirPollution() {
        return averageAirPollution;
    }

    public final BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public final Integer getDistanceInMeters() {
        return distanceInMeters;
    }

    public final MapMatchedGeojson getGeojson() {
        return geojson;
    }

    public final long getHeaderId() {
        return headerId;
    }

    public final long getId() {
        return id;
    }

    public final Map<Stress, Double> getStress() {
        return stress;
    }

    public final Map<Surface, Double> getSurface() {
        return surface;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public static final int $stable = 8;

    /**
     * Room generates this on insert when it is zero, so new rows are built without it and the
     * value can be written back through setId.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private final long headerId;

    @NonNull
    private final MapMatchedGeojson geojson;

    private final Map<Surface, Double> surface;

    private final Map<Stress, Double> stress;

    private final Integer distanceInMeters;

    private final BoundingBox boundingBox;

    private final Map<AirPollution, Double> airPollutionDistances;

    private final Double averageAirPollution;
}
