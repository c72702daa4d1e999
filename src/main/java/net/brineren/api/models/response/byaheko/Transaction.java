/*
 * Holds one transaction record with plain accessors: an int id, cost, fee and rebate amounts kept
 * as strings, a creation time as a string, and nested Payload, ProviderMessage, TransactionStatus,
 * User and ProviderProduct objects. It carries no Gson annotations and implements no interface, so
 * a reflective Gson mapping would use the field names as written, for example
 * total_transaction_cost. Every field starts non-null: strings at "", the id at 0, and objects as
 * fresh instances.
 */
package net.brineren.api.models.response.byaheko;

import net.brineren.api.models.response.ProviderMessage;
import net.brineren.api.models.response.ProviderProduct;
import net.brineren.api.models.response.TransactionStatus;
import net.brineren.api.models.response.User;

public class Transaction {

    /**
     * Starts at 0, so an unset id cannot be told apart from a real id of 0.
     */
    private int id = 0;

    private Payload payload = new Payload();

    /**
     * Amounts are text; parsing the default "" with new BigDecimal or Double.parseDouble throws
     * NumberFormatException, so an unset amount needs its own check.
     */
    private String cost = "";

    /**
     * Kept as the raw string received; no date parsing happens here.
     */
    private String created_at = "";

    private String provider_refno = "";

    private String convenience_fee = "";

    private String service_fee = "";

    private String rebates = "";

    /**
     * These types come from the parent response package; each starts as a new instance, so its
     * getter returns non-null until a setter stores null.
     */
    private ProviderMessage provider_message = new ProviderMessage();

    private String computed_cost = "";

    private String total_transaction_cost = "";

    private TransactionStatus transaction_status = new TransactionStatus();

    private User user = new User();

    private ProviderProduct provider_product = new ProviderProduct();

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

    public int getId() {
        return id;
    }

    public Payload getPayload() {
        return payload;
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

    public String getService_fee() {
        return service_fee;
    }

    public String getTotal_transaction_cost() {
        return total_transaction_cost;
    }

    public TransactionStatus getTransaction_status() {
        return transaction_status;
    }

    public User getUser() {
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

    public void setId(int id) {
        this.id = id;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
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

    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public void setTotal_transaction_cost(String total_transaction_cost) {
        this.total_transaction_cost = total_transaction_cost;
    }

    public void setTransaction_status(TransactionStatus transaction_status) {
        this.transaction_status = transaction_status;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
