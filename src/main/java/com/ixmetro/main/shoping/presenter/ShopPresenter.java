/*
 * Drives the cart screen. It posts the stored token to the cart-list, delete, count-update and
 * settlement endpoints, and every answer passes through Answer: Answer hides the loading view,
 * lets an optional onStatus hook change shopList, then posts a Message to the view's UI handler.
 * shopList is the same list object the caller passed in; the presenter only clears and refills it
 * and edits its items, so selection flags and counts live on those items. The totals and checks
 * recompute from shopList on every call. The positions passed in index shopList and a shop's
 * CartItems directly, so they must be valid indices.
 */
package com.ixmetro.main.shoping.presenter;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.shoping.contract.ShopContract;
import com.ixmetro.main.shoping.model.ShopCarModel;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Call;

/**
 * Cart presenter. It fills the shop list shared with the view, keeps the selection in it and
 * computes the totals. Answers reach the view as a Bundle ("status", "msg"): 1881 cart list,
 * 1882 count change, 1883 delete, 1884 settlement (msg is the raw response on status 1).
 */
public class ShopPresenter implements ShopContract.Presenter {
    private ShopContract.View scv;
    /**
     * Shared with the caller, which keeps the same reference; this class never assigns a new list
     * to it.
     */
    private List<ShopCarModel.MsgBean> shopList;

    public ShopPresenter(ShopContract.View view, List<ShopCarModel.MsgBean> shopList) {
        this.scv = view;
        this.shopList = shopList;
        // Registers itself with the view during construction, before any request is made.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void initShopingData() {
        // Only the cart-list request shows loading, but Answer hides it on every callback,
        // including the other requests.
        scv.showLoading();
        OkHttpUtils.post().url("https://api.shop.example/common/shop/GetCartList")
                .addParams("token", SPUtil.get(PfwApplation.getContext(), "token"))
                .build()
                .execute(new Answer(1881) {
                    @Override
                    void onStatus(int status, String responsed) throws MyRuntimeException {
                        // Any answer but a list empties the cart shown.
                        shopList.clear();
                        // On status 1 the list is refilled before Answer sends message 1881, so
                        // the handler runs after the new items are in place.
                        if (status == 1) {
                            shopList.addAll(JsonUtils.Parse(responsed, ShopCarModel.class).getMsg());
                        }
                    }
                });
    }

    @Override
    public boolean haveSelect() {
        // One selected line is enough, whatever its count.
        return amountClassAll() > 0;
    }

    /**
     * True when something is selected and every selected count is within 1..stock.
     */
    @Override
    public boolean canAccount() {
        for (ShopCarModel.MsgBean shop : shopList) {
            for (ShopCarModel.MsgBean.CartItemsBean item : shop.getCartItems()) {
                // A single selected line outside 1..stock blocks settlement, for example count 5
                // with stock 3.
                if (item.isSelect() && (item.getCount() < 1 || item.getCount() > item.getStock())) {
                    return false;
                }
            }
        }
        return haveSelect();
    }

    @Override
    public void settleAccounts() {
        // cartIds comes from selectedCartIds; on status 1 the whole response body goes to the view
        // as msg.
        OkHttpUtils.post().url("https://api.shop.example/common/api/GetSettlementInfo")
                .addParams("token", SPUtil.get(PfwApplation.getContext(), "token"))
                .addParams("cartIds", selectedCartIds())
                .build()
                .execute(new Answer(1884));
    }

    @Override
    public void deleteProduct() {
        // shopList is not changed here; the deleted lines stay in it until initShopingData runs
        // again.
        OkHttpUtils.post().url("https://api.shop.example/common/shop/DeleteCart")
                .addParams("token", SPUtil.get(PfwApplation.getContext(), "token"))
                .addParams("cartIds", selectedCartIds())
                .build()
                .execute(new Answer(1883));
    }

