/*
 * Describes one entry of a payload. It is either a field definition with type, options, callback,
 * field name and eload_category, or, when PayLoadJsonAdapter builds it from a bare value, a holder
 * whose only set member is description. Every member has an explicit @SerializedName key and plain
 * accessors.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayloadField implements Serializable {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Starts null, so getOptions returns null rather than an empty list when the JSON has no
     * options key, and callers must check it before iterating.
     */
    @SerializedName("options")
    @Expose
    private List<Option> options = null;
    @SerializedName("callback")
    @Expose
    private String callback;
    @SerializedName("field_name")
    @Expose
    private String fieldName;
    @SerializedName("eload_category")
    @Expose
    private String eload_category;

    public String getCallback() {
        return callback;
    }

    public String getDescription() {
        return description;
    }

    public String getEload_category() {
        return eload_category;
    }

    public String getFieldName() {
        return fieldName;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getType() {
        return type;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEload_category(String eload_category) {
        this.eload_category = eload_category;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public void setType(String type) {
        this.type = type;
    }
}
