/*
 * A no-argument function whose result is picked by the byte $r8$classId, set once in the
 * constructor. Id 0 yields a new cached thread pool. Ids 1, 2, 3, 9, 13, 14 and 15 build
 * kotlinx.serialization serializers directly: an ObjectSerializer for a singleton object, a
 * HashSetSerializer over strings, or an EnumSerializer from an enum's values array. Id 10 returns
 * a companion's serializer, and the remaining ids call static members of the named model classes.
 * Any id above 28, and any negative byte, falls to the default branch.
 */
package com.cyrolix.bikeapp.di.module;

import com.cyrolix.bikeapp.data.local.plan.LocalUnknownTransportType;
import com.cyrolix.bikeapp.data.local.plan.LocalWalkTransportType;
import com.cyrolix.bikeapp.data.local.plan.token.LocalFeatureCollectionData;
import com.cyrolix.bikeapp.data.model.CalendarEventWire;
import com.cyrolix.bikeapp.data.model.MapObjectDto;
import com.cyrolix.bikeapp.data.model.MapObjectDto$AcceptsCardPayment;
import com.cyrolix.bikeapp.data.model.MapObjectReport;
import com.cyrolix.bikeapp.data.model.MapObjectReportDto;
import com.cyrolix.bikeapp.data.model.PlannedRideWire;
import com.cyrolix.bikeapp.data.model.track.AirPollution;
import com.cyrolix.bikeapp.data.model.track.Stress;
import com.cyrolix.bikeapp.data.model.track.Surface;
import com.cyrolix.bikeapp.data.remote.FeedItemModel;
import com.cyrolix.bikeapp.data.remote.FeedItemType;
import com.cyrolix.bikeapp.data.remote.PostWire;
import com.cyrolix.bikeapp.data.remote.response.FreePlusFeatures;
import com.cyrolix.bikeapp.data.remote.response.PaginatedFeedModel;
import com.cyrolix.bikeapp.data.remote.response.TeamModel;
import com.cyrolix.bikeapp.geocoding.GeocodingFeatureCollection;
import com.cyrolix.bikeapp.geocoding.GeocodingPoint;

import java.lang.annotation.Annotation;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.HashSetSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final /* synthetic */ class AppModule$$ExternalSyntheticLambda0 implements Function0 {
    public final /* synthetic */ byte $r8$classId;

    public /* synthetic */ AppModule$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invoke builds or fetches its result afresh, with no stored state besides the id.
        switch (this.$r8$classId) {
            case 0:
                // Each call makes a separate pool; a cached pool creates threads on demand and
                // reuses idle ones, so invoking twice yields two independent pools.
                return Executors.newCachedThreadPool();
            case 1:
                // The serial name is the fully qualified class name, the instance is the object's
                // INSTANCE, and no class annotations are attached because the array is empty.
                return new ObjectSerializer("com.cyrolix.bikeapp.data.local.plan.LocalUnknownTransportType", LocalUnknownTransportType.INSTANCE, new Annotation[0]);
            case 2:
                return new ObjectSerializer("com.cyrolix.bikeapp.data.local.plan.LocalWalkTransportType", LocalWalkTransportType.INSTANCE, new Annotation[0]);
            case 3: {
                // Reading the companion forces LocalFeatureCollectionData to initialize but does
                // not feed the result, which is a serializer for a set of strings.
                LocalFeatureCollectionData.Companion companion = LocalFeatureCollectionData.Companion;
                return new HashSetSerializer(StringSerializer.INSTANCE, (byte) 1);
            }
            case 4:
                // From here on, cases that call static members only route the id to them; what
                // each returns is decided in the model class.
                return CalendarEventWire.$r8$lambda$DWbcdg6ZDETmu0J8FM2u8OHxqPc();
            case 5:
                return MapObjectDto.$r8$lambda$2azhDD33B91rsCh8cZDERFIuQbI();
            case 6:
                return MapObjectDto.$r8$lambda$IU4hVBEBSSi_Y0N_7LC9zaEOtA4();
            case 7:
                return MapObjectDto.$r8$lambda$etCiznSY8q9lsD1HlJLmj92FeMU();
            case 8:
                return MapObjectDto.$r8$lambda$eYALN10_G1PYFwsfqxCYPcM6MqI();
            case 9:
                // The serial name uses a dot before AcceptsCardPayment, not a dollar sign, and the
                // constants come from values(), so their declaration order carries into the
                // serializer.
                return new EnumSerializer("com.cyrolix.bikeapp.data.model.MapObjectDto.AcceptsCardPayment", MapObjectDto$AcceptsCardPayment.values());
            case 10: {
                // The MapObjectReport companion read only forces that class to initialize; the
                // value returned is the AcceptsCardPayment enum serializer from its own companion.
                MapObjectReport.Companion companion = MapObjectReport.Companion;
                return MapObjectDto$AcceptsCardPayment.Companion.serializer();
            }
            case 11:
                return MapObjectReportDto.$r8$lambda$5uZ_64O2VNzVQZGT6mw7m1HeESg();
            case 12:
                return PlannedRideWire.$r8$lambda$G7ZrpQSygWOPcWY8PClUrdHTjSw();
            case 13:
                // Ids 13 to 15 build enum serializers for three track attributes the same way as
                // id 9.
                return new EnumSerializer("com.cyrolix.bikeapp.data.model.track.AirPollution", AirPollution.values());
            case 14:
                return new EnumSerializer("com.cyrolix.bikeapp.data.model.track.Stress", Stress.values());
            case 15:
                return new EnumSerializer("com.cyrolix.bikeapp.data.model.track.Surface", Surface.values());
            case 16:
                return FeedItemModel.$r8$lambda$iYRZtP2ilZx2tJ3Uk8bk5f9Ss9Q();
            case 17:
                return FeedItemModel.$r8$lambda$K7CPlD_A1w7xM03_lkOe9RCBCx4();
            case 18:
                return FeedItemModel.$r8$lambda$K7jFoaJnSTp7yZeM4hTvws_ZTMI();
            case 19:
                return FeedItemModel.$r8$lambda$dVFDU9HeKhWQTOnvfCWGn_36NDQ();
            case 20:
                return FeedItemType.$r8$lambda$n__zySWVznm3sxh7p6zanxNLcsQ();
            case 21:
                return PostWire.$r8$lambda$1y1QRqug_bCH7vaqw0vbg6OI0AM();
            case 22:
                return PostWire.$r8$lambda$pXEfo8nwduHyNDHnnVGLQf4NVFU();
            case 23:
                return PostWire.$r8$lambda$5GumE4Wv9OFeDEc6kTjp_2xl5Mg();
            case 24:
                return PostWire.$r8$lambda$kV3Om1_V_4reEWETyaUpcHvKtbQ();
            case 25:
                return FreePlusFeatures.$r8$lambda$SSWIPunKzbOU0EYnoRYDOGex0kE();
            case 26:
                return PaginatedFeedModel.$r8$lambda$6IGq2nbzVbiEt8KupgK9QWUl_YY();
            case 27:
                return TeamModel.$r8$lambda$vShQ82EMGlFVXZensox95qkWxiA();
            case 28:
                return GeocodingFeatureCollection.$r8$lambda$4gZG1nwkM6gy4ZntIL5pRuikbBM();
            default:
                // Reached for any id not listed above, such as 29, 100 or any negative byte, so an
                // unintended id silently returns this result.
                return GeocodingPoint.$r8$lambda$1XdlBNTqvH63WBlqTK1tFQlBhPk();
        }
    }
}
