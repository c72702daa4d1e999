/*
 * Converts FareDetailItem to and from JSON by streaming, matching each JSON key to one field
 * without reflection. read builds an AutoValue_FareDetailItem, which the return type shows is a
 * FareDetailItem subtype, and assigns string values key by key. write emits all eleven keys in one
 * fixed order.
 */
package net.brineren.api.models.response.byaheko;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class FareDetailItem_GsonTypeAdapter extends TypeAdapter<FareDetailItem> {
  private final Gson gson;

  FareDetailItem_GsonTypeAdapter(Gson gson) {
    this.gson = gson;
  }

  @Override public String toString() {
    return new StringBuilder()
        .append("TypeAdapter(")
        .append("FareDetailItem")
        .append(")")
        .toString();
  }

  @SuppressWarnings("unchecked")
  @Override public FareDetailItem read(JsonReader jsonReader) throws IOException {
    // A JSON null in place of the whole object gives a null result. The token is consumed first,
    // so the reader moves on to the next value.
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    }
    AutoValue_FareDetailItem obj = new AutoValue_FareDetailItem();
    jsonReader.beginObject();
    while (jsonReader.hasNext()) {
      String _name = jsonReader.nextName();
      // A null member is consumed and skipped, leaving that field at its default null, so {"Vat":
      // null} and a missing Vat key read the same.
      if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL) {
        jsonReader.nextNull();
        continue;
      }
      switch (_name) {
        // nextString also accepts a JSON number and returns its literal text, so "BasicAmount":
        // 1500.50 is stored as "1500.50". A nested object or array here throws. A key repeated in
        // the object overwrites the earlier value.
        case "Pax": { obj.mPax = jsonReader.nextString(); break; }
        case "FareBasis": { obj.mFareBasis = jsonReader.nextString(); break; }
        case "BasicAmount": { obj.mBasicAmount = jsonReader.nextString(); break; }
        case "FareType": { obj.mFareType = jsonReader.nextString(); break; }
        case "FuelSurcharge": { obj.mFuelSurcharge = jsonReader.nextString(); break; }
        case "Others": { obj.mOthers = jsonReader.nextString(); break; }
        case "Vat": { obj.mVat = jsonReader.nextString(); break; }
        case "TaxesAndOthers": { obj.mTaxesAndOthers = jsonReader.nextString(); break; }
        case "GrossAmount": { obj.mGrossAmount = jsonReader.nextString(); break; }
        case "Commission": { obj.mCommission = jsonReader.nextString(); break; }
        case "RBD": { obj.mRBD = jsonReader.nextString(); break; }
        // Unrecognised keys are skipped whole, including nested objects or arrays, so extra keys
        // in the JSON do not stop parsing.
        default: {
          jsonReader.skipValue();
          break;
        }
      }
    }
    jsonReader.endObject();
    return obj;
  }

  @Override public void write(JsonWriter jsonWriter, FareDetailItem object) throws IOException {
    // A null object is written as JSON null instead of an empty object.
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    // A null field is passed to value(String), which writes a JSON null for that key. Depending on
    // the writer's null-serialization setting, it may instead drop the name and value pair.
    jsonWriter.name("Pax").value(object.mPax);
    jsonWriter.name("FareBasis").value(object.mFareBasis);
    jsonWriter.name("BasicAmount").value(object.mBasicAmount);
    jsonWriter.name("FareType").value(object.mFareType);
    jsonWriter.name("FuelSurcharge").value(object.mFuelSurcharge);
    jsonWriter.name("Others").value(object.mOthers);
    jsonWriter.name("Vat").value(object.mVat);
    jsonWriter.name("TaxesAndOthers").value(object.mTaxesAndOthers);
    jsonWriter.name("GrossAmount").value(object.mGrossAmount);
    jsonWriter.name("Commission").value(object.mCommission);
    jsonWriter.name("RBD").value(object.mRBD);
    jsonWriter.endObject();
  }

}
