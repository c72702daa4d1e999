/*
 * Holds a result code string and one ReprintItem under the keys ResultCode and Item, both starting
 * as non-null values.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReprintResponse implements Serializable{
    /**
     * The result code is kept as text and never interpreted in this class. It starts as an empty
     * string.
     */
    @SerializedName("ResultCode")
    @Expose
    private String resultCode = "";

    @SerializedName("Item")
    @Expose
    private ReprintItem reprintItem = new ReprintItem();

    public ReprintItem getReprintItem() {
        return reprintItem;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setReprintItem(ReprintItem reprintItem) {
        this.reprintItem = reprintItem;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
