/*
 * Runs doFinal on the prepared cipher over the whole ciphertext, decodes the result as UTF-8, and
 * wraps any GeneralSecurityException in an unchecked IllegalStateException that keeps the cause.
 */
package com.allatra.digipay.common.cryptography;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public class CryptographyManagerImpl implements CryptographyManager {

    @Override
    public String decryptData(byte[] ciphertext, Cipher cipher) {
        try {
            return new String(cipher.doFinal(ciphertext), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Could not decrypt data", e);
        }
    }
}
