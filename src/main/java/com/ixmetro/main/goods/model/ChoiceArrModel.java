package com.ixmetro.main.goods.model;

import java.util.List;

/**
 * Attribute filter list (what 1020): each attribute type with the values it can take.
 */
public class ChoiceArrModel {

    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * One attribute type, e.g. 颜色, and its values.
     */
    public static class MsgBean {

        private int TypeId;
        private String TypeName;
        private List<ValuesBean> Values;

        public int getTypeId() {
            return TypeId;
        }

        public String getTypeName() {
            return TypeName;
        }

        public List<ValuesBean> getValues() {
            return Values;
        }

        public static class ValuesBean {

            private int ValueId;
            private String ValueName;

            public int getValueId() {
                return ValueId;
            }

            public String getValueName() {
                return ValueName;
            }
        }
    }
}
