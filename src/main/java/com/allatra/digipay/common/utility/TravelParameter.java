/*
 * Builds flat string maps of tax parameters for a departure flight or a return flight, keyed by
 * the constants below. Both builders copy the same five flight fields and fix the transaction-fee
 * and senior-citizen flags at "0". They differ only in the flight type they read from.
 */
package com.allatra.digipay.common.utility;

import com.allatra.digipay.persistence.travel.DepartureFlight;
import com.allatra.digipay.persistence.travel.ReturnFlight;

import java.util.HashMap;
import java.util.Map;

public final class TravelParameter {
    // =========================== STATIC KEYS ================================
    public static final String KEY_FLIGHTS_AIRLINE_ID = "[flights][][airline_id]";
    public static final String KEY_FLIGHTS_FLIGHT_ID = "[flights][][flight_id]";
    public static final String KEY_FLIGHTS_RBD = "[flights][][rbd]";
    public static final String KEY_FLIGHTS_TICKET_FLAG = "[flights][][eticket_flag]";
    public static final String KEY_FLIGHTS_BASIC_AMOUNT = "[flights][][basic_amount]";
    public static final String KEY_SENIOR_CITIZEN = "senior_citizen";
    public static final String KEY_MAJOR_AIRLINE_ID = "major_airline_id";
    public static final String KEY_TRANS_FEE_FLAG = "trans_fee_flag";

    private TravelParameter() {
    }

    /**
     * The airline id fills both the major-airline key and the per-flight airline key. A HashMap
     * keeps one value per key, so each flight-keyed entry appears once and the map describes a
     * single flight.
     */
    public static Map<String, String> getTaxDeparture(DepartureFlight departureFlight) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_MAJOR_AIRLINE_ID, departureFlight.getAirline_id());
        map.put(KEY_FLIGHTS_AIRLINE_ID, departureFlight.getAirline_id());
        map.put(KEY_FLIGHTS_FLIGHT_ID, departureFlight.getFlight_id());
        map.put(KEY_FLIGHTS_RBD, departureFlight.getRbd());
        map.put(KEY_FLIGHTS_TICKET_FLAG, departureFlight.getEticket_flag());
        map.put(KEY_FLIGHTS_BASIC_AMOUNT, departureFlight.getBasic_amount());
        map.put(KEY_TRANS_FEE_FLAG, "0");
        map.put(KEY_SENIOR_CITIZEN, "0");
        return map;
    }

    /**
     * Mirrors getTaxDeparture for a ReturnFlight, so a change to one builder's keys or fixed flags
     * has to be made in the other as well.
     */
    public static Map<String, String> getTaxReturn(ReturnFlight returnFlight) {
        Map<String, String> map = new HashMap<>();
        map.put(KEY_MAJOR_AIRLINE_ID, returnFlight.getAirline_id());
        map.put(KEY_FLIGHTS_AIRLINE_ID, returnFlight.getAirline_id());
        map.put(KEY_FLIGHTS_FLIGHT_ID, returnFlight.getFlight_id());
        map.put(KEY_FLIGHTS_RBD, returnFlight.getRbd());
        map.put(KEY_FLIGHTS_TICKET_FLAG, returnFlight.getEticket_flag());
        map.put(KEY_FLIGHTS_BASIC_AMOUNT, returnFlight.getBasic_amount());
        map.put(KEY_TRANS_FEE_FLAG, "0");
        map.put(KEY_SENIOR_CITIZEN, "0");
        return map;
    }

}
