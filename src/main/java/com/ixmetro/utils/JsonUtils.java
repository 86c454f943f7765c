/*
 * Parses JSON text into an instance of the given class with one shared Gson. A null result, or a
 * Gson parse or state failure, becomes the checked MyRuntimeException.
 */
package com.ixmetro.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Turns a JSON response into its model with Gson.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T Parse(String json, Class<T> clazz) throws MyRuntimeException {
        try {
            T result = GSON.fromJson(json, clazz);
            // Gson returns null for empty input, so that case gets its own message and no cause.
            if (result == null) {
                throw new MyRuntimeException("empty json for " + clazz.getSimpleName(), null);
            }
            return result;
        } catch (JsonParseException | IllegalStateException e) {
            throw new MyRuntimeException("bad json for " + clazz.getSimpleName(), e);
        }
    }
}
