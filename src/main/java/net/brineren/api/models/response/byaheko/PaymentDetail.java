/*
 * Wraps one AmountFee under the JSON key Item. It is initialised to a new instance, so getItem is
 * non-null until setItem stores null.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentDetail implements Serializable {
    @SerializedName("Item")
    @Expose
    private AmountFee item = new AmountFee();

    public AmountFee getItem() {
        return item;
    }

    public void setItem(AmountFee item) {
        this.item = item;
    }
}
