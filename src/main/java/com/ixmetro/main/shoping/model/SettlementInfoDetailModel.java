/*
 * Holds one parsed order: msg carries the order's header (status, consignee, shop, money amounts,
 * payment type, dates and auto-confirm days), and Items carries its product lines. Every field is
 * private, with a getter and no setter, so values come only from the parser that fills the fields.
 */
package com.ixmetro.main.shoping.model;

import java.util.List;

/**
 * One order as GetOrderInfo answers it. OrderStatus follows OrderListActivity's codes: 1 unpaid,
 * 2 awaiting shipment, 3 shipped, 4 refunding, 5 done, 6 closed. Dates are text, "" when not yet.
 */
public class SettlementInfoDetailModel {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String OrderId;
        /**
         * A number code, not text; an int field stays 0 if the answer does not set it.
         */
        private int OrderStatus;
        private String ShipTo;
        private String Phone;
        private String RegionName;
        private String Address;
        private String ShopName;
        /**
         * The money values are doubles exactly as received; nothing here rounds them or checks
         * that they add up.
         */
        private double ProductTotalAmount;
        private double Freight;
        private double DiscountAmount;
        private double TotalAmount;
        private String PaymentTypeName;
        private String OrderDate;
        private String PayDate;
        private String ShippingDate;
        private String FinishDate;
        /**
         * A day count; like the other int fields, it is 0 when absent.
         */
        private int AutoConfirmDays;
        /**
         * Null when the answer has no Items, so callers that iterate it must check first.
         */
        private List<ItemsBean> Items;

        public String getOrderId() {
            return OrderId;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public String getShipTo() {
            return ShipTo;
        }

        public String getPhone() {
            return Phone;
        }

        public String getRegionName() {
            return RegionName;
        }

        public String getAddress() {
            return Address;
        }

        public String getShopName() {
            return ShopName;
        }

        public double getProductTotalAmount() {
            return ProductTotalAmount;
        }

        public double getFreight() {
            return Freight;
        }

        public double getDiscountAmount() {
            return DiscountAmount;
        }

        public double getTotalAmount() {
            return TotalAmount;
        }

        public String getPaymentTypeName() {
            return PaymentTypeName;
        }

        public String getOrderDate() {
            return OrderDate;
        }

        public String getPayDate() {
            return PayDate;
        }

        public String getShippingDate() {
            return ShippingDate;
        }

        public String getFinishDate() {
            return FinishDate;
        }

        public int getAutoConfirmDays() {
            return AutoConfirmDays;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        /**
         * One product line of the order.
         */
        public static class ItemsBean {
            private String ProductName;
            private String ProductImg;
            /**
             * Unit price of the product, paired with Count on the same line.
             */
            private double Price;
            /**
             * Number of pieces bought on this line.
             */
            private int Count;

            public String getProductName() {
                return ProductName;
            }

            public String getProductImg() {
                return ProductImg;
            }

            public double getPrice() {
                return Price;
            }

            public int getCount() {
                return Count;
            }
        }
    }
}
