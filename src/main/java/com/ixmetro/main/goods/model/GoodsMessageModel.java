/*
 * Plain data holders for one goods response: a status code and success flag wrapping a list of
 * products, where each product carries its image, name, region, sales, stock and purchase limit
 * plus its own list of price entries. The classes hold no logic; every getter returns the stored
 * field and every setter overwrites it, so whatever fills them fully determines their contents.
 */
package com.ixmetro.main.goods.model;

import java.util.List;

public class GoodsMessageModel {

    private int status;
    private boolean success;
    /**
     * Null until setMsg is called. A fresh instance reports status 0 and success false, and those
     * defaults cannot be told apart from values actually set to 0 or false.
     */
    private List<MsgBean> msg;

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

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * One product in the response. LimitBuyCount is declared below its accessors, which Java
     * allows, so the placement of fields in the source does not affect access.
     */
    public static class MsgBean {

        private int ProductId;
        private String ProductImg;
        private String ProductName;
        private String ProductRegion;
        private int SaleCounts;
        /**
         * Null until setProductPrice is called, so callers walking a product's prices need a null
         * check first.
         */
        private List<ProductPriceBean> ProductPrice;

        /**
         * Int fields such as StockQuantity and SaleCounts read as 0 when never set, which looks
         * the same as a real zero count.
         */
        private int StockQuantity;

        public int getStockQuantity() {
            return StockQuantity;
        }

        public void setStockQuantity(int stockQuantity) {
            StockQuantity = stockQuantity;
        }

        public int getLimitBuyCount() {
            return LimitBuyCount;
        }

        public void setLimitBuyCount(int limitBuyCount) {
            LimitBuyCount = limitBuyCount;
        }

        private int LimitBuyCount;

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

        public String getProductRegion() {
            return ProductRegion;
        }

        public void setProductRegion(String ProductRegion) {
            this.ProductRegion = ProductRegion;
        }

        public int getSaleCounts() {
            return SaleCounts;
        }

        public void setSaleCounts(int SaleCounts) {
            this.SaleCounts = SaleCounts;
        }

        public List<ProductPriceBean> getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(List<ProductPriceBean> ProductPrice) {
            this.ProductPrice = ProductPrice;
        }

        /**
         * One price entry of a product. It carries its own ProductId next to the outer MsgBean's,
         * and nothing here keeps the two equal, so setting one leaves the other unchanged.
         */
        public static class ProductPriceBean {

            private int Id;
            private int ProductId;
            private int Whether;
            /**
             * Held as a double, so arithmetic on prices follows binary floating-point rounding.
             * For example, 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
             */
            private double money;
            private int EndNumber;

            public String getSkuid() {
                return skuid;
            }

            public void setSkuid(String skuid) {
                this.skuid = skuid;
            }

            /**
             * Declared after its accessors like LimitBuyCount. It stays null until setSkuid is
             * called, unlike the int fields, which default to 0.
             */
            private String skuid;

            public int getInitial() {
                return Initial;
            }

            public void setInitial(int initial) {
                Initial = initial;
            }

            private int Initial;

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
