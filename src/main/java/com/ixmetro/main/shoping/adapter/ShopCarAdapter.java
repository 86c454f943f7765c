/*
 * Expandable list adapter for the shopping cart. Each group is a shop from the shared list, and
 * its children are that shop's cart items. The rows only draw and pass actions on. Shop subtotals,
 * piece counts and the all-selected state come from the presenter by group position, and selection
 * taps go to the presenter and then to callback.refreshCheck. Count changes from the minus and
 * plus buttons or from typed text are sent to the callback with the item's current count, and the
 * adapter never changes a count itself. Positions are captured when a row is bound, so the list
 * must be redrawn after any change for clicks to reach the right item.
 */
package com.ixmetro.main.shoping.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.main.shoping.callback.RefreshCallback;
import com.ixmetro.main.shoping.contract.ShopContract;
import com.ixmetro.main.shoping.model.ShopCarModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Cart rows: one group per shop, one child per cart line. Selection goes through the presenter;
 * every change is reported through RefreshCallback.
 */
public class ShopCarAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * The view's list, shared with the presenter that fills it.
     */
    private List<ShopCarModel.MsgBean> list;
    /**
     * Each group row asks it for the subtotal, the piece count and the all-selected state by group
     * position. All selection changes are made through it.
     */
    private ShopContract.Presenter presenter;
    /**
     * Receives every user change. The adapter does not redraw itself, so the callback is where a
     * refresh has to start.
     */
    private RefreshCallback callback;

    public ShopCarAdapter(Context context, List<ShopCarModel.MsgBean> list, ShopContract.Presenter presenter, RefreshCallback callback) {
        this.context = context;
        this.list = list;
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every shop must have a non-null cart item list, or counting its children fails.
        return list.get(groupPosition).getCartItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getCartItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within their group. That is acceptable because stable ids are
        // not claimed.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because ids are positions, which shift when lines are added or removed.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take taps.
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_car_group, parent, false);
        }
        final ImageView selectIv = (ImageView) view.findViewById(R.id.shopcar_group_select_iv);
        ((TextView) view.findViewById(R.id.shopcar_group_name_tv)).setText(list.get(groupPosition).getShopName());
        // The shop's subtotal covers its selected lines only, e.g. "小计：￥25.00 共3件".
        ((TextView) view.findViewById(R.id.shopcar_group_total_tv)).setText("小计：￥"
                + new DecimalFormat("0.00").format(presenter.amountPriceForCompany(groupPosition))
                + " 共" + presenter.amountNumberForCompany(groupPosition) + "件");
        // The shop's icon is drawn from the presenter's state, not from a field on the row, so it
        // follows changes made to single lines.
        selectIv.setImageResource(presenter.isAllSelectForCompany(groupPosition) ? R.drawable.icon_yixuan : R.drawable.icon_weixuan);
        selectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Sets the whole shop to the opposite of its current all-selected state. A partly
                // selected shop is not all-selected, so one tap selects every line in it.
                presenter.allSelectForCompany(groupPosition, !presenter.isAllSelectForCompany(groupPosition));
                callback.refreshCheck();
            }
        });
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_car_child, parent, false);
        }
        // The item is captured when the row is bound, so its count at click time is what goes to
        // the callback.
        final ShopCarModel.MsgBean.CartItemsBean item = list.get(groupPosition).getCartItems().get(childPosition);
        ImageView selectIv = (ImageView) view.findViewById(R.id.shopcar_child_select_iv);
        final EditText countEt = (EditText) view.findViewById(R.id.shopcar_child_count_et);
        ((TextView) view.findViewById(R.id.shopcar_child_name_tv)).setText(item.getProductName());
        ((TextView) view.findViewById(R.id.shopcar_child_price_tv)).setText("￥" + item.getPrice());
        ((TextView) view.findViewById(R.id.shopcar_child_stock_tv)).setText("库存:" + item.getStock());
        // The count is turned into a String first, because TextView.setText(int) would treat the
        // number as a resource id.
        countEt.setText(item.getCount() + "");
        selectIv.setImageResource(item.isSelect() ? R.drawable.icon_yixuan : R.drawable.icon_weixuan);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                switch (v.getId()) {
                    case R.id.shopcar_child_select_iv:
                        // Toggles this single line, and the refresh that follows redraws the shop
                        // icon and the subtotal.
                        presenter.selectProduct(groupPosition, childPosition, !item.isSelect());
                        callback.refreshCheck();
                        break;
                    case R.id.shopcar_child_reduce_tv:
                        // The adapter checks no bounds: a count of 1 is still sent with a step of
                        // -1.
                        callback.changeCount(groupPosition, childPosition, item.getCount(), -1);
                        break;
                    case R.id.shopcar_child_add_tv:
                        callback.changeCount(groupPosition, childPosition, item.getCount(), 1);
                        break;
                }
            }
        };
        // One listener serves all three views and chooses the action by the clicked view's id.
        selectIv.setOnClickListener(listener);
        view.findViewById(R.id.shopcar_child_reduce_tv).setOnClickListener(listener);
        view.findViewById(R.id.shopcar_child_add_tv).setOnClickListener(listener);
        // A typed count is sent when the keyboard's done key is pressed; empty text sends 0,
        // which the presenter refuses.
        countEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done key is handled. Any other action returns false so the default
                // handling goes on.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String text = countEt.getText().toString();
                    callback.autoChangeCount(groupPosition, childPosition, item.getCount(),
                            text.equals("") ? 0 : Integer.parseInt(text));
                    return true;
                }
                return false;
            }
        });
        return view;
    }
}
