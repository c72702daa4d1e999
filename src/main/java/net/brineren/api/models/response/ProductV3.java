/*
 * Adds to ParentProduct its form definition, read from the JSON key payload. The default PayloadV3
 * starts with a null field list.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class ProductV3 extends ParentProduct {

    @SerializedName("payload")
    private
    PayloadV3 payloadV3  = new PayloadV3();

    public PayloadV3 getPayloadV3() {
        return payloadV3;
    }

    public void setPayloadV3(PayloadV3 payloadV3) {
        this.payloadV3 = payloadV3;
    }
}
