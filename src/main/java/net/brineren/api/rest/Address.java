/*
 * Carries a house number, barangay and city. Gson annotations map the field houseNo to the JSON
 * key house_no, while the other two fields keep their own names.
 */
package net.brineren.api.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address {

    @Expose
    @SerializedName("house_no")
    private String houseNo;
    @Expose
    @SerializedName("barangay")
    private String barangay;
    @Expose
    @SerializedName("city")
    private String city;

    public Address(String houseNo, String barangay, String city) {
        this.houseNo = houseNo;
        this.barangay = barangay;
        this.city = city;
    }

    public String getBarangay() {
        return barangay;
    }

    public String getCity() {
        return city;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setBarangay(String barangay) {
        this.barangay = barangay;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }
}
