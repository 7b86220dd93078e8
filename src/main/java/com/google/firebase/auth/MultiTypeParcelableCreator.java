/*
 * Rebuilds many unrelated Parcelable types from a Parcel, using one creator class whose concrete
 * output is chosen by the integer fixed at construction. Both newArray and createFromParcel switch
 * on that same integer, so for any value they agree on the element class: 0 through 28 each pick
 * one class, and every other value falls through to ParcelableBoolean. Cases 0 to 7 read a tagged
 * layout through _Lifecycles helpers: each field carries an int header whose low 16 bits give its
 * id, so fields may come in any order and unknown ids are skipped. The remaining cases read fields
 * positionally, so every read must match the writer's order and types exactly, or each later value
 * shifts.
 */
package com.google.firebase.auth;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import coil.util._Lifecycles;

import com.google.android.gms.internal.firebase_auth_api.ParcelableAuthSecret;
import com.google.android.gms.internal.firebase_auth_api.ParcelableAuthToken;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;
import com.mapbox.maps.ImageHolder;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.extension.compose.MapState;
import com.mapbox.maps.plugin.DistanceUnits;
import com.mapbox.maps.plugin.LocationPuck;
import com.mapbox.maps.plugin.LocationPuck2D;
import com.mapbox.maps.plugin.LocationPuck3D;
import com.mapbox.maps.plugin.PuckBearing;
import com.mapbox.maps.plugin.attribution.generated.AttributionSettings;
import com.mapbox.maps.plugin.compass.generated.CompassSettings;
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings;
import com.mapbox.maps.plugin.indoorselector.generated.IndoorSelectorSettings;
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings;
import com.mapbox.maps.plugin.logo.generated.LogoSettings;
import com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings;
import com.cyrolix.bikeapp.api.backend.CyclingTip;
import com.cyrolix.bikeapp.api.backend.TipCategory;
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeople;
import com.cyrolix.bikeapp.core.data.enums.LeaderboardPeriod;
import com.cyrolix.bikeapp.core.data.model.LeaderboardFilter;
import com.cyrolix.bikeapp.core.data.model.MapLayer;
import com.cyrolix.bikeapp.core.data.model.ReadableUser;
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation;
import com.cyrolix.bikeapp.core.utils.ParcelableBoolean;
import com.cyrolix.bikeapp.ui.main.feed.UserFragment$$ExternalSyntheticLambda0;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.time.Instant;

import okio.Path$$ExternalSyntheticBUOutline0;

/**
 * Holds no state beyond type, so each call's result depends only on type and on the parcel's bytes
 * from its current position onward.
 */
public final class MultiTypeParcelableCreator implements Parcelable.Creator {

    /**
     * Selector read by both methods on every call. Values 0 to 28 pick a specific class, and any
     * other value, including negative ones, picks ParcelableBoolean. Because it is final, an
     * instance produces the same kind of object for its whole life.
     */
    public final int type;

    /**
     * No range check is made here, so an out-of-range type is accepted and routed to the default
     * branch of each switch.
     */
    public MultiTypeParcelableCreator(int type) {
        this.type = type;
    }


