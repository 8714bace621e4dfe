package com.dorvira.idlesystem.logic.utils;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a raw JSON resource into a string and builds objects from it with Gson.
 */
public class JSONResourceReader {

    private String jsonString = "";

    public JSONResourceReader(Resources resources, int id) {
        try (InputStream stream = resources.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            jsonString = out.toString("UTF-8");
        } catch (IOException e) {
            Logger.e(e, "Unable to read JSON resource " + id);
        }
    }

    /**
     * Returns null when the resource was empty or could not be read.
     */
    public <T> T constructUsingGson(Class<T> type) {
        return new Gson().fromJson(jsonString, type);
    }
}
