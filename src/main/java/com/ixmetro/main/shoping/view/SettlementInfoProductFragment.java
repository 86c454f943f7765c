/*
 * Shows one shop's part of the settlement held statically by SettlementInfoActivity. When its
 * "index" argument is zero or more, the fragment fills in that shop's name, freight, item count,
 * total and product list. Tapping the coupon row opens GetCouponActivity with the shop id and the
 * total minus freight. A matching result updates the discount text and passes the coupon id and
 * price to the host activity through FragmentInteraction. Tapping a product opens
 * ProductDetailActivity for it. onAttach checks that the host implements FragmentInteraction.
 */
package com.ixmetro.main.shoping.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.main.home.view.ProductDetailActivity;
import com.ixmetro.main.shoping.adapter.SettlementInfoProductAdapter;
import com.ixmetro.main.shoping.model.SettlementInfoModel;
import com.zhan.framework.ui.fragment.ABaseFragment;

import java.text.DecimalFormat;

public class SettlementInfoProductFragment extends ABaseFragment {


    @BindView(R.id.product_listview)
    ListView productListview;
    @BindView(R.id.freight_calcuate_textview)
    TextView freightCalcuateTextview;
    @BindView(R.id.product_count_textview)
    TextView productCountTextview;
    @BindView(R.id.count_textview)
    TextView countTextview;
    @BindView(R.id.company_textview)
    TextView companyTextview;
    @BindView(R.id.get_coupon_textview)
    TextView getCouponTextview;
    @BindView(R.id.get_coupon_layout)
    LinearLayout getCouponLayout;

    /**
     * -1 means no index argument was given. In that case initView is skipped and the views keep
     * their layout defaults.
     */
    private int index = -1;

    private SettlementInfoProductAdapter settlementInfoProductAdapter;

    /**
     * Set on each coupon tap to the shop total minus freight, which is the same value sent as
     * productTotalAmount.
     */
    private double toatlePrice;//总价

    /**
     * The host activity. It is set in onAttach and cleared in onDetach, so callbacks reach it only
     * while the fragment is attached.
     */
    private FragmentInteraction listen;
    /**
     * Callbacks through which a chosen coupon's id and price are reported to the host.
     */
    public interface FragmentInteraction{
        void getCouponId(int couponId);
        void setCouponPrice(double price);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Any host that does not implement FragmentInteraction is rejected at attach time, before
        // any callback could be needed.
        if(!(activity instanceof FragmentInteraction)){
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listen = (FragmentInteraction)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listen = null;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_settlement_info_product;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by inflateContentView. ButterKnife.bind must
        // run before initView so that the @BindView fields are set.
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, layoutView);
        // The fragment must be created with an arguments Bundle, because getArguments() is
        // dereferenced here.
        index = getArguments().getInt("index", -1);
        if(index >= 0){
            initView(index);
        }
        return layoutView;
    }

    /**
     * Every value is read from SettlementInfoActivity's static model on each use, both here and in
     * the click handlers, rather than being cached in the fragment.
     */
    private void initView(int index) {


        if(SettlementInfoActivity.getSettlementInfoModel() != null){

            companyTextview.setText(SettlementInfoActivity.getSettlementInfoModel().getMsg().getShopSettlementCartItem().get(index).getShopName());

            // Money values are shown as "￥" + value + "元", and the product count is followed by
            // "件".
            freightCalcuateTextview.setText("￥" + SettlementInfoActivity.getSettlementInfoModel().getMsg().getShopSettlementCartItem().get(index).getFrightPrice() + "元");
            productCountTextview.setText(SettlementInfoActivity.getSettlementInfoModel().getMsg().getShopSettlementCartItem().get(index).getProductCount() + "件");
            countTextview.setText("￥" + SettlementInfoActivity.getSettlementInfoModel().getMsg().getShopSettlementCartItem().get(index).getTotal() + "元");
            // The discount shows 0.0 until a coupon result arrives in onActivityResult.
            getCouponTextview.setText("优惠￥0.0元");

            getCouponLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int shopId = SettlementInfoActivity.getSettlementInfoModel().getMsg().getShopSettlementCartItem().
                            get(index).getShopId();
                    // The freight is taken out of the shop total before the coupon search. For
                    // example, a total of 120.0 with freight of 10.0 sends 110.0.
                    double productTotalAmount = SettlementInfoActivity.getSettlementInfoModel().getMsg().getShopSettlementCartItem().
                            get(index).getTotal() - SettlementInfoActivity.getSettlementInfoModel().getMsg().getShopSettlementCartItem().
                            get(index).getFrightPrice();
                    toatlePrice = productTotalAmount;
                    Intent intent = new Intent(getActivity(), GetCouponActivity.class);
                    intent.putExtra("shopId", shopId);
                    intent.putExtra("productTotalAmount", productTotalAmount);
                    intent.putExtra("toatle_price", toatlePrice);
                    // Request code 1 is the value onActivityResult checks for.
                    startActivityForResult(intent,1);
                }
            });
        }
        // The product list is bound only when the shop's product list is non-null and holds at
        // least one item.
        if(SettlementInfoActivity.getSettlementInfoModel() != null &&
                SettlementInfoActivity.getSettlementInfoModel().getMsg().getShopSettlementCartItem().
                get(index).getProductSettlementItems() != null &&
                SettlementInfoActivity.getSettlementInfoModel().getMsg().getShopSettlementCartItem().get(index).getProductSettlementItems().size() > 0){

            settlementInfoProductAdapter = new SettlementInfoProductAdapter(getActivity(),
                    SettlementInfoActivity.getSettlementInfoModel().getMsg().
                            getShopSettlementCartItem().get(index).getProductSettlementItems());
            productListview.setAdapter(settlementInfoProductAdapter);
            // Sizes the list to the full height of all its rows, so that every row is laid out at
            // once.
            setListViewHeightBasedOnChildren(productListview);
            settlementInfoProductAdapter.notifyDataSetChanged();
            productListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @Instrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VdsAgent.onItemClick(this, parent, view, position, id);

                    // The position indexes the same list the adapter was built from, so it
                    // identifies the tapped product directly.
                    int productId = SettlementInfoActivity.getSettlementInfoModel().getMsg().
                            getShopSettlementCartItem().get(index).getProductSettlementItems().get(position).getProductId();
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("productId",productId);
                    startActivity(intent);
                }
            });

        }

    }

    /**
     * Creates each row from the adapter, measures it with an unspecified size, and sums the
     * heights, then adds one divider between each pair of rows. For example, three rows of 100px
     * with a 2px divider give 300 + 2×2 = 304.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) return;

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0,0) passes MeasureSpec value 0, which is UNSPECIFIED with size 0, so each
            // row reports its natural height.
            listItem.measure(0,0);  // 计算子项View的宽高
            totalHeight += listItem.getMeasuredHeight();  // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon request (code 1) returning result code 189 is handled; other results are
        // ignored.
        if(requestCode == 1 && resultCode == 189){

            double price = data.getDoubleExtra("price",0.0);
            int couponIds = data.getIntExtra("couponIds", 0);
            // "#.00" always prints two decimals, so 5.5 becomes "5.50" and 0.5 becomes ".50".
            DecimalFormat df = new DecimalFormat("#.00");  //保留两位小数
            String money = df.format(price);
            getCouponTextview.setText("优惠￥" + money + "元");
            // The host receives the coupon id and the unrounded price. Only the text shown here is
            // formatted.
            listen.getCouponId(couponIds);
            listen.setCouponPrice(price);

        }

    }
}
