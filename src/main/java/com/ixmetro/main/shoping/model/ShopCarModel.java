/*
 * Holds the parsed cart list. ShopPresenter fills its shared list from msg in initShopingData and
 * then changes the lines in place: it toggles the select flag and, once the server accepts a count
 * change, overwrites Count and Price.
 */
package com.ixmetro.main.shoping.model;

import java.util.List;

/**
 * Parsed cart list: one entry per shop, each with its cart lines. The select flag is local only.
 */
public class ShopCarModel {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String ShopName;
        /**
         * The lines of this shop; ShopPresenter indexes them by adapter position.
         */
        private List<CartItemsBean> CartItems;

        public String getShopName() {
            return ShopName;
        }

        public List<CartItemsBean> getCartItems() {
            return CartItems;
        }

        public static class CartItemsBean {
            private int CartId;
            private String ProductName;
            /**
             * Unit price of the price tier the count falls in.
             */
            private double Price;
            /**
             * The count stored for the line; ShopPresenter reads it to build totals and sends
             * counts to the server.
             */
            private int Count;
            /**
             * The upper bound that canAccount and updateCount in ShopPresenter check counts
             * against.
             */
            private int Stock;
            /**
             * False unless the parsed answer sets it; ShopPresenter changes it through setSelect.
             */
            private boolean isSelect;

            public int getCartId() {
                return CartId;
            }

            public String getProductName() {
                return ProductName;
            }

            public double getPrice() {
                return Price;
            }

            /**
             * setPrice and setCount are called only after UpdateCartCount answers with status 1.
             */
            public void setPrice(double Price) {
                this.Price = Price;
            }

            public int getCount() {
                return Count;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }

            public int getStock() {
                return Stock;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
