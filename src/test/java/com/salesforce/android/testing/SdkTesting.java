package com.salesforce.android.testing;

import com.salesforce.android.service.common.utilities.control.Async;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import android.security.keystore.KeyGenParameterSpec;

/**
 * Test set-up of the customer-service SDK: a software "AndroidKeyStore" that holds the secret keys
 * the SDK generates there (Robolectric has none), and waiting for an Async.
 */
public final class SdkTesting {
    private SdkTesting() {
    }

    public static synchronized void installKeyStore() {
        Provider provider = Security.getProvider("AndroidKeyStore");
        if (provider == null) {
            provider = new Provider("AndroidKeyStore", "1.0", "software key store for tests") {
            };
            provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
            Security.addProvider(provider);
        }
        provider.put("KeyGenerator.AES", Aes.class.getName());
        provider.put("KeyGenerator.HmacSHA256", Hmac.class.getName());
    }

    /** Waits for the Async to complete and returns its results; throws its error. */
    public static <T> List<T> await(Async<T> async) throws Exception {
        final List<T> results = Collections.synchronizedList(new ArrayList<>());
        final Throwable[] error = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        async.onResult((operation, result) -> results.add(result))
                .onError((operation, throwable) -> {
                    error[0] = throwable;
                    done.countDown();
                })
                .onComplete(operation -> done.countDown());
        if (!done.await(20, TimeUnit.SECONDS)) {
            throw new AssertionError("timed out");
        }
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        return results;
    }

    /** Waits for the first result of an Async that may stay open. */
    public static <T> T first(Async<T> async) throws Exception {
        final Object[] result = new Object[1];
        final CountDownLatch done = new CountDownLatch(1);
        async.onResult((operation, value) -> {
            result[0] = value;
            done.countDown();
        }).onError((operation, throwable) -> done.countDown());
        if (!done.await(20, TimeUnit.SECONDS) || result[0] == null) {
            throw new AssertionError("no result");
        }
        return (T) result[0];
    }

    /** Waits for the Async and returns its last result. */
    public static <T> T last(Async<T> async) throws Exception {
        List<T> results = await(async);
        return results.isEmpty() ? null : results.get(results.size() - 1);
    }

    abstract static class StoringGenerator extends KeyGeneratorSpi {
        private final String algorithm;
        private String alias;

        StoringGenerator(String algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                SecretKey key = KeyGenerator.getInstance(algorithm, "SunJCE").generateKey();
                KeyStore store = KeyStore.getInstance("AndroidKeyStore");
                store.load(null);
                store.setKeyEntry(alias, key, null, null);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Aes extends StoringGenerator {
        public Aes() {
            super("AES");
        }
    }

    public static final class Hmac extends StoringGenerator {
        public Hmac() {
            super("HmacSHA256");
        }
    }

    public static final class Store extends KeyStoreSpi {
        private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

        @Override
        public Key engineGetKey(String alias, char[] password) {
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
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
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(java.io.OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(java.io.InputStream stream, char[] password) {
        }
    }
}
