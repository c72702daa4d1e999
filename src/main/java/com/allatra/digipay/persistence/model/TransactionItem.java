/*
 * Carries the data for one payment transaction: reference number, product, amount, customer
 * details, the extra fields field3 to field6, fee and payload values. It implements Serializable,
 * so Java serialization of an instance also covers its DeviceDetails, ParentProduct and payload
 * list, which then have to be serializable themselves. Each of the four constructors gives the
 * item a fresh random UUID, and the overloaded ones fill more fields step by step, from reference,
 * product and fee up to amount, name and field3 to field6. Every other field is set afterwards
 * through setters.
 */
package com.allatra.digipay.persistence.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.brineren.api.models.PayloadValue;
import net.brineren.api.models.request.DeviceDetails;
import net.brineren.api.models.response.ParentProduct;

public class TransactionItem implements Serializable {

    /**
     * Protected rather than private, so subclasses and classes in this package can read and write
     * the contact fields directly, without going through the setters.
     */
    protected String emailAddress;
    protected String mobileNumber;

    private String customerName;
    private String cost;
    private String uuid;

    /**
     * Initialised from DeviceDetails.getInstance() as each instance is created, before any
     * constructor body runs; setDeviceDetails can later replace it for a single item.
     */
    private DeviceDetails deviceDetails = DeviceDetails.getInstance();

    /**
     * Starts as an empty ArrayList so getPayloadValueList returns a usable list before any setter
     * call; setPayloadValueList may swap in another list, including null.
     */
    private List<PayloadValue> payloadValueList = new ArrayList<>();
    private ParentProduct parentProduct;
    private long category;
    private String field3;
    private String field4;
    private String field5;
    private String field6;
    private String convenienceFee;
    private String referenceNumber;
    private int transactionId;
    private String firstName;
    private String lastName;
    private String mainCategorySlug;
    private String existingCustomerId;

    public TransactionItem() {
        uuid = UUID.randomUUID().toString();
    }

    public long getCategory() {
        return category;
    }

    /**
     * TextUtils.isEmpty treats both null and the empty string as empty, so an unset fee reads as
     * "0", while any non-empty value such as "15.00", or even " ", comes back unchanged.
     */
    public String getConvenienceFee() {
        return TextUtils.isEmpty(convenienceFee) ? "0" : convenienceFee;
    }

    public String getCost() {
        return cost;
    }

    public String getCustomerName() {
        return customerName;
    }

    public DeviceDetails getDeviceDetails() {
        return deviceDetails;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getExistingCustomerId() {
        return existingCustomerId;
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

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMainCategorySlug() {
        return mainCategorySlug;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public ParentProduct getParentProduct() {
        return parentProduct;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this item's payload
     * values directly.
     */
    public List<PayloadValue> getPayloadValueList() {
        return payloadValueList;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCategory(long category) {
        this.category = category;
    }

    public void setConvenienceFee(String convenienceFee) {
        this.convenienceFee = convenienceFee;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeviceDetails(DeviceDetails deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setExistingCustomerId(String existingCustomerId) {
        this.existingCustomerId = existingCustomerId;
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

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMainCategorySlug(String mainCategorySlug) {
        this.mainCategorySlug = mainCategorySlug;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setParentProduct(ParentProduct parentProduct) {
        this.parentProduct = parentProduct;
    }

    public void setPayloadValueList(List<PayloadValue> payloadValueList) {
        this.payloadValueList = payloadValueList;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Leaves cost, customerName and field3 to field6 unset; the fee is stored raw, so passing null
     * here still reads back as "0" through getConvenienceFee.
     */
    public TransactionItem(String refNo, ParentProduct pd, String convFee) {
        referenceNumber = refNo;
        parentProduct = pd;
        convenienceFee = convFee;
        uuid = UUID.randomUUID().toString();
    }

    public TransactionItem(String refNo, ParentProduct pd, String amt, String name, String convFee) {
        referenceNumber = refNo;
        cost = amt;
        customerName = name;
        parentProduct = pd;
        convenienceFee = convFee;
        uuid = UUID.randomUUID().toString();
    }

    /**
     * Stores field3 to field6 exactly as given; none of the constructors touch email, mobile
     * number, first or last name, category, transaction id or payload values.
     */
    public TransactionItem(String refNo, ParentProduct pd, String amt, String name, String convFee, String field3, String field4, String field5, String field6) {
        referenceNumber = refNo;
        cost = amt;
        customerName = name;
        parentProduct = pd;
        convenienceFee = convFee;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        uuid = UUID.randomUUID().toString();
    }
}
