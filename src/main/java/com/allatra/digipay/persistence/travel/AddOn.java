/*
 * Holds one add-on selection for a flight: a meal choice and a baggage choice, each as code,
 * description and amount, together with the flight_id and rbd they belong to. Every field is a
 * String, amounts included, and with no declared constructor all of them stay null until their
 * setters are called.
 */
package com.allatra.digipay.persistence.travel;

public class AddOn {
    private String meal_code;
    private String meal_description;
    /**
     * Amounts are kept as text exactly as supplied, so any sum or comparison must parse them
     * first, and null here means the value was never set.
     */
    private String meal_amount;
    private String baggage_code;
    private String baggage_description;
    private String baggage_amount;
    private String rbd;
    private String flight_id;

    public String getBaggage_amount() {
        return baggage_amount;
    }

    public String getBaggage_code() {
        return baggage_code;
    }

    public String getBaggage_description() {
        return baggage_description;
    }

    public String getFlight_id() {
        return flight_id;
    }

    public String getMeal_amount() {
        return meal_amount;
    }

    public String getMeal_code() {
        return meal_code;
    }

    public String getMeal_description() {
        return meal_description;
    }

    public String getRbd() {
        return rbd;
    }

    public void setBaggage_amount(String baggage_amount) {
        this.baggage_amount = baggage_amount;
    }

    public void setBaggage_code(String baggage_code) {
        this.baggage_code = baggage_code;
    }

    public void setBaggage_description(String baggage_description) {
        this.baggage_description = baggage_description;
    }

    public void setFlight_id(String flight_id) {
        this.flight_id = flight_id;
    }

    public void setMeal_amount(String meal_amount) {
        this.meal_amount = meal_amount;
    }

    public void setMeal_code(String meal_code) {
        this.meal_code = meal_code;
    }

    public void setMeal_description(String meal_description) {
        this.meal_description = meal_description;
    }

    public void setRbd(String rbd) {
        this.rbd = rbd;
    }
}
