/*
 * Builds the query parameter map for a flight availability search from fourteen string arguments.
 * The key constants defined here serve as the map keys. The class has a private constructor and
 * only static members, so it is used without an instance.
 */
package net.brineren.api.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * API parameter helper
 */
public final class Parameter {

    /**
     * Wire names of the search parameters. Each one is put exactly once in getAvailableFlights.
     */
    public static final String KEY_AIRLINE_CODES = "airline_codes";
    public static final String KEY_BOOKING_TYPE = "booking_type";
    public static final String KEY_CLASS_TYPE = "class_type";
    public static final String KEY_DESTINATION = "destination";
    public static final String KEY_DIRECT_ACCESS = "direct_access";
    public static final String KEY_NO_OF_ADULTS = "no_of_adults";
    public static final String KEY_NO_OF_CHILDS = "no_of_childs";
    public static final String KEY_NO_OF_INFANTS = "no_of_infants";
    public static final String KEY_ORIGIN = "origin";
    public static final String KEY_PHIL_RESIDENT = "phil_resident";
    public static final String KEY_RETURN_DATE = "return_date";
    public static final String KEY_SENIOR_CITIZEN = "senior_citizen";
    public static final String KEY_TRANS_FEE_FLAG = "trans_fee_flag";
    public static final String KEY_TRAVEL_DATE = "travel_date";


    /**
     * Private so the class is only a holder of constants and static helpers.
     */
    private Parameter() {
    }

    /**
     * gets a parameter map for getting a list of available flights
     *
     * @param bookingType
     * @param origin
     * @param destination
     * @param travelDate
     * @param returnDate
     * @param classType
     * @param airlineCodes
     * @param noOfAdults
     * @param noOfChilds
     * @param noOfInfants
     * @param philResident
     * @param seniorCitizen
     * @param directAccess
     * @param transFeeFlag
     * @return parameter map
     */
    public static Map<String, String> getAvailableFlights(String bookingType, String origin,
                                                          String destination, String travelDate, String returnDate,
                                                          String classType, String airlineCodes, String noOfAdults,
                                                          String noOfChilds, String noOfInfants, String philResident,
                                                          String seniorCitizen, String directAccess, String transFeeFlag) {
        // A new HashMap is made on each call, so callers may change the result freely. HashMap
        // accepts null values, so a null argument is stored as a null entry, not dropped.
        // Iteration order is not the order of the puts below.
        Map<String, String> params = new HashMap<>();
        params.put(Parameter.KEY_BOOKING_TYPE, bookingType);
        params.put(Parameter.KEY_ORIGIN, origin);
        params.put(Parameter.KEY_DESTINATION, destination);
        params.put(Parameter.KEY_TRAVEL_DATE, travelDate);
        params.put(Parameter.KEY_RETURN_DATE, returnDate);
        params.put(Parameter.KEY_CLASS_TYPE, classType);
        params.put(Parameter.KEY_AIRLINE_CODES, airlineCodes);
        params.put(Parameter.KEY_NO_OF_ADULTS, noOfAdults);
        params.put(Parameter.KEY_NO_OF_CHILDS, noOfChilds);
        params.put(Parameter.KEY_NO_OF_INFANTS, noOfInfants);
        params.put(Parameter.KEY_PHIL_RESIDENT, philResident);
        params.put(Parameter.KEY_SENIOR_CITIZEN, seniorCitizen);
        params.put(Parameter.KEY_DIRECT_ACCESS, directAccess);
        params.put(Parameter.KEY_TRANS_FEE_FLAG, transFeeFlag);
        // All fourteen keys are distinct and always put, so the map always has fourteen entries,
        // even when some values are null or empty.
        return params;
    }

}
