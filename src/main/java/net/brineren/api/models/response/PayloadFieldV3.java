/*
 * Describes one form input for a product: its key, label, hint, default value, layout, data type,
 * required flag, section placement, options and validations. All state sits in fields read and
 * written by plain accessors, and nothing here checks that the values agree with one another. The
 * two nested enums name layouts and data types, while the matching fields stay Strings.
 */
package net.brineren.api.models.response;

import java.util.ArrayList;
import java.util.List;

import net.brineren.api.models.request.Validations;

public class PayloadFieldV3 extends DatabaseObject{

    private String default_value;
    private String hint;
    private String info;
    private String key;
    private String label;
    private String layout;
    /**
     * section and section_id are independent: nothing here ties a true section flag to a non-zero
     * id, and section_id defaults to 0.
     */
    private boolean section;
    private int section_id;
    private String data_type;
    private String payloadFieldId;
    private String productId;
    private boolean required;
    /**
     * jsonOptions and optionList are separate stores, and setting one does not update the other.
     */
    private String jsonOptions;
    /**
     * Starts as an empty ArrayList, so getOptionList returns a list ready to iterate unless
     * setOptionList was given null.
     */
    private List<Option> optionList = new ArrayList<>();

    private Validations validations;

    public String getData_type() {
        return data_type;
    }

    public String getDefault_value() {
        return default_value;
    }

    public String getHint() {
        return hint;
    }

    public String getInfo() {
        return info;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getLayout() {
        return layout;
    }

    public int getSection_id() {
        return section_id;
    }

    public Validations getValidations() {
        return validations;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isSection() {
        return section;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public void setDefault_value(String default_value) {
        this.default_value = default_value;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setSection(boolean section) {
        this.section = section;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public void setValidations(Validations validations) {
        this.validations = validations;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPayloadFieldId() {
        return payloadFieldId;
    }

    public void setPayloadFieldId(String payloadFieldId) {
        this.payloadFieldId = payloadFieldId;
    }

    public String getJsonOptions() {
        return jsonOptions;
    }

    public void setJsonOptions(String jsonOptions) {
        this.jsonOptions = jsonOptions;
    }

    /**
     * layout holds a String, so comparing it with these constants needs a conversion such as
     * LAYOUT.valueOf. That call is case-sensitive and throws IllegalArgumentException for any name
     * not listed.
     */
    public enum LAYOUT {
        TEXT,
        RADIO,
        DROPDOWN,
        CHECKBOX,
        DATE,
        VALIDATED_DROPDOWN
    }

    /**
     * The same holds for data_type: a value outside these seven names fails DATA_TYPE.valueOf.
     */
    public enum DATA_TYPE{
       STRING,
       ARRAY,
       NUMBER,
       BOOLEAN,
       OBJECT,
       BIGDECIMAL,
       DATE
    }
}
