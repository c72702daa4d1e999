/*
 * Holds user account data parsed from JSON: agent id, balance, an enterprise flag, nested
 * UserInfo, merchant branch code and plan, OTP channel, referral code, user type and a success
 * flag. Most fields take their own names as JSON keys; is_enterprise and merchant_branch_code are
 * bound by annotation. The accessors only read or replace fields.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {
    private String agent_id;

    /**
     * balance defaults to "0" rather than null. Gson builds the object through the implicit no-arg
     * constructor, so this default survives when the key is absent and getBalance still yields a
     * parseable amount.
     */
    private String balance = "0";

    /**
     * The JSON key is is_enterprise, while the field is enterprise and the accessor is
     * isEnterprise; a missing key leaves false.
     */
    @SerializedName("is_enterprise")
    private boolean enterprise;

    private UserInfo info;

    /**
     * The field name differs from the key only in case, so the annotation is what binds it, and
     * Gson matches keys case-sensitively. Its accessors are getMerchantBranchCode and
     * setMerchantBranchCode, not the underscore style used elsewhere.
     */
    @SerializedName("merchant_branch_code")
    private String merchant_branch_Code;

    private String merchant_plan;
    private String otp_channel;
    private String referral_code;

    /**
     * success is primitive, so a missing key reads as false.
     */
    private boolean success;

    private String user_type;

    public String getAgent_id() {
        return agent_id;
    }

    public String getBalance() {
        return balance;
    }

    public UserInfo getInfo() {
        return info;
    }

    public String getMerchant_plan() {
        return merchant_plan;
    }

    public String getOtp_channel() {
        return otp_channel;
    }

    public String getReferral_code() {
        return referral_code;
    }

    public String getUser_type() {
        return user_type;
    }

    public boolean isEnterprise() {
        return enterprise;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setEnterprise(boolean enterprise) {
        this.enterprise = enterprise;
    }

    public void setInfo(UserInfo info) {
        this.info = info;
    }

    public void setMerchant_plan(String merchant_plan) {
        this.merchant_plan = merchant_plan;
    }

    public void setOtp_channel(String otp_channel) {
        this.otp_channel = otp_channel;
    }

    public void setReferral_code(String referral_code) {
        this.referral_code = referral_code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getMerchantBranchCode() {
        return merchant_branch_Code;
    }

    public void setMerchantBranchCode(String merchant_branch_Code) {
        this.merchant_branch_Code = merchant_branch_Code;
    }
}
