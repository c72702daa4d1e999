/*
 * Wraps one MealDetailItem under the JSON key Item. It is initialised to an empty item, so getItem
 * returns non-null until setItem stores null.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MealDetail implements Serializable {
    @SerializedName("Item")
    @Expose
    private MealDetailItem item = new MealDetailItem();

    public MealDetailItem getItem() {
        return item;
    }

    public void setItem(MealDetailItem item) {
        this.item = item;
    }

}
