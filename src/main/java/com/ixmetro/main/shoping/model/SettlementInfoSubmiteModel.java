package com.ixmetro.main.shoping.model;

import java.util.List;

/**
 * Parsed SubmitOrder response: one entry per order created, in shop order.
 */
public class SettlementInfoSubmiteModel {

    private List<MsgBean> msg;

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
