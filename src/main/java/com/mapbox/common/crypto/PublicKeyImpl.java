/*
 * Verifies signatures with a wrapped Java public key. verify creates a Java Signature for the
 * key's algorithm and initializes it with the key. It then feeds in the data, re-encodes the given
 * signature to DER and checks it inside mapValue. Errors during setup come back as an error
 * Expected carrying the exception message.
 */
package com.mapbox.common.crypto;

import com.mapbox.bindgen.DataRef;
import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;

public final class PublicKeyImpl implements PublicKey {

    private final java.security.PublicKey javaKey;
    private final SignatureAlgorithm algorithm;

    public PublicKeyImpl(java.security.PublicKey javaKey) {
        this.javaKey = javaKey;
        // The algorithm is derived once, from the key's own algorithm string, and reused for every
        // verification.
        this.algorithm = SigningKeysKt.getSignatureAlgorithm(javaKey.getAlgorithm());
    }

    // Checks a DER re-encoded signature; checked exceptions are passed through unwrapped.
    private static Boolean verifyEncoded(java.security.Signature javaSignature, Signature encoded) {
        try {
            DataRef data = encoded.getData();
            return javaSignature.verify(SigningKeysKt.asByteArray(data));
        } catch (Throwable thrown) {
            // The helper's RuntimeException return type only satisfies the compiler; the original
            // throwable, checked or not, is what actually propagates.
            throw PublicKeyImpl.<RuntimeException>rethrow(thrown);
        }
    }

    @Override
    public SignatureAlgorithm getAlgorithm() {
        return this.algorithm;
    }

    @Override
    public Expected<String, Boolean> verify(Signature signature, DataRef data) {
        try {
            java.security.Signature javaSignature =
                    java.security.Signature.getInstance(SigningKeysKt.getSignatureName(algorithm, javaKey));
            javaSignature.initVerify(javaKey);
            // All data is fed in before the signature is checked, because verify consumes the
            // accumulated input.
            javaSignature.update(SigningKeysKt.asByteArray(data));
            return signature.reEncode(SignatureEncoding.DER)
                    .mapValue(encoded -> verifyEncoded(javaSignature, encoded));
        } catch (Exception err) {
            return ExpectedFactory.createError("Verification failed: " + err.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to an erased type variable performs no runtime check, so any Throwable is
        // thrown unchanged.
        throw (T) thrown;
    }
}
