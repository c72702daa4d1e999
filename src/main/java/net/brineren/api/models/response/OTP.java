/*
 * Result of an OTP step, holding an access token, a reference number, an active flag and attempt
 * counters. There are no setters, so deserialization is the only thing that sets these values.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class OTP {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("reference_number")
    private String ref_num;
    @SerializedName("is_active")
    private boolean isActive;

    /**
     * Both counters are ints read from maximum_attempts and login_attempts, and each reads as 0
     * when its key is absent.
     */
    @SerializedName("maximum_attempts")
    private int maximumAttempts;
    @SerializedName("login_attempts")
    private int loginAttempts;

    public String getAccessToken() {
        return accessToken;
    }

    public int getLoginAttempts() {
        return loginAttempts;
    }

    public int getMaximumAttempts() {
        return maximumAttempts;
    }

    public String getRef_num() {
        return ref_num;
    }

    public boolean isActive() {
        return isActive;
    }
}
