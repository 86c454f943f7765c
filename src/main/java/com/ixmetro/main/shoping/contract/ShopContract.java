/*
 * Contract for the shopping cart screen. The view supplies a UI handler and shows or hides
 * loading. The presenter loads cart data, selects products by parent and child position or selects
 * whole companies, reports whether everything is selected, totals price, number and classes per
 * company or overall, changes counts by a step or to a typed value, deletes products, and settles
 * accounts.
 */
package com.ixmetro.main.shoping.contract;

import android.os.Handler;

import com.ixmetro.main.BasePresenter;
import com.ixmetro.main.BaseView;

public interface ShopContract {
    interface View extends BaseView<Presenter> {
        Handler getUIHandler();
        void showLoading();
        void hideloading();
    }

    interface Presenter extends BasePresenter {
        void initShopingData();

        boolean haveSelect();

        boolean canAccount();

        void settleAccounts();

        void deleteProduct();

        void allSelectForCompany(int companyPosition, boolean isSelect);

        boolean isAllSelect();

        void allNoSelect();

        void allSelect(boolean isSelect);

        double amountPriceForCompany(int companyPosition);

        long amountNumberForCompany(int companyPosition);

        boolean isAllSelectForCompany(int companyPosition);

        void selectProduct(int parentPosition, int childPosition,boolean isSelected);

        double amountAllPrice();

        long amountNumberAll();

        int amountClassAll();

        void changeCount(int positionFather, int adapterPosition, int measureCount, long step);

        void autoChangeCount(int positionFather, int adapterPosition, int measureCount, int typedCount);
    }
}
