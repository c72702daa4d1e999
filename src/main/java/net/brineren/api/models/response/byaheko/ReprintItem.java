/*
 * Pairs a user track id with a TicketDetail under the JSON keys UserTrackId and TicketDetails, and
 * is the Item reached from ReprintResponse.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReprintItem implements Serializable {
    @SerializedName("UserTrackId")
    @Expose
    private String userTrackId = "";

    /**
     * ticketDetails starts as a new TicketDetail, so a walk from Itinerary down to it meets a
     * non-null object at every step unless a setter stored null.
     */
    @SerializedName("TicketDetails")
    @Expose
    private TicketDetail ticketDetails = new TicketDetail();

    public TicketDetail getTicketDetails() {
        return ticketDetails;
    }

    public String getUserTrackId() {
        return userTrackId;
    }

    public void setTicketDetails(TicketDetail ticketDetails) {
        this.ticketDetails = ticketDetails;
    }

    public void setUserTrackId(String userTrackId) {
        this.userTrackId = userTrackId;
    }

}
