/*
 * Streams AvailableDetail to and from JSON by hand. read builds an AutoValue_AvailableDetail,
 * fills its single list from "AvailableDetails" and skips every other key, while write emits only
 * that key. The nested list goes through the Gson instance passed to the constructor.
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

final class AvailableDetail_GsonTypeAdapter extends TypeAdapter<AvailableDetail> {

  private final Gson gson;

  AvailableDetail_GsonTypeAdapter(Gson gson) {
    this.gson = gson;
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public String toString() {
    return new StringBuilder("TypeAdapter(").append("AvailableDetail").append(")").toString();
  }

  @Override
  public AvailableDetail read(JsonReader in) throws IOException {
    // A JSON null in place of the whole object yields null rather than an empty instance.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    AutoValue_AvailableDetail obj = new AutoValue_AvailableDetail();
    in.beginObject();
    while (in.hasNext()) {
      String _name = in.nextName();
      // A null value is consumed and ignored, leaving the list null, the same as when the key is
      // absent.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        continue;
      }
      switch (_name) {
        // The List<SegmentDetail> adapter is fetched from gson on each read, so how segments parse
        // depends on what that Gson has registered.
        case "AvailableDetails": { obj.mListSegmentDetails = gson.getAdapter(new TypeToken<List<SegmentDetail>>(){}).read(in); break; }
        default: {
          // Unknown keys are skipped, so extra fields in the JSON do not break parsing.
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return obj;
  }

  @Override
  public void write(JsonWriter out, AvailableDetail object) throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("AvailableDetails");
    // A null list is handed to the list adapter as is; what it writes then depends on that adapter
    // and on the writer's null settings.
    gson.getAdapter(new TypeToken<List<SegmentDetail>>(){}).write(out, object.mListSegmentDetails);
    out.endObject();
  }

}
