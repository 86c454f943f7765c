package com.ixmetro.tools;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Small shared helpers: the default image options and a lenient JSON parse.
 */
public class ToolsHelper {
    private static final Gson GSON = new Gson();

    public static DisplayImageOptions buldDefDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /** The model, or null when the text is not such JSON. */
    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
