/*
 * Carries one passenger line of a response: ticket number, type, title, names, age, identity proof
 * id and number, plus the segments attached to that passenger. The string fields default to empty
 * strings, and each field has a getter and setter with no checks.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PassengerDetailItem implements Serializable{
    @SerializedName("TicketNo")
    @Expose
    private String ticketNo = "";

    @SerializedName("PassengerType")
    @Expose
    private String passengerType = "";

    @SerializedName("Title")
    @Expose
    private String title = "";

    @SerializedName("FirstName")
    @Expose
    private String firstName = "";

    @SerializedName("LastName")
    @Expose
    private String lastName = "";

    @SerializedName("Age")
    @Expose
    private String age = "";

    @SerializedName("IdentityProofId")
    @Expose
    private String identityProofId = "";

    @SerializedName("IdentityProofNumber")
    @Expose
    private String identityProofNo = "";

    /**
     * Unlike the strings, this field has no initializer, so getSegmentDetails returns null when
     * nothing sets it. The JSON nests the key twice, as in {"SegmentDetails": {"SegmentDetails":
     * [...]}}, because SegmentDetail maps its own list to the same name.
     */
    @SerializedName("SegmentDetails")
    @Expose
    private SegmentDetail segmentDetails;

    public String getAge() {
        return age;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdentityProofId() {
        return identityProofId;
    }

    public String getIdentityProofNo() {
        return identityProofNo;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public SegmentDetail getSegmentDetails() {
        return segmentDetails;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public String getTitle() {
        return title;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIdentityProofId(String identityProofId) {
        this.identityProofId = identityProofId;
    }

    public void setIdentityProofNo(String identityProofNo) {
        this.identityProofNo = identityProofNo;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setSegmentDetails(SegmentDetail segmentDetails) {
        this.segmentDetails = segmentDetails;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
