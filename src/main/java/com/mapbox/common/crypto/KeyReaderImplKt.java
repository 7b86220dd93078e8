/*
 * Helpers that copy a DataRef's bytes into a new array and map a signature algorithm to a key
 * algorithm name.
 */
package com.mapbox.common.crypto;

import com.facebook.FacebookSdk$$ExternalSyntheticLambda0;
import com.mapbox.bindgen.DataRef;

import java.nio.ByteBuffer;

public final class KeyReaderImplKt {

    static byte[] asByteArray(DataRef ref) {
        ByteBuffer buffer = ref.getBuffer();
        // The array is sized by capacity and filled from the current position, so the buffer must
        // have capacity bytes remaining or get throws BufferUnderflowException.
        byte[] bytes = new byte[buffer.capacity()];
        buffer.get(bytes);
        return bytes;
    }

    static String keyName(SignatureAlgorithm algorithm) {
        switch (algorithm) {
            case ECDSA:
                // ECDSA keys use the "EC" key algorithm name.
                return "EC";
            default:
                FacebookSdk$$ExternalSyntheticLambda0.m();
                return null;
        }
    }
}
