/*
 * Rebuilds objects of thirty types from an Android Parcel. IdpResponseCreator holds a fixed
 * classId; its createFromParcel hands the parcel to one reader in IdpResponseReaders, and its
 * newArray returns a typed, null-filled array for the same classId. Plain readers pull values in a
 * fixed sequence with Parcel's own readInt, readString, readFloat and readParcelable, so their
 * order must match the order the writer used. Header-based readers take an end position from
 * BitmapsKt.validateObjectHeader, then loop over tagged fields until the parcel position reaches
 * it, routing each header to a typed BitmapsKt reader by its field id. No state is shared between
 * calls; each reader only advances the parcel it is given.
 */
package com.firebase.ui.auth

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import coil3.util.BitmapsKt

import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest.ParcelableResourceWithMimeType
import com.facebook.Profile
import com.firebase.ui.auth.AuthUI.IdpConfig
import com.firebase.ui.auth.data.model.CountryInfo
import com.firebase.ui.auth.data.model.FlowParameters
import com.firebase.ui.auth.data.model.User
import com.github.mikephil.charting.data.Entry
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData
import com.google.android.gms.auth.api.accounttransfer.zzo
import com.google.android.gms.auth.api.accounttransfer.zzs
import com.google.android.gms.auth.api.accounttransfer.zzu
import com.google.android.gms.auth.api.accounttransfer.zzw
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdToken
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInRequest.GoogleIdTokenRequestOptions
import com.google.android.gms.auth.api.identity.BeginSignInRequest.PasskeyJsonRequestOptions
import com.google.android.gms.auth.api.identity.BeginSignInRequest.PasskeysRequestOptions
import com.google.android.gms.auth.api.identity.BeginSignInRequest.PasswordRequestOptions
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.AuthCredential

