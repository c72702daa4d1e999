package com.allatra.digipay.common.cryptography;

import javax.crypto.Cipher;

/**
 * Decrypts data that was encrypted with a key the biometric prompt unlocked.
 */
public interface CryptographyManager {

    /**
     * The cipher must already be initialised for decryption, e.g. by a successful biometric
     * authentication. The plaintext is read as UTF-8.
     */
    String decryptData(byte[] ciphertext, Cipher cipher);
}
