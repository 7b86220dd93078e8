/*
 * Converts backend track payloads and locally stored locations into TimedLocation segments and
 * FullRecord objects for local storage. trackToTimedLocation parses one backend location and is
 * the building block for both savableTrack and synthesizeFullRecord. savableTrack copies a
 * complete backend Track with its stats, ids and map-matching summaries. synthesizeFullRecord
 * rebuilds the stats by replaying bare locations through a new LocationSession, and mapLocations
 * rebuilds segments from the local location model. Timestamp failures surface as
 * IllegalArgumentException and are rewrapped as ParsingException only by savableTrack; each call
 * builds fresh collections, and no mutable state is shared between calls.
 */
package com.cyrolix.bikeapp.data.local;

import androidx.sqlite.SQLite;

import com.cyrolix.bikeapp.FlavorApi;
import com.cyrolix.bikeapp.api.backend.BoundingBox;
import com.cyrolix.bikeapp.api.backend.GamePoint;
import com.cyrolix.bikeapp.api.backend.tracks.AirPollutionDistances;
import com.cyrolix.bikeapp.api.backend.tracks.CompetitionRecord;
import com.cyrolix.bikeapp.api.backend.tracks.FunFact;
import com.cyrolix.bikeapp.api.backend.tracks.MapMatchedTrack;
import com.cyrolix.bikeapp.api.backend.tracks.StressDistances;
import com.cyrolix.bikeapp.api.backend.tracks.SurfaceDistances;
import com.cyrolix.bikeapp.api.backend.tracks.Track;
import com.cyrolix.bikeapp.api.backend.tracks.TrackFeedbackType;
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransportWire;
import com.cyrolix.bikeapp.core.data.enums.TrackLabel;
import com.cyrolix.bikeapp.core.utils.ViewUtils;
import com.cyrolix.bikeapp.data.model.track.AirPollution;
import com.cyrolix.bikeapp.data.model.track.Stress;
import com.cyrolix.bikeapp.data.model.track.Surface;
import com.cyrolix.bikeapp.data.model.track.TrackLocation;
import com.cyrolix.bikeapp.pojos.FullRecord;
import com.cyrolix.bikeapp.pojos.MapMatchedRecord;
import com.cyrolix.bikeapp.pojos.UserFeedbackType;
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig;

import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.time.Clock;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlin.time.Instant;

import kotlinx.serialization.json.JsonObject;

import org.slf4j.MDC;

import tech.bralafen.navigation.base.TimedLocation;
import tech.bralafen.navigation.core.LocationSession;
import tech.bralafen.navigation.core.LocationSessionState;

import timber.log.Timber;

/**
 * Groups static mapping methods; INSTANCE is a shared instance, and none of the methods shown
 * reads any instance field.
 */
public final class TrackMapper {
    public static final TrackMapper INSTANCE = new TrackMapper();

    /**
     * Thrown by savableTrack when a backend track cannot become a record. The message form reports
     * a track with no locations, and the cause form wraps a timestamp failure from
     * trackToTimedLocation. Being unchecked, it passes through any caller that does not catch it.
     */
    public static final class ParsingException extends RuntimeException {
        public ParsingException(String message) {
            super(message);
        }