// Holder for the per-type parcel readers
internal abstract class IdpResponseReaders {
    /**
     * The readers sit in the companion so that IdpResponseCreator can call them as
     * IdpResponseReaders.createX without an instance. Each one expects the parcel to be positioned
     * at the start of its object and moves the position forward past everything it reads.
     */
    companion object {
        // Creates IdpResponse
        fun createIdpResponse(parcel: Parcel): IdpResponse {
            // Reads six values in a fixed order: user, email, phone number, linking flag,
            // serialized exception, then credential. If the writer emits them in any other order,
            // every later value is read from the wrong bytes.
            val firebaseUser = parcel.readParcelable<User>(User::class.java.classLoader)
            val email = parcel.readString()
            val phoneNumber = parcel.readString()
            // Only an int of exactly 1 counts as linking; 0, 2 and -1 all give false. Contrast
            // createFlowParameters, where any non-zero int is true.
            val currentlyLinking = parcel.readInt() == 1
            // A null from readSerializable passes through the nullable cast unchanged. A non-null
            // Serializable that is not a FirebaseUiException throws ClassCastException here.
            val exception = parcel.readSerializable() as FirebaseUiException?
            val credential = parcel.readParcelable<AuthCredential>(AuthCredential::class.java.classLoader)
            return IdpResponse(
                firebaseUser,
                email,
                phoneNumber,
                currentlyLinking,
                exception,
                credential
            )
        }

        // Creates FlexboxLayout.LayoutParams
        fun createLayoutParams(parcel: Parcel): FlexboxLayout.LayoutParams {
            // Starts from a 0 by 0 size and a set of flex defaults. Every field set in this block
            // is then overwritten by the reads below, and the last two reads also replace width
            // and height.
            val layoutParams = FlexboxLayout.LayoutParams(0, 0)
            layoutParams.mOrder = 1
            layoutParams.mFlexGrow = 0.0f
            layoutParams.mFlexShrink = 1.0f
            layoutParams.mAlignSelf = -1
            layoutParams.mFlexBasisPercent = -1.0f
            layoutParams.mMinWidth = -1
            layoutParams.mMinHeight = -1
            layoutParams.mMaxWidth = 16777215
            layoutParams.mMaxHeight = 16777215
            // Read order is order, grow, shrink, align-self, basis percent, min width, min height,
            // max width, max height, a wrap byte, the four margins, then height and width. That is
            // one int more at the front than createFlexboxLayoutParams, which reads no order
            // field.
            layoutParams.mOrder = parcel.readInt()
            layoutParams.mFlexGrow = parcel.readFloat()
            layoutParams.mFlexShrink = parcel.readFloat()
            layoutParams.mAlignSelf = parcel.readInt()
            layoutParams.mFlexBasisPercent = parcel.readFloat()
            layoutParams.mMinWidth = parcel.readInt()
            layoutParams.mMinHeight = parcel.readInt()
            layoutParams.mMaxWidth = parcel.readInt()
            layoutParams.mMaxHeight = parcel.readInt()
            // Any non-zero byte means wrap before, so 1 and -1 both give true and only 0 gives
            // false.
            layoutParams.mWrapBefore = parcel.readByte() != 0.toByte()
            // Margins arrive bottom, left, right, top, which differs from the usual left, top,
            // right, bottom order; the writer must use this same order.
            layoutParams.bottomMargin = parcel.readInt()
            layoutParams.leftMargin = parcel.readInt()
            layoutParams.rightMargin = parcel.readInt()
            layoutParams.topMargin = parcel.readInt()
            layoutParams.height = parcel.readInt()
            layoutParams.width = parcel.readInt()
            return layoutParams
        }

        // Creates AuthenticationToken
        fun createAuthenticationToken(parcel: Parcel): AuthenticationToken {
            // The token's own Parcel constructor does all of the reading, so its field order is
            // defined by that class rather than here.
            return AuthenticationToken(parcel)
        }

        // Creates AuthenticationTokenClaims
        fun createAuthenticationTokenClaims(parcel: Parcel): AuthenticationTokenClaims {
            // Delegates to the claims type's Parcel constructor, in the same way as
            // createAuthenticationToken.
            return AuthenticationTokenClaims(parcel)
        }

        // Creates AuthenticationTokenHeader
        fun createAuthenticationTokenHeader(parcel: Parcel): AuthenticationTokenHeader {
            // Delegates to the header type's Parcel constructor; this method reads nothing itself.
            return AuthenticationTokenHeader(parcel)
        }

        // Creates FacebookRequestError
        fun createFacebookRequestError(parcel: Parcel): FacebookRequestError {
            // Reads three ints (response code, sub error code, error code) and then four strings.
            // The last three constructor arguments are fixed at null, null and false, so nothing
            // in the parcel sets them.
            val responseCode = parcel.readInt()
            val subErrorCode = parcel.readInt()
            val errorCode = parcel.readInt()
            val errorType = parcel.readString()
            val errorMessage = parcel.readString()
            val message = parcel.readString()
            val requestResultBody = parcel.readString()
            return FacebookRequestError(
                responseCode,
                subErrorCode,
                errorCode,
                errorType,
                errorMessage,
                message,
                requestResultBody,
                null,
                null,
                false
            )
        }

        // Creates Profile
        fun createProfile(parcel: Parcel): Profile {
            // The Profile Parcel constructor consumes its own fields in its own order.
            return Profile(parcel)
        }

        // Creates Entry
        fun createEntry(parcel: Parcel): Entry {
            // Clears x, y and the data before reading x, then y, then an int presence flag.
            val entry = Entry()
            entry.y = 0.0f
            entry.mData = null
            entry.x = 0.0f
            entry.x = parcel.readFloat()
            entry.y = parcel.readFloat()
            // The attached data is read only when the flag is exactly 1. Any other value leaves
            // mData null and reads nothing more, so data a writer placed after a flag other than 1
            // would stay unread in the parcel.
            if (parcel.readInt() == 1) {
                entry.mData = parcel.readParcelable<Parcelable>(Any::class.java.classLoader)
            }
            return entry
        }

        // Creates FlexboxLayoutManager.LayoutParams
        fun createFlexboxLayoutParams(parcel: Parcel): FlexboxLayoutManager.LayoutParams {
            // Starts at -2 by -2, the ViewGroup.LayoutParams value for wrap content, though the
            // final two reads replace both. With no order read, the first value taken from the
            // parcel is flex grow.
            val layoutParams = FlexboxLayoutManager.LayoutParams(-2, -2)
            layoutParams.mFlexGrow = 0.0f
            layoutParams.mFlexShrink = 1.0f
            layoutParams.mAlignSelf = -1
            layoutParams.mFlexBasisPercent = -1.0f
            layoutParams.mMaxWidth = 16777215
            layoutParams.mMaxHeight = 16777215
            layoutParams.mFlexGrow = parcel.readFloat()
            layoutParams.mFlexShrink = parcel.readFloat()
            layoutParams.mAlignSelf = parcel.readInt()
            layoutParams.mFlexBasisPercent = parcel.readFloat()
            // Min width and min height get no default in this block and come only from these
            // reads.
            layoutParams.mMinWidth = parcel.readInt()
            layoutParams.mMinHeight = parcel.readInt()
            layoutParams.mMaxWidth = parcel.readInt()
            layoutParams.mMaxHeight = parcel.readInt()
            layoutParams.mWrapBefore = parcel.readByte() != 0.toByte()
            // As in createLayoutParams, margins come bottom, left, right, top, then height and
            // width.
            layoutParams.bottomMargin = parcel.readInt()
            layoutParams.leftMargin = parcel.readInt()
            layoutParams.rightMargin = parcel.readInt()
            layoutParams.topMargin = parcel.readInt()
            layoutParams.height = parcel.readInt()
            layoutParams.width = parcel.readInt()
            return layoutParams
        }

        // Creates FlexboxLayoutManager.SavedState
        fun createFlexboxSavedState(parcel: Parcel): FlexboxLayoutManager.SavedState {
            // A fresh SavedState gets exactly two ints, anchor position then anchor offset;
            // nothing else is read.
            val savedState = FlexboxLayoutManager.SavedState()
            savedState.mAnchorPosition = parcel.readInt()
            savedState.mAnchorOffset = parcel.readInt()
            return savedState
        }

        // Creates AuthMethodPickerLayout
        fun createAuthMethodPickerLayout(parcel: Parcel): AuthMethodPickerLayout {
            // Reads the main layout id, then tosPpView, then a Bundle that maps provider keys to
            // int button ids.
            val authMethodPickerLayout = AuthMethodPickerLayout()
            authMethodPickerLayout.tosPpView = -1  // Initialize tosPpView
            authMethodPickerLayout.mainLayout = parcel.readInt()
            authMethodPickerLayout.tosPpView = parcel.readInt()

            // Provider button ids, keyed by provider
            val readBundle = parcel.readBundle(AuthMethodPickerLayout::class.java.classLoader)
            // A new HashMap replaces whatever providersButton held, so only the keys from this
            // parcel's Bundle remain.
            authMethodPickerLayout.providersButton = HashMap()

            // The !! throws NullPointerException if the parcel held a null Bundle. Each key is
            // copied with getInt, which yields 0 for a value that is not an int.
            for (s in readBundle!!.keySet()) {
                authMethodPickerLayout.providersButton[s] = readBundle.getInt(s)
            }

            return authMethodPickerLayout
        }

        /**
         * Header-based reader with four known ids: 1 is deviceType, 2 is mobileSignalBackup, 3 is
         * transferBytes and 4 is wipeDeviceRequest. Any id absent from the parcel keeps its 0 or
         * false start value.
         */
        fun createDeviceMetaData(parcel: Parcel): DeviceMetaData {
            // The value returned here is used as the end position of this object's fields, both as
            // the loop bound and as the argument to ensureAtEnd.
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var deviceType = 0
            var mobileSignalBackup = false
            var wipeDeviceRequest = false
            var transferBytes = 0L

            // Each pass reads one int header and then that field's body. Because the loop stops
            // once dataPosition is at or past the end, a body that overruns the end ends the loop.
            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                // toChar keeps only the low 16 bits of the header, so a header of 65537 is matched
                // as id 1. The full header is still handed to the typed reader. If an id appears
                // twice, the later value overwrites the earlier one.
                when (readInt.toChar()) {
                    '\u0001' -> {
                        // The readers take the whole header, not just the id, and advance the
                        // parcel past the field's body.
                        deviceType = BitmapsKt.readInt(readInt, parcel)
                    }
                    '\u0002' -> {
                        mobileSignalBackup = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0003' -> {
                        transferBytes = BitmapsKt.readLong(readInt, parcel)
                    }
                    '\u0004' -> {
                        wipeDeviceRequest = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            // ensureAtEnd gets the same end bound after the loop has stopped.
            BitmapsKt.ensureAtEnd(validateObjectHeader, parcel)
            return DeviceMetaData(deviceType, mobileSignalBackup, transferBytes, wipeDeviceRequest)
        }

        /**
         * Id 1 is an int stored as version, and ids 2 to 6 are string lists. A list absent from
         * the parcel stays null rather than empty, so the constructor can receive up to five
         * nulls.
         */
        fun createZzs(parcel: Parcel): zzs {
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var mobileSignalBackup: ArrayList<String>? = null
            var initiatorCreds: ArrayList<String>? = null
            var wipeDeviceRequest: ArrayList<String>? = null
            var transferBytes: ArrayList<String>? = null
            var manufacturerName: ArrayList<String>? = null
            var version = 0

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        version = BitmapsKt.readInt(readInt, parcel)
                    }
                    '\u0002' -> {
                        // createStringList consumes the list body described by this header; the
                        // position after it is where the next header starts.
                        mobileSignalBackup = BitmapsKt.createStringList(readInt, parcel)
                    }
                    '\u0003' -> {
                        initiatorCreds = BitmapsKt.createStringList(readInt, parcel)
                    }
                    '\u0004' -> {
                        wipeDeviceRequest = BitmapsKt.createStringList(readInt, parcel)
                    }
                    '\u0005' -> {
                        transferBytes = BitmapsKt.createStringList(readInt, parcel)
                    }
                    '\u0006' -> {
                        manufacturerName = BitmapsKt.createStringList(readInt, parcel)
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            BitmapsKt.ensureAtEnd(validateObjectHeader, parcel)
            return zzs(version, mobileSignalBackup, initiatorCreds, wipeDeviceRequest, transferBytes, manufacturerName)
        }

        /**
         * Unlike the readers above, this one records each field id it actually reads in
         * preferSwappedBackup and passes that set to the constructor with the values. A repeated
         * id appears once in the set, while its value is overwritten by the later read.
         */
        fun createZzu(parcel: Parcel): zzu {
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var initiatorCreds: zzw? = null
            val preferSwappedBackup = HashSet<Int>()
            var version: String? = null
            var wipeDeviceRequest: String? = null
            var transferBytes = 0
            var manufacturerName: String? = null

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        // Id 1 is an int held in transferBytes; it stays 0 when absent, and the
                        // set then lacks 1.
                        transferBytes = BitmapsKt.readInt(readInt, parcel)
                        preferSwappedBackup.add(1)
                    }
                    '\u0002' -> {
                        // Id 2 is a nested zzw read through zzw.CREATOR; the nullable cast lets a
                        // null result through.
                        initiatorCreds = BitmapsKt.createParcelable(parcel, readInt, zzw.CREATOR) as zzw?
                        preferSwappedBackup.add(2)
                    }
                    '\u0003' -> {
                        wipeDeviceRequest = BitmapsKt.createString(readInt, parcel)
                        preferSwappedBackup.add(3)
                    }
                    '\u0004' -> {
                        version = BitmapsKt.createString(readInt, parcel)
                        preferSwappedBackup.add(4)
                    }
                    '\u0005' -> {
                        manufacturerName = BitmapsKt.createString(readInt, parcel)
                        preferSwappedBackup.add(5)
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            // The end check is done inline rather than through ensureAtEnd. The loop exits at or
            // past the end, and only a position strictly past it throws ParseException naming the
            // end bound; a position exactly at the end passes.
            if (parcel.dataPosition() != validateObjectHeader) {
                throw SafeParcelReader.ParseException("Overread allowed size end=$validateObjectHeader", parcel)
            }
            // Constructor order is the id set, the id 1 int, the id 2 nested object, then the
            // strings for ids 3, 4 and 5.
            return zzu(preferSwappedBackup, transferBytes, initiatorCreds, wipeDeviceRequest, version, manufacturerName)
        }

        fun createZzo(parcel: Parcel): zzo {
            // Uses the same id-tracking scheme as createZzu; here the ids go into hashSet, which
            // is passed first to the constructor.
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            // Ids of the fields found in the parcel
            val hashSet = HashSet<Int>()
            var deviceType = 0
            var mobileSignalBackup: zzs? = null
            var initiatorCreds = 0
            var wipeDeviceRequest: ArrayList<zzu>? = null

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        initiatorCreds = BitmapsKt.readInt(readInt, parcel)
                        hashSet.add(1)
                    }
                    '\u0002' -> {
                        // Id 2 is a typed list, so each element is parsed by zzu.CREATOR, which
                        // produces objects of the kind createZzu builds.
                        wipeDeviceRequest = BitmapsKt.createTypedList(parcel, readInt, zzu.CREATOR)
                        hashSet.add(2)
                    }
                    '\u0003' -> {
                        deviceType = BitmapsKt.readInt(readInt, parcel)
                        hashSet.add(3)
                    }
                    '\u0004' -> {
                        // Id 4 nests a zzs read through zzs.CREATOR; it stays null when the id is
                        // absent.
                        mobileSignalBackup = BitmapsKt.createParcelable(parcel, readInt, zzs.CREATOR) as zzs?
                        hashSet.add(4)
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }
            // Same overread test as in createZzu: it throws only when the position has moved
            // strictly past the end bound.
            if (parcel.dataPosition() != validateObjectHeader) {
                throw SafeParcelReader.ParseException("Overread allowed size end=$validateObjectHeader", parcel)
            }
            // Argument order follows the ids: the id 1 int, the id 2 list, the id 3 int, then the
            // id 4 object. It does not follow the order in which the variables are declared.
            return zzo(hashSet, initiatorCreds, wipeDeviceRequest, deviceType, mobileSignalBackup)
        }

        /**
         * A plain sequential reader of fifteen values with no headers, so the writer's order is
         * the only thing that tells fields apart.
         */
        fun createFlowParameters(parcel: Parcel): FlowParameters {
            val appName = parcel.readString()
            // createTypedArrayList reads a count and then that many IdpConfig entries; a negative
            // count yields null instead of a list.
            val idpConfigs = parcel.createTypedArrayList(IdpConfig.CREATOR)
            val selectedIdpConfig = parcel.readParcelable<IdpConfig>(IdpConfig::class.java.classLoader)
            val themeId = parcel.readInt()
            val logoId = parcel.readInt()
            val termsOfServiceUrl = parcel.readString()
            val privacyPolicyUrl = parcel.readString()
            // Each of these five flags is true for any non-zero int, so 2 counts as true, unlike
            // the exactly-1 test in createIdpResponse.
            val enableCredentials = parcel.readInt() != 0
            val enablePersistence = parcel.readInt() != 0
            val alwaysShowProviderChoice = parcel.readInt() != 0
            val lockOrientation = parcel.readInt() != 0
            val showPasskeyButtonOnTop = parcel.readInt() != 0
            val passkeyDisplayName = parcel.readString()
            val emailActionCodeSettings = parcel.readParcelable<ActionCodeSettings>(ActionCodeSettings::class.java.classLoader)
            // Two nested parcelables end the sequence; a null written for either comes back as
            // null and is passed on unchanged.
            val authMethodPickerLayout = parcel.readParcelable<AuthMethodPickerLayout>(AuthMethodPickerLayout::class.java.classLoader)
            return FlowParameters(
                appName,
                idpConfigs,
                selectedIdpConfig,
                themeId,
                logoId,
                termsOfServiceUrl,
                privacyPolicyUrl,
                enableCredentials,
                enablePersistence,
                alwaysShowProviderChoice,
                lockOrientation,
                showPasskeyButtonOnTop,
                passkeyDisplayName,
                emailActionCodeSettings,
                authMethodPickerLayout
            )
        }

        fun createUser(parcel: Parcel): User {
            // Reads four strings and then a Uri, in the order provider id, name, email, image URL,
            // picture URI. A string written as null comes back null.
            val providerId = parcel.readString()
            val name = parcel.readString()
            val email = parcel.readString()
            val imageUrl = parcel.readString()
            val profilePictureUri = parcel.readParcelable<Uri>(Uri::class.java.classLoader)
            return User(providerId, name, email, imageUrl, profilePictureUri)
        }

        fun createIdpConfig(parcel: Parcel): IdpConfig {
            // IdpConfig's own Parcel constructor does all the reading; createFlowParameters also
            // parses its list entries through IdpConfig.CREATOR.
            return IdpConfig(parcel)
        }

        fun createCountryInfo(parcel: Parcel): CountryInfo {
            // Delegates fully to the CountryInfo Parcel constructor.
            return CountryInfo(parcel)
        }

        fun createZzw(parcel: Parcel): zzw {
            // Tracks the ids it reads in hashSet, as in createZzu. Ids 1 and 3 are ints, 2 is a
            // string, 4 is a byte array, 5 is a PendingIntent and 6 is a DeviceMetaData.
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var version = 0
            var mobileSignalBackup: ByteArray? = null
            val hashSet = HashSet<Int>()
            var initiatorCreds: String? = null
            var wipeDeviceRequest = 0
            var transferBytes: PendingIntent? = null
            var manufacturerName: DeviceMetaData? = null

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        version = BitmapsKt.readInt(readInt, parcel)
                        hashSet.add(1)
                    }
                    '\u0002' -> {
                        initiatorCreds = BitmapsKt.createString(readInt, parcel)
                        hashSet.add(2)
                    }
                    '\u0003' -> {
                        wipeDeviceRequest = BitmapsKt.readInt(readInt, parcel)
                        hashSet.add(3)
                    }
                    '\u0004' -> {
                        mobileSignalBackup = BitmapsKt.createByteArray(readInt, parcel)
                        hashSet.add(4)
                    }
                    '\u0005' -> {
                        transferBytes = BitmapsKt.createParcelable(parcel, readInt, PendingIntent.CREATOR) as PendingIntent?
                        hashSet.add(5)
                    }
                    '\u0006' -> {
                        // Id 6 is parsed through DeviceMetaData.CREATOR, which reads its own
                        // header and end bound nested inside this object's range.
                        manufacturerName = BitmapsKt.createParcelable(parcel, readInt, DeviceMetaData.CREATOR) as DeviceMetaData?
                        hashSet.add(6)
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            if (parcel.dataPosition() != validateObjectHeader) {
                throw SafeParcelReader.ParseException("Overread allowed size end=$validateObjectHeader", parcel)
            }
            // The argument order, not the variable names, decides which constructor parameter each
            // field fills: set, id 1, id 2, id 3, id 4, id 5, id 6.
            return zzw(hashSet, version, initiatorCreds, wipeDeviceRequest, mobileSignalBackup, transferBytes, manufacturerName)
        }

        fun createCredential(parcel: Parcel): Credential {
            // Reads ids 1 to 6 and then 9 and 10, written as '\t' and '\n'. Ids 7 and 8, like any
            // other unknown id, go to skipUnknownField.
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var version: String? = null
            var mobileSignalBackup: String? = null
            var initiatorCreds: Uri? = null
            var wipeDeviceRequest: ArrayList<IdToken>? = null
            var transferBytes: String? = null
            var manufacturerName: String? = null
            var versionCode: String? = null
            var skipOobPrep: String? = null

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        version = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0002' -> {
                        mobileSignalBackup = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0003' -> {
                        // Id 3 is a Uri parsed with Uri.CREATOR; it stays null when absent.
                        initiatorCreds = BitmapsKt.createParcelable(parcel, readInt, Uri.CREATOR) as Uri?
                    }
                    '\u0004' -> {
                        // Id 4 is a typed list whose elements are each parsed by IdToken.CREATOR.
                        wipeDeviceRequest = BitmapsKt.createTypedList(parcel, readInt, IdToken.CREATOR)
                    }
                    '\u0005' -> {
                        transferBytes = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0006' -> {
                        manufacturerName = BitmapsKt.createString(readInt, parcel)
                    }
                    '\t' -> {
                        versionCode = BitmapsKt.createString(readInt, parcel)
                    }
                    '\n' -> {
                        skipOobPrep = BitmapsKt.createString(readInt, parcel)
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            BitmapsKt.ensureAtEnd(validateObjectHeader, parcel)
            return Credential(version, mobileSignalBackup, initiatorCreds, wipeDeviceRequest, transferBytes, manufacturerName, versionCode, skipOobPrep)
        }

        fun createCredentialPickerConfig(parcel: Parcel): CredentialPickerConfig {
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var version = 0
            var mobileSignalBackup = false
            var initiatorCreds = false
            var wipeDeviceRequest = false
            var transferBytes = 0

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        mobileSignalBackup = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0002' -> {
                        initiatorCreds = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0003' -> {
                        wipeDeviceRequest = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0004' -> {
                        transferBytes = BitmapsKt.readInt(readInt, parcel)
                    }
                    '\u03e8' -> {
                        version = BitmapsKt.readInt(readInt, parcel)
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            BitmapsKt.ensureAtEnd(validateObjectHeader, parcel)
            return CredentialPickerConfig(version, mobileSignalBackup, initiatorCreds, wipeDeviceRequest, transferBytes)
        }

        fun createCredentialRequest(parcel: Parcel): CredentialRequest {
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var version = 0
            var mobileSignalBackup = false
            var initiatorCreds: Array<String>? = null
            var wipeDeviceRequest: CredentialPickerConfig? = null
            var transferBytes: CredentialPickerConfig? = null
            var manufacturerName = false
            var versionCode: String? = null
            var skipOobPrep: String? = null
            var previousVersionRte = false

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        mobileSignalBackup = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0002' -> {
                        // Id 2 is a string array; it stays null when absent rather than becoming
                        // empty.
                        initiatorCreds = BitmapsKt.createStringArray(readInt, parcel)
                    }
                    '\u0003' -> {
                        wipeDeviceRequest = BitmapsKt.createParcelable(parcel, readInt, CredentialPickerConfig.CREATOR) as CredentialPickerConfig?
                    }
                    '\u0004' -> {
                        transferBytes = BitmapsKt.createParcelable(parcel, readInt, CredentialPickerConfig.CREATOR) as CredentialPickerConfig?
                    }
                    '\u0005' -> {
                        manufacturerName = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0006' -> {
                        versionCode = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0007' -> {
                        skipOobPrep = BitmapsKt.createString(readInt, parcel)
                    }
                    '\b' -> {
                        previousVersionRte = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u03e8' -> {
                        version = BitmapsKt.readInt(readInt, parcel)
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            BitmapsKt.ensureAtEnd(validateObjectHeader, parcel)
            return CredentialRequest(version, mobileSignalBackup, initiatorCreds, wipeDeviceRequest, transferBytes, manufacturerName, versionCode, skipOobPrep, previousVersionRte)
        }

        fun createHintRequest(parcel: Parcel): HintRequest {
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var version = 0
            var mobileSignalBackup: CredentialPickerConfig? = null
            var initiatorCreds = false
            var wipeDeviceRequest = false
            var transferBytes: Array<String>? = null
            var previousVersionRte = false
            var deviceType: String? = null
            var mobileSignalBackup2: String? = null

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        mobileSignalBackup = BitmapsKt.createParcelable(parcel, readInt, CredentialPickerConfig.CREATOR) as CredentialPickerConfig?
                    }
                    '\u0002' -> {
                        initiatorCreds = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0003' -> {
                        wipeDeviceRequest = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0004' -> {
                        transferBytes = BitmapsKt.createStringArray(readInt, parcel)
                    }
                    '\u0005' -> {
                        previousVersionRte = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0006' -> {
                        deviceType = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0007' -> {
                        mobileSignalBackup2 = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u03e8' -> {
                        version = BitmapsKt.readInt(readInt, parcel)
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            BitmapsKt.ensureAtEnd(validateObjectHeader, parcel)
            return HintRequest(version, mobileSignalBackup, initiatorCreds, wipeDeviceRequest, transferBytes, previousVersionRte, deviceType, mobileSignalBackup2)
        }

        fun createIdToken(parcel: Parcel): IdToken {
            // Only ids 1 and 2 are known, both strings. A parcel that holds neither still yields
            // an IdToken, built from two nulls.
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var requestType: String? = null
            var initiatorCreds: String? = null

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        requestType = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0002' -> {
                        initiatorCreds = BitmapsKt.createString(readInt, parcel)
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            BitmapsKt.ensureAtEnd(validateObjectHeader, parcel)
            return IdToken(requestType, initiatorCreds)
        }

        fun createAuthorizationRequest(parcel: Parcel): AuthorizationRequest {
            // Id 1 is a list of Scope objects and id 5 an Account. The booleans at ids 3, 4 and 8
            // default to false when absent, and the strings at ids 2, 6 and 7 default to null.
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var requestType: ArrayList<Scope>? = null
            var initiatorCreds: String? = null
            var wipeDeviceRequest = false
            var transferBytes = false
            var manufacturerName: Account? = null
            var versionCode: String? = null
            var skipOobPrep: String? = null
            var previousVersionRte = false

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        requestType = BitmapsKt.createTypedList(parcel, readInt, Scope.CREATOR)
                    }
                    '\u0002' -> {
                        initiatorCreds = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0003' -> {
                        wipeDeviceRequest = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0004' -> {
                        transferBytes = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0005' -> {
                        manufacturerName = BitmapsKt.createParcelable(parcel, readInt, Account.CREATOR) as Account?
                    }
                    '\u0006' -> {
                        versionCode = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0007' -> {
                        skipOobPrep = BitmapsKt.createString(readInt, parcel)
                    }
                    '\b' -> {
                        previousVersionRte = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            BitmapsKt.ensureAtEnd(validateObjectHeader, parcel)
            return AuthorizationRequest(requestType, initiatorCreds, wipeDeviceRequest, transferBytes, manufacturerName, versionCode, skipOobPrep, previousVersionRte)
        }

        fun createAuthorizationResult(parcel: Parcel): AuthorizationResult {
            // Ids 1 to 3 are strings, id 4 is a string list, id 5 a GoogleSignInAccount and id 6 a
            // PendingIntent. All of them are null when absent.
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var mobileSignalBackup: String? = null
            var initiatorCreds: String? = null
            var wipeDeviceRequest: String? = null
            var transferBytes: ArrayList<String>? = null
            var manufacturerName: GoogleSignInAccount? = null
            var versionCode: PendingIntent? = null

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        mobileSignalBackup = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0002' -> {
                        initiatorCreds = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0003' -> {
                        wipeDeviceRequest = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0004' -> {
                        transferBytes = BitmapsKt.createStringList(readInt, parcel)
                    }
                    '\u0005' -> {
                        manufacturerName = BitmapsKt.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                    }
                    '\u0006' -> {
                        versionCode = BitmapsKt.createParcelable(parcel, readInt, PendingIntent.CREATOR) as PendingIntent?
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            BitmapsKt.ensureAtEnd(validateObjectHeader, parcel)
            return AuthorizationResult(mobileSignalBackup, initiatorCreds, wipeDeviceRequest, transferBytes, manufacturerName, versionCode)
        }

        fun createBeginSignInRequest(parcel: Parcel): BeginSignInRequest {
            // Ids 1, 2, 6 and 7 each nest an options object through that type's own CREATOR. Id 3
            // is a string, id 4 a boolean, and id 5 an int that stays 0 when absent.
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var mobileSignalBackup: PasswordRequestOptions? = null
            var initiatorCreds: GoogleIdTokenRequestOptions? = null
            var wipeDeviceRequest: String? = null
            var transferBytes = false
            var manufacturerName = 0
            var versionCode: PasskeysRequestOptions? = null
            var skipOobPrep: PasskeyJsonRequestOptions? = null

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        mobileSignalBackup = BitmapsKt.createParcelable(parcel, readInt, PasswordRequestOptions.CREATOR) as PasswordRequestOptions?
                    }
                    '\u0002' -> {
                        initiatorCreds = BitmapsKt.createParcelable(parcel, readInt, GoogleIdTokenRequestOptions.CREATOR) as GoogleIdTokenRequestOptions?
                    }
                    '\u0003' -> {
                        wipeDeviceRequest = BitmapsKt.createString(readInt, parcel)
                    }
                    '\u0004' -> {
                        transferBytes = BitmapsKt.readBoolean(readInt, parcel)
                    }
                    '\u0005' -> {
                        manufacturerName = BitmapsKt.readInt(readInt, parcel)
                    }
                    '\u0006' -> {
                        versionCode = BitmapsKt.createParcelable(parcel, readInt, PasskeysRequestOptions.CREATOR) as PasskeysRequestOptions?
                    }
                    '\u0007' -> {
                        skipOobPrep = BitmapsKt.createParcelable(parcel, readInt, PasskeyJsonRequestOptions.CREATOR) as PasskeyJsonRequestOptions?
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            BitmapsKt.ensureAtEnd(validateObjectHeader, parcel)
            return BeginSignInRequest(mobileSignalBackup, initiatorCreds, wipeDeviceRequest, transferBytes, manufacturerName, versionCode, skipOobPrep)
        }

        fun createBeginSignInResult(parcel: Parcel): BeginSignInResult {
            // A single known field, a PendingIntent at id 1. Every other id is skipped, so a body
            // without id 1 yields a result built on null.
            val validateObjectHeader = BitmapsKt.validateObjectHeader(parcel)
            var requestType: PendingIntent? = null

            while (parcel.dataPosition() < validateObjectHeader) {
                val readInt = parcel.readInt()
                when (readInt.toChar()) {
                    '\u0001' -> {
                        requestType = BitmapsKt.createParcelable(parcel, readInt, PendingIntent.CREATOR) as PendingIntent?
                    }
                    else -> BitmapsKt.skipUnknownField(readInt, parcel)
                }
            }

            BitmapsKt.ensureAtEnd(validateObjectHeader, parcel)
            return BeginSignInResult(requestType)
        }
    }
}

// Parcelable.Creator that picks the reader above by classId
public class IdpResponseCreator(val classId: Int) : Parcelable.Creator<Any> {

