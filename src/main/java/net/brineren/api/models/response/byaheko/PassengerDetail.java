/*
 * Holds a response's passengers as a list under the JSON key Item, starting as an empty ArrayList.
 * getPassengerList returns that same list object, so changes made through it affect this instance.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PassengerDetail implements Serializable {
    @SerializedName("Item")
    @Expose
    private List<PassengerDetailItem> passengerList = new ArrayList<>();

    public List<PassengerDetailItem> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<PassengerDetailItem> passengerList) {
        this.passengerList = passengerList;
    }
}
