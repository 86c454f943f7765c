package com.ixmetro.main.me.model;

/**
 * The user's shipping address info (GetShippingAddressInfo): one address, in the address list's
 * row form.
 */
public class MyAddressInfoModel {

    private MyAddressModel.MsgBean msg;
    private int status;

    public MyAddressModel.MsgBean getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
