/*
 * Holds one Gson, built once in a static field and handed out through the enum's single constant.
 * It adds generated type adapters and the two custom deserializers for PayloadV3 and
 * TransactionPayload, and it writes null fields instead of omitting them. On both read and write,
 * a nested strategy drops any field whose name is also declared in a superclass of its declaring
 * class. This keeps a name that is shadowed across a hierarchy from making Gson reject the class
 * for duplicate fields.
 */
package net.brineren.api.helper;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ryanharter.auto.value.gson.GenerateTypeAdapter;

import java.lang.reflect.Field;

import net.brineren.api.models.TransactionPayloadDeserializer;
import net.brineren.api.models.deserializer.PayloadV3Deserializer;
import net.brineren.api.models.response.PayloadV3;
import net.brineren.api.models.response.TransactionPayload;

public enum GsonUtils {
    INSTANCE;

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(GenerateTypeAdapter.FACTORY)
            .registerTypeAdapter(PayloadV3.class, new PayloadV3Deserializer())
            .registerTypeAdapter(TransactionPayload.class, new TransactionPayloadDeserializer())
            .addDeserializationExclusionStrategy(new SuperclassExclusionStrategy())
            .addSerializationExclusionStrategy(new SuperclassExclusionStrategy())
            .serializeNulls()
            .create();

    public Gson getGsonInstance() {
        return GSON;
    }

    private static class SuperclassExclusionStrategy implements ExclusionStrategy {

        /**
         * Returns null instead of throwing when the name is not declared, so the caller can read
         * null as "not here".
         */
        private Field getField(Class<?> theClass, String fieldName) {
            try {
                return theClass.getDeclaredField(fieldName);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Walks from the direct superclass up to Object and never checks the subclass itself. So
         * when two classes in a hierarchy declare x, only the topmost declaration is kept.
         */
        private boolean isFieldInSuperclass(Class<?> subclass, String fieldName) {
            Class<?> superclass = subclass.getSuperclass();
            Field field;

            while (superclass != null) {
                field = getField(superclass, fieldName);

                if (field != null)
                    return true;

                superclass = superclass.getSuperclass();
            }

            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            // Whole classes are never skipped; filtering is per field only.
            return false;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            String fieldName = f.getName();
            Class<?> theClass = f.getDeclaringClass();

            return isFieldInSuperclass(theClass, fieldName);
        }
    }
}
