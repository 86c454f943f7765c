package com.ixmetro.main.me.model;

import com.google.gson.JsonElement;

/**
 * The common head of every reply: success flag, status (1 success, 0 nothing or failed, -2 not
 * logged in) and msg. msg is kept as parsed JSON, so a reply whose msg is a list or an object
 * still parses; getMsg() gives text.
 */
public class BaseModel {

    private boolean success;
    private int status;
    private JsonElement msg;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A text msg as it is; a list or object as its JSON text; null when absent.
     */
    public String getMsg() {
        if (msg == null || msg.isJsonNull()) {
            return null;
        }
        return msg.isJsonPrimitive() ? msg.getAsString() : msg.toString();
    }
}
