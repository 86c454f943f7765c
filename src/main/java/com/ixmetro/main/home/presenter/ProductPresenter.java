/*
 * Sends the product detail screen's network requests: full detail, SKU lookup by color, size and
 * version, add to cart, collect or uncollect, the login check, and the picture detail list. Each
 * success posts the raw response to the view's Handler under a code of its own (1007, 1021, 1012,
 * 1013, 1015, 1022), and the view does all the parsing. Only getProductDetail shows and hides the
 * loading indicator. A failure shows the shared network toast, except for the login check, which
 * only writes a log line.
 */
package com.ixmetro.main.home.presenter;

import android.os.Message;

import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.home.contract.ProductDetailContract;
import com.ixmetro.main.home.model.ProductDetailModel;
import com.ixmetro.utils.JoinCarPubWindow;
import com.ixmetro.utils.LogUtil;
import com.ixmetro.utils.SPUtil;
import com.ixmetro.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ProductPresenter implements ProductDetailContract.Presenter {
    /**
     * Tag for the log lines written by the login check.
     */
    private static final String TAG = "ProductPresenter";

    private ProductDetailContract.View pdcv;

    public ProductPresenter(ProductDetailContract.View view) {
        this.pdcv = view;
        // Building the presenter gives the view its reference through setPresenter.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getProductDetail(int productId, String token) {
        // The loading indicator is hidden again in onError, and in onResponse before the message
        // is posted.
        pdcv.showLoading();
        Map<String, String> parmas = new HashMap<String, String>();
        // productId travels as decimal text, so 1234 becomes "1234", and the token is passed on as
        // given.
        parmas.put("productId", productId + "");
        parmas.put("token", token);
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/ProductDetail")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        pdcv.hideloading();
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pdcv.hideloading();
                        Message msg = Message.obtain();
                        msg.obj = response;
                        // Code 1007 marks the detail response, and the view's handler uses it to
                        // decide how to read the body.
                        msg.what = 1007;
                        pdcv.getUIHandler().sendMessage(msg);
                    }
                });
    }

    /**
     * 商品参数选择
     */
    @Override
    public void getProductSKUDetail(int productId, String color, String size, String version) {
        // All three attributes go with the product id as form fields, and the answer comes back
        // under code 1021.
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("productId", productId + "");
        parmas.put("color", color);
        parmas.put("size", size);
        parmas.put("version", version);
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/GetproductSKU")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed SKU lookup only shows the toast, and no message reaches the
                        // handler.
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // obj carries the whole body string, and the view decides what it means.
                        Message msg = Message.obtain();
                        msg.obj = response;
                        msg.what = 1021;
                        pdcv.getUIHandler().sendMessage(msg);
                    }
                });

    }

    /**
     * 加入购物车
     */
    @Override
    public void getJoinCarData(ProductDetailModel productDetailModel,
                               JoinCarPubWindow joinCarPubWindow) {
        // getMsg() is called for every field, so neither the model nor its msg may be null. The
        // quantity is taken from the popup window's current count.
        Map<String, String> parmas = new HashMap<String, String>();
        // The token is read from saved preferences here, while the other methods take it as an
        // argument.
        parmas.put("token", SPUtil.get(PfwApplation.getContext(), "token"));
        parmas.put("productId", productDetailModel.getMsg().getProductId() + "");
        // A null color, size or version is replaced by an empty string, so all three fields are
        // always sent. Otherwise, appending "" turns the value into its text form.
        if (productDetailModel.getMsg().getColor() == null) {
            parmas.put("color", "");
        } else {
            parmas.put("color", productDetailModel.getMsg().getColor() + "");
        }
        if (productDetailModel.getMsg().getSize() == null) {
            parmas.put("size", "");
        } else {
            parmas.put("size", productDetailModel.getMsg().getSize() + "");
        }
        if (productDetailModel.getMsg().getVersion() == null) {
            parmas.put("version", "");
        } else {
            parmas.put("version", productDetailModel.getMsg().getVersion() + "");
        }
        parmas.put("num", joinCarPubWindow.getNum() + "");
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/AddToCart")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed cart request likewise only shows the toast and posts nothing.
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message msg = Message.obtain();
                        msg.obj = response;
                        msg.what = 1012;
                        pdcv.getUIHandler().sendMessage(msg);
                    }
                });

    }

    /**
     * 商品 收藏 或取消收藏
     *
     * @param productId 产品Id
     * @param token     登陆用户的token，用户唯一标识
     * @param type      操作类型
     */
    @Override
    public void getCollectGoods(int productId, String token, int type) {
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("productId", productId + "");
        parmas.put("token", token);
        // type is sent as decimal text along with the product and token. Whatever the outcome, the
        // body reaches the view as code 1013.
        parmas.put("type", type + "");
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/CollectProduct")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message msg = Message.obtain();
                        msg.obj = response;
                        msg.what = 1013;
                        pdcv.getUIHandler().sendMessage(msg);
                    }
                });
    }

    /**
     * 判断用户是否登录
     */
    @Override
    public void getIsUserLogin(String token) {
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("token", token);
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/IfUserLogion")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed login check is only logged: there is no toast and no message,
                        // so the view gets no answer for that request.
                        LogUtil.e(TAG, "getIsUserLogin=" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body is logged before it is posted as code 1015.
                        LogUtil.i(TAG, "getIsUserLogin=" + response);
                        Message msg = Message.obtain();
                        msg.what = 1015;
                        msg.obj = response;
                        pdcv.getUIHandler().sendMessage(msg);
                    }
                });
    }

    /**
     * 获取图文详情图片
     */
    @Override
    public void getTextImageInfo(String productId) {
        Map<String, String> parmas = new HashMap<String, String>();
        // productId is already a String here and is sent unchanged.
        parmas.put("productId", productId);
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/GetProductPicInfo")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure to load the picture list only shows the toast, and no message
                        // reaches the handler.
                        ToastUtil.showShortToast(PfwApplation.getContext(), "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message msg = Message.obtain();
                        msg.obj = response;
                        msg.what = 1022;
                        pdcv.getUIHandler().sendMessage(msg);
                    }
                });
    }
}
