/*
 * Lists the user's shipping addresses. Depending on how the screen was opened, a tapped row is
 * either handed back to the caller or, for the default address, opens the info screen.
 * MyAddressPresenter sets the presenter field through setPresenter while it is built in onCreate,
 * and onResume, which also runs after the first onCreate, uses it to ask for the list. The 1009
 * reply on the handler replaces the contents of datas and notifies the adapter. The adapter and
 * the row click listener both index datas by position.
 */
package com.ixmetro.main.me.view.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.me.contract.MyAddressContract;
import com.ixmetro.main.me.model.BaseModel;
import com.ixmetro.main.me.model.MyAddressModel;
import com.ixmetro.main.me.presenter.MyAddressPresenter;
import com.ixmetro.main.me.view.widget.BaseToast;
import com.ixmetro.tools.ToolsHelper;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.ui.baseutils.TitleBar;
import com.ixmetro.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's addresses. Opened with "ifFromSettlementInfo" a row goes back to checkout as result
 * 189 (Bundle "addressBundle" holding the row as "addressData"); otherwise the default row opens
 * the address info screen, which shows the default address. The list is loaded again each time
 * the screen resumes.
 */
public class MyAddressActivity extends BaseActivity implements MyAddressContract.View {
    /**
     * Passed to setResult as the result code in place of RESULT_OK, so the caller has to check for
     * 189.
     */
    private final static int SETTLEMENTINFO_RESULT_CODE = 189;

    private MyAddressContract.Presenter presenter;
    private Context mContext;
    /**
     * Read once from the launching intent in onCreate. It defaults to false when the extra is
     * absent.
     */
    private boolean ifFromSettlementInfo;
    /**
     * Filled only by the 1009 reply. Row positions in the adapter and in the click listener are
     * indexes into it.
     */
    private List<MyAddressModel.MsgBean> datas = new ArrayList<>();
    private BaseAdapter adapter;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 收货地址列表
                case 1009:
                    // The reply is first read as a BaseModel for its status. If it does not parse,
                    // the list and the adapter are left as they were.
                    BaseModel base = ToolsHelper.parseJson((String) msg.obj, BaseModel.class);
                    if (base == null) {
                        break;
                    }
                    // The list is cleared before the status is checked, so any status other than 1
                    // leaves the list empty and the empty view is shown.
                    datas.clear();
                    if (base.getStatus() == 1) {
                        // Only a status of 1 parses the same JSON a second time as MyAddressModel
                        // and takes its address list.
                        datas.addAll(ToolsHelper.parseJson((String) msg.obj, MyAddressModel.class).getMsg());
                    } else if (base.getStatus() == -2) {
                        BaseToast.showShort(mContext, base.getMsg());
                        startActivity(new Intent(mContext, LonginActivity.class));
                        finish();
                    }
                    // The adapter is notified on every parsed reply, including -2, so an emptied
                    // list is drawn as empty.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        mContext = this;
        ifFromSettlementInfo = getIntent().getBooleanExtra("ifFromSettlementInfo", false);
        // The presenter must be set here, through setPresenter, before onResume runs and uses it.
        new MyAddressPresenter(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getMeAddress(SPUtil.get(mContext, "token"));
    }

    @Override
    public void initView() {
        super.initView();
        ((TitleBar) findViewById(R.id.address_titlebar)).setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
            @Override
            public void onLeftIvClick() {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.address_listview);
        // The empty text is shown whenever datas has no rows, including after a failed or rejected
        // load.
        listView.setEmptyView(findViewById(R.id.address_empty_tv));
        adapter = new AddressAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (ifFromSettlementInfo) {
                    Bundle bundle = new Bundle();
                    // putSerializable requires MsgBean to be Serializable. The chosen row goes
                    // back to the caller inside the nested Bundle.
                    bundle.putSerializable("addressData", datas.get(position));
                    Intent intent = new Intent();
                    intent.putExtra("addressBundle", bundle);
                    setResult(SETTLEMENTINFO_RESULT_CODE, intent);
                    finish();
                } else if (datas.get(position).isDefault()) {
                    startActivity(new Intent(mContext, MyAddressInfoActivity.class));
                }
            }
        });
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }

    @Override
    public void setPresenter(MyAddressContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * One row per address: receiver, phone, region and address, and a mark on the default one.
     */
    private class AddressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they change whenever the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is. Every field, including the default mark in both
            // directions, is set again so no old values stay.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_address, parent, false);
            }
            MyAddressModel.MsgBean address = datas.get(position);
            ((TextView) convertView.findViewById(R.id.address_ship_to_tv)).setText(address.getShipTo());
            ((TextView) convertView.findViewById(R.id.address_phone_tv)).setText(address.getPhone());
            ((TextView) convertView.findViewById(R.id.address_detail_tv)).setText(address.getRegionName() + " " + address.getAddress());
            convertView.findViewById(R.id.address_default_tv).setVisibility(address.isDefault() ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
