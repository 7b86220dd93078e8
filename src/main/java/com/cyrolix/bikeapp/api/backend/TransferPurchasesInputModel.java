/*
 * Holds a request to move purchases from one user to another: two user ids, which are required and
 * non-null, and two tokens, which may be null. The class converts to and from any
 * kotlinx.serialization format. Companion.serializer returns the single $serializer instance,
 * whose descriptor fixes the element order 0 to 3. serialize opens a structure, lets write$Self
 * emit the four elements, and then closes it. deserialize collects elements in whatever order the
 * decoder gives them, marks each one in a bit mask, and hands that mask to the mask-taking
 * constructor, which accepts the object only when all four bits are set.
 */
package com.cyrolix.bikeapp.api.backend;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier$_CC;
import androidx.room.Room;

import coil.size.ViewSizeResolver$_CC;
import coil.size._Sizes;

import kotlin.UnsignedKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class TransferPurchasesInputModel {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion();
    private final String sourceUserId;
    private final String sourceUserToken;
    private final String targetUserId;
    private final String targetUserToken;

    /**
     * Only deserialize calls this constructor, and bit n of seenMask means that element n was
     * read. For example, if only the two ids arrive, the mask is 1|4 = 5, and 5 & 15 = 5 is not
     * 15, so construction never completes. A token that arrives as an explicit null sets its bit,
     * but a token that is absent does not.
     */
    public TransferPurchasesInputModel(int seenMask, String sourceUserId, String sourceUserToken, String targetUserId, String targetUserToken) {
        // all four fields (bits 0..3) are required
        if (15 != (seenMask & 15)) {
            _Sizes.throwMissingFieldException(seenMask, 15, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.sourceUserId = sourceUserId;
        this.sourceUserToken = sourceUserToken;
        this.targetUserId = targetUserId;
        this.targetUserToken = targetUserToken;
    }

    /**
     * This is the constructor for ordinary callers, so there is no mask check because all four
     * values are passed in. Only the ids are checked for null; either token may be null.
     */
    public TransferPurchasesInputModel(String sourceUserId, String sourceUserToken, String targetUserId, String targetUserToken) {
        Intrinsics.checkNotNullParameter(sourceUserId, "sourceUserId");
        Intrinsics.checkNotNullParameter(targetUserId, "targetUserId");
        this.sourceUserId = sourceUserId;
        this.sourceUserToken = sourceUserToken;
        this.targetUserId = targetUserId;
        this.targetUserToken = targetUserToken;
    }

    /**
     * Writes the elements in descriptor index order. The ids use encodeStringElement, and the
     * tokens go through the nullable element path with StringSerializer, so a null token is still
     * written through the encoder.
     */
    public static final void write$Self(TransferPurchasesInputModel transferPurchasesInputModel, CompositeEncoder compositeEncoder, SerialDescriptor serialDescriptor) {
        String sourceUserId = transferPurchasesInputModel.sourceUserId;
        CompositeEncoder composite = compositeEncoder;
        composite.encodeStringElement(serialDescriptor, 0, sourceUserId);
        composite.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, transferPurchasesInputModel.sourceUserToken);
        composite.encodeStringElement(serialDescriptor, 2, transferPurchasesInputModel.targetUserId);
        composite.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, transferPurchasesInputModel.targetUserToken);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferPurchasesInputModel)) {
            return false;
        }
        TransferPurchasesInputModel transferPurchasesInputModel = (TransferPurchasesInputModel) obj;
        // Intrinsics.areEqual compares without throwing on null, so two models whose tokens are
        // both null are equal.
        if (!Intrinsics.areEqual(this.sourceUserId, transferPurchasesInputModel.sourceUserId) || !Intrinsics.areEqual(this.sourceUserToken, transferPurchasesInputModel.sourceUserToken) || !Intrinsics.areEqual(this.targetUserId, transferPurchasesInputModel.targetUserId) || !Intrinsics.areEqual(this.targetUserToken, transferPurchasesInputModel.targetUserToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the hash by multiplying by 31 and adding the next field, with a null token adding
        // 0. sourceUserId is dereferenced without a check, so this relies on it never being null.
        int hashCode = this.sourceUserId.hashCode() * 31;
        String sourceToken = this.sourceUserToken;
        int combine = ViewSizeResolver$_CC.m(this.targetUserId, (hashCode + (sourceToken == null ? 0 : sourceToken.hashCode())) * 31, 31);
        String targetToken = this.targetUserToken;
        return combine + (targetToken != null ? targetToken.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints all four fields in declaration order, and the tokens are included.
        StringBuilder sb = new StringBuilder("TransferPurchasesInputModel(sourceUserId=");
        sb.append(this.sourceUserId);
        sb.append(", sourceUserToken=");
        sb.append(this.sourceUserToken);
        sb.append(", targetUserId=");
        sb.append(this.targetUserId);
        sb.append(", targetUserToken=");
        return Modifier$_CC.m(sb, this.targetUserToken, ')');
    }

    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 0;
        public static final $serializer INSTANCE;
        private static final PluginGeneratedSerialDescriptor descriptor;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // These names and this order set the serial field names and the indices 0 to 3 that
            // write$Self, childSerializers and deserialize depend on. Every element is added with
            // optional = false, which is why deserialize requires every bit in the mask.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.cyrolix.bikeapp.api.backend.TransferPurchasesInputModel", serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("sourceUserId", false);
            pluginGeneratedSerialDescriptor.addElement("sourceUserToken", false);
            pluginGeneratedSerialDescriptor.addElement("targetUserId", false);
            pluginGeneratedSerialDescriptor.addElement("targetUserToken", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The order must match the descriptor indices: the ids use the plain string
            // serializer, and the tokens at 1 and 3 use the nullable form.
            return new KSerializer[]{stringSerializer, _Sizes.getNullable(stringSerializer), stringSerializer, _Sizes.getNullable(stringSerializer)};
        }

        @Override
        public TransferPurchasesInputModel deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // The result is ignored, so decoding always goes through the decodeElementIndex loop
            // below, even for formats that could read sequentially.
            beginStructure.decodeSequentially();
            int reading = 1;
            int seenMask = 0;
            String sourceUserId = null;
            String sourceUserToken = null;
            String targetUserId = null;
            String targetUserToken = null;
            // The loop stops when decodeElementIndex returns -1, which is
            // CompositeDecoder.DECODE_DONE. Index 0 sets bit 1, index 1 sets 2, index 2 sets 4 and
            // index 3 sets 8. Any index outside 0 to 3 throws UnknownFieldException.
            while (reading != 0) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex == 0) {
                        sourceUserId = beginStructure.decodeStringElement(descriptor2, 0);
                        seenMask |= 1;
                    } else if (decodeElementIndex == 1) {
                        // The current value is passed as previousValue, so a field that repeats is
                        // decoded on top of what was read earlier for it.
                        sourceUserToken = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, sourceUserToken);
                        seenMask |= 2;
                    } else if (decodeElementIndex == 2) {
                        targetUserId = beginStructure.decodeStringElement(descriptor2, 2);
                        seenMask |= 4;
                    } else if (decodeElementIndex == 3) {
                        targetUserToken = (String) beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, targetUserToken);
                        seenMask |= 8;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                } else {
                    reading = 0;
                }
            }
            // The structure has to be closed after the last element and before the object is
            // built.
            beginStructure.endStructure(descriptor2);
            // This method does not check for missing fields itself; the mask constructor does
            // that.
            return new TransferPurchasesInputModel(seenMask, sourceUserId, sourceUserToken, targetUserId, targetUserToken);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public void serialize(Encoder encoder, TransferPurchasesInputModel transferPurchasesInputModel) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(transferPurchasesInputModel, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            TransferPurchasesInputModel.write$Self(transferPurchasesInputModel, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }

        /**
         * Bridge overload for the generic interface. Any object that is not a
         * TransferPurchasesInputModel fails at the cast.
         */
        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (TransferPurchasesInputModel) obj);
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return UnsignedKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
