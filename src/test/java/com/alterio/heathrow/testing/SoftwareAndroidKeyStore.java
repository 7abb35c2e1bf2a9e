/*
 * A JCA Provider registered under the name AndroidKeyStore. It maps the KeyStore service, an RSA
 * KeyPairGenerator and AES and HmacSHA256 KeyGenerators to nested classes. Each generator reads an
 * alias from the KeyGenParameterSpec passed to initialize, creates the key with the JVM's
 * SunRsaSign or SunJCE provider, and records it in the static KEYS or SECRETS map under that
 * alias. Store answers every lookup from those same maps. A key must therefore be generated, or
 * set in the case of secret keys, before Store can return it, and the maps are shared by
 * everything in the JVM.
 */
package com.alterio.heathrow.testing;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Robolectric has no AndroidKeyStore: this registers a software provider under that name, so the
 * app's own key-store calls (RSA pairs; AES and HMAC
 * keys of security-crypto and the service SDK) run unchanged. Keys live in memory for the JVM's life.
 */
public final class SoftwareAndroidKeyStore extends Provider {
    /**
     * ConcurrentHashMap lets generation on background threads and lookups on the test thread share
     * these maps. It rejects null keys, so a generator must get its alias from a spec before it
     * generates.
     */
    static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();
    static final Map<String, SecretKey> SECRETS = new ConcurrentHashMap<>();

    /**
     * Each put maps a service type and algorithm to a class name the JCA instantiates by
     * reflection, which is why the registered classes are public with no-argument constructors.
     */
    private SoftwareAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "software AndroidKeyStore for tests");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
        put("KeyGenerator.AES", Aes.class.getName());
        put("KeyGenerator.HmacSHA256", Hmac.class.getName());
    }

    /**
     * Synchronized together with the null check, so repeated or concurrent calls add the provider
     * at most once. addProvider appends it last, so the app's lookups reach it only by asking for
     * AndroidKeyStore by name.
     */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new SoftwareAndroidKeyStore());
        }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private String alias;

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            // Any other parameter type fails the cast with ClassCastException. Only the alias is
            // kept, and the spec's size and purposes are not read.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // Always a 2048-bit pair from SunRsaSign. Storing it under the alias replaces any
                // earlier pair with that alias.
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(2048);
                KeyPair pair = rsa.generateKeyPair();
                KEYS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                // generateKeyPair cannot declare checked exceptions, so JCA failures are wrapped.
                throw new IllegalStateException(e);
            }
        }
    }

    /** Secret keys (AES, HMAC) generated under an alias, as security-crypto and the service SDK make them. */
    abstract static class SecretGenerator extends KeyGeneratorSpi {
        private final String algorithm;
        private final int size;
        private String alias;

        SecretGenerator(String algorithm, int size) {
            this.algorithm = algorithm;
            this.size = size;
        }

        /**
         * Accepted but ignored, because the alias comes only from the spec overload.
         */
        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        /**
         * The requested size is ignored in favour of the size fixed by the subclass.
         */
        @Override
        protected void engineInit(int keysize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // SunJCE generates the key at this class's fixed size, which is 256 bits for both
                // Aes and Hmac. The new key overwrites any earlier secret under the alias.
                KeyGenerator generator = KeyGenerator.getInstance(algorithm, "SunJCE");
                generator.init(size);
                SecretKey key = generator.generateKey();
                SECRETS.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Aes extends SecretGenerator {
        public Aes() {
            super("AES", 256);
        }
    }

    public static final class Hmac extends SecretGenerator {
        public Hmac() {
            super("HmacSHA256", 256);
        }
    }

    /**
     * Load and store do nothing, so entries exist only in the static maps and every KeyStore
     * object from this provider sees the same contents.
     */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = KEYS.get(alias);
            // A pair's private key takes precedence over a secret key with the same alias. The
            // password is ignored, and an unknown alias gives null.
            return pair == null ? SECRETS.get(alias) : pair.getPrivate();
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            // Only RSA aliases have a certificate, a KeyCertificate wrapping the public key.
            // Secret-key and unknown aliases give null.
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : new KeyCertificate(pair.getPublic());
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // A chain of exactly one certificate, or null when the alias has none.
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[] {certificate};
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // The date is the time of this call, and it is given only for RSA aliases.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only secret keys can be set. They go into SECRETS, replacing any key under the
            // alias, and the chain is ignored.
            if (!(key instanceof SecretKey)) {
                throw new UnsupportedOperationException();
            }
            SECRETS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            // Removes the alias from both maps, so the name is freed whichever kind of key it
            // held.
            KEYS.remove(alias);
            SECRETS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Lists only RSA aliases, and engineSize counts only those, while engineContainsAlias
            // checks both maps.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias) || SECRETS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Streams and passwords are ignored, so KeyStore.load(null) succeeds and leaves the maps
         * unchanged.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /**
     * Reports the type X.509 and carries only a public key, which is what callers of
     * getCertificate(alias).getPublicKey() need. getEncoded returns the key's own encoding, not a
     * certificate structure.
     */
    private static final class KeyCertificate extends Certificate {
        private final PublicKey publicKey;

        KeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        @Override
        public PublicKey getPublicKey() {
            return publicKey;
        }

        @Override
        public byte[] getEncoded() {
            return publicKey.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "certificate of " + publicKey;
        }
    }
}
