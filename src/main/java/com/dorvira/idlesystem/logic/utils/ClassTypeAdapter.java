/*
 * Gson adapter that writes a Class as its fully qualified name and reads it back with
 * Class.forName, so class references survive a round trip through JSON.
 */
package com.dorvira.idlesystem.logic.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Helper class for correctly serialize/deserialize parts
 */
public class ClassTypeAdapter extends TypeAdapter<Class> {
    @Override
    public void write(JsonWriter out, Class value) throws IOException {
        // Null is written as JSON null, which read turns back into null.
        if (value == null)
            out.nullValue();
        else {
            String classType = value.getName();
            out.value(classType);
        }
    }

    @Override
    public Class read(JsonReader in) throws IOException {
        Class classType;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            classType = null;
        } else {
            try {
                classType = Class.forName(in.nextString());
            } catch (ClassNotFoundException e) {
                // A name that does not resolve reads as null after printing the stack trace, so
                // the whole parse does not fail.
                classType = null;
                e.printStackTrace();
            }
        }

        return classType;
    }

}
