package com.smart.oem.basemodule.net.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Reads a Long field that the server may send as "" or "null": those become 0L.
 */
public class ConverLongAdapter implements JsonDeserializer<Long> {
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String value = json.getAsString();
        if (value.isEmpty() || "null".equals(value)) {
            return 0L;
        }
        try {
            // A JSON number is narrowed, so 12.0 reads as 12. Quoted text must parse as a long, so
            // "12.0" throws JsonSyntaxException.
            return json.getAsLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
