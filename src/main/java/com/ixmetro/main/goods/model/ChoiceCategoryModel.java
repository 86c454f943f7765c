/*
 * Holds a parsed category list: msg pairs each CategoryId with its CategoryName, in the order that
 * GoodsDetailActivity shows in its dialog and uses to look up the pick.
 */
package com.ixmetro.main.goods.model;

import java.util.List;

/**
 * Category filter list of one factory (what 1019).
 */
public class ChoiceCategoryModel {

    /**
     * msg is null when the answer has none; the caller checks for null and for an empty list.
     */
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {

        private int CategoryId;
        private String CategoryName;

        public int getCategoryId() {
            return CategoryId;
        }

        public String getCategoryName() {
            return CategoryName;
        }
    }
}
