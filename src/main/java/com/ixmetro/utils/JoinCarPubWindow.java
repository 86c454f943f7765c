package com.ixmetro.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmetro.R;
import com.ixmetro.main.home.model.ProductDetailModel;
import com.ixmetro.main.home.model.ProductSKUDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup of the product screen: pick one colour, size and version (when the product has
 * them) and a quantity, then confirm. A pick is written into the detail model (setColor, setSize,
 * setVersion) so the add-to-cart call sends it; each pick asks for the SKU of the picks so far
 * ("" for a choice not made) through OnChoiceListener, and setSkuData shows its price and stock.
 * Confirm needs every offered choice picked.
 */
public class JoinCarPubWindow extends PopupWindow {

    public interface OnChoiceListener {
        void onChoice(String color, String size, String version);
    }

    private final Context context;
    private final ProductDetailModel model;
    private final OnChoiceListener choiceListener;
    // The offered values, kept here because the model's fields are replaced by the pick.
    private final List<String> colors;
    private final List<String> sizes;
    private final List<String> versions;
    private final String[] picks = {"", "", ""};
    private int num;
    private int minNum = 1;
    // -1 while no SKU has been loaded: the stock is then left to the server.
    private int stock = -1;
    private final TextView priceTv;
    private final TextView stockTv;
    private final TextView numTv;

    public JoinCarPubWindow(Context context, ProductDetailModel model, OnChoiceListener choiceListener,
                            final View.OnClickListener confirmListener) {
        super(LayoutInflater.from(context).inflate(R.layout.home_join_car_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.model = model;
        this.choiceListener = choiceListener;
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        setOutsideTouchable(true);
        View root = getContentView();
        ProductDetailModel.MsgBean msg = model.getMsg();
        ((TextView) root.findViewById(R.id.join_car_name)).setText(msg.getProductName());
        priceTv = (TextView) root.findViewById(R.id.join_car_price);
        stockTv = (TextView) root.findViewById(R.id.join_car_stock);
        numTv = (TextView) root.findViewById(R.id.join_car_num);
        List<ProductDetailModel.MsgBean.ProductPriceBean> tiers = msg.getProductPrice();
        StringBuilder price = new StringBuilder();
        if (tiers != null && !tiers.isEmpty()) {
            minNum = Math.max(1, tiers.get(0).getInitial());
            for (ProductDetailModel.MsgBean.ProductPriceBean tier : tiers) {
                appendTier(price, tier.getInitial(), tier.getEndNumber(), tier.getMoney());
            }
        }
        priceTv.setText(price.toString());
        num = minNum;
        numTv.setText(String.valueOf(num));
        colors = options(msg.getColor());
        sizes = options(msg.getSize());
        versions = options(msg.getVersion());
        fillChoices((LinearLayout) root.findViewById(R.id.join_car_color_ll), colors, 0);
        fillChoices((LinearLayout) root.findViewById(R.id.join_car_size_ll), sizes, 1);
        fillChoices((LinearLayout) root.findViewById(R.id.join_car_version_ll), versions, 2);
        root.findViewById(R.id.join_car_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num > minNum) numTv.setText(String.valueOf(--num));
            }
        });
        root.findViewById(R.id.join_car_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stock < 0 || num < stock) numTv.setText(String.valueOf(++num));
            }
        });
        root.findViewById(R.id.join_car_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!choicesComplete()) {
                    ToastUtil.showShortToast(JoinCarPubWindow.this.context, "请选择商品规格");
                } else if (stock >= 0 && num > stock) {
                    ToastUtil.showShortToast(JoinCarPubWindow.this.context, "库存不足");
                } else {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    public int getNum() {
        return num;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the picked SKU's price tiers and stock; its limit buy count becomes the smallest
     * quantity.
     */
    public void setSkuData(ProductSKUDetailModel.MsgBean sku) {
        stock = sku.getStock();
        minNum = Math.max(1, sku.getLimitBuyCount());
        if (num < minNum) num = minNum;
        numTv.setText(String.valueOf(num));
        StringBuilder price = new StringBuilder();
        if (sku.getProductPrice() != null) {
            for (ProductSKUDetailModel.MsgBean.ProductPriceBean tier : sku.getProductPrice()) {
                appendTier(price, tier.getInitial(), tier.getEndNumber(), tier.getMoney());
            }
        }
        priceTv.setText(price.toString());
        stockTv.setText("库存: " + stock);
    }

    private boolean choicesComplete() {
        return (colors.isEmpty() || picks[0].length() > 0)
                && (sizes.isEmpty() || picks[1].length() > 0)
                && (versions.isEmpty() || picks[2].length() > 0);
    }

    private void fillChoices(LinearLayout row, final List<String> values, final int kind) {
        if (values.isEmpty()) {
            row.setVisibility(View.GONE);
            return;
        }
        for (final String value : values) {
            TextView option = (TextView) LayoutInflater.from(context).inflate(R.layout.home_join_car_option, row, false);
            option.setText(value);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick((LinearLayout) v.getParent(), (TextView) v, kind, value);
                }
            });
            row.addView(option);
        }
    }

    private void pick(LinearLayout row, TextView option, int kind, String value) {
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(row.getChildAt(i) == option);
        }
        picks[kind] = value;
        if (kind == 0) model.getMsg().setColor(value);
        if (kind == 1) model.getMsg().setSize(value);
        if (kind == 2) model.getMsg().setVersion(value);
        choiceListener.onChoice(picks[0], picks[1], picks[2]);
    }

    private static void appendTier(StringBuilder sb, int initial, int endNumber, double money) {
        if (sb.length() > 0) sb.append("  ");
        sb.append(initial).append("-").append(endNumber).append("件 ￥").append(money);
    }

    /**
     * The detail answer holds each choice as a JSON list (or null when the product has none).
     */
    private static List<String> options(Object values) {
        List<String> list = new ArrayList<>();
        if (values instanceof List) {
            for (Object value : (List<?>) values) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }
}
