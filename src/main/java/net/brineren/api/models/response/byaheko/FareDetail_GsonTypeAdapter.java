package net.brineren.api.models.response.byaheko;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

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
    // A JSON null in place of the object is consumed and yields a null FareDetail.
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    }
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String _name = jsonReader.nextName();
      // A member whose value is null is consumed here, so the loop moves on to the next name.
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        continue;
      }
      switch (_name) {
        default: {
          // skipValue consumes the whole value, including nested arrays and objects, so the next
          // nextName lines up.
          jsonReader.skipValue();
          break;
        }
      }
    }
    jsonReader.endObject();
    return new AutoValue_FareDetail();
  }

  @Override public void write(JsonWriter jsonWriter, FareDetail object) throws IOException {
    // A null object is written as a JSON null.
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.endObject();
  }

}
