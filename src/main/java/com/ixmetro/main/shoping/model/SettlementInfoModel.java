/*
 * Holds the parsed settlement answer: msg carries the shipping address and one entry per shop, and
 * each shop carries its product lines. Only the address part has setters: the message can have its
 * whole address replaced, and each address field can be set. Shop and product entries can only be
 * read, so their values come from the parser alone.
 */
package com.ixmetro.main.shoping.model;

import java.util.List;

/**
 * Parsed settlement response: the default shipping address and the selected cart lines grouped by
 * shop, each shop with its freight, piece count and total (goods plus freight).
 */
public class SettlementInfoModel {

    /**
     * Null if the answer has no msg, so callers read it through getMsg and check.
     */
    private SettlementInfoMsgBean msg;

    public SettlementInfoMsgBean getMsg() {
        return msg;
    }

    public static class SettlementInfoMsgBean {
        /**
         * Null when the user has no address yet.
         */
        private OrderShippingAddressBean OrderShippingAddress;
        /**
         * One entry per shop, in the order the answer lists them.
         */
        private List<ShopSettlementCartItemBean> ShopSettlementCartItem;

        public OrderShippingAddressBean getOrderShippingAddress() {
            return OrderShippingAddress;
        }

        /**
         * The only setter on the message, so the address is the one part a caller can swap after
         * parsing.
         */
        public void setOrderShippingAddress(OrderShippingAddressBean OrderShippingAddress) {
            this.OrderShippingAddress = OrderShippingAddress;
        }

        public List<ShopSettlementCartItemBean> getShopSettlementCartItem() {
            return ShopSettlementCartItem;
        }

        public static class OrderShippingAddressBean {
            /**
             * Address id as an int; it stays 0 if the answer does not set it.
             */
            private int AddressId;
            private String ShipTo;
            private String Phone;
            private String RegionName;
            private String Address;

            public int getAddressId() {
                return AddressId;
            }

            public void setAddressId(int AddressId) {
                this.AddressId = AddressId;
            }

            public String getShipTo() {
                return ShipTo;
            }

            public void setShipTo(String ShipTo) {
                this.ShipTo = ShipTo;
            }

            public String getPhone() {
                return Phone;
            }

            public void setPhone(String Phone) {
                this.Phone = Phone;
            }

            public String getRegionName() {
                return RegionName;
            }

            public void setRegionName(String RegionName) {
                this.RegionName = RegionName;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }
        }

        public static class ShopSettlementCartItemBean {
            /**
             * Numeric shop id, kept apart from the display name below.
             */
            private int ShopId;
            private String ShopName;
            /**
             * The shop's freight for this settlement, as received.
             */
            private double FrightPrice;
            /**
             * Piece count for the shop as the answer gives it; it is not recomputed here from the
             * product lines.
             */
            private int ProductCount;
            /**
             * Goods plus freight.
             */
            private double Total;
            /**
             * The product lines of this shop; null when absent.
             */
            private List<ProductSettlementItemsBean> ProductSettlementItems;

            public int getShopId() {
                return ShopId;
            }

            public String getShopName() {
                return ShopName;
            }

            public double getFrightPrice() {
                return FrightPrice;
            }

            public int getProductCount() {
                return ProductCount;
            }

            public double getTotal() {
                return Total;
            }

            public List<ProductSettlementItemsBean> getProductSettlementItems() {
                return ProductSettlementItems;
            }

            public static class ProductSettlementItemsBean {
                /**
                 * Id of the cart line this product comes from, kept next to ProductId so both can
                 * be read.
                 */
                private int CartId;
                private int ProductId;
                private String ProductName;
                /**
                 * Unit price of the line as the settlement answer states it.
                 */
                private double Price;
                private int Count;

                public int getCartId() {
                    return CartId;
                }

                public int getProductId() {
                    return ProductId;
                }

                public String getProductName() {
                    return ProductName;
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
}
