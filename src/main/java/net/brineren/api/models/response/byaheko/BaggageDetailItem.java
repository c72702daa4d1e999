/*
 * Wraps a list of BaggageDetail entries parsed from the JSON key "Item". The list starts as an
 * empty ArrayList and Gson uses the implicit no-arg constructor, so getBaggageDetails returns an
 * empty list rather than null when the key is absent, unless a setter replaces it.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaggageDetailItem implements Serializable {

        @SerializedName("Item")
        @Expose
        private List<BaggageDetail> baggageDetails = new ArrayList<BaggageDetail>();
    /**
     *
     * @return
     * The baggageDetails
     */
    public List<BaggageDetail> getBaggageDetails() {
        return baggageDetails;
    }

    /**
     *
     * @param baggageDetails
     * The BaggageDetails
     */
    public void setBaggageDetails(List<BaggageDetail> baggageDetails) {
        this.baggageDetails = baggageDetails;
    }
}
