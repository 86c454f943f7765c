package com.ixmetro.main.home.model;

/**
 * Add-to-cart answer: status 1 added, -2 not logged in, 0 refused; msg is the server's text.
 */
public class AddToCarModel {

    private boolean success;
    private int status;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
