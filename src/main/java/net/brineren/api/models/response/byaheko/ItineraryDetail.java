/*
 * Wraps the ReprintResponse found under the JSON key ReprintResponse, linking Itinerary.data down
 * to ReprintItem and its ticket details. The field starts as an empty instance rather than null.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItineraryDetail implements Serializable{
    @SerializedName("ReprintResponse")
    @Expose
    private ReprintResponse reprintResponse = new ReprintResponse();

    public ReprintResponse getReprintResponse() {
        return reprintResponse;
    }

    public void setReprintResponse(ReprintResponse reprintResponse) {
        this.reprintResponse = reprintResponse;
    }
}
