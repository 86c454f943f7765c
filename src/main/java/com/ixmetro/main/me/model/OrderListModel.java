package com.ixmetro.main.me.model;

import java.util.List;

/**
 * The user's orders of one state (GetOrderList). Parse only when status is 1: otherwise msg is
 * the server's text, not a list.
 */
public class OrderListModel {

    private List<MsgBean> msg;
    private int status;
    private boolean success;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * One order. OrderStatus uses OrderListActivity's codes (1 待付款 ... 6 已关闭).
     */
    public static class MsgBean {
        private String OrderId;
        private int OrderStatus;
        private String ShopName;
        private double TotalAmount;
        private int ProductCount;
        private String OrderDate;
        private String ImageUrl;

        public String getOrderId() {
            return OrderId;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public String getShopName() {
            return ShopName;
        }

        public double getTotalAmount() {
            return TotalAmount;
        }

        public int getProductCount() {
            return ProductCount;
        }

        public String getOrderDate() {
            return OrderDate;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }
}
