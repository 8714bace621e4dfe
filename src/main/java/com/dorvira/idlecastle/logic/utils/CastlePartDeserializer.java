/*
 * Gson deserializer that ignores the requested type and asks the context to build a UniversePart
 * from the given JSON element.
 */
package com.dorvira.idlecastle.logic.utils;

import com.dorvira.idlesystem.domain.core.parts.UniversePart;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CastlePartDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return context.deserialize(json, UniversePart.class);
    }
}
