package com.ixmetro.main.me.model;

/**
 * The user's info for the Mine tab (GetMeInfo): phone, avatar path and the number of orders
 * waiting for payment, shipment and receipt and in refund.
 */
public class MeInfoModel {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String Phone;
        private String Photo;
        private int WaitPayCount;
        private int WaitSendCount;
        private int WaitReceiveCount;
        private int RefundCount;

        public String getPhone() {
            return Phone;
        }

        public String getPhoto() {
            return Photo;
        }

        public int getWaitPayCount() {
            return WaitPayCount;
        }

        public int getWaitSendCount() {
            return WaitSendCount;
        }

        public int getWaitReceiveCount() {
            return WaitReceiveCount;
        }

        public int getRefundCount() {
            return RefundCount;
        }
    }
}
