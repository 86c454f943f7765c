/*
 * Parsed hot-goods page in three levels: the page holds products, and each product holds its
 * quantity price tiers.
 */
package com.ixmetro.main.home.morehotgoods.model;

import java.util.List;

/**
 * One page of hot goods; msg holds the rows, an empty page answers status 0.
 */
public class HotGoodsModel {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {

        private int ProductId;
        private String ProductImg;
        private String ProductName;
        /**
         * Can be null, in which case MoreHotGoodsAdapter prints no price.
         */
        private List<ProductPriceBean> ProductPrice;

        public int getProductId() {
            return ProductId;
        }

        public String getProductImg() {
            return ProductImg;
        }

        public String getProductName() {
            return ProductName;
        }

        public List<ProductPriceBean> getProductPrice() {
            return ProductPrice;
        }

        public static class ProductPriceBean {

            /**
             * Initial and EndNumber bound a tier's quantity, which the row shows as
             * "Initial-EndNumber件".
             */
            private int Initial;
            private int EndNumber;
            /**
             * Stored as a double, so a price of 20 prints as "20.0" in the row text.
             */
            private double money;

            public int getInitial() {
                return Initial;
            }

            public int getEndNumber() {
                return EndNumber;
            }

            public double getMoney() {
                return money;
            }
        }
    }
}
