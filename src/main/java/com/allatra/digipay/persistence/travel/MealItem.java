/*
 * Holds one meal option as code, description, amount and passenger type code, all strings.
 */
package com.allatra.digipay.persistence.travel;

import com.google.gson.annotations.SerializedName;

public class MealItem {
    @SerializedName("Code")
    private String mCode;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("Amount")
    private String mAmount;
    @SerializedName("PaxTypeCode")
    private String mPaxTypeCode;

    public String getmAmount() {
        return mAmount;
    }

    public String getmCode() {
        return mCode;
    }

    public String getmDescription() {
        return mDescription;
    }

    public String getmPaxTypeCode() {
        return mPaxTypeCode;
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

    public void setmPaxTypeCode(String mPaxTypeCode) {
        this.mPaxTypeCode = mPaxTypeCode;
    }
}
