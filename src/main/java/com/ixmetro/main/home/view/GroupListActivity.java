/*
 * Lists a shop's coupons and lets each row claim its coupon, with every server answer arriving on
 * the UI handler by message code. onCreate reads the shop id and builds the presenter before
 * initView and initData run. initData then requests the list, and the coupon rows reach the
 * presenter through the static getUserCoupn. Both answers are parsed inside one try, so a
 * malformed reply only prints a stack trace and changes nothing else.
 */
package com.ixmetro.main.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.ixmetro.R;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.home.contract.HomeContract;
import com.ixmetro.main.home.model.GropListModel;
import com.ixmetro.main.home.presenter.HomePresenter;
import com.ixmetro.main.home.view.adapter.GroupListAdapter;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.ui.baseutils.TitleBar;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's coupons (extra "shopId", an int or a String): the list comes as 1023, and a row's
 * "领取" receives its coupon through getUserCoupn (1024: the server's answer is toasted, or the
 * login screen opens when it says the user is not logged in).
 */
public class GroupListActivity extends BaseActivity implements HomeContract.View {

    /**
     * Static because the adapter's rows claim coupons through the static getUserCoupn; it holds
     * the presenter of the screen shown last.
     */
    private static HomeContract.Presenter presenter;
    private TitleBar groupListTitle;
    private ListView groupListLv;
    private List<GropListModel.MsgBean> list = new ArrayList<>();
    private GroupListAdapter groupListAdapter;
    private String shopId;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            try {
                switch (msg.what) {
                    case 1023://优惠券列表
                        // Parsing comes before clear, so a reply that throws leaves the previous
                        // rows on screen.
                        GropListModel gropListModel = JsonUtils.Parse(result, GropListModel.class);
                        list.clear();
                        // Any status other than 1, or a null msg, leaves the list empty and shows
                        // the no-coupon toast.
                        if (gropListModel.getStatus() == 1 && gropListModel.getMsg() != null) {
                            list.addAll(gropListModel.getMsg());
                        } else {
                            ToastUtil.showShortToast(GroupListActivity.this, "暂无优惠券");
                        }
                        // Runs in both branches, so an emptied list is redrawn as well.
                        groupListAdapter.notifyDataSetChanged();
                        break;
                    case 1024://领取优惠券
                        JSONObject jsonObject = new JSONObject(result);
                        // Only -2 opens login; every other status shows the server's msg, which
                        // optString turns into empty text when the key is absent.
                        if (jsonObject.getInt("status") == -2) {
                            Intent intent = new Intent(GroupListActivity.this, LonginActivity.class);
                            // Marks this screen as the caller in the login intent.
                            intent.putExtra("type", "GroupListActivity");
                            startActivity(intent);
                        } else {
                            ToastUtil.showShortToast(GroupListActivity.this, jsonObject.optString("msg"));
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_group_list_view);
        // String.valueOf turns an int id such as 12 into "12" and leaves a String unchanged; an
        // absent key gives the text "null".
        shopId = String.valueOf(getIntent().getExtras().get("shopId"));
        // setPresenter stores the presenter in the static field that initData reads, so this has
        // to happen before initData.
        new HomePresenter(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        groupListTitle = (TitleBar) findViewById(R.id.group_list_title);
        groupListLv = (ListView) findViewById(R.id.group_list_lv);
        groupListTitle.setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
            @Override
            public void onLeftIvClick() {
                super.onLeftIvClick();
                finish();
            }
        });
        // The adapter gets this activity's own list, which the handler clears and refills.
        groupListAdapter = new GroupListAdapter(this, list);
        groupListLv.setAdapter(groupListAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        presenter.getGroupList(shopId, 1);
    }

    /**
     * 领取优惠券: called by a coupon row with the stored token and the row's coupon id.
     */
    public static void getUserCoupn(String token, int couponId) {
        presenter.getRecieveCoupon(token, couponId);
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        // Writes the static field, so the last screen to register replaces any earlier screen's
        // presenter for getUserCoupn.
        GroupListActivity.presenter = presenter;
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void hideloading() {
        hideLoading();
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }
}
