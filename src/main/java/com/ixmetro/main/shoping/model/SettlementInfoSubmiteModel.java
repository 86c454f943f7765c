package com.ixmetro.main.shoping.model;

import java.util.List;

/**
 * Parsed SubmitOrder response: one entry per order created, in shop order.
 */
public class SettlementInfoSubmiteModel {

    private boolean success;
    private int status;
    private List<MsgBean> msg;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        /**
         * Text, as BalanceAct reads it with getStringExtra.
         */
        private String OrderId;

        public String getOrderId() {
            return OrderId;
        }
    }
}
