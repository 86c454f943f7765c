package com.ixmetro.main.goods.model;

import java.util.List;

/**
 * Brand filter list (what 1018): the brands in msg.
 */
public class ChoiceTypeModel {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * One brand that the chosen goods carry.
     */
    public static class MsgBean {

        private int BrandId;
        private String BrandName;

        public int getBrandId() {
            return BrandId;
        }

        public String getBrandName() {
            return BrandName;
        }
    }
}
