/*
 * Unwraps the data key of a response into a PryceProductData, which stays null when that key is
 * missing.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class PryceProduct {

    @SerializedName("data")
    private
    PryceProductData pryceProductData;

    public PryceProductData getPryceProductData() {
        return pryceProductData;
    }

    public void setPryceProductData(PryceProductData pryceProductData) {
        this.pryceProductData = pryceProductData;
    }

}
