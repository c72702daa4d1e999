/*
 * Holds one top-up record parsed from JSON by Gson, extending Response with the agent, a
 * deposit-slip Document, the amount, bank and status, and a pair of description strings. It also
 * holds a display string and a Date that callers fill in. Apart from deposit_slip, whose key is
 * bound by annotation to the same name, each JSON key follows its field name under Gson's default
 * naming, so renaming a field changes the key it reads. Every getter and setter only reads or
 * replaces one field, and no field is initialised, so anything missing from the JSON stays null.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TopUpResponse extends Response {

    private String id;

    private String reference_number;

    private String remarks;

    private Agent agent;

    @SerializedName("deposit_slip")
    private Document deposit_slip;

    /**
     * The amount is kept as a String exactly as received, so any arithmetic needs the caller to
     * parse it first and to handle null.
     */
    private String amount;

    private String bank;

    private String status;

    private String description1;

    private String description2;

    private String displayDate;

    /**
     * date and displayDate are independent fields: setting one does not update the other, so a
     * caller that changes date must also set displayDate if both are shown.
     */
    private Date date;

    public Agent getAgent() {
        return agent;
    }

    public String getAmount() {
        return amount;
    }

    public String getBank() {
        return bank;
    }

    public Date getDate() {
        return date;
    }

    public Document getDeposit_slip() {
        return deposit_slip;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public String getId() {
        return id;
    }

    public String getReference_number() {
        return reference_number;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

    public void setAgent(Agent agent) {
        this.agent = agent;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDeposit_slip(Document deposit_slip) {
        this.deposit_slip = deposit_slip;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
