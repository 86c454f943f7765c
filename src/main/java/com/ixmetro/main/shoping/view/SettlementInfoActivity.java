/*
 * Shows the checkout screen for a cart. The presenter parses the JSON string from the "responsed"
 * extra into a SettlementInfoModel kept in a static field. initView then shows the shipping
 * address, adds one SettlementInfoProductFragment per shop entry, and totals price, piece count,
 * product lines and freight. Coupon choices arrive through the FragmentInteraction callbacks.
 * Submitting hands the joined cart ids, the address id and the last coupon id to the presenter,
 * whose reply comes back as messages on the UI handler. Picking another address goes through
 * MyAddressActivity and onActivityResult.
 */
package com.ixmetro.main.shoping.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.main.me.view.address.MyAddressActivity;
import com.ixmetro.main.shoping.balance.BalanceAct;
import com.ixmetro.main.shoping.contract.SettlementInfoContract;
import com.ixmetro.main.shoping.model.SettlementInfoModel;
import com.ixmetro.main.shoping.model.SettlementInfoSubmiteModel;
import com.ixmetro.main.shoping.presenter.SettlementInfoPresenter;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SettlementInfoActivity extends BaseActivity implements SettlementInfoContract.View, SettlementInfoProductFragment.FragmentInteraction {
    /**
     * Created in onCreate; setPresenter can replace it later.
     */
    private SettlementInfoContract.Presenter presenter;
    @BindView(R.id.settlement_backleft)
    ImageView settlementBackleft;
    @BindView(R.id.name_textview)
    TextView nameTextview;
    @BindView(R.id.phone_num_textview)
    TextView phoneNumTextview;
    @BindView(R.id.address_textview)
    TextView addressTextview;
    @BindView(R.id.change_address_layout)
    LinearLayout changeAddressLayout;
    @BindView(R.id.productLinearLayout)
    LinearLayout productLinearLayout;
    @BindView(R.id.store_benefit_textview)
    TextView storeBenefitTextview;
    @BindView(R.id.freight_total_textview)
    TextView freightTotalTextview;
    @BindView(R.id.order_amount_textview)
    TextView ordermountextview;
    @BindView(R.id.freight_info_textview)
    TextView freightInfoextview;
    @BindView(R.id.submit_order_textview)
    TextView submitOrderTextview;
    @BindView(R.id.address_textview_RegionName)
    TextView addressTextviewRegionName;
    /**
     * Static, so it is shared by every instance of this screen, and each onCreate overwrites it
     * with the newest parsed response.
     */
    private static SettlementInfoModel settlementInfoModel;
    /**
     * Comma-separated cart ids built by initView. For example, product lines with cart ids 12, 15
     * and 20 give "12,15,20".
     */
    private String cartId;
    /**
     * Starts at 0 and is only assigned when an address is present, either from the model or from
     * refreshAddress.
     */
    private int addressId;
    private Context mContext;
    /**
     * The request code and the result code share the value 189. onActivityResult matches both,
     * as a coupon picked for a shop fragment also comes back with result code 189.
     */
    private final static int SETTLEMENTINFO_REQUEST_CODE = 189;
    private final static int SETTLEMENTINFO_RESULT_CODE = 189;
    /**
     * Stays 0 until getCouponId is called, and is sent unchanged on submit.
     */
    private int couponIds = 0;

    /**
     * Returns the model parsed by the most recent onCreate, or null if this screen has never been
     * created.
     */
    public static SettlementInfoModel getSettlementInfoModel() {
        return settlementInfoModel;
    }

    public static void setSettlementInfoModel(SettlementInfoModel settlementInfoModel) {
        SettlementInfoActivity.settlementInfoModel = settlementInfoModel;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_info);
        ButterKnife.bind(this);
        presenter = new SettlementInfoPresenter(this);
        Intent intentGet = getIntent();
        String response = intentGet.getExtras().getString("responsed");
        mContext = this;
        settlementInfoModel = presenter.initSettlementInfoData(response);

        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (settlementInfoModel.getMsg().getOrderShippingAddress() != null) {
            nameTextview.setText(settlementInfoModel.getMsg().getOrderShippingAddress().getShipTo());
            phoneNumTextview.setText(settlementInfoModel.getMsg().getOrderShippingAddress().getPhone());
            addressTextview.setText(settlementInfoModel.getMsg().getOrderShippingAddress().getAddress());
            addressId = settlementInfoModel.getMsg()
                    .getOrderShippingAddress()
                    .getAddressId();
            addressTextviewRegionName.setText(settlementInfoModel.getMsg()
                    .getOrderShippingAddress()
                    .getRegionName());
        } else {
            nameTextview.setText("");
            phoneNumTextview.setText("");
            addressTextview.setText("");
            addressTextviewRegionName.setText("");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Reset so that a repeated call starts a new id list instead of appending to the old one.
        cartId = "";

        if (settlementInfoModel.getMsg().getOrderShippingAddress() != null) {
            nameTextview.setText(settlementInfoModel.getMsg().getOrderShippingAddress().getShipTo());
            phoneNumTextview.setText(settlementInfoModel.getMsg().getOrderShippingAddress().getPhone());
            addressTextview.setText(settlementInfoModel.getMsg().getOrderShippingAddress().getAddress());
            addressId = settlementInfoModel.getMsg()
                    .getOrderShippingAddress()
                    .getAddressId();
            addressTextviewRegionName.setText(settlementInfoModel.getMsg()
                    .getOrderShippingAddress()
                    .getRegionName());
        } else {
            nameTextview.setText("");
            phoneNumTextview.setText("");
            addressTextview.setText("");
            addressTextviewRegionName.setText("");
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The record list, the container and the fragments restored with a recreated screen are
        // emptied before the loop adds one entry per shop.
        if (comFragmentList != null) {
            comFragmentList.clear();
        }
        productLinearLayout.removeAllViews();
        // Removes every fragment the manager holds, not only the product fragments added here.
        for (Fragment fragment : fragmentManager.getFragments()) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
        if (settlementInfoModel.getMsg().getShopSettlementCartItem() != null && settlementInfoModel.getMsg().getShopSettlementCartItem().size() > 0) {
            double totalPrice = 0;//总价
            long totalCount = 0;//总件数
            int totalClass = 0;//总种类
            double totalFreight = 0;//总运费
            for (int i = 0; i < settlementInfoModel.getMsg().getShopSettlementCartItem().size(); i++) {
                //根据settlementInfoModel数据的解析，动态添加Fragment
                SettlementInfoProductFragment settlementInfoProductFragment = new SettlementInfoProductFragment();
                Bundle bundle = new Bundle();//通过bundle传入一些参数
                // Each fragment gets the position i of its shop entry in the model's shop list.
                bundle.putInt("index", i);//用于标记fragment数目
                settlementInfoProductFragment.setArguments(bundle);
                // CompanyFragment is not a Fragment; it only pairs the tag "i" with the product
                // fragment created for that shop.
                CompanyFragment companyFragment = new CompanyFragment();
                companyFragment.TAG = "" + i;
                companyFragment.settlementInfoProductFragment = settlementInfoProductFragment;
                comFragmentList.add(companyFragment);

                // Each add is committed in its own transaction, so the fragments go into the
                // container in shop order.
                fragmentManager.beginTransaction().add(R.id.productLinearLayout, settlementInfoProductFragment).commit();
                // Sums per-shop totals as doubles. For example, shops with totals 30.5 and 20 and
                // freights 5 and 0 give "￥50.5元" and "￥5.0元", because the doubles are concatenated
                // without fixed decimals.
                totalPrice += settlementInfoModel.getMsg().getShopSettlementCartItem().get(i).getTotal();
                totalCount += settlementInfoModel.getMsg().getShopSettlementCartItem().get(i)
                        .getProductCount();
                totalFreight += settlementInfoModel.getMsg().getShopSettlementCartItem().get(i)
                        .getFrightPrice();
                for (int j = 0; j < settlementInfoModel.getMsg().getShopSettlementCartItem().get(i)
                        .getProductSettlementItems().size(); j++) {
                    // totalClass counts product lines across all shops, while totalCount sums the
                    // shops' piece counts. For example, 3 lines totalling 5 pieces show "3种5件含运费".
                    totalClass++;
                    // The first id is written without a leading comma; later ids are appended
                    // after one.
                    if (cartId.equals("")) {
                        cartId = settlementInfoModel.getMsg().getShopSettlementCartItem().get(i)
                                .getProductSettlementItems().get(j).getCartId() + "";
                    } else {
                        cartId += "," + settlementInfoModel.getMsg().getShopSettlementCartItem().get(i)
                                .getProductSettlementItems().get(j).getCartId();
                    }
                }
            }
            // The coupon discount shows zero until setCouponPrice replaces it.
            storeBenefitTextview.setText("￥0.00" + "元");
            ordermountextview.setText("￥" + totalPrice + "元");
            freightTotalTextview.setText("￥" + totalFreight + "元");
            freightInfoextview.setText(totalClass + "种" + totalCount + "件含运费");
        }
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }

    /**
     * Message 1898 carries a Bundle whose "msg" is the submit response JSON. Message 1899 carries
     * a Bundle whose "msg" is shown directly as a toast. Any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = new Bundle();
            switch (msg.what) {
                case 1898: {
                    bundle = (Bundle) msg.obj;
                    String response = bundle.getString("msg");
                    try {
                        SettlementInfoSubmiteModel data = JsonUtils.Parse(response,
                                SettlementInfoSubmiteModel.class);
                        // Moves on only when the model is set and the response lists at least one
                        // entry. The first entry's order id is passed to BalanceAct, and this
                        // screen closes. An empty list leaves the screen open with no message.
                        if (settlementInfoModel != null) {
                            if (data.getMsg().size() > 0) {
                                Intent intent = new Intent(SettlementInfoActivity.this, BalanceAct.class);
                                intent.putExtra("ORDER_ID", data.getMsg().get(0).getOrderId());
                                // It is set before finish() so the caller receives it.
                                setResult(RESULT_OK);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } catch (MyRuntimeException e) {
                        // A parse failure shows the error_1 string instead of moving on.
                        e.printStackTrace();
                        ToastUtil.showShortToast(mContext, getString(R.string.error_1));
                    }
                    break;
                }
                case 1899: {
                    bundle = (Bundle) msg.obj;
                    ToastUtil.showShortToast(mContext, bundle.getString("msg"));
                    break;
                }
            }

        }
    };

    @Override
    public void setPresenter(SettlementInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.settlement_backleft, R.id.submit_order_textview, R.id.setAddress_layout})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent;
        switch (view.getId()) {
            case R.id.settlement_backleft:
                finish();
                break;
            case R.id.submit_order_textview:
                presenter.commitSettlementInfo(cartId, addressId, couponIds);
                break;
            case R.id.setAddress_layout:
                intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("ifFromSettlementInfo", true);
                startActivityForResult(intent, SETTLEMENTINFO_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address request returning result code 189 lands here. Other requests (the
        // shop fragments' coupon picks) and other result codes, including a cancel, are ignored.
        if (requestCode != SETTLEMENTINFO_REQUEST_CODE) return;
        switch (resultCode) {
            case SETTLEMENTINFO_RESULT_CODE: {
                // The presenter turns the returned intent into an address bean. A null bean is
                // ignored by refreshAddress.
                SettlementInfoModel.SettlementInfoMsgBean.OrderShippingAddressBean orderShippingAddressBean = presenter.getAddress(data);
                refreshAddress(orderShippingAddressBean);
                break;
            }
        }
    }

    private void refreshAddress(SettlementInfoModel.SettlementInfoMsgBean.OrderShippingAddressBean orderShippingAddressBean) {
        // Writes the new address into the shared model as well as the views, so that the following
        // onResume shows the same address. A null bean keeps the previous address and addressId.
        if (orderShippingAddressBean != null) {
            settlementInfoModel.getMsg().setOrderShippingAddress(orderShippingAddressBean);
            nameTextview.setText(orderShippingAddressBean.getShipTo());
            phoneNumTextview.setText(orderShippingAddressBean.getPhone());
            addressTextview.setText(orderShippingAddressBean.getAddress());
            addressTextviewRegionName.setText(orderShippingAddressBean.getRegionName());
            addressId = orderShippingAddressBean.getAddressId();
        }
    }

    /**
     * Initialised with the field, so it already exists when onCreate calls initView, and initView
     * clears it on each call.
     */
    private List<CompanyFragment> comFragmentList = new ArrayList<>();

    class CompanyFragment {
        String TAG;
        SettlementInfoProductFragment settlementInfoProductFragment;
    }

    @Override
    public void getCouponId(int couponId) {
        couponIds = couponId;
    }

    @Override
    public void setCouponPrice(double price) {
        // Always prints two decimals. For example, 12.5 becomes "￥12.50元", and 0.5 becomes "￥.50元"
        // because the pattern has no required integer digit.
        DecimalFormat df = new DecimalFormat("#.00");
        String money = df.format(price);
        storeBenefitTextview.setText("￥" + money + "元");
    }
}
