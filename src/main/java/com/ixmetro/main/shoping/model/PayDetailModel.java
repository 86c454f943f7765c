/*
 * Bean for the pay-info response: a success flag, an integer status and a nested Msg holding order
 * ids, total amount and user id. BalanceAct reads getSuccess, and from Msg it reads the user id
 * and the total amount. Msg may be null, and its fields keep their Java defaults until a setter
 * fills them.
 */
package com.ixmetro.main.shoping.model;

public class PayDetailModel {

    private Msg msg;
    private int status;
    private boolean success;

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    public Msg getMsg() {
        return msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean getSuccess() {
        return success;
    }

    public static class Msg {

        private String OrderIds;
        /**
         * Held as a double and shown by string concatenation, so 12.0 displays as "12.0".
         */
        private double TotalAmount;
        private String UserId;

        public void setOrderIds(String OrderIds) {
            this.OrderIds = OrderIds;
        }

        public String getOrderIds() {
            return OrderIds;
        }

        public void setTotalAmount(double TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public double getTotalAmount() {
            return TotalAmount;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getUserId() {
            return UserId;
        }
    }
}
