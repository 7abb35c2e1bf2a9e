/*
 * Supplies an RSA key pair from the Android Keystore by alias, creating one when absent. The
 * keystore is loaded once at construction. getOrCreateKeyPair reads the private key and
 * certificate, and calls generateKeyPair only if either is missing.
 */
package crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey

class KeyStoreWrapper {

    private val keyStore: KeyStore = loadKeyStore()

    private fun generateKeyPair(keyAlias: String): KeyPair {
        val parameterSpecBuilder = KeyGenParameterSpec
            .Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
        // With the AndroidKeyStore provider, the generated pair is stored under keyAlias, so later
        // lookups find it.
        val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
        keyPairGenerator.initialize(parameterSpecBuilder.build())

        return keyPairGenerator.generateKeyPair()
    }

    private fun loadKeyStore(): KeyStore {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The Android Keystore takes no stream or password, but it must be loaded before any
        // lookup.
        keyStore.load(null)
        return keyStore
    }

    // Returns the stored key pair for the alias, generating a new one if either half is missing
    fun getOrCreateKeyPair(keyAlias: String): KeyPair {
        // The cast yields null when the alias has no entry.
        val privateKey = keyStore.getKey(keyAlias, null) as PrivateKey?
        val publicKey = keyStore.getCertificate(keyAlias)?.publicKey

        return if (privateKey != null && publicKey != null) {
            KeyPair(publicKey, privateKey)
        } else {
            generateKeyPair(keyAlias)
        }
    }
}