    @Override
    public void allSelectForCompany(int companyPosition, boolean isSelect) {
        // Sets the flag on every line of the shop at companyPosition.
        for (ShopCarModel.MsgBean.CartItemsBean item : shopList.get(companyPosition).getCartItems()) {
            item.setSelect(isSelect);
        }
    }

    @Override
    public boolean isAllSelect() {
        for (int i = 0; i < shopList.size(); i++) {
            if (!isAllSelectForCompany(i)) {
                return false;
            }
        }
        // An empty cart returns false: the loop passes trivially and this size check fails.
        return shopList.size() > 0;
    }

    @Override
    public void allNoSelect() {
        allSelect(false);
    }

    @Override
    public void allSelect(boolean isSelect) {
        for (int i = 0; i < shopList.size(); i++) {
            allSelectForCompany(i, isSelect);
        }
    }

    @Override
    public double amountPriceForCompany(int companyPosition) {
        // Adds Price times Count over the selected lines; for example, 2 at 3.5 plus 1 at 10 gives
        // 17.0, with no rounding.
        double price = 0;
        for (ShopCarModel.MsgBean.CartItemsBean item : shopList.get(companyPosition).getCartItems()) {
            if (item.isSelect()) {
                price += item.getPrice() * item.getCount();
            }
        }
        return price;
    }

    @Override
    public long amountNumberForCompany(int companyPosition) {
        // Counts are int but add up in a long.
        long number = 0;
        for (ShopCarModel.MsgBean.CartItemsBean item : shopList.get(companyPosition).getCartItems()) {
            if (item.isSelect()) {
                number += item.getCount();
            }
        }
        return number;
    }

    @Override
    public boolean isAllSelectForCompany(int companyPosition) {
        for (ShopCarModel.MsgBean.CartItemsBean item : shopList.get(companyPosition).getCartItems()) {
            if (!item.isSelect()) {
                return false;
            }
        }
        // A shop with no lines counts as fully selected.
        return true;
    }

    @Override
    public void selectProduct(int parentPosition, int childPosition, boolean isSelected) {
        shopList.get(parentPosition).getCartItems().get(childPosition).setSelect(isSelected);
    }

    @Override
    public double amountAllPrice() {
        double price = 0;
        for (int i = 0; i < shopList.size(); i++) {
            // Adds each shop's selected amount, so unselected lines never count.
            price += amountPriceForCompany(i);
        }
        return price;
    }

    @Override
    public long amountNumberAll() {
        long number = 0;
        for (int i = 0; i < shopList.size(); i++) {
            number += amountNumberForCompany(i);
        }
        return number;
    }

    /**
     * Kinds: the number of selected cart lines.
     */
    @Override
    public int amountClassAll() {
        int kinds = 0;
        for (ShopCarModel.MsgBean shop : shopList) {
            for (ShopCarModel.MsgBean.CartItemsBean item : shop.getCartItems()) {
                if (item.isSelect()) {
                    kinds++;
                }
            }
        }
        return kinds;
    }

    /**
     * Plus or minus: measureCount is the shown count and step is 1 or -1. Minus stops at 1,
     * plus at the stock.
     */
    @Override
    public void changeCount(int positionFather, int adapterPosition, int measureCount, long step) {
        // Example: shown 1 with step -1 gives 0, so nothing is sent and no message goes out. Shown
        // 3 with step 1 and stock 3 gives 4, which updateCount refuses.
        long count = measureCount + step;
        if (count >= 1) {
            updateCount(positionFather, adapterPosition, (int) count);
        }
    }

    /**
     * Typed count: typedCount is the number typed, measureCount the count shown before.
     */
    @Override
    public void autoChangeCount(int positionFather, int adapterPosition, int measureCount, int typedCount) {
        // Unlike changeCount, a typed value of 0 or less reaches updateCount and gets the 1882
        // error message.
        updateCount(positionFather, adapterPosition, typedCount);
    }

