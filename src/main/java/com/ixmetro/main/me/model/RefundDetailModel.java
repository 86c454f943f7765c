/*
 * Holds a refund-detail response: a status code and success flag wrapping one MsgBean, which
 * carries the refund amount, id, reason text, way text and an ordered log of RefundLogBean
 * entries. All members are plain getters and setters, so values are stored exactly as set and
 * nothing is checked.
 */
package com.ixmetro.main.me.model;

import java.util.List;

public class RefundDetailModel {

    /**
     * Null until setMsg is called; callers reading refund fields must check it first.
     */
    private MsgBean msg;
    private int status;
    private boolean success;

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

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {

        /**
         * Held as an int, so the amount is a whole number in whatever unit the server sends; no
         * fraction survives here.
         */
        private int RefundAmount;
        private int RefundId;
        private String RefundReasons;
        private String RefundWay;
        /**
         * getRefundLog returns this same list object, so changes to it are seen through this bean;
         * it may be null.
         */
        private List<RefundLogBean> RefundLog;

        public int getRefundId() {
            return RefundId;
        }

        public void setRefundId(int RefundId) {
            this.RefundId = RefundId;
        }

        public int getRefundAmount() {
            return RefundAmount;
        }

        public void setRefundAmount(int RefundAmount) {
            this.RefundAmount = RefundAmount;
        }

        public String getRefundWay() {
            return RefundWay;
        }

        public void setRefundWay(String RefundWay) {
            this.RefundWay = RefundWay;
        }

        public String getRefundReasons() {
            return RefundReasons;
        }

        public void setRefundReasons(String RefundReasons) {
            this.RefundReasons = RefundReasons;
        }

        public List<RefundLogBean> getRefundLog() {
            return RefundLog;
        }

        public void setRefundLog(List<RefundLogBean> RefundLog) {
            this.RefundLog = RefundLog;
        }

        public static class RefundLogBean {

            private int LogId;
            private String OperateContent;
            /**
             * Kept as the raw date text; no parsing or ordering is done here.
             */
            private String OperateDate;

            public int getLogId() {
                return LogId;
            }

            public void setLogId(int LogId) {
                this.LogId = LogId;
            }

            public String getOperateDate() {
                return OperateDate;
            }

            public void setOperateDate(String OperateDate) {
                this.OperateDate = OperateDate;
            }

            public String getOperateContent() {
                return OperateContent;
            }

            public void setOperateContent(String OperateContent) {
                this.OperateContent = OperateContent;
            }
        }
    }
}
