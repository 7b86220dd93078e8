/*
 * Exposes a SYSTEM instance that gets or creates the keystore AES key.
 */
package io.intercom.android.sdk.utilities;

public interface UuidStringProvider {
    UuidStringProvider$1 SYSTEM = new UuidStringProvider$1();
}
