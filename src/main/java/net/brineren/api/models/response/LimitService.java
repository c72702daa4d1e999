/*
 * Response wrapper that reads its "data" key into a Limit, which getLimit returns.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class LimitService {
    @SerializedName("data")
    Limit limit;

    public Limit getLimit() {
        return limit;
    }

    public void setLimit(Limit limit) {
        this.limit = limit;
    }
}
