package com.smart.oem.basemodule.net.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Reads a Byte field that the server may send as "" or "null": those become (byte) 0.
 */
public class ConverByteAdapter implements JsonDeserializer<Byte> {
    @Override
    public Byte deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String value = json.getAsString();
        if (value.isEmpty() || "null".equals(value)) {
            return (byte) 0;
        }
        try {
            // A JSON number is narrowed by byteValue, so 300 becomes 44. Text such as "300" or
            // "abc" throws and is rethrown as JsonSyntaxException.
            return json.getAsByte();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
