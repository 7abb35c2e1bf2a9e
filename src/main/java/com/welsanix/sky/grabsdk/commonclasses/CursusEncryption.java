/*
 * Encrypts and decrypts strings with an AES key that is stored in SharedPreferences only in
 * RSA-wrapped form, while the RSA pair lives in the Android keystore under KEY_ALIAS. encryptData
 * and decryptData each call initKeys first, which creates the pair and a wrapped AES key when the
 * alias is missing or the stored state is incomplete. getSecretKey then reads the Base64
 * preference, unwraps it with the private key and builds an AES key spec for the Cipher. Creating,
 * checking and deleting keys share the static s_keyInitLock, so instances on different threads do
 * not generate pairs at the same time. Input and output ciphertext are Base64 strings.
 */
package com.welsanix.sky.grabsdk.commonclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Calendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public class CursusEncryption {

    /**
     * Static, so it is shared by every instance; Java monitors are reentrant, so initKeys can call
     * initValidKeys while already holding it.
     */
    public static final Object s_keyInitLock = new Object();

    public static final String SHARED_PREFERENCE_NAME = "encryptedkeys";
    public static final String KEY_ALIAS = "cursususer";
    public static final String ENCRYPTED_KEY_NAME = "encryptedkey";
    public static final String CHARSET_NAME = "UTF-8";
    public static final String ANDROID_KEY_STORE_NAME = "AndroidKeyStore";
    public static final String RSA_ALGORITHM_NAME = "RSA";

    public static final String LOG_TAG = CursusEncryption.class.getName();

    // Encryption algorithm to use with the generated AES key.
    public static final String AES_MODE = "AES/ECB/PKCS7Padding";
    // Encryption to use with the RSA key stored in the keystore.
    public static final String RSA_MODE = "RSA/ECB/PKCS1Padding";

    /**
     * Used to open the SharedPreferences file and to build the KeyPairGeneratorSpec.
     */
    public final Context mContext;

    public CursusEncryption(Context context) {
        mContext = context;
    }

    /**
     * Generates a key in the {@link java.security.KeyStore}
     */
    private void generateKeys() throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, CertificateException, NoSuchPaddingException,
            KeyStoreException, InvalidKeyException, IOException {

        // Generate a key pair for encryption
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The self-signed certificate for the pair is valid from now until 30 years from now.
        end.add(Calendar.YEAR, 30);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(mContext)
                .setAlias(KEY_ALIAS)
                .setSubject(new X500Principal("CN=" + KEY_ALIAS))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        // The pair is created and persisted inside the keystore under the spec's alias, so the
        // returned KeyPair object is not needed.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE_NAME);
        kpg.initialize(spec);
        kpg.generateKeyPair();

        // Wraps a fresh AES key with the new public key; saveEncryptedKey writes only when no
        // wrapped key is stored, which is why callers clear the preference before generating a
        // pair.
        saveEncryptedKey();
    }

    private Key getSecretKey() throws CertificateException, NoSuchPaddingException,
            InvalidKeyException,
            NoSuchAlgorithmException, KeyStoreException, UnrecoverableEntryException,
            IOException {
        String encryptedKeyB64 = getSecretKeyFromSharedPreferences();

        // Returns null when no wrapped key is stored or the stored string is empty.
        if (TextUtils.isEmpty(encryptedKeyB64)) {
            // Key is not saved
            return null;
        }

        byte[] encryptedKey = Base64.decode(encryptedKeyB64, Base64.DEFAULT);
        // Unwrapping with the keystore's private key yields the raw AES bytes, 16 of them when the
        // key was written by saveEncryptedKey.
        byte[] key = rsaDecryptKey(encryptedKey);
        return new SecretKeySpec(key, "AES");
    }

    private String getSecretKeyFromSharedPreferences() {
        // Returns null when the entry has never been written or was removed.
        return mContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).getString(ENCRYPTED_KEY_NAME, null);
    }

    private void initKeys() throws KeyStoreException, CertificateException, NoSuchAlgorithmException,
            IOException, NoSuchProviderException, InvalidAlgorithmParameterException,
            NoSuchPaddingException, InvalidKeyException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore must be loaded before use; null means no load parameter.
        keyStore.load(null);

        boolean keyStoreKeyValid = false;

        synchronized (s_keyInitLock) {
            // Without a key pair any stored wrapped key cannot be unwrapped, so the preference is
            // cleared first to make saveEncryptedKey create a new AES key under the new pair.
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                // Generate a key if one isn't found yet.
                removeSavedSharedPreferences();
                initValidKeys();
            } else {

                try {
                    keyStoreKeyValid = keyStore.getKey(KEY_ALIAS, null) instanceof PrivateKey;
                    // State counts as valid only when the private key can be read and a non-empty
                    // wrapped key is stored; either half missing triggers regeneration.
                    keyStoreKeyValid = keyStoreKeyValid && !TextUtils.isEmpty(getSecretKeyFromSharedPreferences());
                } catch (NullPointerException | UnrecoverableKeyException ignore) {
                    // couldn't retrieve key, it's either been deleted or it's cleared by default
                }

                if (!keyStoreKeyValid) {
                    // if it's not valid then delete the old keys and create new ones
                    removeKeys(keyStore);
                    initValidKeys();
                }
            }
        }
    }

    private void initValidKeys() throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException, CertificateException, NoSuchPaddingException,
            KeyStoreException, InvalidKeyException, IOException {

        // for thread-safety if multiple threads are trying to create this we want to ensure we don't create a silly number
        synchronized (s_keyInitLock) {
            generateKeys();
        }
    }

    /**
     * Self-locking variant used by encryptData and decryptData after a key failure; it loads its
     * own keystore instance.
     */
    private void removeKeys() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {

        synchronized (s_keyInitLock) {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            removeKeys(keyStore);
        }
    }

    private void removeKeys(KeyStore keyStore) throws KeyStoreException {
        keyStore.deleteEntry(KEY_ALIAS);
        removeSavedSharedPreferences();
    }

    private void removeSavedSharedPreferences() {
        SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following getString already sees the entry removed.
        prefs.edit().remove(ENCRYPTED_KEY_NAME).apply();
    }

    private byte[] rsaDecryptKey(byte[] encrypted) throws KeyStoreException,
            CertificateException,
            NoSuchAlgorithmException, IOException, UnrecoverableEntryException,
            NoSuchPaddingException, InvalidKeyException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE_NAME);
        keyStore.load(null);
        // AndroidKeyStore entries are read without a password, hence null.
        PrivateKey privateKey = (PrivateKey) keyStore.getKey(KEY_ALIAS, null);


        Cipher cipher = Cipher.getInstance(RSA_MODE);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        CipherInputStream cipherInputStream = new CipherInputStream(
                new ByteArrayInputStream(encrypted), cipher);
        ArrayList<Byte> values = new ArrayList<>();
        int nextByte;
        // Reads one byte at a time until -1; CipherInputStream runs doFinal when the source is
        // exhausted, so the RSA plaintext only appears at the end.
        while ((nextByte = cipherInputStream.read()) != -1) {
            values.add((byte) nextByte);
        }

        // Copies the boxed bytes into a primitive array of the same length.
        byte[] bytes = new byte[values.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = values.get(i);
        }
        return bytes;
    }

    private byte[] rsaEncryptKey(byte[] secret) throws KeyStoreException,
            CertificateException,
            NoSuchAlgorithmException, IOException,
            NoSuchPaddingException, InvalidKeyException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE_NAME);
        keyStore.load(null);
        // The public key comes from the certificate stored with the alias by generateKeys.
        PublicKey publicKey =
                keyStore.getCertificate(KEY_ALIAS).getPublicKey();

        // Encrypt the key
        Cipher input = Cipher.getInstance(RSA_MODE);
        input.init(Cipher.ENCRYPT_MODE, publicKey);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(
                outputStream, input);
        cipherOutputStream.write(secret);
        // close runs doFinal on the cipher, and RSA produces its whole output only then, so
        // toByteArray must come after close.
        cipherOutputStream.close();

        return outputStream.toByteArray();
    }

    private void saveEncryptedKey() throws CertificateException, NoSuchPaddingException,
            InvalidKeyException,
            NoSuchAlgorithmException, KeyStoreException, IOException {
        SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        String encryptedKeyB64 = prefs.getString(ENCRYPTED_KEY_NAME, null);

        // Runs only when nothing is stored; 16 random bytes give a 128-bit AES key.
        if (encryptedKeyB64 == null) {
            // We don't already have a key, need to generate and encrypt it using the RSA key
            byte[] key = new byte[16];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(key);
            byte[] encryptedKey = rsaEncryptKey(key);
            encryptedKeyB64 = Base64.encodeToString(encryptedKey, Base64.DEFAULT);
            // Stores the Base64 form of the RSA ciphertext, never the raw AES key.
            prefs.edit().putString(ENCRYPTED_KEY_NAME, encryptedKeyB64).apply();
        }
    }

    /**
     * Encodes the payload as UTF-8, encrypts it with the unwrapped AES key and returns the result
     * as Base64.
     */
    public String encryptData(@NonNull String payload) throws NoSuchPaddingException,
            NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException, KeyStoreException,
            IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException {

        // Ensure KeyStore has keys for this
        initKeys();

        Cipher c = Cipher.getInstance(AES_MODE);
        try {
            c.init(Cipher.ENCRYPT_MODE, getSecretKey());
        } catch (InvalidKeyException | IOException | IllegalArgumentException ke) {
            removeKeys();
            throw ke;
        }
        return Base64.encodeToString(c.doFinal(payload.getBytes(CHARSET_NAME)), Base64.DEFAULT);
    }

    /**
     * Reverses encryptData: Base64-decodes, decrypts with the unwrapped AES key and builds a UTF-8
     * string; returns null when the key cannot be set up.
     */
    public String decryptData(@NonNull String encryptedDataB64) throws NoSuchPaddingException,
            NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException, KeyStoreException,
            IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchProviderException, BadPaddingException, IllegalBlockSizeException {

        // Ensure KeyStore has keys for this
        initKeys();

        Cipher c;
        // Decoded before the key is set up, so malformed Base64 throws IllegalArgumentException
        // without touching the keys.
        byte[] encryptedData = Base64.decode(encryptedDataB64, Base64.DEFAULT);
        try {
            c = Cipher.getInstance(AES_MODE);
            c.init(Cipher.DECRYPT_MODE, getSecretKey());
        } catch (InvalidKeyException | IOException ke) {
            removeKeys();
            ke.getLocalizedMessage();
            return null;
        }
        // BadPaddingException and IllegalBlockSizeException from wrong or corrupt ciphertext
        // propagate, and the keys are kept.
        byte[] decodedBytes = c.doFinal(encryptedData);
        return new String(decodedBytes, CHARSET_NAME);
    }

}
