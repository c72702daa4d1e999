/*
 * Carries six text fields of one customer record. The fields have no @SerializedName, so under
 * Gson's default naming the JSON keys must match these snake_case names exactly.
 */
package net.brineren.api.models.response;

import java.io.Serializable;

/**
 * Customer found by the Pryce search. Serializable because PryceTransactionItem carries it in
 * Bundles.
 */
public class PryceProductData implements Serializable {
    private String customer_id;
    private String first_name;
    private String last_name;
    private String contact_number;
    private String park_id;
    /**
     * The amount is text, not a number, so an empty or malformed value is stored as received and
     * parsing is left to the reader.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getContact_number() {
        return contact_number;
    }

    /**
     * Unlike the other five fields, customer_id has a getter but no setter.
     */
    public String getCustomer_id() {
        return customer_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPark_id() {
        return park_id;
    }

    /**
     * Every field is a String, so the class serializes without any other Serializable members.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setPark_id(String park_id) {
        this.park_id = park_id;
    }
}
