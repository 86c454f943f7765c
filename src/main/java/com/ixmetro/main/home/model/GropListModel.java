package com.ixmetro.main.home.model;

import java.util.List;

/**
 * A shop's coupon list. StartTime and EndTime arrive as "/Date(millis)/"; Price is yuan for
 * CouponTypes 1 and a percentage paid for CouponTypes 2.
 */
public class GropListModel {

    private boolean success;
    private int status;
    private List<MsgBean> msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class MsgBean {

        private int CouponId;
        private String CouponName;
        private String ShopName;
        private int CouponTypes;
        private int Price;
        private String StartTime;
        private String EndTime;

        public int getCouponId() {
            return CouponId;
        }

        public void setCouponId(int CouponId) {
            this.CouponId = CouponId;
        }

        public String getCouponName() {
            return CouponName;
        }

        public void setCouponName(String CouponName) {
            this.CouponName = CouponName;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public int getCouponTypes() {
            return CouponTypes;
        }

        public void setCouponTypes(int CouponTypes) {
            this.CouponTypes = CouponTypes;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }
    }
}