    /**
     * classId is fixed at construction and selects the reader; for example, 11 goes to createUser.
     * Ids 0 to 28 map one to one, and the else branch takes 29 and every other value, including
     * negatives, so an unlisted classId parses the parcel as BeginSignInResult.
     */
    public override fun createFromParcel(parcel: Parcel): Any {
        return when (classId) {
            0 -> { IdpResponseReaders.createIdpResponse(parcel) }
            1 -> { IdpResponseReaders.createAuthenticationToken(parcel) }
            2 -> { IdpResponseReaders.createAuthenticationTokenClaims(parcel) }
            3 -> { IdpResponseReaders.createAuthenticationTokenHeader(parcel) }
            4 -> { IdpResponseReaders.createFacebookRequestError(parcel) }
            // Id 5 has no reader in IdpResponseReaders and calls the type's Parcel constructor
            // directly.
            5 -> { ParcelableResourceWithMimeType<Parcelable>(parcel) }
            6 -> { IdpResponseReaders.createProfile(parcel) }
            7 -> { IdpResponseReaders.createAuthMethodPickerLayout(parcel) }
            8 -> { IdpResponseReaders.createIdpConfig(parcel) }
            9 -> { IdpResponseReaders.createCountryInfo(parcel) }
            10 -> { IdpResponseReaders.createFlowParameters(parcel) }
            11 -> { IdpResponseReaders.createUser(parcel) }
            12 -> { IdpResponseReaders.createEntry(parcel) }
            13 -> { IdpResponseReaders.createLayoutParams(parcel) }
            14 -> { IdpResponseReaders.createFlexboxLayoutParams(parcel) }
            15 -> { IdpResponseReaders.createFlexboxSavedState(parcel) }
            16 -> { IdpResponseReaders.createZzo(parcel) }
            17 -> { IdpResponseReaders.createZzs(parcel) }
            18 -> { IdpResponseReaders.createZzu(parcel) }
            19 -> { IdpResponseReaders.createZzw(parcel) }
            20 -> { IdpResponseReaders.createDeviceMetaData(parcel) }
            21 -> { IdpResponseReaders.createCredential(parcel) }
            22 -> { IdpResponseReaders.createCredentialPickerConfig(parcel) }
            23 -> { IdpResponseReaders.createCredentialRequest(parcel) }
            24 -> { IdpResponseReaders.createHintRequest(parcel) }
            25 -> { IdpResponseReaders.createIdToken(parcel) }
            26 -> { IdpResponseReaders.createAuthorizationRequest(parcel) }
            27 -> { IdpResponseReaders.createAuthorizationResult(parcel) }
            28 -> { IdpResponseReaders.createBeginSignInRequest(parcel) }
            else -> { IdpResponseReaders.createBeginSignInResult(parcel) }
        }
    }

