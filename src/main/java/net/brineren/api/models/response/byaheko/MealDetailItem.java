/*
 * Holds a meal entry's code, description, amount and passenger-type code as strings, each
 * defaulting to an empty string.
 */
package net.brineren.api.models.response.byaheko;

import java.io.Serializable;

public class MealDetailItem implements Serializable {
    private String Code = "";
    private String Description = "";
    private String Amount = "";
    private String PaxTypeCode = "";

    public String getAmount() {
        return Amount;
    }

    public String getCode() {
        return Code;
    }

    public String getDescription() {
        return Description;
    }

    public String getPaxTypeCode() {
        return PaxTypeCode;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setPaxTypeCode(String paxTypeCode) {
        PaxTypeCode = paxTypeCode;
    }
}
