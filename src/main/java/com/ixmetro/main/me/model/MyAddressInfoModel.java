package com.ixmetro.main.me.model;

/**
 * The user's shipping address info (GetShippingAddressInfo): one address.
 */
public class MyAddressInfoModel {

    private MsgBean msg;
    private int status;
    private boolean success;

    public MsgBean getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class MsgBean {
        private int AddressId;
        private String ShipTo;
        private String Phone;
        private String RegionName;
        private String Address;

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
    }
}
