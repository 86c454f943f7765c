package com.ixmetro.main.goods.model;

/**
 * Names of the chosen filters (what 1016); a name is "" when its filter is unset.
 */
public class GoodsInfoModel {

    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {

        private String FactoryName;
        private String BrandName;
        private String CategoryName;

        public String getFactoryName() {
            return FactoryName;
        }

        public String getBrandName() {
            return BrandName;
        }

        public String getCategoryName() {
            return CategoryName;
        }
    }
}
