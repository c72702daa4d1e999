package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerDetail implements Serializable {

    @SerializedName("BookedBy")
    @Expose
    private String bookedBy = "";
    @SerializedName("Address")
    @Expose
    private String address = "";
    @SerializedName("City")
    @Expose
    private String city = "";
    @SerializedName("CountryId")
    @Expose
    private String countryId = "";
    /**
     * The key "ContactNumber" binds to contactNo, so renaming the field keeps the key.
     */
    @SerializedName("ContactNumber")
    @Expose
    private String contactNo = "";
    /**
     * The key is spelled "EmailID" here, which differs from "EMailId" in AirlineDetail. Each class
     * binds its own spelling.
     */
    @SerializedName("EmailID")
    @Expose
    private String emailId = "";

    /**
     * @return The address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address The Address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return The bookedBy
     */
    public String getBookedBy() {
        return bookedBy;
    }

    /**
     * @param bookedBy The BookedBy
     */
    public void setBookedBy(String bookedBy) {
        this.bookedBy = bookedBy;
    }

    /**
     * @return The city
     */
    public String getCity() {
        return city;
    }

    /**
     * @param city The City
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @return The contactNo
     */
    public String getContactNo() {
        return contactNo;
    }

    /**
     * @param contactNo The ContactNumber
     */
    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    /**
     * @return The countryId
     */
    public String getCountryId() {
        return countryId;
    }

    /**
     * @param countryId The CountryId
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    /**
     * @return The emailId
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * @param emailId The EmailID
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

}
