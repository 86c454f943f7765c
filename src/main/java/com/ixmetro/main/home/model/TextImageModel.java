package com.ixmetro.main.home.model;

/**
 * Picture-and-text answer of a product; msg.MobileDescription is the HTML shown in the web view.
 */
public class TextImageModel {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String MobileDescription;

        public String getMobileDescription() {
            return MobileDescription;
        }
    }
}
