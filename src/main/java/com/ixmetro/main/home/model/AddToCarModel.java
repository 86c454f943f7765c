package com.ixmetro.main.home.model;

/**
 * Add-to-cart answer: status 1 added, -2 not logged in, 0 refused; msg is the server's text.
 */
public class AddToCarModel {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
