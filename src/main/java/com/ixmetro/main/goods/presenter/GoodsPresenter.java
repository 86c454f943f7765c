/*
 * Runs the goods screens' server queries. Each method builds a fresh string-to-string parameter
 * map, posts it as a form to one endpoint through OkHttpUtils, and on success wraps the raw
 * response string in an Android Message with a fixed what code. It hands that Message to the
 * view's UI handler, leaving parsing to the receiver. The only state shared across calls is the
 * view reference. Some methods also toggle the view's loading indicator around the request.
 */
package com.ixmetro.main.goods.presenter;

import android.os.Message;

import com.ixmetro.main.goods.contract.GoodsContract;
import com.ixmetro.utils.LogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Posts goods queries and forwards each raw response to the view's UI handler.
 */
public class GoodsPresenter implements GoodsContract.Presenter{
    /**
     * Every callback reads this field, and getUIHandler() is called on each response, so it must
     * keep returning a usable handler while any request is still in flight.
     */
    private  GoodsContract.View gcv;
    private static final String TAG="GoodsPresenter";

    /**
     * Registers this presenter with the view before any request can be made, so the view can call
     * back through setPresenter's argument right after construction.
     */
    public GoodsPresenter(GoodsContract.View gcv){
        this.gcv=gcv;
        gcv.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getSeachGoodsTypeOne(int searchType, String factoryId, String brandId, String productCategoryId, int sortType, String typeId, String valueId, String buyNum, String Key,int page ) {
     // showLoading here is matched by hideloading in both onError and onResponse, so the indicator
     // clears whether the request fails or succeeds.
     gcv.showLoading();
        Map<String,String> parmas=new HashMap<>();
        // Numbers become text by string concatenation. For example, searchType 2 becomes "2".
        parmas.put("searchType",searchType+"");
        // Appending "" to a String argument turns null into the four-character text "null". A null
        // factoryId is therefore sent as "null", not omitted; the same holds for the other String
        // fields below.
        parmas.put("factoryId",factoryId+"");
        parmas.put("brandId",brandId+"");
        parmas.put("productCategoryId",productCategoryId+"");
        parmas.put("sortType",sortType+"");
        parmas.put("typeId",typeId+"");
        parmas.put("valueId",valueId+"");
        parmas.put("buyNum",buyNum+"");
        // Key is stored without the + "" step, so a null Key stays a null map value rather than
        // the text "null".
        parmas.put("Key",Key);
        parmas.put("page",page+"");

        // The call is asynchronous. The method returns before the response arrives, and results
        // reach the view only through the handler message sent in onResponse.
        OkHttpUtils
                .post()
                .url("https://api.shop.example/common/DYPF/SearchProduct")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        gcv.hideloading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        gcv.hideloading();
                        Message message = Message.obtain();
                        // The code 1008 is also used by getSearchGoods and getShopProduct, so the
                        // receiving handler cannot tell those three responses apart by what alone.
                        message.what=1008;
                        message.obj=response;
                        gcv.getUIHandler().sendMessage(message);
                    }
                });

    }

    @Override
    public void getSearchGoods(int seachType, int factoryId, int sortType,int page) {
        gcv.showLoading();
        Map<String,String> parmas=new HashMap<>();
        parmas.put("searchType",seachType+"");
        parmas.put("factoryId",factoryId+"");
        parmas.put("sortType",sortType+"");
        parmas.put("page",page+"");
        OkHttpUtils
                .post()
                .url("https://api.shop.example/common/DYPF/SearchProduct")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        gcv.hideloading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        gcv.hideloading();
                        Message message = Message.obtain();
                        message.what=1008;
                        message.obj=response;
                        gcv.getUIHandler().sendMessage(message);
                    }
                });

    }

    @Override
    public void getGoodsChoiceCompany(int seachType,int factoryId,String key) {
        Map<String,String> parmas=new HashMap<>();
        parmas.put("searchType",seachType+"");
        parmas.put("factoryId",factoryId+"");
        parmas.put("Key",key);
        OkHttpUtils
                .post()
                .url("https://api.shop.example/common/DYPF/GetScreenAllFactory")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=Message.obtain();
                        message.obj=response;
                        // The code 1017 is used only by this method, so the handler can route
                        // company-list results separately.
                        message.what=1017;
                        gcv.getUIHandler().sendMessage(message);
                    }
                });

    }


    @Override
    public void getGoodChoiceType(int seachType, int factoryId, String key) {
        gcv.showLoading();
        Map<String,String> parmas=new HashMap<>();
        parmas.put("searchType",seachType+"");
        parmas.put("factoryId",factoryId+"");
        parmas.put("Key",key);
        OkHttpUtils
                .post()
                .url("https://api.shop.example/common/DYPF/GetScreenAllBrand")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        gcv.hideloading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        gcv.hideloading();
                        Message message=Message.obtain();
                        message.obj=response;
                        message.what=1018;
                        gcv.getUIHandler().sendMessage(message);
                    }
                });

    }

    @Override
    public void getGoodArrType(int seachType, int factoryId, String key) {
        gcv.showLoading();
        Map<String,String> parmas=new HashMap<>();
        parmas.put("searchType",seachType+"");
        parmas.put("factoryId",factoryId+"");
        parmas.put("Key",key);
        OkHttpUtils
                .post()
                .url("https://api.shop.example/common/DYPF/GetScreenAllValue")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        gcv.hideloading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        gcv.hideloading();
                        Message message=Message.obtain();
                        message.obj=response;
                        message.what=1020;
                        gcv.getUIHandler().sendMessage(message);
                    }
                });
    }

    @Override
    public void getGoodChoiceCatgory(int  factoryId) {
        Map<String,String> parmas=new HashMap<>();
        parmas.put("factoryId",factoryId+"");
        OkHttpUtils
                .post()
                .url("https://api.shop.example/common/DYPF/GetScreenProductCategoryByFactoryId")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=Message.obtain();
                        message.what=1019;
                        message.obj=response;
                        gcv.getUIHandler().sendMessage(message);
                    }
                });
    }

    @Override
    public void getGoodsInfo(int searchType, int factoryId, String brandId, String productCategoryId, int sortType, String typeId, String valueId, String buyNum) {
        Map<String,String> parmas=new HashMap<>();
        parmas.put("searchType",searchType+"");
        parmas.put("factoryId",factoryId+"");
        parmas.put("brandId",brandId+"");
        parmas.put("productCategoryId",productCategoryId+"");
        parmas.put("sortType",sortType+"");
        parmas.put("typeId",typeId+"");
        parmas.put("valueId",valueId+"");
        parmas.put("buyNum",buyNum+"");
        OkHttpUtils
                .post()
                .url("https://api.shop.example/common/DYPF/GetScreenInfo")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure is only logged, with no loading state to clear and no message
                        // to the view.
                        LogUtil.e(TAG,"getGoodsInfo="+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.i(TAG,"getGoodsInfo="+response);
                        Message message=Message.obtain();
                        message.obj=response;
                        message.what=1016;
                        gcv.getUIHandler().sendMessage(message);
                    }
                });
    }

    @Override
    public void getSearchGoodsContent(int searchType, String key) {
        Map<String,String> parmas=new HashMap<>();
        parmas.put("searchType",searchType+"");
        // The parameter name is lowercase key, unlike the Key sent by getSeachGoodsTypeOne to the
        // same URL. Map keys are case-sensitive and are sent exactly as written.
        parmas.put("key",key);
        OkHttpUtils
                .post()
                .url("https://api.shop.example/common/DYPF/SearchProduct")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Hides the loading indicator even though this method never showed it. Any
                        // indicator left on by another request is cleared when this response
                        // arrives.
                        gcv.hideloading();
                        Message message=Message.obtain();
                        message.obj=response;
                        message.what=1005;
                        gcv.getUIHandler().sendMessage(message);
                    }
                });
    }

    @Override
    public void getTextImageInfo(String productId) {
        Map<String,String> parmas=new HashMap<>();
        parmas.put("productId",productId);
        OkHttpUtils
                .post()
                .url("https://api.shop.example/common/DYPF/GetProductPicInfo")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Message message=Message.obtain();
                        message.obj=response;
                        message.what=1022;
                        gcv.getUIHandler().sendMessage(message);
                    }
                });
    }

    @Override
    public void getShopProduct(String shopId, String type, String key, String firstCategoryId, String secondCategoryId, String sort,int page) {
     gcv.showLoading();
        Map<String,String> parmas=new HashMap<>();
        // Every argument except page is stored unchanged, so nulls stay null here. Only page goes
        // through string conversion; for example, page 3 becomes "3".
        parmas.put("shopId",shopId);
        parmas.put("type",type);
        parmas.put("key",key);
        parmas.put("firstCategoryId",firstCategoryId);
        parmas.put("secondCategoryId",secondCategoryId);
        parmas.put("sort",sort);
        parmas.put("page",page+"");
        OkHttpUtils
                .post()
                .url("https://api.shop.example/common/DYPF/ShopProduct")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        gcv.hideloading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        gcv.hideloading();
                        Message message = Message.obtain();
                        message.what=1008;
                        message.obj=response;
                        gcv.getUIHandler().sendMessage(message);
                    }
                });
    }


}
