/*
 * OTP response made of the ResponseDetails fields plus the "data" object, read as an OTP.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class OTPDetails extends ResponseDetails {
    @SerializedName("data")
    private OTP otp;

    public OTP getOtp() {
        return otp;
    }
}
