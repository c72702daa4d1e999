/*
 * Groups one flight id with three Person fare breakdowns, for adult, child and infant, mapped to
 * the JSON keys FlightId, Adult, Child and Infant.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightDetail implements Serializable {
    @SerializedName("FlightId")
    @Expose
    private String flightId = "";

    /**
     * Each Person starts as a fresh empty instance, so the getters return a non-null object until
     * a setter stores null. The setters accept any value without checking.
     */
    @SerializedName("Adult")
    @Expose
    private Person Adult = new Person();

    @SerializedName("Child")
    @Expose
    private Person Child = new Person();

    @SerializedName("Infant")
    @Expose
    private Person Infant = new Person();

    public Person getAdult() {
        return Adult;
    }

    public Person getChild() {
        return Child;
    }

    public String getFlightId() {
        return flightId;
    }

    public Person getInfant() {
        return Infant;
    }

    public void setAdult(Person adult) {
        Adult = adult;
    }

    public void setChild(Person child) {
        Child = child;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public void setInfant(Person infant) {
        Infant = infant;
    }

}
