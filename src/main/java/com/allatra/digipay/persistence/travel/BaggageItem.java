/*
 * Holds one baggage option as code, description and amount strings.
 */
package com.allatra.digipay.persistence.travel;

import com.google.gson.annotations.SerializedName;

public class BaggageItem {
    @SerializedName("Code")
    private String mCode;

    @SerializedName("Description")
    private String mDescription;

    @SerializedName("Amount")
    private String mAmount;

    public String getmAmount() {
        return mAmount;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmAmount(String mAmount) {
        this.mAmount = mAmount;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }
}
