package com.allatra.digipay.common.cryptography;

/**
 * Encrypted bytes together with the initialization vector needed to decrypt them.
 */
public class CiphertextWrapper {
    private byte[] ciphertext;
    private byte[] initializationVector;

    public CiphertextWrapper(byte[] ciphertext, byte[] initializationVector) {
        this.ciphertext = ciphertext;
        this.initializationVector = initializationVector;
    }

    public byte[] getCiphertext() {
        return ciphertext;
    }

    public byte[] getInitializationVector() {
        return initializationVector;
    }
}
