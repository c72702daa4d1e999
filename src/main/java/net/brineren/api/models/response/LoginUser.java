/*
 * User data returned by login: email, contact info, two tokens, auto-logout and idle-time values,
 * the OTP channel and whether OTP is allowed, a reference number and an active flag. The class has
 * only getters, so its values come only from deserialization.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class LoginUser {
    private String email;
    @SerializedName("contact_info")
    private String contactInfo;
    private String token;
    @SerializedName("access_token")
    private String accessToken;
    /**
     * autoLogout and idleTime are primitive ints, so absent keys read as 0; this class does not
     * set their unit.
     */
    @SerializedName("auto_logout")
    private int autoLogout;
    @SerializedName("idle_time")
    private int idleTime;

    @SerializedName("otp_channel")
    private String otpChannel;
    @SerializedName("otp_allowed")
    private boolean otpAllowed;
    @SerializedName("reference_number")
    private String referenceNumber;
    /**
     * Gson matches the key "is_active", while the getter is named isActive.
     */
    @SerializedName("is_active")
    private boolean isActive;

    public String getAccessToken() {
        return accessToken;
    }

    public int getAutoLogout() {
        return autoLogout;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public String getEmail() {
        return email;
    }

    public int getIdleTime() {
        return idleTime;
    }

    public String getOtpChannel() {
        return otpChannel;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getToken() {
        return token;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isOtpAllowed() {
        return otpAllowed;
    }
}
