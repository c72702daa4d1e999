/*
 * Holds the fee and cost figures plus sender and receiver blocks, and is the data carried by a
 * DigiPadalaValidationResponse. The constructor sets only the two amounts, so the detail blocks
 * stay null until setters or deserialization fill them.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class Data {
    /**
     * These are boxed Doubles read from service_fee and total_cost, so either one can be null when
     * its key is absent.
     */
    private Double service_fee;
    private Double total_cost;
    @SerializedName("sender_details")
    private SenderDetails senderDetails;

    @SerializedName("receiver_details")
    private ReceiverDetails receiverDetails;

    /**
     * Sets just the two amounts; for example, new Data(15.0, 1015.0) gives a service_fee of 15.0,
     * a total_cost of 1015.0 and null sender and receiver details.
     */
    public Data(Double service_fee,Double total_cost){
        this.service_fee = service_fee;
        this.total_cost = total_cost;
    }

    public ReceiverDetails getReceiverDetails() {
        return receiverDetails;
    }

    public SenderDetails getSenderDetails() {
        return senderDetails;
    }

    public Double getService_fee() {
        return service_fee;
    }

    public Double getTotal_cost() {
        return total_cost;
    }

    public void setReceiverDetails(ReceiverDetails receiverDetails) {
        this.receiverDetails = receiverDetails;
    }

    public void setSenderDetails(SenderDetails senderDetails) {
        this.senderDetails = senderDetails;
    }

    public void setService_fee(Double service_fee) {
        this.service_fee = service_fee;
    }

    public void setTotal_cost(Double total_cost) {
        this.total_cost = total_cost;
    }
}
