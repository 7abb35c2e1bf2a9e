/*
 * Encrypts and decrypts strings with an AES-GCM key that is kept in the Android keystore under one
 * fixed label and created on first use. Callers pass the cipher from getEncryptCipher to encrypt
 * and must keep both the ciphertext and the IV it returns. To read the text back, they pass that
 * IV to getDecryptCipher and the resulting cipher to decrypt.
 */
package com.alterio.heathrow.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import com.alterio.heathrow.json.EncryptedMessage
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object CryptographyUtil {

    /**
     * The key is generated with this same block mode, padding and size, so these settings must
     * stay in step with it.
     */
    private const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES
    private const val BLOCK_MODE = KeyProperties.BLOCK_MODE_GCM
    private const val PADDING = KeyProperties.ENCRYPTION_PADDING_NONE
    private const val TRANSFORMATION = "$ALGORITHM/$BLOCK_MODE/$PADDING"
    private const val KEY_SIZE = 128
    private const val GCM_TAG_LENGTH = 128

    private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    private const val KEY_LABEL = "Y0UR\$3CR3TK3YN@M3"

    private fun createCipher(): Cipher {
        return Cipher.getInstance(TRANSFORMATION)
    }

    /**
     * Returns the key already stored under keyLabel. Only when there is none does it generate one,
     * limited to encryption and decryption with GCM, no padding and 128 bits, and usable without
     * user authentication.
     */
    private fun getOrCreateKey(keyLabel: String): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        keyStore.load(null)

        val key = keyStore.getKey(keyLabel, null)

        if (key != null) {
            return key as SecretKey
        }

        val parameterSpec = KeyGenParameterSpec.Builder(keyLabel,
                KeyProperties.PURPOSE_ENCRYPT or
                KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(BLOCK_MODE)
            .setEncryptionPaddings(PADDING)
            .setKeySize(KEY_SIZE)
            .setUserAuthenticationRequired(false)
            .build()

        val keyGenerator = KeyGenerator.getInstance(ALGORITHM, ANDROID_KEYSTORE)
        keyGenerator.init(parameterSpec)

        return keyGenerator.generateKey()
    }


    /**
     * The IV must be the one that encrypt returned for the same message.
     */
    fun getDecryptCipher(iv: ByteArray? = null): Cipher {
        val cipher = createCipher()
        val key = getOrCreateKey(KEY_LABEL)

        try {
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(GCM_TAG_LENGTH, iv))
            return cipher
        } catch (e: KeyPermanentlyInvalidatedException) {
            // The key can no longer be used: delete it so that a new one is created on the next attempt.
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keyStore.deleteEntry(KEY_LABEL)

        }

        return createCipher()
    }

    fun getEncryptCipher(): Cipher {

        val cipher = createCipher()
        val key = getOrCreateKey(KEY_LABEL)
        try {
            // No IV is passed here, so the cipher makes a fresh one during init, and encrypt then
            // reads it back.
            cipher.init(Cipher.ENCRYPT_MODE, key)
        } catch (e: KeyPermanentlyInvalidatedException) {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keyStore.deleteEntry(ANDROID_KEYSTORE)
            getOrCreateKey(KEY_LABEL)
        }

        return cipher
    }

    fun encrypt(plaintext: String, cipher: Cipher): EncryptedMessage {

        // GCM appends its authentication tag to the ciphertext.
        val ciphertext = cipher.doFinal(plaintext.toByteArray(charset("UTF-8")))
        val iv = cipher.iv

        return EncryptedMessage(ciphertext, iv)
    }

    /**
     * doFinal checks the GCM tag, so a wrong IV, a wrong key or altered ciphertext throws a
     * BadPaddingException instead of returning text.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun decrypt(ciphertext: ByteArray, cipher: Cipher): String {
        return String(cipher.doFinal(ciphertext), charset("UTF-8"))
    }

}
