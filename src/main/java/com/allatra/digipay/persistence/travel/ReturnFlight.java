/*
 * Holds one flight entry with an int id and string amount, flight_id, e-ticket flag, airline ids
 * and rbd, mirroring DepartureFlight field for field but as an unrelated class. Values are only
 * stored and returned; nothing here parses or checks them.
 */
package com.allatra.digipay.persistence.travel;

public class ReturnFlight {
    /**
     * Defaults to zero, and the String fields to null, because no constructor is declared.
     */
    private int id;
    private String basic_amount;
    private String flight_id;
    /**
     * Stored as text, so its meaning depends entirely on what the caller puts in.
     */
    private String eticket_flag;
    private String airline_id;
    private String major_airline_id;
    private String rbd;

    public String getAirline_id() {
        return airline_id;
    }

    public String getBasic_amount() {
        return basic_amount;
    }

    public String getEticket_flag() {
        return eticket_flag;
    }

    public String getFlight_id() {
        return flight_id;
    }

    public int getId() {
        return id;
    }

    public String getMajor_airline_id() {
        return major_airline_id;
    }

    public String getRbd() {
        return rbd;
    }

    public void setAirline_id(String airline_id) {
        this.airline_id = airline_id;
    }

    public void setBasic_amount(String basic_amount) {
        this.basic_amount = basic_amount;
    }

    public void setEticket_flag(String eticket_flag) {
        this.eticket_flag = eticket_flag;
    }

    public void setFlight_id(String flight_id) {
        this.flight_id = flight_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMajor_airline_id(String major_airline_id) {
        this.major_airline_id = major_airline_id;
    }

    public void setRbd(String rbd) {
        this.rbd = rbd;
    }
}
