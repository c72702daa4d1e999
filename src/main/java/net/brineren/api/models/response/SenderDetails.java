/*
 * Mirrors ReceiverDetails field for field. @SerializedName ties the three snake_case keys to the
 * camelCase names, and the suffix is read under its own name.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Sender of a remittance, as returned by the remittance validation.
 */
public class SenderDetails {
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("middle_initial")
    private String middleInitial;
    private String suffix;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * Only these two fields can be rewritten after parsing. The first and last name keep whatever
     * the JSON gave.
     */
    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
