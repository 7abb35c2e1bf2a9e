/*
 * Encrypts and decrypts symmetric keys with an RSA key pair that AndroidKeyStore holds under a
 * given alias. The constructor makes sure the pair exists, generating it on first use, and loads
 * the private key together with the public key taken from the entry's certificate. wrapKey
 * encrypts with the public key and unwrapKey decrypts with the private key, both through one
 * shared cipher instance.
 */
package com.salesforce.android.encryption;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

class RsaKeyWrapper {
    private final Cipher rsaCipher;
    private final KeyPair keyPair;

    RsaKeyWrapper(Context applicationContext, KeyStoreProvider keyStoreProvider, String alias)
            throws GeneralSecurityException, IOException {
        // PKCS#1 v1.5 padding in ECB mode; this one cipher serves both wrapping and unwrapping.
        rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        final KeyStore keyStore = keyStoreProvider.getKeyStore();
        if (!keyStore.containsAlias(alias)) {
            generateRsaKeyPair(applicationContext, keyStoreProvider.getProviderName(), alias);
        }
        // Read without a password; the cast requires the alias to hold a key pair, not a secret
        // key.
        final KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
        keyPair = new KeyPair(privateKeyEntry.getCertificate().getPublicKey(), privateKeyEntry.getPrivateKey());
    }

    private static void generateRsaKeyPair(Context applicationContext, String providerName, String alias)
            throws GeneralSecurityException {
        final Calendar start = new GregorianCalendar();
        final Calendar end = new GregorianCalendar();
        // The self-signed certificate is valid from now until 100 years later.
        end.add(Calendar.YEAR, 100);

        final KeyPairGeneratorSpec keyGenParameterSpec =
                new KeyPairGeneratorSpec.Builder(applicationContext)
                        .setAlias(alias)
                        .setSubject(new X500Principal("CN=" + alias))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, providerName);
        keyPairGenerator.initialize(keyGenParameterSpec);
        // generateKeyPair stores the pair under the alias, and the constructor then reads it back
        // from the store.
        keyPairGenerator.generateKeyPair();
    }

    SecretKey unwrapKey(byte[] wrappedKey) throws GeneralSecurityException {
        // init runs on every call because the shared cipher may still be set to the other mode.
        rsaCipher.init(javax.crypto.Cipher.UNWRAP_MODE, keyPair.getPrivate());
        return (SecretKey) rsaCipher.unwrap(wrappedKey, KeyProvider.KEY_ALGORITHM, javax.crypto.Cipher.SECRET_KEY);
    }

    byte[] wrapKey(SecretKey key) throws GeneralSecurityException {
        rsaCipher.init(javax.crypto.Cipher.WRAP_MODE, keyPair.getPublic());
        return rsaCipher.wrap(key);
    }
}
