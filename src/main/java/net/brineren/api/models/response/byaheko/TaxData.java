/*
 * Holds a ResultCode, a list of FlightDetail, a BookingFields, and baggage and meal items, each
 * tied to a JSON key through @SerializedName. Every field starts as a fresh object or an empty
 * list, so the getters return non-null unless a setter stores null. The @Expose marks only take
 * effect when Gson is built to exclude fields without them.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxData implements Serializable {

    @Expose
    @SerializedName("ResultCode")
    private ResultCode resultCode = new ResultCode();
    @Expose
    @SerializedName("FlightDetails")
    private List<FlightDetail> flightDetails = new ArrayList<FlightDetail>();
    @Expose
    @SerializedName("RequiredFieldsForBooking")
    private BookingFields requiredFieldsForBooking = new BookingFields();

    @Expose
    @SerializedName("BaggageDetails")
    private BaggageDetailItem baggageDetails = new BaggageDetailItem();
    /**
     * The JSON key is "MealsDetails", with an extra s, while the field and its accessors use
     * mealDetails.
     */
    @Expose
    @SerializedName("MealsDetails")
    private MealDetailItem mealDetails = new MealDetailItem();

    public BaggageDetailItem getBaggageDetails() {
        return baggageDetails;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object.
     */
    public List<FlightDetail> getFlightDetails() {
        return flightDetails;
    }

    public MealDetailItem getMealDetails() {
        return mealDetails;
    }

    public BookingFields getRequiredFieldsForBooking() {
        return requiredFieldsForBooking;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public void setBaggageDetails(BaggageDetailItem baggageDetails) {
        this.baggageDetails = baggageDetails;
    }

    public void setFlightDetails(List<FlightDetail> flightDetails) {
        this.flightDetails = flightDetails;
    }

    public void setMealDetails(MealDetailItem mealDetails) {
        this.mealDetails = mealDetails;
    }

    public void setRequiredFieldsForBooking(BookingFields requiredFieldsForBooking) {
        this.requiredFieldsForBooking = requiredFieldsForBooking;
    }

    public void setResultCode(ResultCode resultCode) {
        this.resultCode = resultCode;
    }
}
