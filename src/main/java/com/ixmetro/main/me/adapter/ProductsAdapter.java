/*
 * Backs a cart-style list with one row per ProductModel.ListBean, showing name, barcode, shop,
 * stock, a ladder price tier, a position number and an editable count. A single shared click
 * listener handles select-all, per-row selection toggles and the +/- buttons. It passes list
 * changes to ProductCartBiz and then recomputes totals through setSettleInfo, which reports them
 * to the registered OnShoppingCartChangeListener. getView rebinds recycled rows: it swaps the
 * row's TextWatcher, re-syncs deletlist from each product's isCheck flag, and wires focus and
 * detail-page click handlers. A typed count is committed to the product and to ProductCartBiz only
 * while the adapter-wide isChangeEdittext flag, set by the focus listener, is true.
 */
package com.ixmetro.main.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.main.home.view.ProductDetailActivity;
import com.ixmetro.main.me.model.ProductModel;
import com.ixmetro.main.me.presenter.OnShoppingCartChangeListener;
import com.ixmetro.main.me.presenter.ProductCartBiz;
import com.ixmetro.utils.LogUtil;
import com.ixmetro.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends BaseAdapter {

    /**
     * The products shown, one per row. The constructor and setList store the caller's list object
     * itself, so clear() also empties the caller's list.
     */
    List<ProductModel.ListBean> list = new ArrayList<>();
    /**
     * The caller's list of marked products. Row clicks keep it in step with autoAdd, and each bind
     * keeps it in step with isCheck.
     */
    List<ProductModel.ListBean> deletlist = new ArrayList<>();
    private Context context;
    /**
     * Shared by all rows, not kept per row: it is set true when any count field gains focus and
     * false when one loses it. Text changes made while it is false only refresh the price views
     * and are not committed.
     */
    private boolean isChangeEdittext = false;
    private OnShoppingCartChangeListener mChangeListener;
    /**
     * The select-all state last returned by ProductCartBiz. It is passed back into selectAll and
     * reported through onSelectItem.
     */
    private boolean isSelectAll = false;
    /**
     * The holder of the row bound most recently. Each getView call overwrites it, so the row's
     * callbacks use the finalViewHolder copy instead.
     */
    private ViewHolder holder = null;
    /**
     * The count of the row being bound, parsed from getNumber and used for the tier match in
     * getView.
     */
    private int productNum;
    private int totalQuantityNum;


    /**
     * Stores the references without copying and does not report totals, so the listener hears
     * nothing until setList or a click.
     */
    public ProductsAdapter(Context mContext, List<ProductModel.ListBean> list, List<ProductModel.ListBean> deletlist) {
        this.context = mContext;
        this.list = list;
        this.deletlist = deletlist;
    }

    /**
     * Reports totals for the new list at once. It does not call notifyDataSetChanged, so the rows
     * show the new list only after the next refresh.
     */
    public void setList(List<ProductModel.ListBean> mListGoods) {
        this.list = mListGoods;
        setSettleInfo();
    }

    /**
     * May stay null; setSettleInfo and selectAll then skip reporting.
     */
    public void setOnShoppingCartChangeListener(OnShoppingCartChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    /**
     * One instance serves every row and the select-all view, dispatching on view id. Rows carry
     * what it needs in tags: an Integer position on the selection icon and the ListBean on the +/-
     * buttons. Each case first passes the click to VdsAgent.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            switch (view.getId()) {
                case R.id.product_select:
                    // 全选或反选
                    isSelectAll = ProductCartBiz.selectAll(list, isSelectAll, (ImageView) view);
                    // Totals are reported before the rows are redrawn with their new selection
                    // icons.
                    setSettleInfo();
                    notifyDataSetChanged();
                    break;
                case R.id.product_select_item://条目商品item
                    // The tag is the Integer position set in getView; String.valueOf then parseInt
                    // turns it back into an int, e.g. tag 3 gives "3" and then 3.
                    int groupPosition = Integer.parseInt(String.valueOf(view.getTag()));
                    LogUtil.e("position",groupPosition+"");
                    ProductModel.ListBean productModel = list.get(groupPosition);
                    // A positive autoAdd becomes 0 and anything else becomes 1. getView has
                    // already replaced a null autoAdd with 0 before the row could be clicked.
                    productModel.setAutoAdd(productModel.getAutoAdd() > 0 ? 0 : 1);

                    // deletlist follows the toggle and holds each product once. remove() matches by
                    // equals(), so it drops that entry.
                    if (productModel.getAutoAdd()>0){//选中
                        if (!deletlist.contains(productModel)) deletlist.add(productModel);
                    }else {
                        deletlist.remove(productModel);
                    }

                    // selectOne works out from list and the toggled position whether every item is
                    // now selected. selectAll() only forwards that result through onSelectItem.
                    isSelectAll = ProductCartBiz.selectOne(list,groupPosition);
                    selectAll();
                    setSettleInfo();
                    notifyDataSetChanged();
                    break;
                // For the +/- buttons, the product comes from the button's tag and the count field
                // is looked up in the button's parent. Both buttons must therefore sit in the same
                // parent as view_edittext_num_item.
                case R.id.view_image_reduce:
                    // 减一
                    ProductCartBiz.addOrReduceGoodsNum(false, (ProductModel.ListBean) view.getTag(), (EditText) ((View) view.getParent()).findViewById(R.id.view_edittext_num_item));
                    setSettleInfo();
                    break;
                case R.id.view_image_add:
                    // 加一
                    ProductCartBiz.addOrReduceGoodsNum(true, (ProductModel.ListBean) view.getTag(), (EditText) ((View) view.getParent()).findViewById(R.id.view_edittext_num_item));
                    setSettleInfo();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Lets a view outside the rows, such as the product_select view in the first case, share this
     * listener.
     */
    public View.OnClickListener getAdapterListener() {
        return listener;
    }

    /**
     * Empties list in place and redraws the rows, but reports no new totals.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position serves as the id, so an id follows the row position, not the product, when the
     * list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns a new list of the products whose autoAdd is positive, in list order; a null autoAdd
     * counts as unselected. Selection here follows autoAdd, not isCheck.
     */
    public ArrayList<ProductModel.ListBean> getCheckedProductList() {
        ArrayList<ProductModel.ListBean> products = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAutoAdd() != null && list.get(i).getAutoAdd() > 0) {
                products.add(list.get(i));
            }
        }
        return products;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Inflates me_products_new_item only when no recycled view is given and keeps its
        // ViewHolder in the view's tag, so later binds reuse the looked-up views.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.me_products_new_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A recycled row drops the watcher of the product it showed before, so the setText calls
        // below and later edits reach only this row's product.
        holder.viewEdittextNum.removeTextChangedListener(holder.numWatcher);

        // Kept final so the watcher and listeners created below act on this row's product even
        // after holder moves to another row.
        final ProductModel.ListBean product = list.get(position);
        final ViewHolder finalViewHolder = holder;
        holder.pName.setText(product.getProductName());
        holder.pId.setText("商品条码:　" + product.getBarCode());
        holder.shopName.setText("店铺:　" + product.getShopName());
        holder.limitBuyCount.setText("库存:" + product.getQuantityTotal());
        totalQuantityNum = product.getQuantityTotal();


        // Read back by the product_select_item click case to find this product.
        holder.productSelectItem.setTag(position);
        // isCheck drives the selection icon and deletlist at bind time, while clicks toggle
        // autoAdd.
        final boolean isChildSelected = product.isCheck();

        // The +/- click case reads this tag to know which product to change.
        holder.addNum.setTag(product);
        holder.reduceNum.setTag(product);

        // Normalizes null to 0 so the click toggle and getCheckedProductList compare a number.
        if (product.getAutoAdd() == null) {
            product.setAutoAdd(0);
        }

        Log.e("editNum", product.getNumber() + "");
        // No watcher is attached at this point (the old one was removed above and the new one is
        // added later), so showing the stored count commits nothing.
        holder.viewEdittextNum.setText(product.getNumber());
        // getNumber must hold a decimal int string, or parseInt throws here.
        productNum = Integer.parseInt(product.getNumber());
        // Shows the ladder tier whose range holds the count. The tier list must not be empty,
        // since size 0 falls to the last branch and get(0) throws. With one tier, it is always
        // shown. Otherwise each tier needs initial <= n < end. Only the first three tiers are
        // checked, and a later match overwrites an earlier one. If no tier matches, the price
        // views keep their earlier text. Example: tiers 1~10 and 10~50 with n = 10 show "10~50";
        // with n = 1 they show "1~10".
        if (product.getLadderMinPriceList().size() == 1) {
            finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(0).getInitial()
                    + "~"
                    + product.getLadderMinPriceList().get(0).getEndNumber());
            finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(0).getMoney());
        } else if (product.getLadderMinPriceList().size() == 2) {
            if (productNum >= product.getLadderMinPriceList().get(0).getInitial()
                    && productNum < product.getLadderMinPriceList().get(0).getEndNumber()) {
                finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(0).getInitial()
                        + "~"
                        + product.getLadderMinPriceList().get(0).getEndNumber());
                finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(0).getMoney());
            }

            if (productNum >= product.getLadderMinPriceList().get(1).getInitial()
                    && productNum < product.getLadderMinPriceList().get(1).getEndNumber()) {
                finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(1).getInitial()
                        + "~"
                        + product.getLadderMinPriceList().get(1).getEndNumber());
                finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(1).getMoney());
            }
        } else {
            if (productNum >= product.getLadderMinPriceList().get(0).getInitial()
                    && productNum < product.getLadderMinPriceList().get(0).getEndNumber()) {
                finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(0).getInitial()
                        + "~"
                        + product.getLadderMinPriceList().get(0).getEndNumber());
                finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(0).getMoney());
            }

            if (productNum >= product.getLadderMinPriceList().get(1).getInitial()
                    && productNum < product.getLadderMinPriceList().get(1).getEndNumber()) {
                finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(1).getInitial()
                        + "~"
                        + product.getLadderMinPriceList().get(1).getEndNumber());
                finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(1).getMoney());
            }

            if (productNum >= product.getLadderMinPriceList().get(2).getInitial()
                    && productNum < product.getLadderMinPriceList().get(2).getEndNumber()) {
                finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(2).getInitial()
                        + "~"
                        + product.getLadderMinPriceList().get(2).getEndNumber());
                finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(2).getMoney());
            }
        }

        // Row numbers start at 1: position 0 shows "1.".
        holder.num_txt.setText((position + 1) + ".");

        // An auditStatus of 4 hides the count controls and shows has_xiajia_lay instead; any other
        // status does the reverse.
        if (list.get(position).getAuditStatus() == 4) {//下架
            holder.has_xiajia_lay.setVisibility(View.VISIBLE);
            holder.num_lay.setVisibility(View.GONE);
        } else {
            holder.has_xiajia_lay.setVisibility(View.GONE);
            holder.num_lay.setVisibility(View.VISIBLE);
        }

        // Each bind re-syncs deletlist from isCheck, which is a separate flag from the autoAdd
        // value toggled by clicks. A product is added once, however often its row is bound.
        if (list.get(position).isCheck()) {
            if (!deletlist.contains(product)) deletlist.add(product);
        }else {
            deletlist.remove(product);
        }

        // ProductCartBiz sets the selection icon from isCheck.
        ProductCartBiz.checkItem(isChildSelected, holder.productSelectItem);

        // setOnClickListener replaces the listener from the previous bind, so repeated binds of a
        // recycled row do not stack handlers.
        holder.productSelectItem.setOnClickListener(listener);
        holder.addNum.setOnClickListener(listener);
        holder.reduceNum.setOnClickListener(listener);
        // A new watcher is made on every bind so it closes over this row's product and holder.
        holder.viewEdittextNum.addTextChangedListener(holder.numWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("onTextChanged", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("afterTextChanged", s.toString());

                // An emptied field changes nothing. Text that is not an int, such as a number
                // beyond int range, makes valueOf throw.
                if (!finalViewHolder.viewEdittextNum.getText().toString().equals("")) {
                    int num = Integer.valueOf(finalViewHolder.viewEdittextNum.getText().toString());
                    // Same tier selection as getView.
                    if (product.getLadderMinPriceList().size() == 1) {
                        finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(0).getInitial()
                                + "~"
                                + product.getLadderMinPriceList().get(0).getEndNumber());
                        finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(0).getMoney());
                    } else if (product.getLadderMinPriceList().size() == 2) {
                        if (num >= product.getLadderMinPriceList().get(0).getInitial()
                                && num < product.getLadderMinPriceList().get(0).getEndNumber()) {
                            finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(0).getInitial()
                                    + "~"
                                    + product.getLadderMinPriceList().get(0).getEndNumber());
                            finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(0).getMoney());
                        }

                        if (num >= product.getLadderMinPriceList().get(1).getInitial()
                                && num < product.getLadderMinPriceList().get(1).getEndNumber()) {
                            finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(1).getInitial()
                                    + "~"
                                    + product.getLadderMinPriceList().get(1).getEndNumber());
                            finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(1).getMoney());
                        }
                    } else {
                        if (num >= product.getLadderMinPriceList().get(0).getInitial()
                                && num < product.getLadderMinPriceList().get(0).getEndNumber()) {
                            finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(0).getInitial()
                                    + "~"
                                    + product.getLadderMinPriceList().get(0).getEndNumber());
                            finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(0).getMoney());
                        }

                        if (num >= product.getLadderMinPriceList().get(1).getInitial()
                                && num < product.getLadderMinPriceList().get(1).getEndNumber()) {
                            finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(1).getInitial()
                                    + "~"
                                    + product.getLadderMinPriceList().get(1).getEndNumber());
                            finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(1).getMoney());
                        }

                        if (num >= product.getLadderMinPriceList().get(2).getInitial()
                                && num < product.getLadderMinPriceList().get(2).getEndNumber()) {
                            finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(2).getInitial()
                                    + "~"
                                    + product.getLadderMinPriceList().get(2).getEndNumber());
                            finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(2).getMoney());
                        }
                    }


                    // Only a change made while a count field has focus updates the product; other
                    // text changes only refresh the price views above.
                    if (isChangeEdittext) {
                        Log.e("num=", num + "::" + product.getQuantityTotal());
                        // Worked case: with stock 20, typing 25 shows the toast and sets the field
                        // to the first tier's initial value. That setText runs this watcher again
                        // with the new value, which is then committed if it is within stock and
                        // the flag is still true. The tier list must not be empty here.
                        if (num > product.getQuantityTotal()) {
                            ToastUtil.showShortToast(context, "库存数量不足");
                            finalViewHolder.viewEdittextNum.setText(product.getLadderMinPriceList().get(0).getInitial() + "");
                        } else {
                            if (product.getLadderMinPriceList().size() == 1) {
                                finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(0).getInitial()
                                        + "~"
                                        + product.getLadderMinPriceList().get(0).getEndNumber());
                                finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(0).getMoney());
                            } else if (product.getLadderMinPriceList().size() == 2) {
                                if (num >= product.getLadderMinPriceList().get(0).getInitial()
                                        && num < product.getLadderMinPriceList().get(0).getEndNumber()) {
                                    finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(0).getInitial()
                                            + "~"
                                            + product.getLadderMinPriceList().get(0).getEndNumber());
                                    finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(0).getMoney());
                                }

                                if (num >= product.getLadderMinPriceList().get(1).getInitial()
                                        && num < product.getLadderMinPriceList().get(1).getEndNumber()) {
                                    finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(1).getInitial()
                                            + "~"
                                            + product.getLadderMinPriceList().get(1).getEndNumber());
                                    finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(1).getMoney());
                                }
                            } else {
                                if (num >= product.getLadderMinPriceList().get(0).getInitial()
                                        && num < product.getLadderMinPriceList().get(0).getEndNumber()) {
                                    finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(0).getInitial()
                                            + "~"
                                            + product.getLadderMinPriceList().get(0).getEndNumber());
                                    finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(0).getMoney());
                                }

                                if (num >= product.getLadderMinPriceList().get(1).getInitial()
                                        && num < product.getLadderMinPriceList().get(1).getEndNumber()) {
                                    finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(1).getInitial()
                                            + "~"
                                            + product.getLadderMinPriceList().get(1).getEndNumber());
                                    finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(1).getMoney());
                                }

                                if (num >= product.getLadderMinPriceList().get(2).getInitial()
                                        && num < product.getLadderMinPriceList().get(2).getEndNumber()) {
                                    finalViewHolder.minAndMaxPrice.setText(product.getLadderMinPriceList().get(2).getInitial()
                                            + "~"
                                            + product.getLadderMinPriceList().get(2).getEndNumber());
                                    finalViewHolder.minSaleRice.setText("￥" + product.getLadderMinPriceList().get(2).getMoney());
                                }
                            }

                            // Local count first, then ProductCartBiz with the product id and new
                            // count, then the totals.
                            product.setNumber(num + "");
                            ProductCartBiz.updateGoodsNumber(product.getProductId(), String.valueOf(num));
                            setSettleInfo();
                        }
                    }
                }
            }
        });

        // Replaced on each bind. It only writes the adapter-wide flag, so focus in any row changes
        // commit behaviour for every row.
        holder.viewEdittextNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("hasFocus", hasFocus + "");
                // Net effect: the flag ends equal to hasFocus from the latest focus event, and the
                // inner check adds no other case.
                if (hasFocus) {
                    isChangeEdittext = true;
                } else {
                    if (isChangeEdittext) {
                        isChangeEdittext = false;
                    }
                }
            }
        });

        // Opens ProductDetailActivity with the product id as an int extra under "productId". It
        // reads list at click time, so it uses whatever product is at that position then, and the
        // id must be a decimal int string.
        holder.product_item_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("productId", Integer.parseInt(list.get(position).getProductId()));
                context.startActivity(intent);
            }
        });

        return view;
    }

    // 获取购物车数量
    private void setSettleInfo() {
        // getShoppingCount reduces the whole list to two strings, which reach onDataChange in the
        // same order. It is called after every selection or count change so the listener's totals
        // stay current.
        String[] infos = ProductCartBiz.getShoppingCount(list);
        Log.e("info", infos[0]);
        Log.e("infos", infos[1]);
        if (mChangeListener != null && infos != null) {
            mChangeListener.onDataChange(infos[0], infos[1]);
        }


    }

    /**
     * Changes no item; it only reports isSelectAll through onSelectItem when a listener is set.
     */
    private void selectAll() {
        if (mChangeListener != null) {
            mChangeListener.onSelectItem(isSelectAll);
        }
    }

    class ViewHolder {
        @BindView(R.id.view_edittext_num_item)
        EditText viewEdittextNum;
        @BindView(R.id.p_name)
        TextView pName;
        @BindView(R.id.p_id)
        TextView pId;
        @BindView(R.id.shop_name)
        TextView shopName;
        @BindView(R.id.min_and_max_price)
        TextView minAndMaxPrice;
        @BindView(R.id.min_sale_rice)
        TextView minSaleRice;
        @BindView(R.id.limit_buy_count)
        TextView limitBuyCount;
        @BindView(R.id.product_select_item)
        ImageView productSelectItem;
        @BindView(R.id.view_image_reduce)
        ImageView reduceNum;
        @BindView(R.id.view_image_add)
        ImageView addNum;
        @BindView(R.id.has_xiajia_lay)
        LinearLayout has_xiajia_lay;
        @BindView(R.id.num_lay)
        LinearLayout num_lay;

        @BindView(R.id.product_item_lay)
        RelativeLayout product_item_lay;
        /** The watcher added at the last bind, removed when the row is bound again. */
        TextWatcher numWatcher;

        @BindView(R.id.num_txt)
        TextView num_txt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
