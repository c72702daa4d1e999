/*
 * Parses a V3 payload whose members are field objects into a list of PayloadFieldV3. The input is
 * either an object or text that becomes one once backslashes and the outer characters are removed.
 * Each object member is read with plain Gson and given the member name as its key. Its "options"
 * are turned into a recursive Option tree by parseOptions and also kept as raw JSON text.
 */
package net.brineren.api.models.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.brineren.api.models.response.Option;
import net.brineren.api.models.response.PayloadFieldV3;
import net.brineren.api.models.response.PayloadV3;

public class PayloadV3Deserializer implements JsonDeserializer<PayloadV3> {
    private Set<String> getKeys(JsonElement jsonElement) {
        if (jsonElement.isJsonObject()) {
            return jsonElement.getAsJsonObject().keySet();
        } else {
            return null;
        }
    }

    private List<PayloadFieldV3> getPayloadList(JsonElement jsonElement) {
        List<PayloadFieldV3> payloadFields = new ArrayList<>();
        Set<String> keys = getKeys(jsonElement);
        // Plain Gson, so the shared instance's adapters and exclusion rules do not apply to each
        // field.
        Gson gson = new Gson();
        if (keys == null) {
            // A string element is handled here as well. For example, the string holding {\"a\":{}}
            // prints as that text in quotes; stripping the backslashes and cutting the quotes
            // gives {"a":{}}. Backslashes inside values are lost too.
            String replace = jsonElement.toString().replaceAll("\\\\", "");
            replace = replace.substring(1, replace.length() - 1);
            JsonReader reader = new JsonReader(new StringReader(replace));
            reader.setLenient(true);
            jsonElement = new JsonParser().parse(reader);
            keys = getKeys(jsonElement);
        }

        if (keys != null && keys.size() > 0) {
            for (String key : keys) {
                PayloadFieldV3 payloadField;
                JsonElement fieldElement = jsonElement.getAsJsonObject().get(key);
                // Members that are not objects are skipped.
                if (fieldElement.isJsonObject()) {
                    payloadField = gson.fromJson(fieldElement, PayloadFieldV3.class);
                    JsonElement optionsObj =
                            fieldElement.getAsJsonObject().get("options");
                    // When present, options must be a JSON object, since getAsJsonObject throws
                    // IllegalStateException otherwise.
                    if (optionsObj != null) {
                        payloadField.setOptionList(parseOptions(optionsObj.getAsJsonObject()));
                        payloadField.setJsonOptions(optionsObj.toString());
                    }
                    // Set after fromJson, so the member name replaces any key read from inside the
                    // field object.
                    payloadField.setKey(key);
                    payloadFields.add(payloadField);
                }
            }
        }
        return payloadFields;
    }

    /**
     * Recursive. An object value becomes an Option holding only child options, with no id or name.
     * Any other value becomes a leaf whose id is the key and whose name is the value's text. For
     * example, {"1":"Cash","g":{"2":"Card"}} gives leaf (1, Cash) and a group holding leaf (2,
     * Card).
     */
    public static List<Option> parseOptions(JsonObject jsonObject) {
        List<Option> optionList = new ArrayList<>();
        Set<String> keys = jsonObject.keySet();
        for (String key : keys) {
            Option option = new Option();
            if (jsonObject.get(key).isJsonObject()) {
                option.setOptionList(parseOptions(jsonObject.get(key).getAsJsonObject()));
            } else {
                option.setName(jsonObject.get(key).getAsString());
                option.setId(key);
            }
            optionList.add(option);
        }
        return optionList;
    }

    @Override
    public PayloadV3 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PayloadV3 payload = new PayloadV3();
        List<PayloadFieldV3> payloadFieldList = getPayloadList(json);
        payload.setPayloadFieldV3List(payloadFieldList);
        return payload;
    }

    /**
     * Entry point for callers outside Gson. It passes null type and context, which deserialize
     * does not read.
     */
    public PayloadV3 deserialize(JsonElement json) {
        return deserialize(json, null, null);
    }
}
