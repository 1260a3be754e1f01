package com.smart.oem.basemodule.net.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Reads a Double field that the server may send as "" or "null": those become 0D.
 */
public class ConverDoubleAdapter implements JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String value = json.getAsString();
        if (value.isEmpty() || "null".equals(value)) {
            return 0D;
        }
        try {
            // Numeric text such as "1.5" parses. Other text throws and is rethrown as
            // JsonSyntaxException, so Gson reports the field as malformed.
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
