package com.ixmetro.main.shoping.model;

import java.util.List;

/**
 * One order as GetOrderInfo answers it. OrderStatus follows OrderListActivity's codes: 1 unpaid,
 * 2 awaiting shipment, 3 shipped, 4 refunding, 5 done, 6 closed. Dates are text, "" when not yet.
 */
public class SettlementInfoDetailModel {

    private MsgBean msg;
    private int status;
    private boolean success;

    public MsgBean getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class MsgBean {
        private String OrderId;
        private int OrderStatus;
        private String ShipTo;
        private String CellPhone;
        private String RegionName;
        private String Address;
        private String ShopName;
        private double ProductTotalAmount;
        private double Freight;
        private double DiscountAmount;
        private double OrderTotalAmount;
        private String PaymentTypeName;
        private String OrderDate;
        private String PayDate;
        private String ShippingDate;
        private String FinishDate;
        private List<OrderItemsBean> OrderItems;

        public String getOrderId() {
            return OrderId;
        }

        public int getOrderStatus() {
            return OrderStatus;
        }

        public String getShipTo() {
            return ShipTo;
        }

        public String getCellPhone() {
            return CellPhone;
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

        public double getOrderTotalAmount() {
            return OrderTotalAmount;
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

        public List<OrderItemsBean> getOrderItems() {
            return OrderItems;
        }

        /**
         * One product line of the order.
         */
        public static class OrderItemsBean {
            private int ProductId;
            private String ProductName;
            private String ThumbnailsUrl;
            private double SalePrice;
            private int Quantity;

            public int getProductId() {
                return ProductId;
            }

            public String getProductName() {
                return ProductName;
            }

            public String getThumbnailsUrl() {
                return ThumbnailsUrl;
            }

            public double getSalePrice() {
                return SalePrice;
            }

            public int getQuantity() {
                return Quantity;
            }
        }
    }
}
