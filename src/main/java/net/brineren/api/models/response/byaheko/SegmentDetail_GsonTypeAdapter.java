package net.brineren.api.models.response.byaheko;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class SegmentDetail_GsonTypeAdapter extends TypeAdapter<SegmentDetail> {
  private final Gson gson;
  SegmentDetail_GsonTypeAdapter(Gson gson) {
    this.gson = gson;
  }
  @Override public String toString() {
    return new StringBuilder("TypeAdapter(").append("SegmentDetail").append(")").toString();
  }
  /**
   * A JSON null yields null. Null-valued members are consumed, and all other values are skipped
   * whatever their key. The result is always a fresh instance with nothing read into it.
   */
  @Override public SegmentDetail read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    reader.beginObject();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        continue;
      }
      switch (_name) {
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return new AutoValue_SegmentDetail();
  }
  /**
   * Null is written as JSON null, and any instance as an empty object.
   */
  @Override public void write(JsonWriter writer, SegmentDetail object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }
}
