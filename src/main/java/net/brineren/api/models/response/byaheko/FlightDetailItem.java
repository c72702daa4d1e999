/*
 * Wraps a single FlightDetail under the JSON key Item. It starts from an empty FlightDetail, so
 * getItem is non-null until setItem passes null.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightDetailItem implements Serializable {
    @SerializedName("Item")
    @Expose
    private FlightDetail item = new FlightDetail();

    public FlightDetail getItem() {
        return item;
    }

    public void setItem(FlightDetail item) {
        this.item = item;
    }

}
