/*
 * Holds a parsed product-list response: a status code, a success flag and a list of ListBean
 * items. Each item carries server product and SKU fields plus an optional list of
 * LadderMinPriceListBean tiers. Two fields on each item, isCheck and number, are set on the
 * client: ProductCartBiz toggles isCheck for cart selection and reads, edits and stores number as
 * the chosen quantity. Every field is reached through plain getters and setters with no checks, so
 * any value, including null for the object-typed fields, is kept as given.
 */
package com.ixmetro.main.me.model;

import java.util.List;

public class ProductModel {
    /**
     * Shared key strings "product_id" and "num"; as public static constants they can be read
     * without an instance.
     */
    public static final String KEY_PRODUCT_ID = "product_id";
    public static final String KEY_NUM = "num";
    /**
     * Raw status code as received; this class gives no meaning to particular values.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The success flag is kept apart from status; the two are set independently and nothing here
     * keeps them consistent.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so ProductCartBiz methods that toggle isCheck or set number
     * on its items change this model in place; it is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    private boolean success;

    private List<ListBean> list;

    /**
     * One product row. ProductCartBiz treats a list of these as the cart: isCheck marks selection,
     * number holds the quantity as decimal text, and QuantityTotal caps increments.
     */
    public static class ListBean {
        /**
         * A boxed Integer, unlike the other numeric fields, so it can be null; toString then
         * prints null, and unboxing a null into an int would throw NullPointerException.
         */
        private Integer AutoAdd;
        private int AuditStatus;
        private String BarCode;
        private String Date;
        private int Id;
        private long LastBuyDate;
        private int LimitBuyCount;
        private int MaxCount;
        private String MeasureUnit;
        private int MinCount;
        private double MinSalePrice;
        private String ProductId;
        private String ProductName;
        /**
         * Upper bound used by ProductCartBiz.addOrReduceGoodsNum: with 5 here, a count of 5 stays
         * 5 on an increment and a count of 7 is clamped to 5.
         */
        private int QuantityTotal;
        private int SaleStatus;
        private int ShopId;
        private String ShopName;
        private String ShowProductState;
        private String SkuId;
        private String SkuInfo;
        private int Stock;
        private String Tags;
        private int UserId;

        /**
         * Defaults to false, so new items start unselected until selectAll or selectOne changes
         * them.
         */
        private boolean isCheck; //是否选中
        /**
         * Starts at "1" and is kept as text; ProductCartBiz parses it with Integer.parseInt and
         * Integer.valueOf, so it must stay a decimal integer string or a NumberFormatException
         * follows.
         */
        private String number = "1";//商品数量


        public String getNumber() {
            return number;
        }

        /**
         * Stores the text unchecked; updateShopList sets whatever the cart DAO returns, and a null
         * or non-numeric value here would make a later parse throw.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public Integer getAutoAdd() {
            return AutoAdd;
        }

        public void setAutoAdd(Integer autoAdd) {
            AutoAdd = autoAdd;
        }

        /**
         * By bean naming, isCheck and setCheck form a property named check, not isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getAuditStatus() {
            return AuditStatus;
        }

        public void setAuditStatus(int AuditStatus) {
            this.AuditStatus = AuditStatus;
        }

        public String getBarCode() {
            return BarCode;
        }

        public void setBarCode(String BarCode) {
            this.BarCode = BarCode;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public long getLastBuyDate() {
            return LastBuyDate;
        }

        public void setLastBuyDate(long LastBuyDate) {
            this.LastBuyDate = LastBuyDate;
        }

        public int getLimitBuyCount() {
            return LimitBuyCount;
        }

        public void setLimitBuyCount(int LimitBuyCount) {
            this.LimitBuyCount = LimitBuyCount;
        }

        public int getMaxCount() {
            return MaxCount;
        }

        public void setMaxCount(int MaxCount) {
            this.MaxCount = MaxCount;
        }

        public String getMeasureUnit() {
            return MeasureUnit;
        }

        public void setMeasureUnit(String MeasureUnit) {
            this.MeasureUnit = MeasureUnit;
        }

        public int getMinCount() {
            return MinCount;
        }

        public void setMinCount(int MinCount) {
            this.MinCount = MinCount;
        }

        public double getMinSalePrice() {
            return MinSalePrice;
        }

        public void setMinSalePrice(double MinSalePrice) {
            this.MinSalePrice = MinSalePrice;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }

        public String getProductId() {
            return ProductId;
        }


        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public int getQuantityTotal() {
            return QuantityTotal;
        }

        public void setQuantityTotal(int QuantityTotal) {
            this.QuantityTotal = QuantityTotal;
        }

        public int getSaleStatus() {
            return SaleStatus;
        }

        public void setSaleStatus(int SaleStatus) {
            this.SaleStatus = SaleStatus;
        }

        public int getShopId() {
            return ShopId;
        }

        public void setShopId(int ShopId) {
            this.ShopId = ShopId;
        }

        public String getShopName() {
            return ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getShowProductState() {
            return ShowProductState;
        }

        public void setShowProductState(String ShowProductState) {
            this.ShowProductState = ShowProductState;
        }

        public String getSkuId() {
            return SkuId;
        }

        public void setSkuId(String SkuId) {
            this.SkuId = SkuId;
        }

        public String getSkuInfo() {
            return SkuInfo;
        }

        public void setSkuInfo(String SkuInfo) {
            this.SkuInfo = SkuInfo;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int Stock) {
            this.Stock = Stock;
        }

        public String getTags() {
            return Tags;
        }

        public void setTags(String Tags) {
            this.Tags = Tags;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        /**
         * May be null; ProductCartBiz.updateShopList skips the stored-quantity lookup for any item
         * whose list is null, so such items keep their current number.
         */
        private List<LadderMinPriceListBean> LadderMinPriceList;

