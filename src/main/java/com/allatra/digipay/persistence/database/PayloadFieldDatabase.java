/*
 * Maps payload fields to and from rows of payload_field_table for the generic Database base class,
 * which receives the shared connection from DatabaseHelper. On read, the stored options JSON is
 * parsed back into an option list through PayloadV3Deserializer, so each field returns with both
 * the raw text and the parsed options.
 */
package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.deserializer.PayloadV3Deserializer;
import net.brineren.api.models.response.PayloadFieldV3;

public class PayloadFieldDatabase extends Database<PayloadFieldV3>{

    @Inject
    public PayloadFieldDatabase(Context context){
        // Opening through the singleton helper means all stores share one connection, and the
        // first store built triggers any pending onCreate or onUpgrade.
        super(context,DatabaseHelper.getInstance(context).openDatabase());
    }

    /**
     * Queries on the product_id column and turns a null or empty result into null, so callers must
     * test for null rather than for an empty list.
     */
    public List<PayloadFieldV3> getPayloadFieldsByProductId(String productId){
        List<PayloadFieldV3> payloadFields = getAllItemsBySelection(productId, "product_id");
        if (payloadFields != null && payloadFields.size()>0){
            return payloadFields;
        }
        return null;
    }

    @Override
    public ContentValues convertToContentValues(PayloadFieldV3 payloadField) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("data_type", payloadField.getData_type());
        contentValues.put("layout", payloadField.getLayout());
        contentValues.put("key", payloadField.getKey());
        contentValues.put("label", payloadField.getLabel());
        contentValues.put("hint", payloadField.getHint());
        // Booleans are written as 1 or 0, and convertToDatabaseObject reads them back as true only
        // for exactly 1.
        contentValues.put("section", payloadField.isSection() ? 1 : 0);
        contentValues.put("section_id", payloadField.getSection_id());
        contentValues.put("default_value", payloadField.getDefault_value());
        contentValues.put("required", payloadField.isRequired() ? 1 : 0);
        contentValues.put("info", payloadField.getInfo());
        contentValues.put("product_id", payloadField.getProductId());
        contentValues.put("id", payloadField.getPayloadFieldId());
        // With no options the column is left out of the values; the reader treats NULL or empty
        // text there as no options.
        if (payloadField.getJsonOptions() != null){
            contentValues.put("options", payloadField.getJsonOptions());
        }
        return contentValues;
    }

    @Override
    public PayloadFieldV3 convertToDatabaseObject(Cursor cursor) {

        PayloadFieldV3 payloadField = new PayloadFieldV3();
        payloadField.setData_type(cursor.getString(cursor.getColumnIndex("data_type")));
        payloadField.setLayout(cursor.getString(cursor.getColumnIndex("layout")));
        payloadField.setKey(cursor.getString(cursor.getColumnIndex("key")));
        payloadField.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        payloadField.setHint(cursor.getString(cursor.getColumnIndex("hint")));
        payloadField.setSection(cursor.getInt(cursor.getColumnIndex("section")) == 1);
        payloadField.setSection_id(cursor.getInt(cursor.getColumnIndex("section_id")));
        payloadField.setDefault_value(cursor.getString(cursor.getColumnIndex("default_value")));
        payloadField.setRequired(cursor.getInt(cursor.getColumnIndex("required")) == 1);
        payloadField.setInfo(cursor.getString(cursor.getColumnIndex("info")));
        payloadField.setProductId(cursor.getString(cursor.getColumnIndex("product_id")));
        payloadField.setPayloadFieldId(cursor.getString(cursor.getColumnIndex("id")));
        String json = cursor.getString(cursor.getColumnIndex("options"));
        // Gson's getAsJsonObject throws when the text is valid JSON but not an object, so stored
        // options must be a JSON object.
        if (json != null && !json.isEmpty()){
            payloadField.setJsonOptions(json);
            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
            payloadField.setOptionList(PayloadV3Deserializer.parseOptions(jsonObject));
        }
        return payloadField;
    }

    @Override
    public String getTableName() {
        return "payload_field_table";
    }
}
