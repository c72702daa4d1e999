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
   * A JSON null yields null. Members whose value is null are consumed and ignored, and every other
   * value is skipped. The returned instance therefore takes nothing from the JSON, and unknown
   * keys never fail the parse.
   */
  @Override public SegmentDetailItem read(JsonReader reader) throws IOException {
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
    return new AutoValue_SegmentDetailItem();
  }
  /**
   * A null object is written as JSON null, and anything else as an empty object.
   */
  @Override public void write(JsonWriter writer, SegmentDetailItem object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }
}
