/*
 * Shows the receiver, phone, region and address text that MyAddressInfoPresenter loads. It also
 * lets the user call the update request through a second presenter. onCreate builds both
 * presenters: the info presenter calls setPresenter on the activity, and the update presenter
 * calls it on an UpdateView. The first load follows, after both calls. The info reply fills the
 * four text views. The update reply goes to UpdateView's own handler, which toasts and then asks
 * the info presenter to load again, so the screen goes back through the same 1009 path.
 */
package com.ixmetro.main.me.view.address;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.main.me.contract.MyAddressInfoContract;
import com.ixmetro.main.me.contract.MyAddressUpdateContract;
import com.ixmetro.main.me.model.BaseModel;
import com.ixmetro.main.me.model.MyAddressInfoModel;
import com.ixmetro.main.me.presenter.MyAddressInfoPresenter;
import com.ixmetro.main.me.presenter.MyAddressUpdatePresenter;
import com.ixmetro.main.me.view.widget.BaseToast;
import com.ixmetro.tools.ToolsHelper;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.ui.baseutils.TitleBar;
import com.ixmetro.utils.SPUtil;

/**
 * The user's shipping address info, opened from the address list. Its update action goes through
 * UpdateUserAddress; the answer is toasted and the info loaded again. Both presenters answer 1009,
 * so the update side is hosted by a small inner view with its own handler.
 */
public class MyAddressInfoActivity extends BaseActivity implements MyAddressInfoContract.View {

    private MyAddressInfoContract.Presenter presenter;
    /**
     * Assigned only by UpdateView.setPresenter while MyAddressUpdatePresenter is built in
     * onCreate. The update button relies on it.
     */
    private MyAddressUpdateContract.Presenter updatePresenter;
    private Context mContext;
    private TextView shipToTv;
    private TextView phoneTv;
    private TextView regionTv;
    private TextView addressTv;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 收货地址信息
                case 1009:
                    // Fields are filled only when the reply parses, its status is 1 and it carries
                    // a body. Otherwise the reply is read again as a BaseModel so its message can
                    // be toasted. If that also fails, nothing is shown.
                    MyAddressInfoModel model = ToolsHelper.parseJson((String) msg.obj, MyAddressInfoModel.class);
                    if (model != null && model.getStatus() == 1 && model.getMsg() != null) {
                        shipToTv.setText(model.getMsg().getShipTo());
                        phoneTv.setText(model.getMsg().getPhone());
                        regionTv.setText(model.getMsg().getRegionName());
                        addressTv.setText(model.getMsg().getAddress());
                    } else {
                        BaseModel base = ToolsHelper.parseJson((String) msg.obj, BaseModel.class);
                        if (base != null) {
                            BaseToast.showShort(mContext, base.getMsg());
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The update side: toasts the server's answer and loads the info again.
     */
    private class UpdateView implements MyAddressUpdateContract.View {
        /**
         * A handler separate from the activity's, so an update reply with what 1009 is never read
         * as address info.
         */
        private Handler updateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 修改收货地址
                    case 1009:
                        BaseModel base = ToolsHelper.parseJson((String) msg.obj, BaseModel.class);
                        if (base != null) {
                            BaseToast.showShort(mContext, base.getMsg());
                        }
                        // The info is loaded again whatever the update reply said, so the fields
                        // always show the server's current values.
                        presenter.getMeAddressInfo(SPUtil.get(mContext, "token"));
                        break;
                }
            }
        };

        @Override
        public Handler getUIHandler() {
            return updateHandler;
        }

        @Override
        public void setPresenter(MyAddressUpdateContract.Presenter p) {
            updatePresenter = p;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_address_info);
        mContext = this;
        shipToTv = (TextView) findViewById(R.id.address_info_ship_to);
        phoneTv = (TextView) findViewById(R.id.address_info_phone);
        regionTv = (TextView) findViewById(R.id.address_info_region);
        addressTv = (TextView) findViewById(R.id.address_info_address);
        ((TitleBar) findViewById(R.id.address_info_title_bar)).setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
            @Override
            public void onLeftIvClick() {
                finish();
            }
        });
        findViewById(R.id.address_info_update_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A click can only come after onCreate has returned, and by then the update
                // presenter has set updatePresenter.
                updatePresenter.getMeUpdateAddress(SPUtil.get(mContext, "token"));
            }
        });
        new MyAddressInfoPresenter(this);
        // UpdateView is an inner class, so its handler can reach mContext and the info presenter
        // of this activity.
        new MyAddressUpdatePresenter(new UpdateView());
        presenter.getMeAddressInfo(SPUtil.get(mContext, "token"));
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }

    @Override
    public void setPresenter(MyAddressInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
