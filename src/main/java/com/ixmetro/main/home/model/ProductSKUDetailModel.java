/*
 * Holds one SKU response envelope with status, success and a msg body; the body gives a product's
 * name, image, stock and buy limit, the ProductColor, ProductSize and ProductVersion strings, its
 * price entries, and Color, Size and Version lists. Each single String is kept apart from the
 * wildcard list of the same role, and nothing links the two. All fields stay null, 0 or false
 * until set.
 */
package com.ixmetro.main.home.model;

import java.util.List;

public class ProductSKUDetailModel {

    /**
     * These envelope fields match ProductDetailModel's, but the two classes share no supertype, so
     * code handling both must treat them separately.
     */
    private MsgBean msg;
    private int status;
    private boolean success;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {

        private int ProductId;
        private String ProductImg;
        private String ProductName;
        /**
         * Stock is named differently from HomeMessageModel's StockQuantity; both are ints that
         * read as 0 when unset.
         */
        private int Stock;
        private int LimitBuyCount;
        /**
         * Single String values, null until set; they share their role names with the Color, Size
         * and Version lists below but are separate fields.
         */
        private String ProductColor;
        private String ProductSize;
        private String ProductVersion;
        private List<ProductPriceBean> ProductPrice;
        /**
         * List<?> lets a list of any element type be stored; elements come back as Object and add
         * accepts only null, so reading needs a cast and lists are built with a concrete type
         * before being passed in.
         */
        private List<?> Color;
        private List<?> Size;
        private List<?> Version;

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public String getProductImg() {
            return ProductImg;
        }

        public void setProductImg(String ProductImg) {
            this.ProductImg = ProductImg;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int Stock) {
            this.Stock = Stock;
        }

        public int getLimitBuyCount() {
            return LimitBuyCount;
        }

        public void setLimitBuyCount(int LimitBuyCount) {
            this.LimitBuyCount = LimitBuyCount;
        }

        public String getProductColor() {
            return ProductColor;
        }

        public void setProductColor(String ProductColor) {
            this.ProductColor = ProductColor;
        }

        public String getProductSize() {
            return ProductSize;
        }

        public void setProductSize(String ProductSize) {
            this.ProductSize = ProductSize;
        }

        public String getProductVersion() {
            return ProductVersion;
        }

        public void setProductVersion(String ProductVersion) {
            this.ProductVersion = ProductVersion;
        }

        public List<ProductPriceBean> getProductPrice() {
            return ProductPrice;
        }

        /**
         * Stores the given list reference itself, so a caller that keeps modifying its list also
         * changes what getProductPrice returns.
         */
        public void setProductPrice(List<ProductPriceBean> ProductPrice) {
            this.ProductPrice = ProductPrice;
        }

        public List<?> getColor() {
            return Color;
        }

        /**
         * Accepts any List, such as a List<String> or a List<Integer>, because of the wildcard;
         * nothing records which element type was stored.
         */
        public void setColor(List<?> Color) {
            this.Color = Color;
        }

        public List<?> getSize() {
            return Size;
        }

        public void setSize(List<?> Size) {
            this.Size = Size;
        }

        public List<?> getVersion() {
            return Version;
        }

        public void setVersion(List<?> Version) {
            this.Version = Version;
        }

        /**
         * Price entry with an int Id and a String skuid; an unset Id reads as 0 and an unset skuid
         * as null.
         */
        public static class ProductPriceBean {

            private int Id;
            private String skuid;
            private int ProductId;
            private int Initial;
            private int EndNumber;
            /**
             * money is a double holding whatever amount was set, 0.0 by default.
             */
            private double money;
            private int Whether;

            public String getSkuid() {
                return skuid;
            }

            public void setSkuid(String skuid) {
                this.skuid = skuid;
            }

            public int getInitial() {
                return Initial;
            }

            public void setInitial(int Initial) {
                this.Initial = Initial;
            }

            public int getEndNumber() {
                return EndNumber;
            }

            public void setEndNumber(int EndNumber) {
                this.EndNumber = EndNumber;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public int getWhether() {
                return Whether;
            }

            public void setWhether(int Whether) {
                this.Whether = Whether;
            }

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }
        }
    }
}
