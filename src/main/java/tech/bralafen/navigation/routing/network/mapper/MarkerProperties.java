/*
 * Holds the properties attached to a marker: a required point type and an optional label, warning
 * type and manoeuvre, each left null when absent. One constructor takes values plus a mask that
 * forces chosen fields to null. The other is called by MarkerProperties$$serializer with a mask of
 * which fields were decoded. $childSerializers supplies the enum serializers that the serializer
 * uses.
 */
package tech.bralafen.navigation.routing.network.mapper;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

import tech.bralafen.navigation.base.Manoeuvre;
import tech.bralafen.navigation.routing.PointTypeValues;
import tech.bralafen.navigation.routing.WarningTypeValues;

@Serializable
public final class MarkerProperties {
    public static final MarkerProperties$Companion Companion = new MarkerProperties$Companion();
    /**
     * Indexed by element position. Slot 1 is null because the label is a String and is handled by
     * StringSerializer directly. PUBLICATION mode lets concurrent first calls each build a
     * serializer but publishes only one.
     */
    public static final Lazy[] $childSerializers;
    public final PointTypeValues pointType;
    public final String pointLabel;
    public final WarningTypeValues warningType;
    public final Manoeuvre manoeuvre;

    /**
     * Creates the properties; bits 2, 4 and 8 of {@code defaultsMask} replace the
     * label, warning type and manoeuvre with {@code null}.
     */
    public MarkerProperties(PointTypeValues pointType, String pointLabel, WarningTypeValues warningType, Manoeuvre manoeuvre, int defaultsMask) {
        this.pointType = pointType;
        // Bit 1 is never consulted, so pointType is always taken as given.
        this.pointLabel = (defaultsMask & 2) != 0 ? null : pointLabel;
        this.warningType = (defaultsMask & 4) != 0 ? null : warningType;
        this.manoeuvre = (defaultsMask & 8) != 0 ? null : manoeuvre;
    }

    static {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        $childSerializers = new Lazy[]{
                LazyKt.lazy(lazyThreadSafetyMode, () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.PointTypeValues", PointTypeValues.values())),
                null,
                LazyKt.lazy(lazyThreadSafetyMode, () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.routing.WarningTypeValues", WarningTypeValues.values())),
                LazyKt.lazy(lazyThreadSafetyMode, () -> EnumsKt.createSimpleEnumSerializer("tech.bralafen.navigation.base.Manoeuvre", Manoeuvre.values()))};
    }

    /** Used by the serializer; bit n of {@code seenMask} is set when property n was decoded. */
    public MarkerProperties(int seenMask, PointTypeValues pointType, String pointLabel, WarningTypeValues warningType, Manoeuvre manoeuvre) {
        // pointType is the only required element; without bit 1 the missing-field exception is
        // raised, and the throw after it is never reached.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, MarkerProperties$$serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.pointType = pointType;
        // Absent optionals become null. For example, seenMask 5 (1|4) keeps pointType and
        // warningType and leaves pointLabel and manoeuvre null.
        if ((seenMask & 2) == 0) {
            this.pointLabel = null;
        } else {
            this.pointLabel = pointLabel;
        }
        if ((seenMask & 4) == 0) {
            this.warningType = null;
        } else {
            this.warningType = warningType;
        }
        if ((seenMask & 8) == 0) {
            this.manoeuvre = null;
        } else {
            this.manoeuvre = manoeuvre;
        }
    }
}
