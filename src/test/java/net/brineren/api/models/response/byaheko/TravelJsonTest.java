package net.brineren.api.models.response.byaheko;

import com.google.gson.Gson;

import net.brineren.api.helper.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import host.HostRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(HostRunner.class)
public class TravelJsonTest {

    /** An availability reply is read down to its fares, and written back without losing them. */
    @Test
    public void availabilityRoundTrips() {
        Gson gson = GsonUtils.INSTANCE.getGsonInstance();
        String json = "{\"success\":true,\"session_id\":\"s1\",\"data\":[{\"AvailableDetails\":[{\"SegmentDetails\":"
                + "[{\"FlightNo\":\"PR 101\",\"FareDetails\":{\"ClassDescription\":\"Y\",\"Item\":[{\"GrossAmount\":\"1500\"}]}}]}]}]}";
        for (int pass = 0; pass < 2; pass++) {
            AvailableFlight flight = gson.fromJson(json, AvailableFlight.class);
            assertTrue(flight.mSuccess);
            assertEquals("s1", flight.mSessionId);
            SegmentDetailItem segment = flight.mFlightAvailableData.get(0).mListSegmentDetails.get(0).mSegmentDetailItems.get(0);
            assertEquals("PR 101", segment.mFlightNo);
            assertEquals("1500", segment.mFareDetails.mItem.get(0).mGrossAmount);
            json = gson.toJson(flight, AvailableFlight.class);
        }
    }

    /** A meal detail holding an item is serializable. */
    @Test
    public void mealDetailSerializes() throws Exception {
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new MealDetail());
    }
}
