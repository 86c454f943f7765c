package com.ixmetro.utils;

/**
 * Thrown by JsonUtils.Parse when a response is not the JSON the model expects.
 */
public class MyRuntimeException extends Exception {
    public MyRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
