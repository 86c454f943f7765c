package com.ixmetro.main.me.model;

import java.util.List;

/**
 * The user's orders of one state (GetOrderList). Parse only when status is 1: otherwise msg is
 * the server's text, not a list.
 */
public class OrderListModel {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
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
    }
}
