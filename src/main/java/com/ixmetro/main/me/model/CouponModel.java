package com.ixmetro.main.me.model;

import java.util.List;

/**
 * Parsed GetUserCoupon response: the user's coupon records. CouponTypes 1 takes Price yuan off;
 * 2 is a discount where Price is the percentage paid (85 = 8.5折).
 */
public class CouponModel {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        /**
         * The user's record of the coupon: the id an order is submitted with.
         */
        private int RecordId;
        private String CouponName;
        private String ShopName;
        private int CouponTypes;
        private int Price;
        /**
         * Smallest goods amount the coupon applies to.
         */
        private double OrderAmount;
        private String StartTime;
        private String EndTime;

        public int getRecordId() {
            return RecordId;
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

        public double getOrderAmount() {
            return OrderAmount;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }
    }
}
