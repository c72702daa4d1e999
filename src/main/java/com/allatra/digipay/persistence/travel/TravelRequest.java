/*
 * Gathers the data for one travel booking request: booking type, total amount, who booked, contact
 * and address details, notification flags, passenger counts by age group and a list of
 * TravelBooking entries. All scalar values, counts and the mail and SMS flags included, are stored
 * as Strings, and with no declared constructor every field is null until its setter runs.
 */
package com.allatra.digipay.persistence.travel;

import java.util.List;

public class TravelRequest {
    private String booking_type;
    /**
     * Stored on its own; no method here sums the TravelBooking amounts or checks that they agree
     * with this total.
     */
    private String total_amount;
    private String booked_by;
    private String senior_citizen;
    private String title;
    private String contact_no;
    private String email;
    private String country_id;
    private String city;
    private String zip;
    /**
     * Strings rather than booleans, so whatever encoding the caller chooses is passed through
     * unchanged.
     */
    private String send_mail;
    private String send_sms;
    /**
     * Counts are kept as text, for example "2", so arithmetic or a check such as non-negative has
     * to parse them first, and nothing here ties them to the number of passengers in the bookings.
     */
    private String no_of_adults;
    private String no_of_childs;
    private String no_of_infants;
    /**
     * Null until setmTravelBookingList runs; the getter returns the stored list itself, so adding
     * bookings through it changes this request.
     */
    private List<TravelBooking> mTravelBookingList;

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

    public String getEmail() {
        return email;
    }

    public String getNo_of_adults() {
        return no_of_adults;
    }

    public String getNo_of_childs() {
        return no_of_childs;
    }

    public String getNo_of_infants() {
        return no_of_infants;
    }

    public String getSend_mail() {
        return send_mail;
    }

    public String getSend_sms() {
        return send_sms;
    }

    public String getSenior_citizen() {
        return senior_citizen;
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

    public List<TravelBooking> getmTravelBookingList() {
        return mTravelBookingList;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNo_of_adults(String no_of_adults) {
        this.no_of_adults = no_of_adults;
    }

    public void setNo_of_childs(String no_of_childs) {
        this.no_of_childs = no_of_childs;
    }

    public void setNo_of_infants(String no_of_infants) {
        this.no_of_infants = no_of_infants;
    }

    public void setSend_mail(String send_mail) {
        this.send_mail = send_mail;
    }

    public void setSend_sms(String send_sms) {
        this.send_sms = send_sms;
    }

    public void setSenior_citizen(String senior_citizen) {
        this.senior_citizen = senior_citizen;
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

    public void setmTravelBookingList(List<TravelBooking> mTravelBookingList) {
        this.mTravelBookingList = mTravelBookingList;
    }
}
