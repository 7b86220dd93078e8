// Builds kotlinx.serialization internal serializers directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.data.remote

import com.cyrolix.bikeapp.data.local.plan.LocalBikeTransportType
import com.cyrolix.bikeapp.data.local.plan.LocalBsTransportType
import com.cyrolix.bikeapp.data.local.plan.LocalPlanStress
import com.cyrolix.bikeapp.data.local.plan.LocalPlanSurface
import com.cyrolix.bikeapp.data.local.plan.LocalPlannedLocation
import com.cyrolix.bikeapp.data.local.plan.LocalPtTransportType
import com.cyrolix.bikeapp.data.local.plan.LocalTransportType
import com.cyrolix.bikeapp.data.local.plan.LocalUnknownTransportType
import com.cyrolix.bikeapp.data.local.plan.LocalWalkTransportType
import com.cyrolix.bikeapp.data.model.CalendarEventWire
import com.cyrolix.bikeapp.data.model.MapObjectDto
import com.cyrolix.bikeapp.data.model.MapObjectReportDto
import com.cyrolix.bikeapp.data.model.PlannedRideWire
import com.cyrolix.bikeapp.data.model.track.AirPollution
import com.cyrolix.bikeapp.data.model.track.Stress
import com.cyrolix.bikeapp.data.model.track.Surface

import kotlin.reflect.KClass

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.HashSetSerializer
import kotlinx.serialization.internal.InstantSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Acts as a zero-argument function that returns a kotlinx.serialization serializer chosen by the
 * integer classId fixed at construction. For some ids it builds enum, set, object and sealed-class
 * serializers directly from the library's internal constructors, and for others it hands off to
 * childSerializer lambdas on the wire and model types. The result is typed Any?, so a caller has
 * to cast it to the serializer type it expects. The class holds no state besides classId, so calls
 * can come in any order.
 */
class PostWireLambda0(val classId: Int) : Function0<Any?> {
    /**
     * Each call runs the when again, so the branches that call a constructor return a new
     * serializer instance on every invoke.
     */
    override fun invoke() = when (classId) {
        0 -> PostWire.childSerializerLambda0()
        // The first argument is the serial name, and the values array gives the constants the
        // serializer encodes and decodes.
        1 -> EnumSerializer(
            "com.cyrolix.bikeapp.data.local.plan.LocalPtTransportType.LocalPtType",
            LocalPtTransportType.LocalPtType.values(),
        )
        // HashSetSerializer takes only the element serializer of each set here.
        2 -> HashSetSerializer(InstantSerializer)
        3 -> HashSetSerializer(LocalPlannedLocation.serializer())
        4 -> LocalPlanStress.serializer()
        5 -> LocalPlanSurface.serializer()
        // The subclass array and the serializer array are paired by position and must be the same
        // length, so reordering or adding an entry in one array without the other pairs a subtype
        // with the wrong serializer. Object subtypes use ObjectSerializer, and the two class
        // subtypes use their own serializer().
        6 -> SealedClassSerializer(
            "com.cyrolix.bikeapp.data.local.plan.LocalTransportType",
            LocalTransportType::class,
            arrayOf<KClass<out LocalTransportType>>(
                LocalBikeTransportType::class,
                LocalBsTransportType::class,
                LocalPtTransportType::class,
                LocalUnknownTransportType::class,
                LocalWalkTransportType::class,
            ),
            arrayOf<KSerializer<out LocalTransportType>>(
                ObjectSerializer(
                    "com.cyrolix.bikeapp.data.local.plan.LocalBikeTransportType",
                    LocalBikeTransportType,
                    emptyArray<Annotation>(),
                ),
                LocalBsTransportType.serializer(),
                LocalPtTransportType.serializer(),
                ObjectSerializer(
                    "com.cyrolix.bikeapp.data.local.plan.LocalUnknownTransportType",
                    LocalUnknownTransportType,
                    emptyArray<Annotation>(),
                ),
                ObjectSerializer(
                    "com.cyrolix.bikeapp.data.local.plan.LocalWalkTransportType",
                    LocalWalkTransportType,
                    emptyArray<Annotation>(),
                ),
            ),
            emptyArray<Annotation>(),
        )
        // Uses the same serial name and singleton as the matching entry in case 6, so the object
        // can also be serialized outside the sealed hierarchy.
        7 -> ObjectSerializer(
            "com.cyrolix.bikeapp.data.local.plan.LocalUnknownTransportType",
            LocalUnknownTransportType,
            emptyArray<Annotation>(),
        )
        8 -> ObjectSerializer(
            "com.cyrolix.bikeapp.data.local.plan.LocalWalkTransportType",
            LocalWalkTransportType,
            emptyArray<Annotation>(),
        )
        // Pairs with case 2: a HashSet whose elements are written with the string serializer.
        9 -> HashSetSerializer(StringSerializer)
        10 -> CalendarEventWire.childSerializerLambda0()
        11 -> MapObjectDto.childSerializerLambda0()
        12 -> MapObjectDto.childSerializerLambda1()
        13 -> MapObjectDto.childSerializerLambda2()
        14 -> MapObjectDto.childSerializerLambda3()
        15 -> EnumSerializer(
            "com.cyrolix.bikeapp.data.model.MapObjectDto.AcceptsCardPayment",
            MapObjectDto.AcceptsCardPayment.values(),
        )
        // Unlike case 15, which builds an EnumSerializer for AcceptsCardPayment directly, this
        // case returns the serializer that the enum itself provides.
        16 -> MapObjectDto.AcceptsCardPayment.serializer()
        17 -> MapObjectReportDto.childSerializerLambda0()
        18 -> PlannedRideWire.childSerializerLambda0()
        // Cases 19 to 21 use each enum's fully qualified name as its serial name, together with
        // its values().
        19 -> EnumSerializer("com.cyrolix.bikeapp.data.model.track.AirPollution", AirPollution.values())
        20 -> EnumSerializer("com.cyrolix.bikeapp.data.model.track.Stress", Stress.values())
        21 -> EnumSerializer("com.cyrolix.bikeapp.data.model.track.Surface", Surface.values())
        22 -> FeedItemModel.childSerializerLambda0()
        23 -> FeedItemModel.childSerializerLambda1()
        24 -> FeedItemModel.childSerializerLambda2()
        25 -> FeedItemModel.childSerializerLambda3()
        26 -> FeedItemType.childSerializerLambda0()
        // Any classId outside 0 to 28, negative values included, falls through to the else branch
        // and gets PostWire.childSerializerLambda3() rather than an error.
        27 -> PostWire.childSerializerLambda1()
        28 -> PostWire.childSerializerLambda2()
        else -> PostWire.childSerializerLambda3()
    }
}
