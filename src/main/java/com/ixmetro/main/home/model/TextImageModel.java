package com.ixmetro.main.home.model;

/**
 * Picture-and-text answer of a product; msg.MobileDescription is the HTML shown in the web view.
 */
public class TextImageModel {

    private MsgBean msg;
    private int status;
    private boolean success;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class MsgBean {

        private String MobileDescription;

        public String getMobileDescription() {
            return MobileDescription;
        }

        public void setMobileDescription(String MobileDescription) {
            this.MobileDescription = MobileDescription;
        }
    }
}
