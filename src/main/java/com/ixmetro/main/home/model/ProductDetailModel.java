/*
 * Wraps one response envelope made of an int status, a success flag and a msg body, where the body
 * holds the product's name, shop details, images and a list of price entries. The nested MsgBean
 * is declared before the envelope's own fields, which has no effect in Java. Every value starts at
 * null, 0 or false until a setter runs, and the Object-typed fields keep whatever type was stored,
 * so readers must test with instanceof before casting.
 */
package com.ixmetro.main.home.model;

import java.util.List;

public class ProductDetailModel {

    public static class MsgBean {

        private int ProductId;
        /**
         * A boolean field named IfFavoriteProduct gets the accessor isIfFavoriteProduct, following
         * the JavaBeans rule for boolean getters.
         */
        private boolean IfFavoriteProduct;
        private String ProductName;
        private int SaleCounts;
        private String ProductRegion;
        private String ShopOnSale;
        private String ProductChoice;
        /**
         * Color, Size and Version are typed Object, so any value can be stored; casting one to a
         * concrete type throws ClassCastException if the stored value is of another type.
         */
        private Object Color;
        private Object Size;
        private Object Version;
        private int ShopId;
        private String ShopLogo;
        private String ShopName;
        private int ShopYear;
        /**
         * AuditStatus is a bare int with no named constants here, so its values mean something
         * only to the code that reads it.
         */
        private int AuditStatus;
        private String ProductAndDescription;
        /**
         * SellerServiceAttitude and SellerDeliverySpeed are held as Strings, not numbers, so the
         * bean stores them exactly as given without parsing.
         */
        private String SellerServiceAttitude;
        private String SellerDeliverySpeed;
        /**
         * ProductImg is a list of single-field wrapper beans rather than a list of strings, so
         * each image string is read through ProductImgBean.getProductImg.
         */
        private List<ProductImgBean> ProductImg;
        private List<ProductPriceBean> ProductPrice;

        public int getProductId() {
            return ProductId;
        }

        public void setProductId(int ProductId) {
            this.ProductId = ProductId;
        }

        public boolean isIfFavoriteProduct() {
            return IfFavoriteProduct;
        }

        public void setIfFavoriteProduct(boolean IfFavoriteProduct) {
            this.IfFavoriteProduct = IfFavoriteProduct;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public int getSaleCounts() {
            return SaleCounts;
        }

        public void setSaleCounts(int SaleCounts) {
            this.SaleCounts = SaleCounts;
        }

        public String getProductRegion() {
            return ProductRegion;
        }

        public void setProductRegion(String ProductRegion) {
            this.ProductRegion = ProductRegion;
        }

        public String getShopOnSale() {
            return ShopOnSale;
        }

        public void setShopOnSale(String ShopOnSale) {
            this.ShopOnSale = ShopOnSale;
        }

        public String getProductChoice() {
            return ProductChoice;
        }

        public void setProductChoice(String ProductChoice) {
            this.ProductChoice = ProductChoice;
        }

        public Object getColor() {
            return Color;
        }

        public void setColor(Object Color) {
            this.Color = Color;
        }

        public Object getSize() {
            return Size;
        }

        public void setSize(Object Size) {
            this.Size = Size;
        }

        public Object getVersion() {
            return Version;
        }

        public void setVersion(Object Version) {
            this.Version = Version;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public String getShopLogo() {
            return ShopLogo;
        }

        public void setShopLogo(String ShopLogo) {
            this.ShopLogo = ShopLogo;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public int getShopYear() {
            return ShopYear;
        }

        public void setShopYear(int ShopYear) {
            this.ShopYear = ShopYear;
        }

        public int getAuditStatus() {
            return AuditStatus;
        }

        public void setAuditStatus(int AuditStatus) {
            this.AuditStatus = AuditStatus;
        }

        public String getProductAndDescription() {
            return ProductAndDescription;
        }

        public void setProductAndDescription(String ProductAndDescription) {
            this.ProductAndDescription = ProductAndDescription;
        }

        public String getSellerServiceAttitude() {
            return SellerServiceAttitude;
        }

        public void setSellerServiceAttitude(String SellerServiceAttitude) {
            this.SellerServiceAttitude = SellerServiceAttitude;
        }

        public String getSellerDeliverySpeed() {
            return SellerDeliverySpeed;
        }

        public void setSellerDeliverySpeed(String SellerDeliverySpeed) {
            this.SellerDeliverySpeed = SellerDeliverySpeed;
        }

        public List<ProductImgBean> getProductImg() {
            return ProductImg;
        }

        /**
         * Keeps the caller's list reference rather than a copy; later changes to that list are
         * visible through getProductImg.
         */
        public void setProductImg(List<ProductImgBean> ProductImg) {
            this.ProductImg = ProductImg;
        }

        public List<ProductPriceBean> getProductPrice() {
            return ProductPrice;
        }

        public void setProductPrice(List<ProductPriceBean> ProductPrice) {
            this.ProductPrice = ProductPrice;
        }

        /**
         * Wrapper around one String field, null until set.
         */
        public static class ProductImgBean {

            private String ProductImg;

            public String getProductImg() {
                return ProductImg;
            }

            public void setProductImg(String ProductImg) {
                this.ProductImg = ProductImg;
            }
        }

        /**
         * Price entry whose Id and skuid are typed Object, unlike the int Id and String skuid of
         * the same-named beans in HomeMessageModel and ProductSKUDetailModel, so values cannot
         * move between them without conversion.
         */
        public static class ProductPriceBean {

            private Object Id;
            private Object skuid;
            private int ProductId;
            /**
             * Initial and EndNumber are independent ints; getInitial and getEndNumber return them
             * unchanged.
             */
            private int Initial;
            private int EndNumber;
            private double money;
            private int Whether;

            public Object getSkuid() {
                return skuid;
            }

            public void setSkuid(Object skuid) {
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

            /**
             * Returns the Object as stored, which may be null; comparing two ids should use
             * equals, since == on boxed values compares references.
             */
            public Object getId() {
                return Id;
            }

            public void setId(Object Id) {
                this.Id = Id;
            }
        }
    }

    /**
     * Envelope fields: status defaults to 0 and success to false, so an envelope whose setters
     * never ran reads as unsuccessful.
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

    /**
     * Returns null when no body was set, so callers check it before reading MsgBean fields.
     */
    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }
}
