/*
 * Each constant pairs a label with an unmodifiable list built from its varargs, so callers can
 * read the lists but not change them.
 */
package com.allatra.digipay.common.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Provinces offered in the registration address spinners, each with its cities and
 * municipalities. getCity is the province label shown; getBrgy_list fills the second spinner.
 */
public enum CityCode {
    NCR("NCR", "Caloocan", "Las Pi\u00f1as", "Makati", "Malabon", "Mandaluyong", "Manila", "Marikina",
            "Muntinlupa", "Navotas", "Para\u00f1aque", "Pasay", "Pasig", "Pateros", "Quezon City", "San Juan",
            "Taguig", "Valenzuela"),
    BULACAN("Bulacan", "Baliwag", "Malolos", "Marilao", "Meycauayan", "San Jose del Monte"),
    CAVITE("Cavite", "Bacoor", "Cavite City", "Dasmari\u00f1as", "General Trias", "Imus", "Tagaytay",
            "Trece Martires"),
    LAGUNA("Laguna", "Bi\u00f1an", "Cabuyao", "Calamba", "Los Ba\u00f1os", "San Pablo", "San Pedro", "Santa Rosa"),
    RIZAL("Rizal", "Antipolo", "Binangonan", "Cainta", "Rodriguez", "Taytay"),
    PAMPANGA("Pampanga", "Angeles", "Mabalacat", "San Fernando"),
    CEBU("Cebu", "Cebu City", "Danao", "Lapu-Lapu", "Mandaue", "Talisay", "Toledo"),
    DAVAO_DEL_SUR("Davao del Sur", "Davao City", "Digos", "Santa Cruz");

    private final String city;
    private final List<String> brgy_list;

    /**
     * The first argument is the label and the rest form the list; for example, RIZAL gets the
     * label Rizal and five entries, starting with Antipolo.
     */
    CityCode(String city, String... brgyList) {
        this.city = city;
        this.brgy_list = Collections.unmodifiableList(Arrays.asList(brgyList));
    }

    /**
     * Province labels in declaration order.
     */
    public static List<String> getAllCity() {
        // A new mutable list is built on each call, and position i in it belongs to values()[i],
        // so a spinner index maps back to its constant.
        List<String> cities = new ArrayList<>();
        for (CityCode cityCode : values()) {
            cities.add(cityCode.getCity());
        }
        return cities;
    }

    public String getCity() {
        return city;
    }

    public List<String> getBrgy_list() {
        return brgy_list;
    }
}
