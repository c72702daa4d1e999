/*
 * Input rules for one form field: min and max bounds, an input type string, whether spaces are
 * allowed and the id of the payload field they apply to. The fields have no @SerializedName, so
 * the JSON keys follow the field names, such as input_type and space_allowed.
 */
package net.brineren.api.models.request;

import net.brineren.api.models.response.DatabaseObject;

public class Validations extends DatabaseObject {
    /**
     * max and min are primitive ints, so both read as 0 when they are absent from the data.
     */
    private int max;
    private int min;
    private String input_type;
    /**
     * This defaults to true. Gson runs the implicit no-arg constructor, so a payload without
     * space_allowed keeps this value.
     */
    private boolean space_allowed = true;
    private String payloadFieldId;

    public String getInput_type() {
        return input_type;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getPayloadFieldId() {
        return payloadFieldId;
    }

    public boolean isSpaceAllowed() {
        return space_allowed;
    }

    public void setInputType(String input_type) {
        this.input_type = input_type;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setPayloadFieldId(String payloadFieldId) {
        this.payloadFieldId = payloadFieldId;
    }

    public void setSpaceAllowed(boolean space_allowed) {
        this.space_allowed = space_allowed;
    }

    public enum INPUT_TYPE {
        EMAIL

    }
}
