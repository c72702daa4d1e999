/*
 * Holds one transaction record read from JSON, extending DatabaseObject with cost figures,
 * provider data, status, user and product objects, and a payload of key/label/value fields. Gson
 * builds the object through the explicit no-arg constructor, so the field initialisers run first.
 * The cost strings therefore start as "", and the nested payload, provider message, status, user
 * and product objects start as empty instances; a key absent from the JSON keeps these defaults
 * instead of null. The accessors only read or replace fields.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Transaction extends DatabaseObject {
    /**
     * The JSON key "payload" binds to this differently named field, so the object under "payload"
     * must match TransactionPayload's layout.
     */
    @SerializedName("payload")
    private TransactionPayload transactionPayload = new TransactionPayload();


    /**
     * Money values are Strings defaulting to "", so a missing amount reads as an empty string
     * rather than null or zero, and numeric parsing must allow for "".
     */
    private String cost = "";
    private String convenience_fee = "";
    private String computed_cost = "";
    private String total_transaction_cost = "";

    private String created_at = "";
    private String provider_refno = "";
    private String rebates = "";

    private ProviderMessage provider_message = new ProviderMessage();

    private TransactionStatus transaction_status = new TransactionStatus();
    private TransactionUser user = new TransactionUser();
    private ProviderProduct provider_product = new ProviderProduct();
    /**
     * service_fee, status, the desc strings, revenue and both date fields have no initialiser, so
     * they stay null, or 0 for status, until JSON or a setter fills them.
     */
    private String service_fee;
    /**
     * status is a primitive int, so a missing key leaves 0, which looks the same as a status sent
     * as 0.
     */
    private int status;

    private String desc1String;
    private String desc2String;
    private String revenue;

    private String displayDate;
    private Date date;

    /**
     * Gson calls this no-arg constructor when parsing, which is what makes the field defaults
     * above survive when keys are absent.
     */
    public Transaction() {
    }

    public String getComputed_cost() {
        return computed_cost;
    }

    public String getConvenience_fee() {
        return convenience_fee;
    }

    public String getCost() {
        return cost;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Date getDate() {
        return date;
    }

    public String getDesc1String() {
        return desc1String;
    }

    public String getDesc2String() {
        return desc2String;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public ProviderMessage getProvider_message() {
        return provider_message;
    }

    public ProviderProduct getProvider_product() {
        return provider_product;
    }

    public String getProvider_refno() {
        return provider_refno;
    }

    public String getRebates() {
        return rebates;
    }

    public String getRevenue() {
        return revenue;
    }

    public String getService_fee() {
        return service_fee;
    }

    public int getStatus() {
        return status;
    }

    public String getTotal_transaction_cost() {
        return total_transaction_cost;
    }

    public TransactionPayload getTransactionPayload() {
        return transactionPayload;
    }

    public TransactionStatus getTransaction_status() {
        return transaction_status;
    }

    public TransactionUser getUser() {
        return user;
    }

    public void setComputed_cost(String computed_cost) {
        this.computed_cost = computed_cost;
    }

    public void setConvenience_fee(String convenience_fee) {
        this.convenience_fee = convenience_fee;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDesc1String(String desc1String) {
        this.desc1String = desc1String;
    }

    public void setDesc2String(String desc2String) {
        this.desc2String = desc2String;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setProvider_message(ProviderMessage provider_message) {
        this.provider_message = provider_message;
    }

    public void setProvider_product(ProviderProduct provider_product) {
        this.provider_product = provider_product;
    }

    public void setProvider_refno(String provider_refno) {
        this.provider_refno = provider_refno;
    }

    public void setRebates(String rebates) {
        this.rebates = rebates;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_transaction_cost(String total_transaction_cost) {
        this.total_transaction_cost = total_transaction_cost;
    }

    /**
     * Setters accept null and replace the empty default with it, after which the matching getter
     * returns null.
     */
    public void setTransactionPayload(TransactionPayload transactionPayload) {
        this.transactionPayload = transactionPayload;
    }

    public void setTransaction_status(TransactionStatus transaction_status) {
        this.transaction_status = transaction_status;
    }

    public void setUser(TransactionUser user) {
        this.user = user;
    }
}
