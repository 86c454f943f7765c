/*
 * Plain holder for a parsed coupon-list answer: a status plus a list of coupon rows, read only
 * through getters.
 */
package com.ixmetro.main.home.model;

import java.util.List;

/**
 * A shop's coupon list. StartTime and EndTime arrive as "/Date(millis)/"; Price is yuan for
 * CouponTypes 1 and a percentage paid for CouponTypes 2.
 */
public class GropListModel {

    /**
     * GroupListActivity fills its list only when this is 1 and msg is not null.
     */
    private int status;
    private List<MsgBean> msg;

    public int getStatus() {
        return status;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {

        /**
         * The id a coupon row hands to GroupListActivity.getUserCoupn.
         */
        private int CouponId;
        private String CouponName;
        private String ShopName;
        private int CouponTypes;
        /**
         * Stored as an int, so it holds whole values only.
         */
        private int Price;
        private String StartTime;
        private String EndTime;

        public int getCouponId() {
            return CouponId;
        }

        public String getCouponName() {
            return CouponName;
        }

        public String getShopName() {
            return ShopName;
        }

        public int getCouponTypes() {
            return CouponTypes;
        }

        public int getPrice() {
            return Price;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }
    }
}
