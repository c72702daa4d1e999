/*
 * Turns a transaction payload into a flat list of fields, each with a key, a string value and a
 * readable label derived from the key. The input may be a JSON object, a JSON string holding
 * object text, or another element whose text becomes an object once its outer characters are cut.
 * Only primitive members become fields, in the object's key order.
 */
package net.brineren.api.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.brineren.api.models.response.TransactionPayload;
import net.brineren.api.models.response.TransactionPayloadField;

public class TransactionPayloadDeserializer implements JsonDeserializer<TransactionPayload> {

    private static final String LABEL = "label";
    private static final String VALUE = "value";

    /**
     * Null means "not an object", which makes getPayloadFields re-read the element as text.
     */
    private Set<String> getKeys(JsonElement jsonElement) {
        if (jsonElement.isJsonObject()) {
            return jsonElement.getAsJsonObject().keySet();
        } else {
            return null;
        }
    }

    /**
     * Accepts either a JSON object or a JSON string that wraps one. For a string, its unescaped
     * content is parsed leniently.
     * Escaped characters inside values are kept.
     */
    private List<TransactionPayloadField> getPayloadFields(JsonElement jsonElement) {
        List<TransactionPayloadField> transactionPayloadFields = new ArrayList<>();
        Set<String> keys = getKeys(jsonElement);
        if (keys == null) {
            String replace;
            if (jsonElement.isJsonPrimitive() && jsonElement.getAsJsonPrimitive().isString()) {
                replace = jsonElement.getAsString();
            } else {
                // For a non-string element, all backslashes are stripped and the first and last
                // characters are cut. For example, the array [{"a":1}] becomes {"a":1}.
                replace = jsonElement.toString().replaceAll("\\\\", "");
                replace = replace.substring(1, replace.length() - 1);
            }
            JsonReader reader = new JsonReader(new StringReader(replace));
            // Lenient mode also accepts loose JSON such as unquoted names.
            reader.setLenient(true);
            jsonElement = new JsonParser().parse(reader);
            keys = getKeys(jsonElement);
        }

        // If re-reading still gives no object, or the object is empty, the result is an empty
        // list, not null.
        if (keys != null && keys.size() > 0) {
            for (String key : keys) {
                TransactionPayloadField payloadField;
                JsonElement fieldElement = jsonElement.getAsJsonObject().get(key);
                // Nested objects, arrays and JSON nulls are skipped.
                if (fieldElement.isJsonPrimitive()) {
                    payloadField = new TransactionPayloadField();
                    payloadField.setKey(key);
                    payloadField.setValue(fieldElement.getAsString());
                    // Underscores become spaces and each word gets an upper-case first letter. For
                    // example, "ref_no__2" splits to ref, no, empty and 2, and the label is "Ref
                    // No 2" because the empty piece is skipped and the trailing space trimmed.
                    String[] keyArr = key.replaceAll("_", " ").split(" ");
                    StringBuilder builder = new StringBuilder();
                    for (String str : keyArr) {
                        if (!str.isEmpty()) {
                            builder.append(str.substring(0, 1).toUpperCase());
                            builder.append(str.substring(1)).append(" ");
                        }
                    }
                    payloadField.setLabel(builder.toString().trim());
                    transactionPayloadFields.add(payloadField);
                }
            }
        }
        return transactionPayloadFields;
    }

    @Override
    public TransactionPayload deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A new payload is always returned, and its field list is never null, though it may be
        // empty.
        TransactionPayload transactionPayload = new TransactionPayload();
        List<TransactionPayloadField> transactionPayloadFields = getPayloadFields(json);
        transactionPayload.setTransactionPayloadFields(transactionPayloadFields);
        return transactionPayload;
    }
}
