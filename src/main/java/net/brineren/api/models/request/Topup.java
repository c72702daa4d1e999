/*
 * Top-up entry that holds the bank, date, amount, reference number and client remarks. The full
 * constructor is private, so instances come from TopUpBuilder. The builder starts every string at
 * "" and the date at the builder's creation time, so fields the caller never set are empty rather
 * than null after build. The setters on Topup can still change fields afterwards. The amount is
 * kept as a String, so no numeric check happens here.
 */
package net.brineren.api.models.request;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Topup {
    @SerializedName("bank")
    private String bank;
    /**
     * No adapter is attached here, so this Date is written in whatever date format the Gson
     * instance uses.
     */
    @SerializedName("date")
    private Date date;
    @SerializedName("amount")
    private String amount;
    @SerializedName("reference_number")
    private String reference_number;
    @SerializedName("client_remarks")
    private String client_remarks;

    public String getAmount() {
        return amount;
    }

    public String getBank() {
        return bank;
    }

    public String getClient_remarks() {
        return client_remarks;
    }

    public Date getDate() {
        return date;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setClient_remarks(String client_remarks) {
        this.client_remarks = client_remarks;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    /**
     * Because this constructor is private, the builder is the only way to create a Topup in code.
     * Its parameters put reference_number before client_remarks.
     */
    private Topup(String bank, Date date, String amount, String reference_number, String client_remarks) {
        this.bank = bank;
        this.date = date;
        this.amount = amount;
        this.reference_number = reference_number;
        this.client_remarks = client_remarks;
    }


    public static class TopUpBuilder {
        private String bank = "";
        /**
         * The date is taken when the builder is constructed, not when build runs, so a builder
         * that is kept around stamps an older time unless setDate is called.
         */
        private Date date = new Date();
        private String amount = "";
        private String clientRemarks = "";
        private String referenceNumber = "";

        public Topup build() {
            // referenceNumber is passed before clientRemarks to match the constructor's parameter
            // order. Both are Strings, so swapping them would exchange the two values without any
            // compile error.
            return new Topup(bank, date, amount, referenceNumber, clientRemarks);
        }

        /**
         * Each setter returns this so that calls can be chained, e.g. new
         * TopUpBuilder().setBank(b).setAmount("500").build().
         */
        public TopUpBuilder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public TopUpBuilder setBank(String bank) {
            this.bank = bank;
            return this;
        }

        public TopUpBuilder setClientRemarks(String clientRemarks) {
            this.clientRemarks = clientRemarks;
            return this;
        }

        public TopUpBuilder setDate(Date date) {
            this.date = date;
            return this;
        }

        public TopUpBuilder setReferenceNumber(String referenceNumber) {
            this.referenceNumber = referenceNumber;
            return this;
        }
    }
}
