/*
 * Holds three lists of plain beans (slides, factories and hot products), and each hot product
 * carries its own list of price entries. Every type is a mutable bean with an implicit no-argument
 * constructor and getter/setter pairs, so it can be filled field by field. Nothing is initialised:
 * lists stay null and numbers stay zero until set, so readers must null-check before iterating.
 */
package com.ixmetro.main.home.model;

import java.util.List;

public class HomeMessageModel {

    /**
     * Field names start with a capital letter and differ from their accessors only by the get/set
     * prefix; a mapper that binds by field name needs these exact spellings.
     */
    private List<IndexSlideListBean> IndexSlideList;
    private List<IndexFactoryListBean> IndexFactoryList;
    private List<IndexHotProductListBean> IndexHotProductList;

    public List<IndexSlideListBean> getIndexSlideList() {
        return IndexSlideList;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getIndexSlideList.
     */
    public void setIndexSlideList(List<IndexSlideListBean> IndexSlideList) {
        this.IndexSlideList = IndexSlideList;
    }

    public List<IndexFactoryListBean> getIndexFactoryList() {
        return IndexFactoryList;
    }

    public void setIndexFactoryList(List<IndexFactoryListBean> IndexFactoryList) {
        this.IndexFactoryList = IndexFactoryList;
    }

    public List<IndexHotProductListBean> getIndexHotProductList() {
        return IndexHotProductList;
    }

    public void setIndexHotProductList(List<IndexHotProductListBean> IndexHotProductList) {
        this.IndexHotProductList = IndexHotProductList;
    }

    /**
     * One slide entry holding two strings, ImageUrl and Url, both null unless set.
     */
    public static class IndexSlideListBean {

        private String ImageUrl;
        private String Url;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }

    /**
     * Factory entry whose int FactoryId reads as 0 when never set, which a caller cannot tell
     * apart from a real id of 0.
     */
    public static class IndexFactoryListBean {

        private int FactoryId;
        private String FactoryName;
        private String ImageUrl;

        public int getFactoryId() {
            return FactoryId;
        }

        public void setFactoryId(int FactoryId) {
            this.FactoryId = FactoryId;
        }

        public String getFactoryName() {
            return FactoryName;
        }

        public void setFactoryName(String FactoryName) {
            this.FactoryName = FactoryName;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }
    }

    /**
     * Hot product entry; StockQuantity and LimitBuyCount are ints that default to 0, so an unset
     * value looks the same as zero stock or a zero limit.
     */
    public static class IndexHotProductListBean {

        private int ProductId;
        private String ProductImg;
        private String ProductName;
        private int StockQuantity;
        private int LimitBuyCount;
        private List<ProductPriceBean> ProductPrice;

        public int getStockQuantity() {
            return StockQuantity;
        }

        public void setStockQuantity(int StockQuantity) {
            this.StockQuantity = StockQuantity;
        }

        public int getLimitBuyCount() {
            return LimitBuyCount;
        }

        public void setLimitBuyCount(int LimitBuyCount) {
            this.LimitBuyCount = LimitBuyCount;
        }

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

        public List<ProductPriceBean> getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(List<ProductPriceBean> ProductPrice) {
            this.ProductPrice = ProductPrice;
        }

        /**
         * Price entry nested under a hot product; its ProductId is its own field and nothing ties
         * it to the enclosing bean's ProductId. Unlike ProductDetailModel's bean of the same name,
         * Id here is an int and skuid a String.
         */
        public static class ProductPriceBean {

            private int Id;
            private int ProductId;
            /**
             * Initial and EndNumber are two independent ints; the bean keeps whatever pair it is
             * given.
             */
            private int Initial;
            private int EndNumber;
            /**
             * money is a double, so showing it needs explicit rounding: for example 0.1 + 0.2
             * evaluates to 0.30000000000000004.
             */
            private double money;
            private int Whether;
            private String skuid;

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
