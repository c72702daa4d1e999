/*
 * Banner response wrapper with a success flag and the list of BannersList items under data.
 * Missing keys read as null because neither field is a primitive.
 */
package net.brineren.api.models.response;

import java.util.List;

public class Banner {
    private List<BannersList> data;
    private Boolean success;

    public List<BannersList> getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(List<BannersList> data) {
        this.data = data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
