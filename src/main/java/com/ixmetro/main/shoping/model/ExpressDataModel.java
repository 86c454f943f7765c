package com.ixmetro.main.shoping.model;

import java.util.List;

/**
 * Express tracking of one order: carrier, waybill number, state code ("0" to "6") and the
 * tracking entries, newest first.
 */
public class ExpressDataModel {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String ExpressState;
        private String ExpressName;
        private String ExpressNumber;
        private List<ExpressDataListBean> ExpressDataList;

        public String getExpressState() {
            return ExpressState;
        }

        public String getExpressName() {
            return ExpressName;
        }

        public String getExpressNumber() {
            return ExpressNumber;
        }

        public List<ExpressDataListBean> getExpressDataList() {
            return ExpressDataList;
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

            public String getContent() {
                return Content;
            }
        }
    }
}
