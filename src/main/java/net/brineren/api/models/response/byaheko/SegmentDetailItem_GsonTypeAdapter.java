/*
 * Converts SegmentDetailItem to and from JSON with Gson's streaming reader and writer, mapping
 * each JSON key to the public field it names. String fields are read and written directly. The
 * nested FareDetails value is handed to whichever adapter the stored Gson instance supplies for
 * FareDetail, and that lookup is the only use of the Gson passed to the constructor.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class SegmentDetailItem_GsonTypeAdapter extends TypeAdapter<SegmentDetailItem> {
  private final Gson gson;
  SegmentDetailItem_GsonTypeAdapter(Gson gson) {
    this.gson = gson;
  }
  @Override public String toString() {
    return new StringBuilder("TypeAdapter(").append("SegmentDetailItem").append(")").toString();
  }
  /**
   * A JSON null yields null. Members whose value is null are consumed and ignored, known keys are
   * read into a fresh instance, and values under unknown keys are skipped, so they never fail the
   * parse.
   */
  @Override public SegmentDetailItem read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    AutoValue_SegmentDetailItem obj = new AutoValue_SegmentDetailItem();
    reader.beginObject();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      // This check runs before the switch, so an explicit null never assigns anything: with
      // {"FlightId":null} the field stays null, and with {"FlightId":"A","FlightId":null} it keeps
      // "A".
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        continue;
      }
      // Duplicate keys are not rejected; each non-null occurrence is assigned in turn, so the last
      // one wins. nextString also accepts a JSON number and returns its text, so 2 becomes "2",
      // but a boolean, object or array under a string key throws IllegalStateException.
      switch (_name) {
        case "FlightId": { obj.mFlightId = reader.nextString(); break; }
        case "AirlineId": { obj.mAirlineId = reader.nextString(); break; }
        case "FlightNo": { obj.mFlightNo = reader.nextString(); break; }
        case "AirCraftType": { obj.mAirCraftType = reader.nextString(); break; }
        case "Origin": { obj.mOrigin = reader.nextString(); break; }
        case "Destination": { obj.mDestination = reader.nextString(); break; }
        case "DepartureDateTime": { obj.mDepartureDateTime = reader.nextString(); break; }
        case "ArrivalDateTime": { obj.mArrivalDateTime = reader.nextString(); break; }
        case "Duration": { obj.mDuration = reader.nextString(); break; }
        case "NumberofStops": { obj.mNumberofStops = reader.nextString(); break; }
        case "StopOverCity": { obj.mStopOverCity = reader.nextString(); break; }
        case "CurrencyCode": { obj.mCurrencyCode = reader.nextString(); break; }
        case "FareDetails": { obj.mFareDetails = gson.getAdapter(FareDetail.class).read(reader); break; }
        default: {
          // Skips the whole value, nested objects and arrays included, so an unknown member such
          // as "Extra":{"a":[1,2]} is consumed in one step and the loop stays aligned on the next
          // name.
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return obj;
  }
  /**
   * A null object is written as JSON null, and anything else as an object of its fields.
   */
  @Override public void write(JsonWriter writer, SegmentDetailItem object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // JsonWriter.value(String) with a null argument writes a JSON null; whether the name and that
    // null appear in the output depends on the writer's serializeNulls setting.
    writer.name("FlightId").value(object.mFlightId);
    writer.name("AirlineId").value(object.mAirlineId);
    writer.name("FlightNo").value(object.mFlightNo);
    writer.name("AirCraftType").value(object.mAirCraftType);
    writer.name("Origin").value(object.mOrigin);
    writer.name("Destination").value(object.mDestination);
    writer.name("DepartureDateTime").value(object.mDepartureDateTime);
    writer.name("ArrivalDateTime").value(object.mArrivalDateTime);
    writer.name("Duration").value(object.mDuration);
    writer.name("NumberofStops").value(object.mNumberofStops);
    writer.name("StopOverCity").value(object.mStopOverCity);
    writer.name("CurrencyCode").value(object.mCurrencyCode);
    // The name has to be written before delegating, so that the value the FareDetail adapter
    // writes lands under this key.
    writer.name("FareDetails");
    gson.getAdapter(FareDetail.class).write(writer, object.mFareDetails);
    writer.endObject();
  }
}
