package com.ixmetro.main.shoping.model;

import java.util.List;

/**
 * Express tracking of one order: carrier, waybill number, state code ("0" to "6") and the
 * tracking entries, newest first.
 */
public class ExpressDataModel {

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
        private String ExpressState;
        private String ExpressName;
        private String ExpressNumber;
        private List<ExpressDataListBean> ExpressDataList;

        public String getExpressState() {
            return ExpressState;
        }

        public void setExpressState(String ExpressState) {
            this.ExpressState = ExpressState;
        }

        public String getExpressName() {
            return ExpressName;
        }

        public void setExpressName(String ExpressName) {
            this.ExpressName = ExpressName;
        }

        public String getExpressNumber() {
            return ExpressNumber;
        }

        public void setExpressNumber(String ExpressNumber) {
            this.ExpressNumber = ExpressNumber;
        }

        public List<ExpressDataListBean> getExpressDataList() {
            return ExpressDataList;
        }

        public void setExpressDataList(List<ExpressDataListBean> ExpressDataList) {
            this.ExpressDataList = ExpressDataList;
        }

        /**
         * One tracking entry: when, and what happened.
         */
        public static class ExpressDataListBean {
            private String Time;
            private String Content;

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            @Override
            public String toString() {
                return "ExpressDataListBean{Time='" + Time + "', Content='" + Content + "'}";
            }
        }
    }
}