    private void updateCount(int positionFather, int adapterPosition, final int count) {
        // The callback writes to this same item object after the request returns.
        final ShopCarModel.MsgBean.CartItemsBean item = shopList.get(positionFather).getCartItems().get(adapterPosition);
        // Out of range is refused here with the same message the server gives; the view redraws
        // the count kept in the item.
        if (count < 1 || count > item.getStock()) {
            // A count below 1 gets the first text and a count above stock gets the second; with
            // stock 3, a count of 4 gets the second.
            send(1882, 0, count < 1 ? "数量错误" : "库存数量不足");
            return;
        }
        OkHttpUtils.post().url("https://api.shop.example/common/shop/UpdateCartCount")
                .addParams("token", SPUtil.get(PfwApplation.getContext(), "token"))
                .addParams("cartId", item.getCartId() + "")
                .addParams("count", count + "")
                .build()
                .execute(new Answer(1882) {
                    @Override
                    void onStatus(int status, String responsed) throws MyRuntimeException, JSONException {
                        if (status == 1) {
                            // The server answers the line with the price of its new tier.
                            ShopCarModel.MsgBean.CartItemsBean line = JsonUtils.Parse(
                                    new JSONObject(responsed).optString("msg"), ShopCarModel.MsgBean.CartItemsBean.class);
                            // Count and price come from the server's line rather than the
                            // requested count, so the item matches what the server stored.
                            item.setCount(line.getCount());
                            item.setPrice(line.getPrice());
                        }
                    }
                });
    }

    /**
     * Selected cart ids joined with commas, e.g. "3,5".
     */
    private String selectedCartIds() {
        // Stays empty when nothing is selected; a comma is added before an id only once cartIds
        // already holds one.
        String cartIds = "";
        for (ShopCarModel.MsgBean shop : shopList) {
            for (ShopCarModel.MsgBean.CartItemsBean item : shop.getCartItems()) {
                if (item.isSelect()) {
                    // The ids follow shopList order and then each shop's line order.
                    cartIds += (cartIds.equals("") ? "" : ",") + item.getCartId();
                }
            }
        }
        return cartIds;
    }

    private void send(int what, int status, String text) {
        // Message.obtain takes a message from the pool; the Bundle in obj carries status and text.
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("msg", text);
        msg.what = what;
        msg.obj = bundle;
        // The view's handler receives it on that handler's thread.
        scv.getUIHandler().sendMessage(msg);
    }

    /**
     * Reads the status of an answer, lets onStatus use it, then sends the Bundle under what: the
     * raw response on status 1, else the server's msg text. Failures are only logged.
     */
    private class Answer extends StringCallback {
        /**
         * The Message what code this answer is sent under.
         */
        private final int what;

        Answer(int what) {
            this.what = what;
        }

        /**
         * Does nothing by default; subclasses change shopList here, before send.
         */
        void onStatus(int status, String responsed) throws MyRuntimeException, JSONException {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // A failed request sends no message, so the view gets no 1881 to 1884 for it.
            scv.hideloading();
            Log.v("SP——shopCar", what + "|" + e.toString());
        }

        @Override
        public void onResponse(String responsed, int id) {
            scv.hideloading();
            Log.v("SP——shopCar", what + "|" + responsed);
            try {
                JSONObject jsonObject = new JSONObject(responsed);
                // getInt throws on a missing or non-numeric status, which skips both onStatus and
                // send.
                int status = jsonObject.getInt("status");
                onStatus(status, responsed);
                // Example: a 1883 answer with status 0 sends the msg text, and with status 1 it
                // sends the full body.
                send(what, status, status == 1 ? responsed : jsonObject.optString("msg"));
            } catch (JSONException | MyRuntimeException e) {
                // Errors thrown from onStatus also end here, after the status was read but before
                // send, so no message reaches the view.
                e.printStackTrace();
            }
        }
    }
}