        public List<LadderMinPriceListBean> getLadderMinPriceList() {
            return LadderMinPriceList;
        }

        public void setLadderMinPriceList(List<LadderMinPriceListBean> LadderMinPriceList) {
            this.LadderMinPriceList = LadderMinPriceList;
        }

        /**
         * Builds a debug string of every field except number; the ladder list prints through
         * List.toString, which calls LadderMinPriceListBean.toString on each element, or prints
         * null when absent.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    ", AuditStatus=" + AuditStatus +
                    ", BarCode='" + BarCode + '\'' +
                    ", Date='" + Date + '\'' +
                    ", Id=" + Id +
                    ", LastBuyDate=" + LastBuyDate +
                    ", LimitBuyCount=" + LimitBuyCount +
                    ", MaxCount=" + MaxCount +
                    ", MeasureUnit='" + MeasureUnit + '\'' +
                    ", MinCount=" + MinCount +
                    ", MinSalePrice=" + MinSalePrice +
                    ", ProductId='" + ProductId + '\'' +
                    ", ProductName='" + ProductName + '\'' +
                    ", QuantityTotal=" + QuantityTotal +
                    ", SaleStatus=" + SaleStatus +
                    ", ShopId=" + ShopId +
                    ", ShopName='" + ShopName + '\'' +
                    ", ShowProductState='" + ShowProductState + '\'' +
                    ", SkuId='" + SkuId + '\'' +
                    ", SkuInfo='" + SkuInfo + '\'' +
                    ", Stock=" + Stock +
                    ", Tags='" + Tags + '\'' +
                    ", UserId=" + UserId +
                    ", AutoAdd=" + AutoAdd +
                    ", isCheck=" + isCheck +
                    ", LadderMinPriceList=" + LadderMinPriceList +
                    '}';
        }

        /**
         * One price tier attached to an item. Its ProductId is an int while the item's ProductId
         * is a String, so comparing the two needs a conversion.
         */
        public static class LadderMinPriceListBean {
            private int EndNumber;
            private int Id;
            private int Initial;
            private int ProductId;
            private int Whether;
            /**
             * Stored as a double, the same type as MinSalePrice on the item.
             */
            private double money;
            private String skuid;

            public int getEndNumber() {
                return EndNumber;
            }

            public void setEndNumber(int EndNumber) {
                this.EndNumber = EndNumber;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getInitial() {
                return Initial;
            }

            public void setInitial(int Initial) {
                this.Initial = Initial;
            }

            public int getProductId() {
                return ProductId;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public int getWhether() {
                return Whether;
            }

            public void setWhether(int Whether) {
                this.Whether = Whether;
            }

            public double getMoney() {
                return money;
            }

            public void setMoney(double money) {
                this.money = money;
            }

            public String getSkuid() {
                return skuid;
            }

            public void setSkuid(String skuid) {
                this.skuid = skuid;
            }

            @Override
            public String toString() {
                // Single-line text of all seven fields, with skuid quoted and the numbers printed
                // bare.
                return "LadderMinPriceListBean{" +
                        "EndNumber=" + EndNumber +
                        ", Id=" + Id +
                        ", Initial=" + Initial +
                        ", ProductId=" + ProductId +
                        ", Whether=" + Whether +
                        ", money=" + money +
                        ", skuid='" + skuid + '\'' +
                        '}';
            }
        }
    }
}
