/*
 * Carries the input values of a transaction form as read by Gson. Most fields are plain Strings
 * that default to "" and map by their Java names. The annotated ones use @SerializedName keys.
 * Seven PayloadField members go through PayLoadJsonAdapter, which accepts either a full field
 * object or a bare value. Reads and writes are plain getters and setters with no checks, so any
 * rule about which fields a transaction needs lives in calling code.
 */
package net.brineren.api.models.response;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;

public class Payload implements Serializable {

    /**
     * These unannotated fields bind to JSON keys equal to their Java names under Gson's default
     * naming. They start as "", so a getter returns an empty string rather than null when the key
     * is absent.
     */
    private String account_id = "";
    /**
     * field1 to field6 are six generic slots with no meaning fixed in this class; what each holds
     * is decided by the code that fills and reads them.
     */
    private String field1 = "";
    private String field2 = "";
    private String field3 = "";
    private String field4 = "";
    private String field5 = "";
    private String field6 = "";
    /**
     * sender_* and benef_* are two parallel groups of four fields with matching suffixes. Each
     * field is set and read on its own, and no setter or check keeps a group complete.
     */
    private String sender_fname = "";
    private String sender_lname = "";
    private String sender_address = "";
    private String sender_contact = "";
    private String benef_fname = "";
    private String benef_lname = "";
    private String benef_address = "";
    private String benef_contact = "";
    private String amount = "";
    private String message = "";
    private String full_name = "";
    private String account_number = "";

    @SerializedName("device_make")
    @Expose
    private String deviceMake;
    @SerializedName("serial_number")
    @Expose
    private String serialNumber;
    @SerializedName("device_model")
    @Expose
    private String deviceModel;
    @SerializedName("device_value")
    @Expose
    private String deviceValue;
    @SerializedName("invoice_number")
    @Expose
    private String invoiceNumber;
    /**
     * Address, the five fields after it and park each accept two JSON shapes through
     * PayLoadJsonAdapter: a full PayloadField object, or a bare value stored as that field's
     * description.
     */
    @SerializedName("address")
    @Expose
    @JsonAdapter(PayLoadJsonAdapter.class)
    private PayloadField address;
    @SerializedName("contact_number")
    @Expose
    @JsonAdapter(PayLoadJsonAdapter.class)
    private PayloadField contactNumber;
    @SerializedName("email_address")
    @Expose
    @JsonAdapter(PayLoadJsonAdapter.class)
    private PayloadField emailAddress;
    @SerializedName("first_name")
    @Expose
    @JsonAdapter(PayLoadJsonAdapter.class)
    private PayloadField firstName;
    @SerializedName("last_name")
    @Expose
    @JsonAdapter(PayLoadJsonAdapter.class)
    private PayloadField lastName;
    @SerializedName("mobile_number")
    @Expose
    @JsonAdapter(PayLoadJsonAdapter.class)
    private PayloadField mobileNumber;

    /**
     * The JSON key is park_name, while the Java field and its accessors are named park, so
     * searching JSON samples for park alone will miss it.
     */
    @SerializedName("park_name")
    @Expose
    @JsonAdapter(PayLoadJsonAdapter.class)
    private PayloadField park;

    /**
     * loan_contract_number, loan_id and payfor fall back to "" like the first group. They carry no
     * serialized-name annotation, so their JSON keys are their Java names.
     */
    private String loan_contract_number = "";
    
     private String loan_id = "";

    private String payfor = "";

    public String getAccount_number() {
        return account_number;
    }

    public PayloadField getPark() {
        return park;
    }

    public void setPark(PayloadField park) {
        this.park = park;
    }

    public String getSender_address() {
        return sender_address;
    }

    public String getSender_contact() {
        return sender_contact;
    }

    public String getSender_fname() {
        return sender_fname;
    }

    public String getSender_lname() {
        return sender_lname;
    }

    public String getAccount_id() {
        return account_id;
    }

    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }

    public String getField3() {
        return field3;
    }

    public String getField4() {
        return field4;
    }

    public String getField5() {
        return field5;
    }

    public String getField6() {
        return field6;
    }

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getBenef_address() {
        return benef_address;
    }

    public String getBenef_contact() {
        return benef_contact;
    }

    public String getBenef_fname() {
        return benef_fname;
    }

    public String getBenef_lname() {
        return benef_lname;
    }

    public String getDeviceMake() {
        return deviceMake;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceValue() {
        return deviceValue;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public PayloadField getAddress() {
        return address;
    }

    public PayloadField getContactNumber() {
        return contactNumber;
    }

    public PayloadField getEmailAddress() {
        return emailAddress;
    }

    public PayloadField getFirstName() {
        return firstName;
    }

    public PayloadField getLastName() {
        return lastName;
    }

    public PayloadField getMobileNumber() {
        return mobileNumber;
    }

    public String getLoan_contract_number() {
        return loan_contract_number;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getPayfor() {
        return payfor;
    }

    public String getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(String loan_id) {
        this.loan_id = loan_id;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public void setField3(String field3) {
        this.field3 = field3;
    }

    public void setField4(String field4) {
        this.field4 = field4;
    }

    public void setField5(String field5) {
        this.field5 = field5;
    }

    public void setField6(String field6) {
        this.field6 = field6;
    }

    public void setSender_fname(String sender_fname) {
        this.sender_fname = sender_fname;
    }

    public void setSender_address(String sender_address) {
        this.sender_address = sender_address;
    }

    public void setSender_contact(String sender_contact) {
        this.sender_contact = sender_contact;
    }

    public void setBenef_fname(String benef_fname) {
        this.benef_fname = benef_fname;
    }

    public void setBenef_lname(String benef_lname) {
        this.benef_lname = benef_lname;
    }

    public void setSender_lname(String sender_lname) {
        this.sender_lname = sender_lname;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setBenef_address(String benef_address) {
        this.benef_address = benef_address;
    }

    public void setBenef_contact(String benef_contact) {
        this.benef_contact = benef_contact;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setDeviceMake(String deviceMake) {
        this.deviceMake = deviceMake;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceValue(String deviceValue) {
        this.deviceValue = deviceValue;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setAddress(PayloadField address) {
        this.address = address;
    }

    public void setContactNumber(PayloadField contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmailAddress(PayloadField emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(PayloadField firstName) {
        this.firstName = firstName;
    }

    public void setLastName(PayloadField lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(PayloadField mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setLoan_contract_number(String loan_contract_number) {
        this.loan_contract_number = loan_contract_number;
    }

    public void setPayfor(String payfor) {
        this.payfor = payfor;
    }

    static class PayLoadJsonAdapter implements JsonDeserializer<PayloadField> {
        @Override
        public PayloadField deserialize(JsonElement json, Type String, JsonDeserializationContext context) throws JsonParseException {
            // Branching on JsonObject lets the same key arrive either as a field definition or as
            // a filled-in value. For example, "park_name": "X" takes the else branch and yields a
            // PayloadField whose description is "X" and whose other members stay null.
            if(json instanceof JsonObject) {
                // Payload field is a full object; deserialize it as a PayloadField
                return context.deserialize(json, PayloadField.class);
            } else {
                // Payload field is just a String. We create the field manually and put the String in its description
                PayloadField payloadField = new PayloadField();
                // A JSON number such as 5 becomes the description "5". An array with more than one
                // element has no single string form, so getAsString throws and parsing of the
                // whole Payload stops.
                payloadField.setDescription(json.getAsString());
                return payloadField;
            }
        }
    }
}
