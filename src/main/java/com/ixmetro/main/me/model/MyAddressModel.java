/*
 * Holds the user's shipping addresses as parsed from the address list reply, one MsgBean per
 * address with its id, recipient, phone, region, street address and default flag.
 */
package com.ixmetro.main.me.model;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed GetUserAddress response: the user's shipping addresses.
 */
public class MyAddressModel {

    /**
     * Assigned only by parsing; it stays null when the reply has no msg.
     */
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * Serializable, as a picked address travels back to checkout in a Bundle.
     */
    public static class MsgBean implements Serializable {
        private int AddressId;
        private String ShipTo;
        private String Phone;
        private String RegionName;
        private String Address;
        /**
         * True for the address the user marked as default.
         */
        private boolean IsDefault;

        public int getAddressId() {
            return AddressId;
        }

        public String getShipTo() {
            return ShipTo;
        }

        public String getPhone() {
            return Phone;
        }

        public String getRegionName() {
            return RegionName;
        }

        public String getAddress() {
            return Address;
        }

        public boolean isDefault() {
            return IsDefault;
        }
    }
}
