/*
 * Collects one booking's data as a flat bean: a session id, the booker's contact and address
 * fields, passenger counts, booking type, airline, currency, amounts and the list of Passenger
 * entries. Every field has a plain getter and setter with no checks, so the class enforces no rule
 * between fields. It has no Gson annotations and is not Serializable, so a field-name serializer
 * would use its snake_case names as keys.
 */
package net.brineren.api.models.response.byaheko;

import java.util.ArrayList;
import java.util.List;

public class Payload {
    /**
     * String fields start as empty strings rather than null, so getters return "" for anything
     * never set, unless a setter stored null.
     */
    private String session_id = "";
    private String title = "";
    private String booked_by = "";
    private String address = "";
    private String city = "";
    private String country_id = "";
    private String contact_no = "";
    private String email = "";
    private String zip = "";
    private String remarks = "";
    /**
     * The four counts are ints defaulting to 0 and are independent of the passengers list. Setting
     * no_of_adults to 2 while adding three Passenger entries is accepted, because nothing here
     * keeps the counts in step with the list.
     */
    private int  no_of_adults = 0;
    private int  no_of_childs = 0;
    private int  no_of_infants = 0;
    private int  senior_citizen = 0;
    private String booking_type = "";
    /**
     * total_amount and amount are separate strings. Neither is derived from the other or from
     * passenger meal and baggage amounts, and no number format is checked.
     */
    private String total_amount = "";
    private String airline_id = "";
    private String currency = "";
    private String amount = "";
    /**
     * getPassengers returns the held list itself, so adding through it changes this Payload.
     * setPassengers replaces the list reference and accepts null.
     */
    private List<Passenger> passengers = new ArrayList<>();

    public String getAddress() {
        return address;
    }

    public String getAirline_id() {
        return airline_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getBooked_by() {
        return booked_by;
    }

    public String getBooking_type() {
        return booking_type;
    }

    public String getCity() {
        return city;
    }

    public String getContact_no() {
        return contact_no;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public int getNo_of_adults() {
        return no_of_adults;
    }

    public int getNo_of_childs() {
        return no_of_childs;
    }

    public int getNo_of_infants() {
        return no_of_infants;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSenior_citizen() {
        return senior_citizen;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getZip() {
        return zip;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAirline_id(String airline_id) {
        this.airline_id = airline_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBooked_by(String booked_by) {
        this.booked_by = booked_by;
    }

    public void setBooking_type(String booking_type) {
        this.booking_type = booking_type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNo_of_adults(int no_of_adults) {
        this.no_of_adults = no_of_adults;
    }

    public void setNo_of_childs(int no_of_childs) {
        this.no_of_childs = no_of_childs;
    }

    public void setNo_of_infants(int no_of_infants) {
        this.no_of_infants = no_of_infants;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSenior_citizen(int senior_citizen) {
        this.senior_citizen = senior_citizen;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
