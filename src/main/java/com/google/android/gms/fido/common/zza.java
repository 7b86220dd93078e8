/*
 * Builds objects from Android Parcels for thirty parcelable types through one Parcelable.Creator
 * whose integer id, fixed at construction, picks both the array type made by newArray and the
 * decoding branch run by createFromParcel. Ids 0, 15 and any id outside 0 to 28 read one plain
 * string and map it through the type's fromString lookup. Every other id reads a headed object:
 * each field starts with a header int whose low 16 bits give the field id, known ids are decoded
 * into locals, others go to skipUnknownField, and the locals are passed to the type's constructor
 * once the end position is reached. The static zza writes a GetServiceRequest with the same field
 * ids and types that id 7 reads back, so the writer and that branch must change together.
 */
package com.google.android.gms.fido.common;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.ResultReceiver;

import coil.util._Lifecycles;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.fido.fido2.api.common.Attachment$UnsupportedAttachmentException;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType$UnsupportedPublicKeyCredTypeException;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;
import com.google.android.gms.fido.fido2.api.common.TokenBinding;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzak;
import com.google.android.gms.fido.fido2.api.common.zzz;
import com.google.android.gms.internal.fido.zzgx;

import java.util.ArrayList;

import kotlin.io.CloseableKt;

import okio.Path$$ExternalSyntheticBUOutline0;

// One creator shared by many parcelable types; $r8$classId selects the type.
public final class zza implements Parcelable.Creator {
    /**
     * Set once in the constructor and never changed, so every call on one instance takes the same
     * branch in both newArray and createFromParcel. The two switches map each id to the same type:
     * for example, 24 gives a PublicKeyCredential[] in newArray and decodes a PublicKeyCredential
     * in createFromParcel, and any id outside 0 to 28 reaches the PublicKeyCredentialType default
     * in both.
     */
    public final int $r8$classId;

