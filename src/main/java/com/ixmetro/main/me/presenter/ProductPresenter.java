/*
 * Issues three requests: loading a page of favourite products, removing favourites by id, and
 * adding products to the cart in a batch. Each success passes the raw reply text to the view's UI
 * handler with its own what code, 1009, 100 or 102, so one handler can tell the replies apart.
 * Each failure shows a toast. Only the favourites load drives the loading indicator.
 */
package com.ixmetro.main.me.presenter;

import android.os.Message;
import android.util.Log;

import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.me.contract.ProductContract;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ProductPresenter implements ProductContract.Presenter {

    /**
     * Set once in the constructor and used by every callback to reach the UI handler.
     */
    private ProductContract.View gcv;


    @Override
    public void start() {

    }

    @Override
    public void getCollectProduct(String token, String pageNum) {

        // Shown before the request and hidden in both callbacks, so the indicator clears whether
        // the call fails or succeeds.
        gcv.showLoading();
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", token);
        // The page number is sent as the text given, without checking that it is numeric.
        parmas.put("page", pageNum);

        OkHttpUtils
                .post()
                .url("https://api.wholesale.example/common/MallOrder/GetFavorite")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        gcv.hideLoadings();
                        ToastUtil.showShortToast(PfwApplation.getAppApplation(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        gcv.hideLoadings();
                        Message msg = Message.obtain();
                        msg.what = 1009;
                        msg.obj = response;
                        gcv.getUIHandler().sendMessage(msg);
                    }
                });
    }

    @Override
    public void getCollectDelete(String token, String collectionIds) {

        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", token);
        // ids is passed through unchanged, so the caller must build the format the server expects.
        parmas.put("ids", collectionIds);
        Log.e("params:", "ids=" + collectionIds);

        OkHttpUtils
                .post()
                .url("https://api.wholesale.example/common/MallOrder/CancelConcernProducts")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    // A failed removal is told to the user with a toast.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(PfwApplation.getAppApplation(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Message msg = Message.obtain();
                        // Code 100 marks a removal reply, distinct from 1009 for a page load, so
                        // the shared handler can branch on what.
                        msg.what = 100;
                        msg.obj = response;
                        gcv.getUIHandler().sendMessage(msg);

                    }
                });

    }

    /**
     * The arguments come product ids first, then token, the reverse of the other two methods here.
     */
    @Override
    public void submitProductCart(String productIds, String token) {


                Map<String, String> parmas = new HashMap<>();
                parmas.put("token", token);
                parmas.put("products", productIds);

                OkHttpUtils
                        .post()
                        .url("https://api.wholesale.example/common/MallOrder/GetBatchAddCart")
                        .params(parmas)
                        .build()
                        .execute(new StringCallback() {
                            // A failure is told with a toast; this request has no loading indicator.
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtil.showShortToast(PfwApplation.getAppApplation(), "网络异常，请稍后重试");
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Message msg = Message.obtain();
                                // Code 102 marks the batch-cart reply.
                                msg.what = 102;
                                msg.obj = response;
                                gcv.getUIHandler().sendMessage(msg);
                            }
                        });

            }



    /**
     * Stores the view and registers this presenter with it, wiring both directions in one step.
     */
    public ProductPresenter(ProductContract.View gcv) {
        this.gcv = gcv;
        gcv.setPresenter(this);
    }
}
