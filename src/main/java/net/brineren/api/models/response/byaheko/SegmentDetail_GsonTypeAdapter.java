package net.brineren.api.models.response.byaheko;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class SegmentDetail_GsonTypeAdapter extends TypeAdapter<SegmentDetail> {
  private final Gson gson;
  SegmentDetail_GsonTypeAdapter(Gson gson) {
    this.gson = gson;
  }
  @Override public String toString() {
    return new StringBuilder("TypeAdapter(").append("SegmentDetail").append(")").toString();
  }
  /**
   * A JSON null yields null. Null-valued members are consumed, "SegmentDetails" is read into a
   * fresh instance, and values under any other key are skipped.
   */
  @Override public SegmentDetail read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    AutoValue_SegmentDetail obj = new AutoValue_SegmentDetail();
    reader.beginObject();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        continue;
      }
      switch (_name) {
        case "SegmentDetails": { obj.mSegmentDetailItems = gson.getAdapter(new TypeToken<List<SegmentDetailItem>>(){}).read(reader); break; }
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return obj;
  }
  /**
   * Null is written as JSON null, and any instance as an object holding its segment list.
   */
  @Override public void write(JsonWriter writer, SegmentDetail object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("SegmentDetails");
    gson.getAdapter(new TypeToken<List<SegmentDetailItem>>(){}).write(writer, object.mSegmentDetailItems);
    writer.endObject();
  }
}
