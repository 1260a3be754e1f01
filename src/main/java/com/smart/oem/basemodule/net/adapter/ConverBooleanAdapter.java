package com.smart.oem.basemodule.net.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a boolean field that the server may send as "", "null" (false) or as a number (non-zero
 * is true).
 */
public class ConverBooleanAdapter implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String value = json.getAsString();
        if (value.isEmpty() || "null".equals(value)) {
            return false;
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            // A number maps by value, with 0 false and anything else true. Non-integers truncate
            // first, so 0.5 reads as false.
            return json.getAsInt() != 0;
        }
        // Remaining text goes through getAsBoolean, so only "true" in any case is true and text
        // such as "yes" is false.
        return json.getAsBoolean();
    }
}