    /**
     * Allocates an array whose runtime element type matches what createFromParcel returns for the
     * same selector; for example, type 13 yields DistanceUnits[size]. A negative size throws
     * NegativeArraySizeException from the allocation itself, and the elements start as null.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new PhoneAuthProvider.ForceResendingToken[size];
            case 1:
                return new TotpMultiFactorInfo[size];
            case 2:
                return new TwitterAuthCredential[size];
            case 3:
                return new UserProfileChangeRequest[size];
            case 4:
                return new AuthCredentialBundle[size];
            case 5:
                return new EmailAuthCredential[size];
            case 6:
                return new FacebookAuthCredential[size];
            case 7:
                return new RemoteMessage[size];
            case 8:
                return new Counter[size];
            case 9:
                return new Trace[size];
            case 10:
                return new PerfSession[size];
            case 11:
                return new Timer[size];
            case 12:
                return new MapState.Holder[size];
            case 13:
                return new DistanceUnits[size];
            case 14:
                return new LocationPuck2D[size];
            case 15:
                return new LocationPuck3D[size];
            case 16:
                return new AttributionSettings[size];
            case 17:
                return new CompassSettings[size];
            case 18:
                return new GesturesSettings[size];
            case 19:
                return new IndoorSelectorSettings[size];
            case 20:
                return new LocationComponentSettings[size];
            case 21:
                return new LogoSettings[size];
            case 22:
                return new ScaleBarSettings[size];
            case 23:
                return new CyclingTip[size];
            case 24:
                return new com.cyrolix.bikeapp.api.backend.user.UserInfo[size];
            case 25:
                return new LeaderboardFilter[size];
            case 26:
                return new MapLayer[size];
            case 27:
                return new ReadableUser[size];
            case 28:
                return new SimpleSerializableLocation[size];
            // Covers every type outside 0 to 28, matching the default branch of createFromParcel.
            default:
                return new ParcelableBoolean[size];
        }
    }

    /**
     * Reads one object from the parcel's current position and leaves the position just after it,
     * so callers can read several objects back to back. The branch depends only on type, and
     * nothing here checks that the bytes were written for that type, so a mismatch shows up as
     * misread values rather than as a check in this method.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                // The returned end marks where this object's data stops, and the loop consumes
                // fields until the position reaches it. Every field goes to skipUnknownField
                // because the result takes no data, but each field must still be passed over so
                // that the parcel finishes at end.
                int end = _Lifecycles.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    _Lifecycles.skipUnknownField(header, parcel);
                }
                // Receives the same end bound the loop used, after the loop exits; this pattern
                // closes each of cases 0 to 7.
                _Lifecycles.ensureAtEnd(end, parcel);
                return new PhoneAuthProvider.ForceResendingToken();
            case 1:
                int end2 = _Lifecycles.validateObjectHeader(parcel);
                // These are the defaults when a field never appears: null for the strings and the
                // secret, and 0 for the long.
                String str = null;
                String str2 = null;
                ParcelableAuthSecret parcelableAuthSecret = null;
                long j = 0;
                // Each branch must consume its whole field, so that the next readInt lands on a
                // header rather than inside a value.
                while (parcel.dataPosition() < end2) {
                    int header2 = parcel.readInt();
                    // The char cast keeps only the low 16 bits of the header as the field id. For
                    // example, a header of 0x00080003 has id 3 and is read as the long.
                    switch ((char) header2) {
                        case 1:
                            str2 = _Lifecycles.createString(header2, parcel);
                            break;
                        case 2:
                            str = _Lifecycles.createString(header2, parcel);
                            break;
                        case 3:
                            j = _Lifecycles.readLong(header2, parcel);
                            break;
                        case 4:
                            // The secret is rebuilt by ParcelableAuthSecret.CREATOR from the same
                            // parcel, nested inside this object's range.
                            parcelableAuthSecret = (ParcelableAuthSecret) _Lifecycles.createParcelable(parcel, header2, ParcelableAuthSecret.CREATOR);
                            break;
                        default:
                            // Unknown ids are skipped rather than rejected, so data written with
                            // extra fields can still be read.
                            _Lifecycles.skipUnknownField(header2, parcel);
                            break;
                    }
                }
                _Lifecycles.ensureAtEnd(end2, parcel);
                // Constructor order follows the field ids, not the order in which the locals are
                // declared: field 1 (str2) goes first and field 2 (str) second.
                return new TotpMultiFactorInfo(str2, str, j, parcelableAuthSecret);
            case 2:
                String str3 = null;
                // Field 1 fills the first constructor argument and field 2 the second. If an id
                // repeats, the later value overwrites the earlier one.
                int end3 = _Lifecycles.validateObjectHeader(parcel);
                String str4 = null;
                while (parcel.dataPosition() < end3) {
                    int header3 = parcel.readInt();
                    char c = (char) header3;
                    if (c != 1) {
                        if (c != 2) {
                            _Lifecycles.skipUnknownField(header3, parcel);
                        } else {
                            str4 = _Lifecycles.createString(header3, parcel);
                        }
                    } else {
                        str3 = _Lifecycles.createString(header3, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(end3, parcel);
                return new TwitterAuthCredential(str3, str4);
            case 3:
                // There is no branch for id 1, so a field with that id is skipped like any unknown
                // one. Both booleans stay false when their fields are absent.
                int end4 = _Lifecycles.validateObjectHeader(parcel);
                boolean booleanField4 = false;
                boolean booleanField5 = false;
                String str6 = null;
                String str7 = null;
                while (parcel.dataPosition() < end4) {
                    int header4 = parcel.readInt();
                    switch ((char) header4) {
                        case 2:
                            str6 = _Lifecycles.createString(header4, parcel);
                            break;
                        case 3:
                            str7 = _Lifecycles.createString(header4, parcel);
                            break;
                        case 4:
                            booleanField4 = _Lifecycles.readBoolean(header4, parcel);
                            break;
                        case 5:
                            booleanField5 = _Lifecycles.readBoolean(header4, parcel);
                            break;
                        default:
                            _Lifecycles.skipUnknownField(header4, parcel);
                            break;
                    }
                }
                _Lifecycles.ensureAtEnd(end4, parcel);
                return new UserProfileChangeRequest(str6, str7, booleanField4, booleanField5);
            case 4:
                // Ids 1 to 7 map one to one onto the seven constructor arguments in order, and id
                // 4 holds a nested parcelable rather than a string.
                int end5 = _Lifecycles.validateObjectHeader(parcel);
                String str8 = null;
                String str9 = null;
                String str10 = null;
                ParcelableAuthToken parcelableAuthToken = null;
                String str11 = null;
                String str12 = null;
                String str13 = null;
                while (parcel.dataPosition() < end5) {
                    int header5 = parcel.readInt();
                    switch ((char) header5) {
                        case 1:
                            str8 = _Lifecycles.createString(header5, parcel);
                            break;
                        case 2:
                            str9 = _Lifecycles.createString(header5, parcel);
                            break;
                        case 3:
                            str10 = _Lifecycles.createString(header5, parcel);
                            break;
                        case 4:
                            // The nested token is built by its own CREATOR, which reads from this
                            // same parcel at the current position.
                            parcelableAuthToken = (ParcelableAuthToken) _Lifecycles.createParcelable(parcel, header5, ParcelableAuthToken.CREATOR);
                            break;
                        case 5:
                            str11 = _Lifecycles.createString(header5, parcel);
                            break;
                        case 6:
                            str12 = _Lifecycles.createString(header5, parcel);
                            break;
                        case 7:
                            str13 = _Lifecycles.createString(header5, parcel);
                            break;
                        default:
                            _Lifecycles.skipUnknownField(header5, parcel);
                            break;
                    }
                }
                _Lifecycles.ensureAtEnd(end5, parcel);
                return new AuthCredentialBundle(str8, str9, str10, parcelableAuthToken, str11, str12, str13);
            case 5:
                // Ids 1 to 5 map to constructor positions 1 to 5, which are str14, str17, str16,
                // str15 and then the boolean. The nested ifs act as a switch on the id.
                int end6 = _Lifecycles.validateObjectHeader(parcel);
                boolean booleanField5b = false;
                String str14 = null;
                String str15 = null;
                String str16 = null;
                String str17 = null;
                while (parcel.dataPosition() < end6) {
                    int header6 = parcel.readInt();
                    char c2 = (char) header6;
                    if (c2 != 1) {
                        if (c2 != 2) {
                            if (c2 != 3) {
                                if (c2 != 4) {
                                    if (c2 != 5) {
                                        _Lifecycles.skipUnknownField(header6, parcel);
                                    } else {
                                        booleanField5b = _Lifecycles.readBoolean(header6, parcel);
                                    }
                                } else {
                                    str15 = _Lifecycles.createString(header6, parcel);
                                }
                            } else {
                                str16 = _Lifecycles.createString(header6, parcel);
                            }
                        } else {
                            str17 = _Lifecycles.createString(header6, parcel);
                        }
                    } else {
                        str14 = _Lifecycles.createString(header6, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(end6, parcel);
                return new EmailAuthCredential(str14, str17, str16, str15, booleanField5b);
            case 6:
                String str18 = null;
                // Only id 1 is read and every other id is skipped, so the credential's single
                // string stays null if that field is absent.
                int end7 = _Lifecycles.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end7) {
                    int header7 = parcel.readInt();
                    char c3 = (char) header7;
                    if (c3 != 1) {
                        _Lifecycles.skipUnknownField(header7, parcel);
                    } else {
                        str18 = _Lifecycles.createString(header7, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(end7, parcel);
                return new FacebookAuthCredential(str18);
            case 7:
                // Only id 2 carries data. If it never appears, the bundle stays null and the
                // message is still built from it.
                int end8 = _Lifecycles.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end8) {
                    int header8 = parcel.readInt();
                    if (((char) header8) != 2) {
                        _Lifecycles.skipUnknownField(header8, parcel);
                    } else {
                        bundle = _Lifecycles.createBundle(header8, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(end8, parcel);
                return new RemoteMessage(bundle);
            case 8:
                // Cases 8 to 10 hand the parcel to the class's own constructor, so those
                // constructors set the read order for these types.
                return new Counter(parcel);
            case 9:
                return new Trace(parcel, false);
            case 10:
                return new PerfSession(parcel);
            case 11:
                // The two longs are passed in the order they are read, so swapping the reads would
                // swap the Timer's two values.
                long readLong = parcel.readLong();
                long readLong2 = parcel.readLong();
                return new Timer(readLong, readLong2);
            case 12:
                // Called only for its side effect: it throws NullPointerException when parcel is
                // null, before any read. The same call opens each later positional case.
                parcel.getClass();
                // The entry count comes first, followed by that many name and value pairs. The
                // LinkedHashMap keeps entries in read order, and a repeated name keeps its first
                // position but takes the later value.
                int readInt = parcel.readInt();
                LinkedHashMap linkedHashMap = new LinkedHashMap(readInt);
                for (int i = 0; i != readInt; i++) {
                    String name = parcel.readString();
                    // The class loader of MapState.Holder is the one used to resolve the class of
                    // each stored value.
                    linkedHashMap.put(name, parcel.readParcelable(MapState.Holder.class.getClassLoader()));
                }
                return new MapState.Holder(linkedHashMap);
            case 13:
                parcel.getClass();
                return new DistanceUnits(parcel.readString());
            case 14:
                parcel.getClass();
                // Each optional image is preceded by an int flag. A flag of 0 gives null with
                // nothing more read, and any other value means an ImageHolder follows and is read
                // in place. For flags 1, 0, 1, the first and third images are built and the second
                // is null.
                ImageHolder firstImage = parcel.readInt() == 0 ? null : (ImageHolder) ImageHolder.CREATOR.createFromParcel(parcel);
                ImageHolder secondImage = parcel.readInt() == 0 ? null : (ImageHolder) ImageHolder.CREATOR.createFromParcel(parcel);
                ImageHolder thirdImage = parcel.readInt() == 0 ? null : (ImageHolder) ImageHolder.CREATOR.createFromParcel(parcel);
                String modelUri = parcel.readString();
                float modelOpacity = parcel.readFloat();
                return new LocationPuck2D(firstImage, secondImage, thirdImage, modelUri, modelOpacity);
            case 15:
                parcel.getClass();
                String modelUri2 = parcel.readString();
                // Each float list is stored as a length followed by that many floats. This case
                // reads four such lists, each into its own ArrayList in turn.
                int readInt2 = parcel.readInt();
                ArrayList arrayList = new ArrayList(readInt2);
                for (int i2 = 0; i2 != readInt2; i2++) {
                    arrayList.add(Float.valueOf(parcel.readFloat()));
                }
                float modelScale = parcel.readFloat();
                int readInt3 = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(readInt3);
                for (int i3 = 0; i3 != readInt3; i3++) {
                    arrayList2.add(Float.valueOf(parcel.readFloat()));
                }
                String shadowModelUri = parcel.readString();
                int readInt4 = parcel.readInt();
                ArrayList arrayList3 = new ArrayList(readInt4);
                for (int i4 = 0; i4 != readInt4; i4++) {
                    arrayList3.add(Float.valueOf(parcel.readFloat()));
                }
                int readInt5 = parcel.readInt();
                ArrayList arrayList4 = new ArrayList(readInt5);
                for (int i5 = 0; i5 != readInt5; i5++) {
                    arrayList4.add(Float.valueOf(parcel.readFloat()));
                }
                // Booleans are stored as ints, where 0 is false and any other value is true.
                boolean modelCastShadows = parcel.readInt() != 0;
                boolean modelReceiveShadows = parcel.readInt() != 0;
                // The name is turned into an int by string comparison, so MAP gives 1 and VIEWPORT
                // gives 2. Any other name, or null, leads to a helper call followed by 0, which
                // keeps the variable assigned on every path as Java requires.
                String scaleModeName = parcel.readString();
                // Enum names map to the enum's stored int value
                int modelScaleMode;
                if (scaleModeName != null) {
                    if (scaleModeName.equals("MAP")) {
                        modelScaleMode = 1;
                    } else if (scaleModeName.equals("VIEWPORT")) {
                        modelScaleMode = 2;
                    } else {
                        Path$$ExternalSyntheticBUOutline0.m$1("No enum constant com.mapbox.maps.plugin.ModelScaleMode.".concat(scaleModeName));
                        modelScaleMode = 0;
                    }
                } else {
                    UserFragment$$ExternalSyntheticLambda0.m("Name is null");
                    modelScaleMode = 0;
                }
                float modelScaleFactor = parcel.readFloat();
                String modelEmissiveStrength = parcel.readString();
                String modelOcclusionFadeMultiplier = parcel.readString();
                String modelRotateAnimationName = parcel.readString();
                // This plain int sits between two strings in the layout and is passed unchanged as
                // the fifteenth constructor argument.
                int readInt6 = parcel.readInt();
                String modelScriptUrl = parcel.readString();
                float modelShadowStrength = parcel.readFloat();
                String modelTranslationAnimationName = parcel.readString();
                // Two string lists follow, and each one is read by createStringArrayList together
                // with its own length prefix.
                ArrayList<String> arrayList5 = parcel.createStringArrayList();
                ArrayList<String> arrayList6 = parcel.createStringArrayList();
                // Uses the same mapping as the scale mode: SEA gives 1 and GROUND gives 2, while
                // any other name or null takes the helper call and then 0.
                String elevationReferenceName = parcel.readString();
                int elevationReference;
                if (elevationReferenceName != null) {
                    if (elevationReferenceName.equals("SEA")) {
                        elevationReference = 1;
                    } else if (elevationReferenceName.equals("GROUND")) {
                        elevationReference = 2;
                    } else {
                        Path$$ExternalSyntheticBUOutline0.m$1("No enum constant com.mapbox.maps.plugin.ModelElevationReference.".concat(elevationReferenceName));
                        elevationReference = 0;
                    }
                } else {
                    UserFragment$$ExternalSyntheticLambda0.m("Name is null");
                    elevationReference = 0;
                }
                String modelUri3 = parcel.readString();
                String shadowModelUri3 = parcel.readString();
                // Every value is passed in the order it was read, so the constructor's parameter
                // order and the read sequence above must change together.
                LocationPuck3D locationPuck3D = new LocationPuck3D(modelUri2, arrayList, modelScale, arrayList2, shadowModelUri, arrayList3, arrayList4, modelCastShadows, modelReceiveShadows, modelScaleMode, modelScaleFactor, modelEmissiveStrength, modelOcclusionFadeMultiplier, modelRotateAnimationName, readInt6, modelScriptUrl, modelShadowStrength, modelTranslationAnimationName, arrayList5, arrayList6, elevationReference, modelUri3, shadowModelUri3);
                return locationPuck3D;
            case 16:
                parcel.getClass();
                // The layout is an enabled flag, then orientation and tint as ints, then four
                // margins as floats in left, top, right, bottom order, then a final flag. All
                // eight values go to the constructor in read order.
                boolean booleanValue = parcel.readInt() != 0;
                int orientation = parcel.readInt();
                int attributionTintColor = parcel.readInt();
                float marginLeft = parcel.readFloat();
                float marginTop = parcel.readFloat();
                float marginRight = parcel.readFloat();
                float marginBottom = parcel.readFloat();
                boolean lastBooleanValue = parcel.readInt() != 0;
                return new AttributionSettings(booleanValue, orientation, attributionTintColor, marginLeft, marginTop, marginRight, marginBottom, lastBooleanValue);
            case 17:
                parcel.getClass();
                boolean booleanValue2 = parcel.readInt() != 0;
                int orientation2 = parcel.readInt();
                float marginLeft2 = parcel.readFloat();
                float marginTop2 = parcel.readFloat();
                float marginRight2 = parcel.readFloat();
                float marginBottom2 = parcel.readFloat();
                float width = parcel.readFloat();
                float height = parcel.readFloat();
                boolean lastBooleanValue2 = parcel.readInt() != 0;
                boolean fadeWhenFacingNorth = parcel.readInt() != 0;
                boolean visibilityWhenPitched = parcel.readInt() != 0;
                // The trailing image uses the same presence flag as the 2D puck. Java evaluates
                // arguments left to right, so the inline read happens after the three flags above
                // it.
                return new CompassSettings(booleanValue2, orientation2, marginLeft2, marginTop2, marginRight2, marginBottom2, width, height, lastBooleanValue2, fadeWhenFacingNorth, visibilityWhenPitched, parcel.readInt() == 0 ? null : (ImageHolder) ImageHolder.CREATOR.createFromParcel(parcel));
            case 18:
                parcel.getClass();
                boolean booleanValue9 = parcel.readInt() != 0;
                boolean booleanValue10 = parcel.readInt() != 0;
                boolean booleanValue11 = parcel.readInt() != 0;
                boolean booleanValue12 = parcel.readInt() != 0;
                boolean booleanValue13 = parcel.readInt() != 0;
                // Traces: HORIZONTAL gives 1, VERTICAL leaves the starting 2, and
                // HORIZONTAL_AND_VERTICAL gives 3. Any other name, or null, goes to a helper call
                // and then 0.
                String scrollModeName = parcel.readString();
                // Enum names map to the enum's stored int value; a missing match keeps VERTICAL
                int scrollMode = 2;
                if (scrollModeName != null) {
                    if (scrollModeName.equals("HORIZONTAL")) {
                        scrollMode = 1;
                    } else if (!scrollModeName.equals("VERTICAL")) {
                        if (scrollModeName.equals("HORIZONTAL_AND_VERTICAL")) {
                            scrollMode = 3;
                        } else {
                            Path$$ExternalSyntheticBUOutline0.m$1("No enum constant com.mapbox.maps.plugin.ScrollMode.".concat(scrollModeName));
                            scrollMode = 0;
                        }
                    }
                } else {
                    UserFragment$$ExternalSyntheticLambda0.m("Name is null");
                    scrollMode = 0;
                }
                boolean booleanValue14 = parcel.readInt() != 0;
                boolean booleanValue15 = parcel.readInt() != 0;
                boolean booleanValue16 = parcel.readInt() != 0;
                // The coordinate is stored as a Java-serialized object rather than as a
                // parcelable, so readSerializable rebuilds it, and a null written there comes back
                // as null.
                ScreenCoordinate screenCoordinate = (ScreenCoordinate) parcel.readSerializable();
                boolean booleanValue17 = parcel.readInt() != 0;
                boolean booleanValue18 = parcel.readInt() != 0;
                boolean booleanValue19 = parcel.readInt() != 0;
                boolean booleanValue20 = parcel.readInt() != 0;
                boolean booleanValue21 = parcel.readInt() != 0;
                float floatValue = parcel.readFloat();
                boolean booleanValue22 = parcel.readInt() != 0;
                return new GesturesSettings(booleanValue9, booleanValue10, booleanValue11, booleanValue12, booleanValue13, scrollMode, booleanValue14, booleanValue15, booleanValue16, screenCoordinate, booleanValue17, booleanValue18, booleanValue19, booleanValue20, booleanValue21, floatValue, booleanValue22);
            case 19:
                parcel.getClass();
                boolean booleanValue23 = parcel.readInt() != 0;
                int orientation5 = parcel.readInt();
                float marginLeft5 = parcel.readFloat();
                float marginTop5 = parcel.readFloat();
                float marginRight5 = parcel.readFloat();
                float marginBottom5 = parcel.readFloat();
                // The constructor takes the margins first and the orientation and flag last, the
                // reverse of the read order, so the local names rather than positions tie each
                // value to its argument.
                return new IndoorSelectorSettings(marginLeft5, marginTop5, marginRight5, marginBottom5, orientation5, booleanValue23);
            case 20:
                parcel.getClass();
                boolean booleanValue3 = parcel.readInt() != 0;
                boolean booleanValue4 = parcel.readInt() != 0;
                int locationPuck = parcel.readInt();
                float bearingTintColor = parcel.readFloat();
                boolean booleanValue5 = parcel.readInt() != 0;
                int iReadInt = parcel.readInt();
                int iReadInt2 = parcel.readInt();
                String locationPurck2d = parcel.readString();
                String topImage = parcel.readString();
                boolean booleanValue6 = parcel.readInt() != 0;
                // Standard enum lookup: an unknown name throws IllegalArgumentException and a null
                // name throws NullPointerException. Unlike the hand-written mappings above, there
                // is no fallback value here.
                PuckBearing bearingAnimationEnabled = PuckBearing.valueOf(parcel.readString());
                String shadowImage = parcel.readString();
                // The last argument is read inline using the class loader of
                // LocationComponentSettings. Left-to-right argument evaluation keeps that read
                // after shadowImage.
                return new LocationComponentSettings(booleanValue3, booleanValue4, locationPuck, bearingTintColor, booleanValue5, iReadInt, iReadInt2, locationPurck2d, topImage, booleanValue6, bearingAnimationEnabled, shadowImage, (LocationPuck) parcel.readParcelable(LocationComponentSettings.class.getClassLoader()));
            case 21:
                parcel.getClass();
                boolean booleanValue7 = parcel.readInt() != 0;
                int orientation3 = parcel.readInt();
                float marginLeft3 = parcel.readFloat();
                float marginTop3 = parcel.readFloat();
                float marginRight3 = parcel.readFloat();
                float marginBottom3 = parcel.readFloat();
                // As with the indoor selector, values are read as flag, orientation, margins but
                // passed as margins, orientation, flag.
                return new LogoSettings(marginLeft3, marginTop3, marginRight3, marginBottom3, orientation3, booleanValue7);
            case 22:
                parcel.getClass();
                boolean booleanValue8 = parcel.readInt() != 0;
                int orientation4 = parcel.readInt();
                float marginLeft4 = parcel.readFloat();
                float marginTop4 = parcel.readFloat();
                float marginRight4 = parcel.readFloat();
                float marginBottom4 = parcel.readFloat();
                int primaryColor = parcel.readInt();
                int secondaryColor = parcel.readInt();
                int textColor = parcel.readInt();
                float textSize = parcel.readFloat();
                float borderWidth = parcel.readFloat();
                float height2 = parcel.readFloat();
                float barHeight = parcel.readFloat();
                float borderWidth2 = parcel.readFloat();
                boolean borderVisible = parcel.readInt() != 0;
                // This is the only long in the layout, so it takes eight bytes where the
                // surrounding ints and floats take four. Reading it as an int would shift every
                // later field.
                long refreshInterval = parcel.readLong();
                boolean isMetricUnits = parcel.readInt() != 0;
                float ratio = parcel.readFloat();
                boolean enabled = parcel.readInt() != 0;
                // The units object is read in place by its CREATOR, continuing from the current
                // position, and it must be the last thing written for these settings.
                DistanceUnits distanceUnits = DistanceUnits.CREATOR.createFromParcel(parcel);
                ScaleBarSettings scaleBarSettings = new ScaleBarSettings(booleanValue8, orientation4, marginLeft4, marginTop4, marginRight4, marginBottom4, primaryColor, secondaryColor, textColor, textSize, borderWidth, height2, barHeight, borderWidth2, borderVisible, refreshInterval, isMetricUnits, ratio, enabled, distanceUnits);
                return scaleBarSettings;
            case 23:
                parcel.getClass();
                // Arguments are evaluated left to right, so the four strings are read in parameter
                // order and the category name fifth. valueOf throws on an unknown or null name.
                return new CyclingTip(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), TipCategory.valueOf(parcel.readString()));
            case 24:
                // The user object reads its own fields through its parcel constructor.
                return new com.cyrolix.bikeapp.api.backend.user.UserInfo(parcel);
            case 25:
                parcel.getClass();
                // People comes before period in the layout. Both lookups use valueOf, so a missing
                // or unknown name throws rather than falling back to a default.
                return new LeaderboardFilter(LeaderboardPeople.valueOf(parcel.readString()), LeaderboardPeriod.valueOf(parcel.readString()));
            case 26:
                parcel.getClass();
                String id = parcel.readString();
                String name2 = parcel.readString();
                String description = parcel.readString();
                String url = parcel.readString();
                String popup = parcel.readString();
                String source = parcel.readString();
                String origin = parcel.readString();
                boolean isFavorite = parcel.readInt() != 0;
                // The instant is stored as epoch milliseconds. For example, 0 becomes the instant
                // at the epoch, while -1 leaves the value null.
                long epochMillis = parcel.readLong();
                // -1 marks a missing instant
                Instant instant = null;
                if (epochMillis != -1) {
                    instant = Instant.Companion.fromEpochMilliseconds(epochMillis);
                }
                // The final flag is read inline as the last argument, after the instant's long.
                return new MapLayer(id, name2, description, url, popup, source, origin, isFavorite, instant, parcel.readInt() != 0);
            case 27:
                parcel.getClass();
                // Two strings, then a flag int, then a plain int are read in argument order.
                return new ReadableUser(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt());
            case 28:
                parcel.getClass();
                // Two doubles are read in argument order, so the first one read goes to the first
                // constructor parameter.
                return new SimpleSerializableLocation(parcel.readDouble(), parcel.readDouble());
            default:
                parcel.getClass();
                // Reached for type 29 and above and for every negative type. The value is a single
                // int, where 0 means false.
                return new ParcelableBoolean(parcel.readInt() != 0);
        }
    }
}
