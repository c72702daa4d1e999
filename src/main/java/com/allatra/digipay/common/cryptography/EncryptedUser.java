package com.allatra.digipay.common.cryptography;

/**
 * Saved login, stored encrypted as JSON. lastLogin is in wall-clock millis.
 */
public class EncryptedUser {
    private String username;
    private String password;
    private long lastLogin;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public long getLastLogin() {
        return lastLogin;
    }
}
