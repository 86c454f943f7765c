/*
 * Holds a parsed factory list: msg pairs each FactoryId with its FactoryName, in the order that
 * GoodsDetailActivity lists in its dialog and indexes back into.
 */
package com.ixmetro.main.goods.model;

import java.util.List;

/**
 * Factory filter list (what 1017).
 */
public class ChoiceCompanyModel {

    /**
     * msg is null when the answer has none; the caller checks for null and for an empty list.
     */
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {

        private int FactoryId;
        private String FactoryName;

        public int getFactoryId() {
            return FactoryId;
        }

        public String getFactoryName() {
            return FactoryName;
        }
    }
}
