package com.allatra.digipay.persistence.model;

/**
 * Amtrust device insurance item: the buyer's name, email and mobile number go into the inherited
 * fields, the device and address details into the fields below.
 */
public class MobileInsuranceTransactionItem extends TransactionItem {
    private String make;
    private String model;
    private String value;
    private String serial;
    private String invoiceNumber;
    private String city;
    private String brgy;
    private String building;

    /**
     * Every argument is a String, so the order must match the caller's: name, contact, device,
     * then address from city down to building.
     */
    public MobileInsuranceTransactionItem(String firstName, String lastName, String emailAddress, String mobileNumber,
                                          String make, String model, String value, String serial, String invoiceNumber,
                                          String city, String brgy, String building) {
        setFirstName(firstName);
        setLastName(lastName);
        this.emailAddress = emailAddress;
        this.mobileNumber = mobileNumber;
        this.make = make;
        this.model = model;
        this.value = value;
        this.serial = serial;
        this.invoiceNumber = invoiceNumber;
        this.city = city;
        this.brgy = brgy;
        this.building = building;
    }

    public String getBrgy() {
        return brgy;
    }

    public String getBuilding() {
        return building;
    }

    public String getCity() {
        return city;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getSerial() {
        return serial;
    }

    public String getValue() {
        return value;
    }
}
