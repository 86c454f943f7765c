/*
 * Lists the user's coupons for one shop in a pull-to-refresh list and returns the tapped coupon to
 * the caller. onCreate reads shopId, toatle_price and productTotalAmount from the intent, sets up
 * the list and then loads page 1 through getData. QueryMore and HasMoreData carry the paging state
 * between the refresh listener, getNextPage and the response handler. A pull-down resets both
 * flags and reloads. A pull-up asks for the next page of 10 only while more data is expected. A
 * reply with status -2 sends the user to LonginActivity instead.
 */
package com.ixmetro.main.shoping.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmetro.R;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.me.adapter.CouponAdapter;
import com.ixmetro.main.me.model.BaseModel;
import com.ixmetro.main.me.model.CouponModel;
import com.ixmetro.main.me.view.widget.BaseToast;
import com.ixmetro.tools.ToolsHelper;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/*
* 优惠券选择界面
*
* */
public class GetCouponActivity extends BaseActivity {

    @BindView(R.id.settlement_backleft)
    ImageView settlementBackleft;

    /**
     * True when the next request should fetch the following page and append it; false means load
     * page 1 and replace the rows.
     */
    private boolean QueryMore = false;
    /**
     * Set to false once a short page or a status 0 reply shows nothing is left; a pull-up then
     * only ends the spinner.
     */
    private boolean HasMoreData = true;

    private Context mContext;

    private CouponAdapter adapter;
    /**
     * Rows handed to the adapter; its size also drives the page number in getNextPage and the
     * more-data check in onResponse.
     */
    private List<CouponModel.MsgBean> datas =  new ArrayList<>();

    private View view = null;

    @BindView(R.id.lv_coupon)
    PullToRefreshListView mListView;

    private int shopId;

    /**
     * Order total, used to turn a discount coupon into an amount off.
     */
    private double toatlePrice;

    private double productTotalAmount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coupoun);
        mContext = this;
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras default to -1, so a request would then send shopId "-1" and
        // productTotalAmount "-1.0".
        shopId = intent.getIntExtra("shopId",-1);
        toatlePrice = intent.getDoubleExtra("toatle_price",-1);
        productTotalAmount = intent.getDoubleExtra("productTotalAmount",-1);
        // Listeners and labels are set before init attaches the adapter. getData runs last because
        // its reply writes into that adapter.
        initListView();

        init();
        getData();
    }

    /*
    * 初始化
    * */
    private void init() {
        adapter = new CouponAdapter(mContext,datas,0);
        mListView.setAdapter(adapter);
        settlementBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    /*
    * listview的相关设置
    * */
    private void initListView() {
        // BOTH allows a pull from the top, which reloads, and a pull from the bottom, which
        // fetches the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        // A proxy of (true, false) addresses only the header layout; intPullUpLable uses (false,
        // true) for the footer.
        mListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
        mListView.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新");
        mListView.getLoadingLayoutProxy(true, false).setReleaseLabel("释放开始刷新");
        intPullUpLable(true);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the start (the header) is a pull-down, so paging is reset and the
                // load-more labels restored before page 1 is requested.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    QueryMore = false;
                    HasMoreData = true;
                    intPullUpLable(true);
                    getData();
                } else {
                    if (!HasMoreData) {
                        // With no more pages, the refresh is ended at once and no request is sent.
                        mListView.onRefreshComplete();
                    } else {
                        QueryMore = true;
                        getData();
                    }
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Rows with id -1, such as list headers, are ignored; any other id is used as the
                // index into datas.
                if(id != -1){

                    int couponIds = datas.get((int)id).getRecordId();
                    double price = 0.00;
                    //1满减，2打折
                    if(datas.get((int)id).getCouponTypes() == 1){
                        price = datas.get((int)id).getPrice();
                    }
                    if(datas.get((int)id).getCouponTypes() == 2){
                        // For a discount the price is the percent still charged, so the amount off
                        // is the rest. A total of 200 with price 80 gives 200 × (1 − 0.8) = 40. A
                        // type other than 1 or 2 returns 0.00.
                        price = toatlePrice* (1-datas.get((int)id).getPrice()/100.0);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("couponIds",couponIds);
                    intent.putExtra("price",price);
                    // The calling screen receives result code 189 with the extras couponIds and
                    // price.
                    GetCouponActivity.this.setResult(189,intent);
                    finish();
                }
            }
        });
    }

    /**
     * When canLoadMore is true, the footer shows load-more prompts; otherwise all three of its
     * states show the same no-more-data text.
     */
    private void intPullUpLable(boolean canLoadMore) {
        if (canLoadMore) {
            mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载");
            mListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多");
            mListView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放开始加载");
        } else {
            mListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("没有更多数据了");
            mListView.getLoadingLayoutProxy(false, true).setPullLabel("没有更多数据了");
            mListView.getLoadingLayoutProxy(false, true).setReleaseLabel("没有更多数据了");
        }
    }


    private void getData() {
        Map<String,String> parmas = new HashMap<>();
        // The token comes from stored preferences, type is always "0", and page comes from
        // getNextPage, so QueryMore must be set before each call.
        parmas.put("token", SPUtil.get(mContext,"token"));
        parmas.put("type","0");
        parmas.put("shopId",shopId+"");
        parmas.put("productTotalAmount",productTotalAmount+"");
        parmas.put("page",String.valueOf(getNextPage()));
        OkHttpUtils.post()
                .url("https://api.shop.example/common/shop/GetUserCoupon")
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks end the refresh first, so the spinner stops even when the
                        // reply is unusable.
                        mListView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mListView.onRefreshComplete();
                        Log.d("respnoes",response);
                        BaseModel model = ToolsHelper.parseJson(response,BaseModel.class);
                        Log.e("model",String.valueOf(model));
                        if(model != null){
                            // Success with status 1 means rows came back. Failure with status -2
                            // closes this screen and opens the login page. Success with status 0
                            // means there are no more coupons. Any other reply shows the server
                            // message.
                            if(model.isSuccess()&&model.getStatus()==1){
                                CouponModel couponModel = ToolsHelper.parseJson(response, CouponModel.class);
                                // Only a reload replaces the rows; a next page is added to them.
                                // A page of fewer than 10 rows is the last one.
                                if (!QueryMore) {
                                    adapter.clear();
                                }
                                adapter.refresh(couponModel.getMsg());
                                // A whole number of 10-row pages counts as maybe more: 20 rows
                                // gives true, 23 gives false, and an empty list also gives true.
                                HasMoreData = datas.size() % 10 == 0;
                                intPullUpLable(HasMoreData);
                            }else if (!model.isSuccess()&&model.getStatus()==-2){
                                BaseToast.showShort(mContext,model.getMsg());
                                Intent intent = new Intent(mContext,LonginActivity.class);
                                startActivity(intent);
                                finish();
                            }else if (model.isSuccess()&&model.getStatus()==0){
                                HasMoreData = false;
                                intPullUpLable(false);
                            }else {
                                BaseToast.showShort(mContext,model.getMsg());
                            }
                        }
                    }
                });
    }

    private int getNextPage() {
       // Page 1 on a reload; when appending, the count of full pages so far plus one, so 20 rows
       // gives page 3.
       return !QueryMore ? 1 : datas.size() / 10 + 1;
    }

}
