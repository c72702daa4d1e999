/*
 * Request body for a transaction, with cost, fee and sku at the top level and a payload that holds
 * its own customer and address blocks. Each nested object is created when its owner is created, so
 * callers can assign values such as request.payload.customerDetails.email directly without null
 * checks. The JSON then has payload, customer_details and address_details keys at the matching
 * depths.
 */
package net.brineren.api.models.request;

import com.google.gson.annotations.SerializedName;

public class LexTransactionRequest {
    @SerializedName("payload")
    public Payload payload = new Payload();
    @SerializedName("cost")
    public String cost;
    @SerializedName("convenience_fee")
    public String convenienceFee;
    @SerializedName("sku")
    public String sku;

    /**
     * This is a non-static inner class, so each instance is tied to the enclosing request that
     * created it.
     */
    public class Payload {
        @SerializedName("appliance_value")
        public String applianceValue;
        @SerializedName("brand")
        public String brand;
        @SerializedName("warranty_price")
        public String warrantyPrice;
        @SerializedName("coverage")
        public String coverage;
        @SerializedName("model")
        public String model;
        @SerializedName("payment_type")
        public String paymentType;
        @SerializedName("original_warranty")
        public String originalWarranty;
        @SerializedName("serial_no")
        public String serialNumber;
        @SerializedName("covered_product")
        public String coveredProduct;
        /**
         * Like addressDetails below, this object is built in advance, so nested assignments never
         * hit a null.
         */
        @SerializedName("customer_details")
        public CustomerDetails customerDetails = new CustomerDetails();
        @SerializedName("address_details")
        public AddressDetails addressDetails = new AddressDetails();
        @SerializedName("invoice_number")
        public String invoice_number;
        /**
         * JSON keys are case-sensitive, so this value is written under "Cpc" with a capital C,
         * unlike the other snake_case keys.
         */
        @SerializedName("Cpc")
        public String cpc;

    }

    public class CustomerDetails {
        @SerializedName("first_name")
        public String firstName;
        @SerializedName("middle_name")
        public String middleName;
        @SerializedName("last_name")
        public String lastName;
        @SerializedName("email")
        public String email;
        @SerializedName("mobile_number")
        public String mobileNumber;
    }

    public class AddressDetails {
        @SerializedName("street")
        public String street;
        @SerializedName("barangay")
        public String barangay;
        @SerializedName("city")
        public String city;
        @SerializedName("province")
        public String province;
    }
}
