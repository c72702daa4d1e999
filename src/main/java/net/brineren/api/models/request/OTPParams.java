/*
 * Body for submitting a one-time code together with a source string, which starts as the device
 * model that Android reports in Build.MODEL.
 */
package net.brineren.api.models.request;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class OTPParams {
    @SerializedName("otp_code")
    private String otpCode;
    private String source;

    public OTPParams(String otpCode) {
        this.source = Build.MODEL;
        this.otpCode = otpCode;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    /**
     * Replaces the Build.MODEL value that the constructor set.
     */
    public void setSource(String source) {
        this.source = source;
    }
}