        public ParsingException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Turns one backend location into a TimedLocation: the ISO timestamp becomes epoch
     * milliseconds and the other measurements are copied. A null timestamp and an unparsable one
     * both end as IllegalArgumentException, so callers need to catch only that type; in the
     * unparsable case the parse error is kept as the cause.
     */
    public static TimedLocation trackToTimedLocation(com.cyrolix.bikeapp.api.backend.tracks.TrackLocation location) {
        long epochMilliseconds;
        Integer elevation;
        Intrinsics.checkNotNullParameter(location, "location");
        try {
            String timestamp = location.getTimestamp();
            if (timestamp == null) {
                throw new IllegalArgumentException("Missing timestamp");
            }
            // Only DateTimeParseException from parseIsoToInstant is caught below. The null case
            // above is thrown as IllegalArgumentException, which that catch does not match, so it
            // propagates directly.
            epochMilliseconds = ViewUtils.parseIsoToInstant(timestamp).toEpochMilliseconds();
        } catch (DateTimeParseException e) {
            // The parse error is logged at debug level and then rewrapped; for example, a
            // timestamp "yesterday" becomes the message "Invalid timestamp yesterday".
            Timber.Forest.d(e);
            StringBuilder sb = new StringBuilder("Invalid timestamp ");
            sb.append(location.getTimestamp());
            throw new IllegalArgumentException(sb.toString(), e);
        }
        // Elevations of 10 000 m and more are dropped as invalid
        if (location.getElevation() == null || location.getElevation().intValue() >= 10000) {
            // For example, 9999 is kept and 10000 becomes null; a missing elevation also stays
            // null.
            elevation = null;
        } else {
            elevation = location.getElevation();
        }
        // getOnlineQuality fills the last argument, the position that mapLocations fills from the
        // local model's getQuality.
        return new TimedLocation(location.getLat(), location.getLon(), epochMilliseconds, elevation, location.getSpeed(), location.getBearing(), location.getAccuracy(), location.getElevationAccuracy(), location.getBearingAccuracy(), location.getSpeedAccuracy(), location.getOnlineQuality());
    }

