/*
 * Holds a success flag, false by default, and an ItineraryDetail. With no @SerializedName, a
 * field-name serializer such as Gson under default naming maps them to the keys success and data.
 */
package net.brineren.api.models.response.byaheko;

import java.io.Serializable;

public class Itinerary implements Serializable{
    private boolean success = false;
    private ItineraryDetail data  = new ItineraryDetail();

    public ItineraryDetail getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(ItineraryDetail data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