    /**
     * The suppression covers the cast of the typed array to Array<Any?> at the end of the when.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun newArray(size: Int): Array<Any?> {
        // Mirrors the classId mapping of createFromParcel, including the else branch, so one
        // creator's arrays and objects share a type. Each array is made with its real element
        // type, such as Array<User?> for 11, and the cast changes only the static type; storing an
        // object of another type into it throws ArrayStoreException.
        return when (classId) {
            0 -> arrayOfNulls<IdpResponse>(size)
            1 -> arrayOfNulls<AuthenticationToken>(size)
            2 -> arrayOfNulls<AuthenticationTokenClaims>(size)
            3 -> arrayOfNulls<AuthenticationTokenHeader>(size)
            4 -> arrayOfNulls<FacebookRequestError>(size)
            5 -> arrayOfNulls<ParcelableResourceWithMimeType<*>>(size)
            6 -> arrayOfNulls<Profile>(size)
            7 -> arrayOfNulls<AuthMethodPickerLayout>(size)
            8 -> arrayOfNulls<IdpConfig>(size)
            9 -> arrayOfNulls<CountryInfo>(size)
            10 -> arrayOfNulls<FlowParameters>(size)
            11 -> arrayOfNulls<User>(size)
            12 -> arrayOfNulls<Entry>(size)
            13 -> arrayOfNulls<FlexboxLayout.LayoutParams>(size)
            14 -> arrayOfNulls<FlexboxLayoutManager.LayoutParams>(size)
            15 -> arrayOfNulls<FlexboxLayoutManager.SavedState>(size)
            16 -> arrayOfNulls<zzo>(size)
            17 -> arrayOfNulls<zzs>(size)
            18 -> arrayOfNulls<zzu>(size)
            19 -> arrayOfNulls<zzw>(size)
            20 -> arrayOfNulls<DeviceMetaData>(size)
            21 -> arrayOfNulls<Credential>(size)
            22 -> arrayOfNulls<CredentialPickerConfig>(size)
            23 -> arrayOfNulls<CredentialRequest>(size)
            24 -> arrayOfNulls<HintRequest>(size)
            25 -> arrayOfNulls<IdToken>(size)
            26 -> arrayOfNulls<AuthorizationRequest>(size)
            27 -> arrayOfNulls<AuthorizationResult>(size)
            28 -> arrayOfNulls<BeginSignInRequest>(size)
            else -> arrayOfNulls<BeginSignInResult>(size)
        } as Array<Any?>
    }

}
