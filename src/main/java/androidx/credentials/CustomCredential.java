/*
 * Wraps a type string and a Bundle as a Credential by passing both to the superclass. The
 * three-argument constructor can instead fix the type to the public key credential type and check
 * that its string is non-empty, valid JSON.
 */
package androidx.credentials;

import android.os.Bundle;

import java.util.Objects;

import okio.Buffer$$ExternalSyntheticBUOutline0;

import org.json.JSONObject;

public class CustomCredential extends Credential
{
    // With kind 2 this builds a public key credential and the first argument is the authentication response JSON
    public CustomCredential(String type, Bundle data, byte kind) {
        // For kind 2 the Bundle goes through without a null check; every other kind requires a
        // non-null Bundle.
        super(kind == 2 ? data : Objects.requireNonNull(data),
                kind == 2 ? "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" : type);
        if (kind == 2) {
            if (type.length() == 0) {
                Buffer$$ExternalSyntheticBUOutline0.m$4("authenticationResponseJson must not be empty, and must be a valid JSON");
                throw null;
            }
            try {
                // The parsed object is discarded, since parsing only serves to reject text that is
                // not JSON.
                final JSONObject test = new JSONObject(type);
            } catch (Exception ex) {
                Buffer$$ExternalSyntheticBUOutline0.m$4("authenticationResponseJson must not be empty, and must be a valid JSON");
                throw null;
            }
            return;
        }
        // This check runs after the superclass has already been given the type.
        if (type.length() <= 0) {
            Buffer$$ExternalSyntheticBUOutline0.m$4("type should not be empty");
            throw null;
        }
    }

    public CustomCredential(Bundle data, String type) {
        super(data, type);
    }
}
