package net.brineren.api.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Cost breakdown for a transaction. Amounts are boxed Doubles, so each getter returns null when
 * its key is absent. Unboxing a null into a double throws NullPointerException.
 */
public class TransactionPreview implements Serializable {

    @SerializedName("convenience_fee")
    @Expose
    private Double convenienceFee;

    @SerializedName("cost")
    @Expose
    private Double cost;
    @SerializedName("payload")
    @Expose
    private Payload payload;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("service_fee")
    @Expose
    private Double serviceFee;
    /**
     * totalCost is stored exactly as received. Nothing here checks that it equals cost plus the
     * fees.
     */
    @SerializedName("total_cost")
    @Expose
    private Double totalCost;

    @SerializedName("error")
    public Error errorClass;

    /**
     * @return The convenienceFee
     */
    public Double getConvenienceFee() {
        return convenienceFee;
    }

    /**
     * @param convenienceFee The convenience_fee
     */
    public void setConvenienceFee(Double convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    /**
     * @return The cost
     */
    public Double getCost() {
        return cost;
    }

    /**
     * @param cost The cost
     */
    public void setCost(Double cost) {
        this.cost = cost;
    }

    /**
     * @return The payload
     */
    public Payload getPayload() {
        return payload;
    }

    /**
     * @param payload The payload
     */
    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * @return The productName
     */
    public String getProductName() {
        return productName;
    }

    /**
     * @param productName The product_name
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return The serviceFee
     */
    public Double getServiceFee() {
        return serviceFee;
    }

    /**
     * @param serviceFee The service_fee
     */
    public void setServiceFee(Double serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * @return The totalCost
     */
    public Double getTotalCost() {
        return totalCost;
    }

    /**
     * @param totalCost The total_cost
     */
    public void setTotalCost(Double totalCost) {
        this.totalCost = totalCost;
    }

}
