/*
 * Gets the app's AES key from the Android keystore under a fixed alias, creating the key on first
 * use.
 */
package io.intercom.android.sdk.utilities;

import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class UuidStringProvider$1 implements UuidStringProvider {
    /**
     * Shared instance; the interface's SYSTEM field is a separate instance of the same class.
     */
    public static final UuidStringProvider$1 INSTANCE = new UuidStringProvider$1();

    public final SecretKey getOrCreateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
        // The Android keystore takes a null load parameter, and it must be loaded before its
        // entries can be read.
        instance.load((KeyStore.LoadStoreParameter) null);
        KeyStore.Entry entry = instance.getEntry("intercom_sdk_prefs_key", null);
        // A missing alias and an entry of another kind both fall through to key generation.
        KeyStore.SecretKeyEntry secretKeyEntry = entry instanceof KeyStore.SecretKeyEntry ? (KeyStore.SecretKeyEntry) entry : null;
        if (secretKeyEntry != null) {
            SecretKey secretKey = secretKeyEntry.getSecretKey();
            secretKey.getClass();
            return secretKey;
        }
        // Purposes 3 = encrypt | decrypt
        KeyGenerator instance2 = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Requests a 256-bit GCM key with no padding under the same alias, so generateKey stores
        // it in the keystore and the next call finds it.
        KeyGenParameterSpec build = new KeyGenParameterSpec.Builder("intercom_sdk_prefs_key", 3).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setKeySize(256).build();
        build.getClass();
        instance2.init(build);
        SecretKey generateKey = instance2.generateKey();
        generateKey.getClass();
        return generateKey;
    }
}
