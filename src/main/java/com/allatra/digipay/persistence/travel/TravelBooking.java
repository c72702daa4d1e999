/*
 * Groups one booking's currency, airline id and amount with its Passenger list; TravelRequest
 * keeps a list of these.
 */
package com.allatra.digipay.persistence.travel;

import java.util.List;

import net.brineren.api.models.response.byaheko.Passenger;

public class TravelBooking {
    private String currency;
    private String airline_id;
    /**
     * Amount is text kept apart from currency, and nothing here pairs, parses or formats them.
     */
    private String amount;
    /**
     * Null until setmPassengerList is called, and the getter returns that same list rather than a
     * copy.
     */
    private List<Passenger> mPassengerList;

    public String getAirline_id() {
        return airline_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public List<Passenger> getmPassengerList() {
        return mPassengerList;
    }

    public void setAirline_id(String airline_id) {
        this.airline_id = airline_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setmPassengerList(List<Passenger> mPassengerList) {
        this.mPassengerList = mPassengerList;
    }
}
