/*
 * Streams FareDetail to and from JSON. It handles the two string keys directly and hands the Item
 * array to whatever List<FareDetailItem> adapter the stored Gson resolves, which is why this
 * adapter keeps a Gson reference. Unknown keys are skipped and null members leave fields at their
 * default null.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class FareDetail_GsonTypeAdapter extends TypeAdapter<FareDetail> {
  private final Gson gson;

  FareDetail_GsonTypeAdapter(Gson gson) {
    this.gson = gson;
  }

  @Override public String toString() {
    return new StringBuilder()
        .append("TypeAdapter(")
        .append("FareDetail")
        .append(")")
        .toString();
  }

  @SuppressWarnings("unchecked")
  @Override public FareDetail read(JsonReader jsonReader) throws IOException {
    // A JSON null for the whole object is consumed and returned as null.
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    }
    AutoValue_FareDetail obj = new AutoValue_FareDetail();
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String _name = jsonReader.nextName();
      // Skipping null members here means "Item": null leaves mItem null instead of an empty list.
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        continue;
      }
      switch (_name) {
        case "ClassDescription": { obj.mClassDescription = jsonReader.nextString(); break; }
        case "FewSeatIndicator": { obj.mFewSeatIndicator = jsonReader.nextString(); break; }
        // The element conversion comes from the Gson instance, so an Item array like
        // [{"Pax":"A"},{"Pax":"B"}] becomes a two-element list built by that Gson's FareDetailItem
        // handling.
        case "Item": { obj.mItem = gson.getAdapter(new TypeToken<List<FareDetailItem>>(){}).read(jsonReader); break; }
        default: {
          jsonReader.skipValue();
          break;
        }
      }
    }
    jsonReader.endObject();
    return obj;
  }

  @Override public void write(JsonWriter jsonWriter, FareDetail object) throws IOException {
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("ClassDescription").value(object.mClassDescription);
    jsonWriter.name("FewSeatIndicator").value(object.mFewSeatIndicator);
    jsonWriter.name("Item");
    // The list adapter writes the array, or a JSON null when mItem is null, right after the name
    // call, so the name must be written first.
    gson.getAdapter(new TypeToken<List<FareDetailItem>>(){}).write(jsonWriter, object.mItem);
    jsonWriter.endObject();
  }

}
