/*
 * Filled by JsonUtils.Parse in SelectBankAct, which reads msg only when status is 1; each entry's
 * BankId is what OrderPay later receives as bankId.
 */
package com.ixmetro.main.shoping.model;

import java.util.List;

/**
 * Parsed GetBankList response: the banks SelectBankAct offers.
 */
public class BankModel {

    private int status;
    private List<MsgBean> msg;

    public int getStatus() {
        return status;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private int BankId;
        private String BankName;

        public int getBankId() {
            return BankId;
        }

        public String getBankName() {
            return BankName;
        }
    }
}
