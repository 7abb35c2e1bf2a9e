/*
 * Encrypts and decrypts strings with RSA under the fixed MASTER_KEY alias, creating the pair on
 * first use. Null input returns null.
 */
package crypto

class MasterKeyCipher {

    private val keyStoreWrapper = KeyStoreWrapper()

    fun decryptWithMasterKey(data: String?): String? {
        if (data == null) return null
        val privateKey = keyStoreWrapper.getOrCreateKeyPair(MASTER_KEY_ALIAS).private
        // Each call builds a new RsaCipher, so calls share no cipher state.
        return RsaCipher().decrypt(data, privateKey)
    }

    fun encryptWithMasterKey(data: String?): String? {
        if (data == null) return null

        val publicKey = keyStoreWrapper.getOrCreateKeyPair(MASTER_KEY_ALIAS).public
        return RsaCipher().encrypt(data, publicKey)
    }

    companion object {
        const val MASTER_KEY_ALIAS = "MASTER_KEY"
    }
}
