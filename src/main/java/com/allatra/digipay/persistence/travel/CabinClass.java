/*
 * Holds a cabin class as a code and a class name, both strings.
 */
package com.allatra.digipay.persistence.travel;

import com.google.gson.annotations.SerializedName;

public class CabinClass {
    @SerializedName("code")
    private String mCode;
    /**
     * class is a Java keyword, so this annotation lets Gson map that JSON key onto mFlightClass.
     */
    @SerializedName("class")
    private String mFlightClass;

    public String getCode() {
        return mCode;
    }

    public String getFlightClass() {
        return mFlightClass;
    }

    public void setCode(String mCode) {
        this.mCode = mCode;
    }

    public void setFlightClass(String mFlightClass) {
        this.mFlightClass = mFlightClass;
    }
}
