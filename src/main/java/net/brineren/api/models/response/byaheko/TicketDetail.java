/*
 * Holds one ticket record as Serializable fields, each tied to a JSON key through @SerializedName,
 * with getters and setters that only read and assign. Scalar values are kept as strings that start
 * at "", including the passenger counts and the total amount. The nested customer, airline,
 * payment and passenger objects start as fresh instances, so no getter returns null unless a
 * setter stored one. Several field names differ from their JSON keys, so finding a field by key
 * means reading the annotations.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TicketDetail  implements Serializable {

    /**
     * Read from the key "HermesPNR"; the accessors are getBooking_id and setBooking_id.
     */
    @Expose
    @SerializedName("HermesPNR")
    private String booking_id = "";

    /**
     * Read from the key "TransactionID" and exposed as getTrans_id.
     */
    @Expose
    @SerializedName("TransactionID")
    private String trans_id  = "";

    @Expose
    @SerializedName("CustomerDetails")
    private CustomerDetail customerDetail = new CustomerDetail();

    @Expose
    @SerializedName("AirlineDetails")
    private AirlineDetail airlineDetail = new AirlineDetail();

    @Expose
    @SerializedName("CRSPNR")
    private String crspnr  = "";

    /**
     * Counts and the total are strings, so a value such as "3" must be parsed before use;
     * Integer.parseInt on the default "" throws NumberFormatException, so an unset value needs its
     * own check.
     */
    @Expose
    @SerializedName("TotalSegments")
    private String totalSegments  = "";

    @Expose
    @SerializedName("TotalAmount")
    private String totalAmount  = "";

    /**
     * The keys are spelled No_of_Adults, No_of_Childs and No_of_Infants while the fields are camel
     * case; a key spelled any other way is not matched, and the field keeps its default "".
     */
    @Expose
    @SerializedName("No_of_Adults")
    private String noOfAdults  = "";

    @Expose
    @SerializedName("No_of_Childs")
    private String noOfChilds  = "";

    @Expose
    @SerializedName("No_of_Infants")
    private String noOfInfants  = "";

    @Expose
    @SerializedName("BookingType")
    private String bookingType  = "";

    @Expose
    @SerializedName("TravelType")
    private String travelType  = "";

    @Expose
    @SerializedName("IssueDate")
    private String issueDate  = "";

    @Expose
    @SerializedName("BaseOrigin")
    private String baseOrigin  = "";

    @Expose
    @SerializedName("BaseDestination")
    private String baseDestination  = "";

    /**
     * Nested objects start as new instances rather than null, so on a fresh ticket a chained call
     * that begins with getPaymentDetails() does not fail at that first step.
     */
    @Expose
    @SerializedName("PaymentDetails")
    private PaymentDetail paymentDetails = new PaymentDetail();

    @Expose
    @SerializedName("PassengerDetails")
    private PassengerDetail passengerDetails = new PassengerDetail();

    /**
     * Accessors return the stored references directly, so changing a returned nested object
     * changes this ticket too.
     */
    public AirlineDetail getAirlineDetail() {
        return airlineDetail;
    }

    public String getBaseDestination() {
        return baseDestination;
    }

    public String getBaseOrigin() {
        return baseOrigin;
    }

    public String getBookingType() {
        return bookingType;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public String getCrspnr() {
        return crspnr;
    }

    public CustomerDetail getCustomerDetail() {
        return customerDetail;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getNoOfAdults() {
        return noOfAdults;
    }

    public String getNoOfChilds() {
        return noOfChilds;
    }

    public String getNoOfInfants() {
        return noOfInfants;
    }

    public PassengerDetail getPassengerDetails() {
        return passengerDetails;
    }

    public PaymentDetail getPaymentDetails() {
        return paymentDetails;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalSegments() {
        return totalSegments;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public String getTravelType() {
        return travelType;
    }

    public void setAirlineDetail(AirlineDetail airlineDetail) {
        this.airlineDetail = airlineDetail;
    }

    public void setBaseDestination(String baseDestination) {
        this.baseDestination = baseDestination;
    }

    public void setBaseOrigin(String baseOrigin) {
        this.baseOrigin = baseOrigin;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public void setCrspnr(String crspnr) {
        this.crspnr = crspnr;
    }

    public void setCustomerDetail(CustomerDetail customerDetail) {
        this.customerDetail = customerDetail;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setNoOfAdults(String noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public void setNoOfChilds(String noOfChilds) {
        this.noOfChilds = noOfChilds;
    }

    public void setNoOfInfants(String noOfInfants) {
        this.noOfInfants = noOfInfants;
    }

    public void setPassengerDetails(PassengerDetail passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    public void setPaymentDetails(PaymentDetail paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalSegments(String totalSegments) {
        this.totalSegments = totalSegments;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public void setTravelType(String travelType) {
        this.travelType = travelType;
    }
}
