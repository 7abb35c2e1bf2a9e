/*
 * Wraps one Cipher, RSA/ECB/PKCS1Padding by default. Ciphertext is Base64-encoded on encrypt and
 * decoded before decrypt. Each call re-initialises the shared cipher with its mode and key.
 */
package crypto

import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import java.security.KeyStoreException
import timber.log.Timber

class RsaCipher(transformation: String = TRANSFORMATION) {

    private val cipher = Cipher.getInstance(transformation)

    fun decrypt(data: String, key: Key): String {
        cipher.init(Cipher.DECRYPT_MODE, key)
        // The decode and init sit outside the try, so malformed Base64 or a bad key throws instead
        // of returning empty.
        val encryptedData = Base64.decode(data, Base64.DEFAULT)
        // Any failure in doFinal is logged and becomes an empty string, indistinguishable from
        // empty plaintext.
        return try {
            val decryptedData = cipher.doFinal(encryptedData)
            String(decryptedData)
        } catch (exception: RuntimeException) {
            Timber.e(exception)

            return ""
        } catch (exception: IllegalBlockSizeException) {
            Timber.e(exception)

            return ""
        } catch (exception: KeyStoreException) {
            Timber.e(exception)

            return ""
        } catch (exception: Exception) {
            Timber.e(exception)

            return ""
        }
    }

    fun encrypt(data: String, key: Key): String {
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // With PKCS1 padding, input longer than the modulus size minus 11 bytes makes doFinal
        // throw, and encrypt does not catch it.
        val encryptedData = cipher.doFinal(data.toByteArray())
        return Base64.encodeToString(encryptedData, Base64.DEFAULT)
    }

    companion object {
        const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }
}
