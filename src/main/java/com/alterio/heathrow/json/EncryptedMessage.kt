package com.alterio.heathrow.json

/** A text encrypted by CryptographyUtil: the ciphertext and the IV it needs to be decrypted. */
class EncryptedMessage(val ciphertext: ByteArray, val initializationVector: ByteArray)