    /**
     * Turns locally stored locations, each tagged with a segment number, into one list of
     * TimedLocation per segment, ordered by ascending segment number. Within a segment the input
     * order is kept because each group is an insertion-ordered list. For example, segments 2, 0,
     * 2, 1 give [[0], [1], [first 2, second 2]]. An empty input gives an empty list.
     */
    public static ArrayList mapLocations(List locations) {
        Intrinsics.checkNotNullParameter(locations, "locations");
        // Group the locations by segment, then order the segments by their number
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = locations.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Integer segment = ((TrackLocation) next).getSegment();
            Object obj = linkedHashMap.get(segment);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(segment, obj);
            }
            ((List) obj).add(next);
        }
        // TreeMap sorts by segment number using natural ordering, so every segment number must be
        // non-null; natural ordering rejects a null key with NullPointerException.
        TreeMap treeMap = new TreeMap(linkedHashMap);
        Intrinsics.checkNotNullParameter(treeMap, "<this>");
        Collection values = treeMap.values();
        Intrinsics.checkNotNullParameter(values, "<this>");
        Collection values2 = values;
        // collectionSizeOrDefault presizes each list to the source size, or to 10 when the source
        // is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(values2, 10));
        Iterator it2 = values2.iterator();
        while (it2.hasNext()) {
            List list = (List) it2.next();
            Intrinsics.checkNotNullParameter(list, "<this>");
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it3 = list.iterator();
            while (it3.hasNext()) {
                TrackLocation trackLocation = (TrackLocation) it3.next();
                // Timestamp, elevation and quality are copied as stored, without the ISO parsing
                // or the 10 000 m filter applied to backend locations.
                arrayList2.add(new TimedLocation(trackLocation.getLatitude(), trackLocation.getLongitude(), trackLocation.getTimestamp(), trackLocation.getElevation(), trackLocation.getSpeed(), trackLocation.getBearing(), trackLocation.getAccuracy(), trackLocation.getElevationAccuracy(), trackLocation.getBearingAccuracy(), trackLocation.getSpeedAccuracy(), trackLocation.getQuality()));
            }
            arrayList.add(arrayList2);
        }
        return arrayList;
    }

    /**
     * Builds the FullRecord to save for a backend Track under the local recordId. The location
     * segments become a LocationSessionState, and the stats, ids, media, feedback and map-matching
     * summaries are copied or converted. A missing distance or duration falls back to 0, a missing
     * label falls back to the flavor default, and most other optional fields stay null. Throws
     * ParsingException when any timestamp is bad or the track has no location at all.
     */
    public static FullRecord savableTrack(Track track, long recordId) {
        Intrinsics.checkNotNullParameter(track, "<this>");
        Integer distanceInMeters = track.getDistanceInMeters();
        // A missing distance becomes 0.0, and a present one is widened from whole meters to
        // double; for example, 1520 becomes 1520.0.
        double distance = distanceInMeters != null ? distanceInMeters.intValue() : 0.0d;
        Integer durationInSeconds = track.getDurationInSeconds();
        // A missing duration counts as 0 seconds. The Duration is held as its long encoding: it is
        // turned back into seconds for the session state, while FullRecord receives the long
        // itself.
        long duration = DurationKt.toDuration(durationInSeconds != null ? durationInSeconds.intValue() : 0, DurationUnit.SECONDS);
        ArrayList segments;
        try {
            Iterable trackSegments = track.getSegments();
            segments = new ArrayList(CollectionsKt.collectionSizeOrDefault(trackSegments, 10));
            Iterator it = trackSegments.iterator();
            while (it.hasNext()) {
                List segment = (List) it.next();
                ArrayList timedLocations = new ArrayList(CollectionsKt.collectionSizeOrDefault(segment, 10));
                Iterator it2 = segment.iterator();
                while (it2.hasNext()) {
                    timedLocations.add(trackToTimedLocation((com.cyrolix.bikeapp.api.backend.tracks.TrackLocation) it2.next()));
                }
                segments.add(timedLocations);
            }
        } catch (IllegalArgumentException e) {
            Timber.Forest.e(e, "Error parsing track %s", track.getId());
            throw new ParsingException(e);
        }
        LocationSessionState state = new LocationSessionState(distance, SetsKt.toSeconds_LRDsOJo(duration), segments);
        boolean hasLocation = false;
        // The check passes as soon as one segment is non-empty; a track with no segments, or with
        // segments like [[], []], throws.
        Iterator it3 = segments.iterator();
        while (it3.hasNext()) {
            if (!((List) it3.next()).isEmpty()) {
                hasLocation = true;
                break;
            }
        }
        if (!hasLocation) {
            throw new ParsingException("Track " + track.getId() + " has less than one location");
        }
        String originAddress = track.getOrigin().getAddress();
        // An origin address starting with "O[" or a destination address starting with "D[" is
        // stored as null, the same as a missing address.
        String origin = originAddress != null && !originAddress.startsWith("O[") ? originAddress : null;
        String destinationAddress = track.getDestination().getAddress();
        String destination = destinationAddress != null && !destinationAddress.startsWith("D[") ? destinationAddress : null;
        // Fall back to the first and last recorded locations when there is no drawable start or end
        TimedLocation drawableStart = SQLite.drawableStart(state);
        Instant startTime = Instant.Companion.fromEpochMilliseconds((drawableStart == null ? SQLite.firstLocation(state) : drawableStart).time);
        TimedLocation drawableEnd = SQLite.drawableEnd(state);
        Instant endTime = Instant.Companion.fromEpochMilliseconds((drawableEnd == null ? SQLite.lastLocation(state) : drawableEnd).time);
        java.time.Instant updatedAt = track.getUpdatedAt().toInstant();
        // The java.time value from getUpdatedAt is passed through MDC.toKotlinInstant to get the
        // Instant type that FullRecord takes.
        Instant updatedAtInstant = MDC.toKotlinInstant(updatedAt);
        String id = track.getId();
        // The same backend id fills two FullRecord arguments.
        String id2 = track.getId();
        int hash = track.getHash();
        Iterable competitions = track.getCompetitions();
        if (competitions == null) {
            competitions = EmptyList.INSTANCE;
        }
        ArrayList competitionIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(competitions, 10));
        for (CompetitionRecord competition : (Iterable<CompetitionRecord>) competitions) {
            competitionIds.add(competition.getId());
        }
        // A null competition list becomes an empty set, and duplicate ids collapse; for example,
        // ids a, b, a give {a, b}.
        Set competitionIdSet = CollectionsKt.toSet(competitionIds);
        List<GamePoint> gamePoints = track.getGamePoints();
        List<FunFact> funFacts = track.getFunFacts();
        Iterable elevationProfile = track.getElevationProfile();
        ArrayList elevationProfileLists;
        // Within each segment, every int[] point becomes a List of the same numbers in the same
        // order; for example, [[{0, 120}, {50, 125}]] becomes [[[0, 120], [50, 125]]]. A null
        // profile stays null rather than becoming empty.
        if (elevationProfile != null) {
            elevationProfileLists = new ArrayList(CollectionsKt.collectionSizeOrDefault(elevationProfile, 10));
            for (List<int[]> segmentProfile : (Iterable<List<int[]>>) elevationProfile) {
                ArrayList points = new ArrayList(CollectionsKt.collectionSizeOrDefault(segmentProfile, 10));
                for (int[] point : segmentProfile) {
                    points.add(ArraysKt.toList(point));
                }
                elevationProfileLists.add(points);
            }
        } else {
            elevationProfileLists = null;
        }
        TrackLabel trackLabel = track.getTrackLabel();
        // A track without a label takes UcFlavorConfig.DEFAULT_TRACK_LABEL, the same label
        // synthesizeFullRecord always uses.
        if (trackLabel == null) {
            FlavorApi.config.getClass();
            trackLabel = UcFlavorConfig.DEFAULT_TRACK_LABEL;
        }
        Integer elevationGainInMeters = track.getElevationGainInMeters();
        Double speedInMetersPerSecond = track.getSpeedInMetersPerSecond();
        // Speeds are narrowed from double to float, which can drop precision; a null speed stays
        // null.
        Float averageSpeed = speedInMetersPerSecond != null ? Float.valueOf((float) speedInMetersPerSecond.doubleValue()) : null;
        Double maxSpeedInMetersPerSecond = track.getMaxSpeedInMetersPerSecond();
        Float maxSpeed = maxSpeedInMetersPerSecond != null ? Float.valueOf((float) maxSpeedInMetersPerSecond.doubleValue()) : null;
        String name = track.getName();
        String description = track.getDescription();
        TrackFeedbackType feedbackType = track.getFeedbackType();
        UserFeedbackType userFeedbackType;
        if (feedbackType != null) {
            switch (feedbackType) {
                case POSITIVE:
                    userFeedbackType = UserFeedbackType.POSITIVE;
                    break;
                case NEUTRAL:
                    userFeedbackType = UserFeedbackType.NEUTRAL;
                    break;
                case NEGATIVE:
                    userFeedbackType = UserFeedbackType.NEGATIVE;
                    break;
                // Any constant not listed throws NoWhenBranchMatchedException, so a new
                // TrackFeedbackType value needs its own case here.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            userFeedbackType = null;
        }
        String staticImageUrl = track.getStaticImageUrl();
        List<String> imageUrls = track.getImageUrls();
        // The flag is the negation of getPostProcessingFinished; synthesizeFullRecord passes true
        // in this same position.
        boolean z = !track.getPostProcessingFinished();
        JsonObject geojson = track.getGeojson();
        // The geojson object is stored as its JSON text, or as null when it is absent.
        String jsonObject = geojson != null ? geojson.toString() : null;
        MapMatchedTrack mapMatchedTrack = track.getMapMatchedTrack();
        MapMatchedRecord mapMatchedRecord;
        if (mapMatchedTrack != null) {
            String jsonObject2 = mapMatchedTrack.getGeojson().toString();
            SurfaceDistances surfaceDistancesInM = mapMatchedTrack.getSurfaceDistancesInM();
            Map surfaceMap;
            // A surface bucket with a null distance is left out rather than stored as 0, and the
            // insertion-ordered map keeps the listed order. For example, PAVED_GOOD 1200 and
            // UNKNOWN null give {PAVED_GOOD=1200.0}. A null DTO gives a null map, not an empty
            // one.
            if (surfaceDistancesInM != null) {
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Number paved_excellent = surfaceDistancesInM.getPAVED_EXCELLENT();
                if (paved_excellent != null) {
                    linkedHashMap.put(Surface.PAVED_EXCELLENT, Double.valueOf(paved_excellent.doubleValue()));
                }
                Number paved_good = surfaceDistancesInM.getPAVED_GOOD();
                if (paved_good != null) {
                    linkedHashMap.put(Surface.PAVED_GOOD, Double.valueOf(paved_good.doubleValue()));
                }
                Number paved_intermediate = surfaceDistancesInM.getPAVED_INTERMEDIATE();
                if (paved_intermediate != null) {
                    linkedHashMap.put(Surface.PAVED_INTERMEDIATE, Double.valueOf(paved_intermediate.doubleValue()));
                }
                Number paved_bad = surfaceDistancesInM.getPAVED_BAD();
                if (paved_bad != null) {
                    linkedHashMap.put(Surface.PAVED_BAD, Double.valueOf(paved_bad.doubleValue()));
                }
                Number unpaved_intermediate = surfaceDistancesInM.getUNPAVED_INTERMEDIATE();
                if (unpaved_intermediate != null) {
                    linkedHashMap.put(Surface.UNPAVED_INTERMEDIATE, Double.valueOf(unpaved_intermediate.doubleValue()));
                }
                Number unpaved_bad = surfaceDistancesInM.getUNPAVED_BAD();
                if (unpaved_bad != null) {
                    linkedHashMap.put(Surface.UNPAVED_BAD, Double.valueOf(unpaved_bad.doubleValue()));
                }
                Number unpaved_horrible = surfaceDistancesInM.getUNPAVED_HORRIBLE();
                if (unpaved_horrible != null) {
                    linkedHashMap.put(Surface.UNPAVED_HORRIBLE, Double.valueOf(unpaved_horrible.doubleValue()));
                }
                Number unpaved_impassable = surfaceDistancesInM.getUNPAVED_IMPASSABLE();
                if (unpaved_impassable != null) {
                    linkedHashMap.put(Surface.UNPAVED_IMPASSABLE, Double.valueOf(unpaved_impassable.doubleValue()));
                }
                Number unknown = surfaceDistancesInM.getUNKNOWN();
                if (unknown != null) {
                    linkedHashMap.put(Surface.UNKNOWN, Double.valueOf(unknown.doubleValue()));
                }
                surfaceMap = linkedHashMap;
            } else {
                surfaceMap = null;
            }
            StressDistances stressDistancesInM = mapMatchedTrack.getStressDistancesInM();
            Map stressMap;
            // Stress levels follow the same rule: null levels are skipped, and L1 to L5 keep that
            // order.
            if (stressDistancesInM != null) {
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                Number l1 = stressDistancesInM.getL1();
                if (l1 != null) {
                    linkedHashMap2.put(Stress.L1, Double.valueOf(l1.doubleValue()));
                }
                Number l2 = stressDistancesInM.getL2();
                if (l2 != null) {
                    linkedHashMap2.put(Stress.L2, Double.valueOf(l2.doubleValue()));
                }
                Number l3 = stressDistancesInM.getL3();
                if (l3 != null) {
                    linkedHashMap2.put(Stress.L3, Double.valueOf(l3.doubleValue()));
                }
                Number l4 = stressDistancesInM.getL4();
                if (l4 != null) {
                    linkedHashMap2.put(Stress.L4, Double.valueOf(l4.doubleValue()));
                }
                Number l5 = stressDistancesInM.getL5();
                if (l5 != null) {
                    linkedHashMap2.put(Stress.L5, Double.valueOf(l5.doubleValue()));
                }
                stressMap = linkedHashMap2;
            } else {
                stressMap = null;
            }
            Integer distanceInMeters2 = mapMatchedTrack.getDistanceInMeters();
            BoundingBox boundingBox = mapMatchedTrack.getBoundingBox();
            AirPollutionDistances airPollutionDistancesInM = mapMatchedTrack.getAirPollutionDistancesInM();
            Map airPollutionMap;
            // The backend names VERY_LOW to VERY_HIGH are mapped in order onto AirPollution.L1 to
            // L5, and UNKNOWN maps onto UNKNOWN; null entries are skipped as above.
            if (airPollutionDistancesInM != null) {
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                Number very_low = airPollutionDistancesInM.getVERY_LOW();
                if (very_low != null) {
                    linkedHashMap3.put(AirPollution.L1, Double.valueOf(very_low.doubleValue()));
                }
                Number low = airPollutionDistancesInM.getLOW();
                if (low != null) {
                    linkedHashMap3.put(AirPollution.L2, Double.valueOf(low.doubleValue()));
                }
                Number medium = airPollutionDistancesInM.getMEDIUM();
                if (medium != null) {
                    linkedHashMap3.put(AirPollution.L3, Double.valueOf(medium.doubleValue()));
                }
                Number high = airPollutionDistancesInM.getHIGH();
                if (high != null) {
                    linkedHashMap3.put(AirPollution.L4, Double.valueOf(high.doubleValue()));
                }
                Number very_high = airPollutionDistancesInM.getVERY_HIGH();
                if (very_high != null) {
                    linkedHashMap3.put(AirPollution.L5, Double.valueOf(very_high.doubleValue()));
                }
                Number unknown2 = airPollutionDistancesInM.getUNKNOWN();
                if (unknown2 != null) {
                    linkedHashMap3.put(AirPollution.UNKNOWN, Double.valueOf(unknown2.doubleValue()));
                }
                airPollutionMap = linkedHashMap3;
            } else {
                airPollutionMap = null;
            }
            // The NO2 value is passed on from the matched track without conversion.
            mapMatchedRecord = new MapMatchedRecord(jsonObject2, surfaceMap, stressMap, distanceInMeters2, boundingBox, airPollutionMap, mapMatchedTrack.getAirPollutionNo2());
        } else {
            mapMatchedRecord = null;
        }
        BoundingBox boundingBox2 = track.getBoundingBox();
        String responseId = track.getResponseId();
        Integer planId = track.getPlanId();
        ModeOfTransportWire bikeType = track.getBikeType();
        // The wire bike type is converted through ModeOfTransport.Companion.toModeOfTransport
        // before it is stored.
        ModeOfTransport modeOfTransport = ModeOfTransport.Companion.toModeOfTransport(bikeType);
        // The leading 1 is the same status value that TrackPostTrip writes for a saved record, and
        // recordId is the local id supplied by the caller.
        return new FullRecord(1, recordId, state, origin, destination, duration, distance, startTime, endTime, updatedAtInstant, id, id2, hash, competitionIdSet, gamePoints, funFacts, elevationProfileLists, trackLabel, elevationGainInMeters, averageSpeed, maxSpeed, name, description, userFeedbackType, staticImageUrl, imageUrls, z, jsonObject, mapMatchedRecord, boundingBox2, responseId, planId, modeOfTransport);
    }

    /**
     * Builds a FullRecord from bare backend locations grouped into segments, without a backend
     * Track. The points are converted first, then replayed into a new LocationSession, whose
     * computed state supplies the duration, distance and hash. Unlike savableTrack, a bad
     * timestamp escapes as IllegalArgumentException, and an input with no locations is not
     * rejected.
     */
    public static FullRecord synthesizeFullRecord(List list) {
        Intrinsics.checkNotNullParameter(list, "locations");
        LocationSession session = new LocationSession();
        List list2 = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        while (it.hasNext()) {
            List list3 = (List) it.next();
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
            Iterator it2 = list3.iterator();
            while (it2.hasNext()) {
                arrayList2.add(trackToTimedLocation((com.cyrolix.bikeapp.api.backend.tracks.TrackLocation) it2.next()));
            }
            arrayList.add(arrayList2);
        }
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            List list4 = (List) it3.next();
            // startSegment is called once for each input list, even an empty one, before that
            // list's points are added, so segment boundaries follow the input.
            session.startSegment();
            Iterator it4 = list4.iterator();
            while (it4.hasNext()) {
                session.addRecordedLocation((TimedLocation) it4.next());
            }
        }
        LocationSessionState data = session.getData();
        long duration = DurationKt.toDuration(data.duration, DurationUnit.SECONDS);
        double d = data.distance;
        TimedLocation drawableStart = SQLite.drawableStart(data);
        // When there is no drawable start or end, the time falls back to epoch 0 rather than to
        // the first or last location as in savableTrack.
        Instant startTime = Instant.Companion.fromEpochMilliseconds(drawableStart != null ? drawableStart.time : 0L);
        TimedLocation drawableEnd = SQLite.drawableEnd(data);
        Instant endTime = Instant.Companion.fromEpochMilliseconds(drawableEnd != null ? drawableEnd.time : 0L);
        // updatedAt is the current clock time, because there is no backend update time to copy.
        Instant now = Clock.System.INSTANCE.now();
        // The hash is computed from the replayed state rather than taken from a backend.
        int trackHash = SQLite.trackHash(data);
        FlavorApi.config.getClass();
        // The record gets id 0, null backend ids, media and map-matching data, an empty
        // competition set and the flavor default label. The true sits where savableTrack passes
        // the negated post-processing flag.
        return new FullRecord(1, 0L, data, null, null, duration, d, startTime, endTime, now, null, null, trackHash, EmptySet.INSTANCE, null, null, null, UcFlavorConfig.DEFAULT_TRACK_LABEL, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null);
    }
}
