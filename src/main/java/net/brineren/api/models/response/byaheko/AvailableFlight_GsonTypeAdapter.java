/*
 * Streams AvailableFlight to and from JSON. read creates an AutoValue_AvailableFlight and fills
 * its four public fields key by key, and write emits the same four keys in a fixed order. Scalar
 * values come straight from the JsonReader, while the "data" list goes to gson's adapter for
 * List<AvailableDetail>, looked up through the Gson given at construction.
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

final class AvailableFlight_GsonTypeAdapter extends TypeAdapter<AvailableFlight> {

  private final Gson gson;

  AvailableFlight_GsonTypeAdapter(Gson gson) {
    this.gson = gson;
  }

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public String toString() {
    return new StringBuilder("TypeAdapter(").append("AvailableFlight").append(")").toString();
  }

  @Override
  public AvailableFlight read(JsonReader in) throws IOException {
    // A JSON null in place of the whole object yields null rather than an empty instance.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    AutoValue_AvailableFlight obj = new AutoValue_AvailableFlight();
    in.beginObject();
    while (in.hasNext()) {
      String _name = in.nextName();
      // For example, {"success":true,"session_id":null,"extra":[1,2]} gives mSuccess true and
      // leaves mSessionId, mCreatedAt and the data list null, while "extra" is skipped.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        continue;
      }
      switch (_name) {
        // nextBoolean throws if the value is not a JSON boolean, so a quoted "true" fails the
        // whole read.
        case "success": { obj.mSuccess = in.nextBoolean(); break; }
        // nextString also accepts a JSON number and returns its text.
        case "session_id": { obj.mSessionId = in.nextString(); break; }
        case "created_at": { obj.mCreatedAt = in.nextString(); break; }
        case "data": { obj.mFlightAvailableData = gson.getAdapter(new TypeToken<List<AvailableDetail>>(){}).read(in); break; }
        default: {
          // skipValue consumes a nested value completely, including arrays under unknown keys.
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return obj;
  }

  @Override
  public void write(JsonWriter out, AvailableFlight object) throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("success").value(object.mSuccess);
    // A null session id or creation time goes through JsonWriter's null handling, so whether the
    // key appears depends on the writer's serializeNulls setting.
    out.name("session_id").value(object.mSessionId);
    out.name("created_at").value(object.mCreatedAt);
    out.name("data");
    gson.getAdapter(new TypeToken<List<AvailableDetail>>(){}).write(out, object.mFlightAvailableData);
    out.endObject();
  }

}
