package com.ixmetro.main.home.morehotgoods.model;

import java.util.List;

/**
 * One page of hot goods; msg holds the rows, an empty page answers status 0.
 */
public class HotGoodsModel {

    private boolean success;
    private int status;
    private List<MsgBean> msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    public static class MsgBean {

        private int ProductId;
        private String ProductImg;
        private String ProductName;
        private List<ProductPriceBean> ProductPrice;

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

        public static class ProductPriceBean {

            private int Initial;
            private int EndNumber;
            private double money;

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
        }
    }
}