    /**
     * No range check is made, so an id such as 42 or -1 is accepted and behaves exactly like the
     * default branches of both switches.
     */
    public zza(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.$r8$classId) {
            case 0:
                return new Transport[size];
            case 1:
                return new MethodInvocation[size];
            case 2:
                return new zat[size];
            case 3:
                return new zav[size];
            case 4:
                return new RootTelemetryConfiguration[size];
            case 5:
                return new zzj[size];
            case 6:
                return new ConnectionTelemetryConfiguration[size];
            case 7:
                return new GetServiceRequest[size];
            case 8:
                return new zaa[size];
            case 9:
                return new StringToIntConverter[size];
            case 10:
                return new zac[size];
            case 11:
                return new zam[size];
            case 12:
                return new zan[size];
            case 13:
                return new zal[size];
            case 14:
                return new SafeParcelResponse[size];
            case 15:
                return new Attachment[size];
            case 16:
                return new zzz[size];
            case 17:
                return new zzab[size];
            case 18:
                return new zzad[size];
            case 19:
                return new GoogleThirdPartyPaymentExtension[size];
            case 20:
                return new zzag[size];
            case 21:
                return new zzai[size];
            case 22:
                return new zzak[size];
            case 23:
                return new PublicKeyCredentialCreationOptions[size];
            case 24:
                return new PublicKeyCredential[size];
            case 25:
                return new PublicKeyCredentialDescriptor[size];
            case 26:
                return new PublicKeyCredentialParameters[size];
            case 27:
                return new PublicKeyCredentialRequestOptions[size];
            case 28:
                return new PublicKeyCredentialRpEntity[size];
            // The default covers id 29 and every other id outside 0 to 28, just as the default of
            // createFromParcel does, which keeps array type and decoded type paired for those ids.
            default:
                return new PublicKeyCredentialType[size];
        }
    }

    /**
     * Decodes one object of the type chosen by the id. All headed branches share one shape: get
     * the end position, loop while the data position is below it, read a header, switch on its low
     * 16 bits, hand the whole header to the matching reader, then call ensureAtEnd and build the
     * object. A field missing from the data keeps the local's initial value, and a field that
     * appears twice keeps the last value read.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int id = this.$r8$classId;
        // sharedInt and byteArrays are declared outside the switch and reused by several branches:
        // sharedInt holds field 1 for ids 2, 11, 12, 13 and 14 and field 3 for id 10, and
        // byteArrays holds field 1 for id 22. Both are locals, so each call starts again from 0
        // and null.
        int sharedInt = 0;
        byte[][] byteArrays = null;
        switch (id) {
            // Ids 0, 15 and the default read no object header; the whole value is a single string
            // from readString that the type's fromString turns into an instance.
            case 0: {
                String readString = parcel.readString();
                try {
                    return Transport.fromString(readString);
                } catch (Transport$UnsupportedTransportException e) {
                    // A string the lookup rejects is passed with its exception to this helper; if
                    // that call returns, the branch yields null instead of a Transport, so a
                    // caller of id 0 can receive null.
                    Path$$ExternalSyntheticBUOutline0.m(e);
                    return null;
                }
            }
            case 1: {
                // The returned value is the position at which this object's data ends. The loop
                // below stops once dataPosition reaches it, and the same value is handed to
                // ensureAtEnd before the object is built.
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                // This local starts at -1, not 0, so data without field 9 gives -1 as the last
                // constructor argument, while every other absent number in this branch gives 0.
                int intField9 = -1;
                long longField4 = 0;
                String stringField6 = null;
                String stringField7 = null;
                int intField3 = 0;
                int intField8 = 0;
                int intField1 = 0;
                int intField2 = 0;
                long longField5 = 0;
                // Fields may come in any order and any of them may be missing; the switch, not the
                // position in the data, decides which local receives a value.
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // Casting the header to char keeps only its low 16 bits, so a header of
                    // 0x00040002 selects field 2; each reader call is still given the full, uncut
                    // header, never just the id.
                    switch ((char) readInt) {
                        case 1:
                            intField1 = _Lifecycles.readInt(readInt, parcel);
                            break;
                        case 2:
                            intField2 = _Lifecycles.readInt(readInt, parcel);
                            break;
                        case 3:
                            intField3 = _Lifecycles.readInt(readInt, parcel);
                            break;
                        case 4:
                            longField4 = _Lifecycles.readLong(readInt, parcel);
                            break;
                        case 5:
                            longField5 = _Lifecycles.readLong(readInt, parcel);
                            break;
                        case 6:
                            stringField6 = _Lifecycles.createString(readInt, parcel);
                            break;
                        case 7:
                            stringField7 = _Lifecycles.createString(readInt, parcel);
                            break;
                        case 8:
                            intField8 = _Lifecycles.readInt(readInt, parcel);
                            break;
                        case 9:
                            intField9 = _Lifecycles.readInt(readInt, parcel);
                            break;
                        default:
                            // An id not listed here goes to skipUnknownField with its header, and
                            // no local is changed for it; later fields are still read.
                            _Lifecycles.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                // Called once the loop has ended, with the end position from validateObjectHeader,
                // so the object below is built only after this call returns.
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Constructor arguments follow field ids 1 to 9 in order, with the longs from ids
                // 4 and 5 and the strings from ids 6 and 7 in the middle.
                return new MethodInvocation(intField1, intField2, intField3, longField4, longField5, stringField6, stringField7, intField8, intField9);
            }
            case 2: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                GoogleSignInAccount googleSignInAccount = null;
                int intField3 = 0;
                Account account = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // An if chain stands in for a switch here: ids 1, 2 and 3 are tested first,
                    // any id other than 4 is then skipped, and id 4 itself reaches the final else.
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        sharedInt = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        // Account and the sign-in account from field 4 are nested parcelables
                        // built by their own CREATOR objects; each stays null when its field is
                        // absent.
                        account = (Account) _Lifecycles.createParcelable(parcel, readInt, Account.CREATOR);
                    } else if (fieldId == 3) {
                        intField3 = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId != 4) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) _Lifecycles.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Field 1 arrives through sharedInt, so data without field 1 yields 0 in the first
                // argument; the rest follow ids 2, 3 and 4.
                return new zat(sharedInt, account, intField3, googleSignInAccount);
            }
            case 3: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                IBinder iBinder = null;
                ConnectionResult connectionResult = null;
                boolean boolField4 = false;
                boolean boolField5 = false;
                int intField1 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        intField1 = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        // Field 2 is a raw binder, not a parcelable, and the two booleans from ids
                        // 4 and 5 default to false when absent.
                        iBinder = _Lifecycles.readIBinder(readInt, parcel);
                    } else if (fieldId == 3) {
                        connectionResult = (ConnectionResult) _Lifecycles.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                    } else if (fieldId == 4) {
                        boolField4 = _Lifecycles.readBoolean(readInt, parcel);
                    } else if (fieldId != 5) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        boolField5 = _Lifecycles.readBoolean(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow ids 1 to 5 in order.
                return new zav(intField1, iBinder, connectionResult, boolField4, boolField5);
            }
            case 4: {
                // All five fields are plain ints or booleans, none boxed, so an absent field turns
                // into 0 or false rather than null.
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                boolean boolField2 = false;
                int intField1 = 0;
                int intField4 = 0;
                int intField5 = 0;
                boolean boolField3 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        intField1 = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        boolField2 = _Lifecycles.readBoolean(readInt, parcel);
                    } else if (fieldId == 3) {
                        boolField3 = _Lifecycles.readBoolean(readInt, parcel);
                    } else if (fieldId == 4) {
                        intField4 = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId != 5) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        intField5 = _Lifecycles.readInt(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Constructor order is not id order: the boolean from field 2 comes first, then
                // field 1, then fields 4, 3 and 5.
                return new RootTelemetryConfiguration(boolField2, intField1, intField4, boolField3, intField5);
            }
            case 5: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                Bundle bundle = null;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                Feature[] features = null;
                int intField3 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        bundle = _Lifecycles.createBundle(readInt, parcel);
                    } else if (fieldId == 2) {
                        // Field 2 is an array of Feature objects built by Feature.CREATOR, and
                        // field 4 nests a ConnectionTelemetryConfiguration, the same type that id
                        // 6 of this switch builds.
                        features = (Feature[]) _Lifecycles.createTypedArray(parcel, readInt, Feature.CREATOR);
                    } else if (fieldId == 3) {
                        intField3 = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId != 4) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) _Lifecycles.createParcelable(parcel, readInt, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // zzj is created with its no-argument constructor and then has its four fields
                // assigned directly, ids 1 to 4 going to zza, zzb, zzc and zzd; an absent field
                // leaves null or 0 in its slot.
                zzj instance = new zzj();
                instance.zza = bundle;
                instance.zzb = features;
                instance.zzc = intField3;
                instance.zzd = connectionTelemetryConfiguration;
                return instance;
            }
            case 6: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                int[] intArray4 = null;
                int[] intArray6 = null;
                int intField5 = 0;
                boolean boolField2 = false;
                boolean boolField3 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            // Field 1 nests a RootTelemetryConfiguration, the same type that id 4
                            // of this switch builds; it stays null when absent.
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) _Lifecycles.createParcelable(parcel, readInt, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            boolField2 = _Lifecycles.readBoolean(readInt, parcel);
                            break;
                        case 3:
                            boolField3 = _Lifecycles.readBoolean(readInt, parcel);
                            break;
                        case 4:
                            intArray4 = _Lifecycles.createIntArray(readInt, parcel);
                            break;
                        case 5:
                            intField5 = _Lifecycles.readInt(readInt, parcel);
                            break;
                        case 6:
                            intArray6 = _Lifecycles.createIntArray(readInt, parcel);
                            break;
                        default:
                            _Lifecycles.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow ids 1 to 6 in order; the two int arrays from ids 4 and 6 stay
                // null when absent.
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, boolField2, boolField3, intArray4, intField5, intArray6);
            }
            case 7: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                // Unlike most branches, absent fields here do not all fall back to null: a missing
                // field 7 still gives a new empty Bundle, and the scope and both feature arrays
                // start from the class's own defaults zza_2 and zzb.
                Bundle bundle = new Bundle();
                Scope[] defaultScopes = GetServiceRequest.zza_2;
                Feature[] secondFeatures = GetServiceRequest.zzb;
                // firstFeatures and secondFeatures start as the same array object; reading id 10
                // or 11 replaces only its own local and leaves the other on the default.
                Feature[] firstFeatures = secondFeatures;
                Scope[] scopes = defaultScopes;
                boolean boolField12 = false;
                boolean boolField14 = false;
                int intField1 = 0;
                int intField2 = 0;
                int intField3 = 0;
                int intField13 = 0;
                String stringField4 = null;
                String stringField15 = null;
                IBinder iBinder = null;
                Account account = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            intField1 = _Lifecycles.readInt(readInt, parcel);
                            break;
                        case 2:
                            intField2 = _Lifecycles.readInt(readInt, parcel);
                            break;
                        case 3:
                            intField3 = _Lifecycles.readInt(readInt, parcel);
                            break;
                        case 4:
                            stringField4 = _Lifecycles.createString(readInt, parcel);
                            break;
                        case 5:
                            iBinder = _Lifecycles.readIBinder(readInt, parcel);
                            break;
                        case 6:
                            // A scope array in the data replaces the default array entirely rather
                            // than being added to it.
                            scopes = (Scope[]) _Lifecycles.createTypedArray(parcel, readInt, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = _Lifecycles.createBundle(readInt, parcel);
                            break;
                        // The char literals '\b', '\t', '\n', '\f' and '\r' are 8, 9, 10, 12 and
                        // 13, so these cases are simply field ids written as characters.
                        case '\b':
                            account = (Account) _Lifecycles.createParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        // Id 9 shares the skip path with unknown ids, so it is never stored; zza
                        // below writes no field 9 either.
                        case '\t':
                        default:
                            _Lifecycles.skipUnknownField(readInt, parcel);
                            break;
                        case '\n':
                            // Id 10 fills the first feature array and id 11 the second, matching
                            // zzk and zzl in zza.
                            firstFeatures = (Feature[]) _Lifecycles.createTypedArray(parcel, readInt, Feature.CREATOR);
                            break;
                        case 11:
                            secondFeatures = (Feature[]) _Lifecycles.createTypedArray(parcel, readInt, Feature.CREATOR);
                            break;
                        case '\f':
                            boolField12 = _Lifecycles.readBoolean(readInt, parcel);
                            break;
                        case '\r':
                            intField13 = _Lifecycles.readInt(readInt, parcel);
                            break;
                        case 14:
                            boolField14 = _Lifecycles.readBoolean(readInt, parcel);
                            break;
                        case 15:
                            stringField15 = _Lifecycles.createString(readInt, parcel);
                            break;
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow ids 1 to 8 and then 10 to 15; this order and these ids must
                // stay in step with zza, which writes the same request.
                return new GetServiceRequest(intField1, intField2, intField3, stringField4, iBinder, scopes, bundle, account, firstFeatures, secondFeatures, boolField12, intField13, boolField14, stringField15);
            }
            case 8: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                int intField1 = 0;
                StringToIntConverter stringToIntConverter = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        intField1 = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId != 2) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        // Field 2 holds a nested StringToIntConverter built by its CREATOR and
                        // stays null when absent; only ids 1 and 2 are read.
                        stringToIntConverter = (StringToIntConverter) _Lifecycles.createParcelable(parcel, readInt, StringToIntConverter.CREATOR);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                return new zaa(intField1, stringToIntConverter);
            }
            case 9: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                int intField1 = 0;
                ArrayList entries = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        intField1 = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId != 2) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        // Field 2 is a typed list whose elements are built by zac.CREATOR, the
                        // type that id 10 of this switch builds.
                        entries = _Lifecycles.createTypedList(parcel, readInt, zac.CREATOR);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                return new StringToIntConverter(intField1, entries);
            }
            case 10: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                int intField1 = 0;
                String stringField2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        intField1 = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        stringField2 = _Lifecycles.createString(readInt, parcel);
                    } else if (fieldId != 3) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        sharedInt = _Lifecycles.readInt(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Field 3 is read into sharedInt and becomes the last constructor argument; an
                // absent field 3 gives 0.
                return new zac(intField1, stringField2, sharedInt);
            }
            case 11: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                String stringField2 = null;
                FastJsonResponse$Field field = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        // The types of ids 14, 12, 13 and 11 nest in that order: a
                        // SafeParcelResponse holds a zan, whose field 2 is a list of zal, whose
                        // field 3 is a list of zam, which holds one field object.
                        sharedInt = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        stringField2 = _Lifecycles.createString(readInt, parcel);
                    } else if (fieldId != 3) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        field = (FastJsonResponse$Field) _Lifecycles.createParcelable(parcel, readInt, FastJsonResponse$Field.CREATOR);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments run in reverse id order: the field from id 3, the string from id 2,
                // then id 1 from sharedInt.
                return new zam(field, stringField2, sharedInt);
            }
            case 12: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                ArrayList zalList = null;
                String stringField3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        sharedInt = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        zalList = _Lifecycles.createTypedList(parcel, readInt, zal.CREATOR);
                    } else if (fieldId != 3) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        stringField3 = _Lifecycles.createString(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Constructor order is 1, 3, 2: the int, then the string from field 3, then the
                // list of zal from field 2.
                return new zan(sharedInt, stringField3, zalList);
            }
            case 13: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                String stringField2 = null;
                ArrayList zamList = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        sharedInt = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        stringField2 = _Lifecycles.createString(readInt, parcel);
                    } else if (fieldId != 3) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        zamList = _Lifecycles.createTypedList(parcel, readInt, zam.CREATOR);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow ids 1, 2 and 3 in order, the list holding zam elements.
                return new zal(sharedInt, stringField2, zamList);
            }
            case 14: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                zan zanField3 = null;
                // dataParcel stays null unless field 2 is present with a nonzero size; a second
                // field 2 would replace the reference from the first.
                Parcel dataParcel = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        sharedInt = _Lifecycles.readInt(readInt, parcel);
                    } else if (fieldId == 2) {
                        // Copy the raw bytes of this field into a parcel of its own.
                        int readSize = _Lifecycles.readSize(readInt, parcel);
                        // The start offset is read after readSize, so it points at the field's
                        // first data byte. For example, with data starting at 100 and a size of
                        // 40, bytes 100 to 139 are appended to the new parcel and reading resumes
                        // at 140.
                        int dataPosition = parcel.dataPosition();
                        if (readSize != 0) {
                            // The obtained parcel goes straight into the SafeParcelResponse built
                            // below; nothing in this branch recycles it.
                            dataParcel = Parcel.obtain();
                            dataParcel.appendFrom(parcel, dataPosition, readSize);
                            // Setting the position explicitly puts the loop right after the
                            // field's bytes, so the next header is read from the right place
                            // whatever appendFrom did to the source position.
                            parcel.setDataPosition(dataPosition + readSize);
                        } else {
                            // A zero size yields a null data parcel rather than an empty one, and
                            // the position is left as it is, since there are no bytes to step
                            // over.
                            dataParcel = null;
                        }
                    } else if (fieldId != 3) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        zanField3 = (zan) _Lifecycles.createParcelable(parcel, readInt, zan.CREATOR);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Field 1 from sharedInt, the copied data parcel and the nested zan from field 3
                // are passed in that order.
                return new SafeParcelResponse(sharedInt, dataParcel, zanField3);
            }
            case 15: {
                // Same string lookup as id 0 but for Attachment; an unrecognised string leads to
                // the helper call and then a null result.
                String readString = parcel.readString();
                try {
                    return Attachment.fromString(readString);
                } catch (Attachment$UnsupportedAttachmentException e) {
                    Path$$ExternalSyntheticBUOutline0.m(e);
                    return null;
                }
            }
            case 16: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                // Ids 16, 18 and 19 each read one boolean at id 1 and skip every other id; an
                // absent field gives false.
                boolean boolField1 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        boolField1 = _Lifecycles.readBoolean(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                return new zzz(boolField1);
            }
            case 17: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                // Id 17 differs only in reading a long at id 1; an absent field gives 0.
                long longField1 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        longField1 = _Lifecycles.readLong(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                return new zzab(longField1);
            }
            case 18: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                boolean boolField1 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        boolField1 = _Lifecycles.readBoolean(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                return new zzad(boolField1);
            }
            case 19: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                boolean boolField1 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        boolField1 = _Lifecycles.readBoolean(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                return new GoogleThirdPartyPaymentExtension(boolField1);
            }
            case 20: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                // A single string at id 1, null when absent.
                String stringField1 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        stringField1 = _Lifecycles.createString(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                return new zzag(stringField1);
            }
            case 21: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                int intField4 = 0;
                // Fields 1 to 3 are byte arrays and field 4 an int; each array stays null until
                // its field is read.
                byte[] bytesField1 = null;
                byte[] bytesField2 = null;
                byte[] bytesField3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 1) {
                        bytesField1 = _Lifecycles.createByteArray(readInt, parcel);
                    } else if (fieldId == 2) {
                        bytesField2 = _Lifecycles.createByteArray(readInt, parcel);
                    } else if (fieldId == 3) {
                        bytesField3 = _Lifecycles.createByteArray(readInt, parcel);
                    } else if (fieldId != 4) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        intField4 = _Lifecycles.readInt(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Each byte array is wrapped whole, from offset 0 over its full length, into a
                // zzgx through zzgx.zzl; an absent field stays null instead of being wrapped.
                zzgx wrapped1 = bytesField1 == null ? null : zzgx.zzl(bytesField1, 0, bytesField1.length);
                zzgx wrapped2 = bytesField2 == null ? null : zzgx.zzl(bytesField2, 0, bytesField2.length);
                zzgx wrapped3 = bytesField3 == null ? null : zzgx.zzl(bytesField3, 0, bytesField3.length);
                // Arguments are the three wrapped fields in id order, then the int from field 4.
                return new zzai(wrapped1, wrapped2, wrapped3, intField4);
            }
            case 22: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        // Field 1 is an array of byte arrays kept in the shared byteArrays local
                        // and passed through as read, or null when the field is absent.
                        byteArrays = _Lifecycles.createByteArrayArray(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                return new zzak(byteArrays);
            }
            case 23: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                PublicKeyCredentialRpEntity publicKeyCredentialRpEntity = null;
                PublicKeyCredentialUserEntity publicKeyCredentialUserEntity = null;
                byte[] bytesField4 = null;
                ArrayList parametersList = null;
                Double doubleField6 = null;
                ArrayList descriptorList = null;
                AuthenticatorSelectionCriteria authenticatorSelectionCriteria = null;
                Integer integerField9 = null;
                TokenBinding tokenBinding = null;
                String stringField11 = null;
                AuthenticationExtensions authenticationExtensions = null;
                String stringField13 = null;
                ResultReceiver resultReceiver = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // Ids in this branch start at 2, so a field with id 1 is skipped like any
                    // unknown id.
                    switch ((char) readInt) {
                        case 2:
                            publicKeyCredentialRpEntity = (PublicKeyCredentialRpEntity) _Lifecycles.createParcelable(parcel, readInt, PublicKeyCredentialRpEntity.CREATOR);
                            break;
                        case 3:
                            publicKeyCredentialUserEntity = (PublicKeyCredentialUserEntity) _Lifecycles.createParcelable(parcel, readInt, PublicKeyCredentialUserEntity.CREATOR);
                            break;
                        case 4:
                            bytesField4 = _Lifecycles.createByteArray(readInt, parcel);
                            break;
                        case 5:
                            parametersList = _Lifecycles.createTypedList(parcel, readInt, PublicKeyCredentialParameters.CREATOR);
                            break;
                        case 6:
                            // readDoubleObject yields a boxed Double, and the local starts as
                            // null, so a missing field 6 stays distinct from 0.0; the Integer at
                            // id 9 works the same way.
                            doubleField6 = _Lifecycles.readDoubleObject(readInt, parcel);
                            break;
                        case 7:
                            descriptorList = _Lifecycles.createTypedList(parcel, readInt, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case '\b':
                            authenticatorSelectionCriteria = (AuthenticatorSelectionCriteria) _Lifecycles.createParcelable(parcel, readInt, AuthenticatorSelectionCriteria.CREATOR);
                            break;
                        case '\t':
                            integerField9 = _Lifecycles.readIntegerObject(readInt, parcel);
                            break;
                        case '\n':
                            tokenBinding = (TokenBinding) _Lifecycles.createParcelable(parcel, readInt, TokenBinding.CREATOR);
                            break;
                        case 11:
                            stringField11 = _Lifecycles.createString(readInt, parcel);
                            break;
                        case '\f':
                            authenticationExtensions = (AuthenticationExtensions) _Lifecycles.createParcelable(parcel, readInt, AuthenticationExtensions.CREATOR);
                            break;
                        case '\r':
                            stringField13 = _Lifecycles.createString(readInt, parcel);
                            break;
                        case 14:
                            resultReceiver = (ResultReceiver) _Lifecycles.createParcelable(parcel, readInt, ResultReceiver.CREATOR);
                            break;
                        default:
                            _Lifecycles.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow ids 2 to 14 in order.
                return new PublicKeyCredentialCreationOptions(publicKeyCredentialRpEntity, publicKeyCredentialUserEntity, bytesField4, parametersList, doubleField6, descriptorList, authenticatorSelectionCriteria, integerField9, tokenBinding, stringField11, authenticationExtensions, stringField13, resultReceiver);
            }
            case 24: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                String stringField8 = null;
                AuthenticationExtensionsClientOutputs authenticationExtensionsClientOutputs = null;
                String stringField1 = null;
                String stringField2 = null;
                AuthenticatorErrorResponse authenticatorErrorResponse = null;
                AuthenticatorAssertionResponse authenticatorAssertionResponse = null;
                AuthenticatorAttestationResponse authenticatorAttestationResponse = null;
                byte[] bytesField3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            stringField1 = _Lifecycles.createString(readInt, parcel);
                            break;
                        case 2:
                            stringField2 = _Lifecycles.createString(readInt, parcel);
                            break;
                        case 3:
                            bytesField3 = _Lifecycles.createByteArray(readInt, parcel);
                            break;
                        case 4:
                            authenticatorAttestationResponse = (AuthenticatorAttestationResponse) _Lifecycles.createParcelable(parcel, readInt, AuthenticatorAttestationResponse.CREATOR);
                            break;
                        case 5:
                            authenticatorAssertionResponse = (AuthenticatorAssertionResponse) _Lifecycles.createParcelable(parcel, readInt, AuthenticatorAssertionResponse.CREATOR);
                            break;
                        case 6:
                            authenticatorErrorResponse = (AuthenticatorErrorResponse) _Lifecycles.createParcelable(parcel, readInt, AuthenticatorErrorResponse.CREATOR);
                            break;
                        case 7:
                            authenticationExtensionsClientOutputs = (AuthenticationExtensionsClientOutputs) _Lifecycles.createParcelable(parcel, readInt, AuthenticationExtensionsClientOutputs.CREATOR);
                            break;
                        case '\b':
                            stringField8 = _Lifecycles.createString(readInt, parcel);
                            break;
                        case '\t':
                            _Lifecycles.createString(readInt, parcel);
                            break;
                        default:
                            _Lifecycles.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Constructor order: fields 1, 2 and 3, then the attestation, assertion and error
                // responses from ids 4, 5 and 6, then the extension outputs from 7 and the string
                // from 8.
                return new PublicKeyCredential(stringField1, stringField2, bytesField3, authenticatorAttestationResponse, authenticatorAssertionResponse, authenticatorErrorResponse, authenticationExtensionsClientOutputs, stringField8);
            }
            case 25: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                String stringField2 = null;
                byte[] bytesField3 = null;
                ArrayList transports = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 2) {
                        stringField2 = _Lifecycles.createString(readInt, parcel);
                    } else if (fieldId == 3) {
                        bytesField3 = _Lifecycles.createByteArray(readInt, parcel);
                    } else if (fieldId != 4) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        // Field 4 is a typed list built by Transport.CREATOR; Transport is also
                        // the type that id 0 of this switch decodes from a plain string.
                        transports = _Lifecycles.createTypedList(parcel, readInt, Transport.CREATOR);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Ids 2 to 4 map in order onto the descriptor's arguments; there is no field 1.
                return new PublicKeyCredentialDescriptor(stringField2, bytesField3, transports);
            }
            case 26: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                String stringField2 = null;
                Integer integerField3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 2) {
                        stringField2 = _Lifecycles.createString(readInt, parcel);
                    } else if (fieldId != 3) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        integerField3 = _Lifecycles.readIntegerObject(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Field 3 must be present: converting the boxed Integer to int throws
                // NullPointerException when the field was never read and the local is still null.
                int intValue = integerField3;
                return new PublicKeyCredentialParameters(stringField2, intValue);
            }
            case 27: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                ResultReceiver resultReceiver = null;
                String stringField11 = null;
                Long longField10 = null;
                AuthenticationExtensions authenticationExtensions = null;
                String stringField8 = null;
                TokenBinding tokenBinding = null;
                Integer integerField6 = null;
                ArrayList descriptorList = null;
                String stringField4 = null;
                Double doubleField3 = null;
                byte[] bytesField2 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // As with the creation options, ids start at 2; the Double, Integer and Long
                    // fields at ids 3, 6 and 10 are boxed and stay null when absent.
                    switch ((char) readInt) {
                        case 2:
                            bytesField2 = _Lifecycles.createByteArray(readInt, parcel);
                            break;
                        case 3:
                            doubleField3 = _Lifecycles.readDoubleObject(readInt, parcel);
                            break;
                        case 4:
                            stringField4 = _Lifecycles.createString(readInt, parcel);
                            break;
                        case 5:
                            descriptorList = _Lifecycles.createTypedList(parcel, readInt, PublicKeyCredentialDescriptor.CREATOR);
                            break;
                        case 6:
                            integerField6 = _Lifecycles.readIntegerObject(readInt, parcel);
                            break;
                        case 7:
                            tokenBinding = (TokenBinding) _Lifecycles.createParcelable(parcel, readInt, TokenBinding.CREATOR);
                            break;
                        case '\b':
                            stringField8 = _Lifecycles.createString(readInt, parcel);
                            break;
                        case '\t':
                            authenticationExtensions = (AuthenticationExtensions) _Lifecycles.createParcelable(parcel, readInt, AuthenticationExtensions.CREATOR);
                            break;
                        case '\n':
                            longField10 = _Lifecycles.readLongObject(readInt, parcel);
                            break;
                        case 11:
                            stringField11 = _Lifecycles.createString(readInt, parcel);
                            break;
                        case '\f':
                            resultReceiver = (ResultReceiver) _Lifecycles.createParcelable(parcel, readInt, ResultReceiver.CREATOR);
                            break;
                        default:
                            _Lifecycles.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow ids 2 to 12 in order.
                return new PublicKeyCredentialRequestOptions(bytesField2, doubleField3, stringField4, descriptorList, integerField6, tokenBinding, stringField8, authenticationExtensions, longField10, stringField11, resultReceiver);
            }
            case 28: {
                int validateObjectHeader = _Lifecycles.validateObjectHeader(parcel);
                String stringField2 = null;
                String stringField4 = null;
                String stringField3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    int fieldId = (char) readInt;
                    if (fieldId == 2) {
                        stringField2 = _Lifecycles.createString(readInt, parcel);
                    } else if (fieldId == 3) {
                        stringField3 = _Lifecycles.createString(readInt, parcel);
                    } else if (fieldId != 4) {
                        _Lifecycles.skipUnknownField(readInt, parcel);
                    } else {
                        stringField4 = _Lifecycles.createString(readInt, parcel);
                    }
                }
                _Lifecycles.ensureAtEnd(validateObjectHeader, parcel);
                // The three strings are passed in id order 2, 3 and 4; id 1 is not read.
                return new PublicKeyCredentialRpEntity(stringField2, stringField3, stringField4);
            }
            default: {
                // Id 29 and any id outside 0 to 28 read a plain string and look it up as a
                // PublicKeyCredentialType, returning null after the helper call when the string is
                // not recognised.
                String readString = parcel.readString();
                try {
                    return PublicKeyCredentialType.fromString(readString);
                } catch (PublicKeyCredentialType$UnsupportedPublicKeyCredTypeException e) {
                    Path$$ExternalSyntheticBUOutline0.m(e);
                    return null;
                }
            }
        }
    }

    /**
     * Writes a GetServiceRequest as a headed object with field ids 1 to 8 and 10 to 15, the same
     * ids and value types that id 7 of createFromParcel reads. The flags are passed on to every
     * nested parcelable and typed-array write.
     */
    public static void zza(GetServiceRequest getServiceRequest, Parcel parcel, int flags) {
        // The value returned by zzb is kept until the end and handed to zzc after the last field,
        // so every write between those two calls forms this object's body.
        int headerStart = CloseableKt.zzb(20293, parcel);
        int field1 = getServiceRequest.zzc_2;
        // A fixed-size field is written as a header carrying its id and a size of 4, followed by
        // the 4-byte int; fields 2, 3 and 13 below use the same pair of calls.
        CloseableKt.zza(parcel, 1, 4);
        parcel.writeInt(field1);
        int field2 = getServiceRequest.zzd;
        CloseableKt.zza(parcel, 2, 4);
        parcel.writeInt(field2);
        int field3 = getServiceRequest.zze;
        CloseableKt.zza(parcel, 3, 4);
        parcel.writeInt(field3);
        CloseableKt.writeString(parcel, 4, getServiceRequest.zzf, false);
        // The string, binder, typed-array, bundle and parcelable writers take the field id
        // themselves, so no separate header call comes before them.
        CloseableKt.writeIBinder(parcel, 5, getServiceRequest.zzg);
        CloseableKt.writeTypedArray(parcel, 6, getServiceRequest.zzh, flags);
        CloseableKt.writeBundle(parcel, 7, getServiceRequest.zzi, false);
        CloseableKt.writeParcelable(parcel, 8, getServiceRequest.zzj, flags, false);
        // Id 9 is skipped: after field 8 the next id written is 10, matching the reader, which
        // does not store id 9.
        CloseableKt.writeTypedArray(parcel, 10, getServiceRequest.zzk, flags);
        CloseableKt.writeTypedArray(parcel, 11, getServiceRequest.zzl, flags);
        boolean field12 = getServiceRequest.zzm;
        CloseableKt.zza(parcel, 12, 4);
        // Booleans are sent as an int field of size 4 with value 1 or 0, which is what the
        // readBoolean calls for ids 12 and 14 in id 7 receive.
        parcel.writeInt(field12 ? 1 : 0);
        int field13 = getServiceRequest.zzn;
        CloseableKt.zza(parcel, 13, 4);
        parcel.writeInt(field13);
        boolean field14 = getServiceRequest.zzo;
        CloseableKt.zza(parcel, 14, 4);
        parcel.writeInt(field14 ? 1 : 0);
        // Field 15 is the last field written, so a new field must be added before the closing call
        // below.
        CloseableKt.writeString(parcel, 15, getServiceRequest.zzp, false);
        // zzc receives the value saved from zzb and is the final call, after every field has been
        // written.
        CloseableKt.zzc(headerStart, parcel);
    }
}
