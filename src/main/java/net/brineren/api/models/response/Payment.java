/*
 * Holds one amount with its date as a String, set through the two-argument constructor. The boxed
 * Float amount can be null, and unboxing a null to float throws NullPointerException.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("amount")
    private
    Float amount;
    @SerializedName("date")
    private
    String date;

    public Payment(Float amount, String date) {
        this.amount = amount;
        this.date = date;
    }

    public Float getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
