/*
 * Wraps a list of TaxDetailItem stored under the JSON key "Item"; the list starts empty, and
 * getItems returns that same list, not a copy.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxDetail implements Serializable {
    @Expose
    @SerializedName("Item")
    private List<TaxDetailItem> items = new ArrayList<TaxDetailItem>();

    public List<TaxDetailItem> getItems() {
        return items;
    }

    public void setItems(List<TaxDetailItem> items) {
        this.items = items;
    }
}
