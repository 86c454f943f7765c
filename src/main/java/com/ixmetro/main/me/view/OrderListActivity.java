/*
 * Shows the user's orders filtered by state, with a drop-down grid for switching the state. The
 * starting state comes from the orderType extra in onCreate. From then on, type drives the title
 * text, the request sent in getData and, through showSelect, the select index that the grid
 * adapter paints red. getData runs in every onResume and after each pick in the grid; it posts
 * token, type and page and hands the parsed list to orderListAdapter. Grid picks and clicks on the
 * title text both go through showPop, which builds the popup once and then toggles it.
 */
package com.ixmetro.main.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.me.adapter.OrderListAdapter;
import com.ixmetro.main.me.model.BaseModel;
import com.ixmetro.main.me.model.OrderListModel;
import com.ixmetro.main.me.view.widget.BaseToast;
import com.ixmetro.tools.ToolsHelper;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.utils.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class OrderListActivity extends BaseActivity {
    /**
     * Each code is both the type value sent in the request and the index into orderState, so TKZ
     * sends type 4 and titles the screen with orderState[4].
     */
    public static final int ALL_ORDER = 0;//全部订单
    public static final int DFK = 1;//待付款
    public static final int DFH = 2;//待发货
    public static final int DSH = 3;//待收货
    public static final int TKZ = 4;//退款中
    public static final int JYSUCCESS = 5;//交易成功
    public static final int YGB = 6;//已关闭
    @BindView(R.id.order_bar_ray)
    RelativeLayout titleRay;
    @BindView(R.id.img_back)
    ImageView backImg;
    @BindView(R.id.select_order_txt)
    TextView selectOrderTxt;
    private PopupWindow popupWindow;//选择类型弹窗
    private OrderListAdapter orderListAdapter;
    /**
     * Must stay within 0 to 6, since getData uses it to index orderState.
     */
    private int type;
    /**
     * Grid index drawn in red. It stays -1, so no cell is red, until showSelect runs after the
     * first pick.
     */
    private int select = -1;
    /**
     * Kept in the same order as the type codes above, so a grid position, a type and an index here
     * all line up.
     */
    private String[] orderState = new String[]{"全部", "待付款", "待发货", "待收货", "退款中", "交易成功", "已关闭"};
    /**
     * Feeds the popup grid one centered TextView per state; a recycled convertView is only
     * retitled and recolored.
     */
    private BaseAdapter orderAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return orderState.length;
        }

        @Override
        public String getItem(int position) {
            return orderState[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new TextView(OrderListActivity.this);
                ((TextView) convertView).setGravity(Gravity.CENTER);
            }
            ((TextView) convertView).setText(getItem(position));
            // the picked state stands out in red
            ((TextView) convertView).setTextColor(getResources().getColor(position == select ? R.color.red : R.color.text_color));
            return convertView;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_fragment_order_list);
        // Binding must come before any use of titleRay or selectOrderTxt, which showPop and
        // getData rely on.
        ButterKnife.bind(this);
        // The orderType extra is required: getExtras() must return non-null here, and the value
        // sets the first filter shown.
        type = getIntent().getExtras().getInt("orderType");
        Log.e("orderType", type + "");
        orderListAdapter = new OrderListAdapter(this);
        ((ListView) findViewById(R.id.order_listview)).setAdapter(orderListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // again on coming back, so orders changed elsewhere show their current state
        getData();
    }

    /**
     * Built on the first call and kept afterwards; each later call flips the popup between shown
     * and dismissed.
     */
    private void showPop() {
        if (popupWindow == null) {
            RelativeLayout rayout = new RelativeLayout(this);
            rayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            GridView grid = new GridView(this);
            grid.setBackgroundResource(R.color.white);
            grid.setAdapter(orderAdapter);
            // Four columns lay out the seven states as two rows, four then three; the spacing and
            // padding values are in pixels.
            grid.setNumColumns(4);
            grid.setVerticalSpacing(40);
            grid.setHorizontalSpacing(20);
            grid.setPadding(40, 60, 40, 60);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);
                    // Position and type match one for one, so picking cell 5 sets type to
                    // JYSUCCESS, which is 5.
                    switch (position) {
                        case 0:
                            type = ALL_ORDER;
                            break;
                        case 1:
                            type = DFK;
                            break;
                        case 2:
                            type = DFH;
                            break;
                        case 3:
                            type = DSH;
                            break;
                        case 4:
                            type = TKZ;
                            break;
                        case 5:
                            type = JYSUCCESS;
                            break;
                        case 6:
                            type = YGB;
                            break;
                    }
                    // The popup is showing at this point, so this call dismisses it. Then select
                    // is updated, the grid is redrawn in the new colors, and the list reloads for
                    // the new type.
                    showPop();
                    showSelect();
                    orderAdapter.notifyDataSetChanged();
                    getData();
                }
            });
            rayout.addView(grid);
            popupWindow = new PopupWindow(rayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Drops below the title bar; the popup was sized to match parent in both directions.
            VdsAgent.showAsDropDown(popupWindow, titleRay);
            View contentView = popupWindow.getContentView();
        }
    }

    /**
     * Lists the user's orders of type (0 all, else a state code) in the order list; status -2
     * sends the user to log in.
     */
    private void getData() {
        // The title updates before the request, so it shows the new state even if the call fails.
        selectOrderTxt.setText(orderState[type]);
        Map<String, String> parmas = new HashMap<>();
        parmas.put("token", SPUtil.get(this, "token"));
        parmas.put("type", type + "");
        // Only the first page is requested; no later page is asked for in this class.
        parmas.put("page", "1");
        OkHttpUtils.post().url("https://api.shop.example/common/api/GetOrderList").params(parmas).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The body is first read as BaseModel only for its status; a body that
                        // does not parse returns here and leaves the list unchanged.
                        BaseModel model = ToolsHelper.parseJson(response, BaseModel.class);
                        if (model == null) {
                            return;
                        }
                        if (model.getStatus() == 1) {
                            // Status 1 parses the same body again as OrderListModel, whose msg
                            // carries the orders.
                            orderListAdapter.refresh(ToolsHelper.parseJson(response, OrderListModel.class).getMsg());
                        } else {
                            // Any status other than 1 passes null to the adapter before the login
                            // check runs.
                            orderListAdapter.refresh(null);
                            if (model.getStatus() == -2) {
                                BaseToast.showShort(OrderListActivity.this, model.getMsg());
                                startActivity(new Intent(OrderListActivity.this, LonginActivity.class));
                            }
                        }
                    }
                });
    }

    private void showSelect() {
        // Maps type back to a grid index; a type outside 0 to 6 leaves select unchanged.
        switch (type) {
            case ALL_ORDER:
                select = 0;
                break;
            case DFK:
                select = 1;
                break;
            case DFH:
                select = 2;
                break;
            case DSH:
                select = 3;
                break;
            case TKZ:
                select = 4;
                break;
            case JYSUCCESS:
                select = 5;
                break;
            case YGB:
                select = 6;
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.select_order_txt})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // One handler serves both bound views, which it tells apart by id.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.select_order_txt:
                showPop();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // the type popup goes with the screen, open or not
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Dismissing before super.onDestroy keeps the popup from outliving the activity's window.
        super.onDestroy();
    }
}
