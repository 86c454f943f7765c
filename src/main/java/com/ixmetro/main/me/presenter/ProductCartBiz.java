/*
 * Static helpers that keep a list of ProductModel.ListBean items, their check icons, a quantity
 * field and the local ShoppingCartDao in step. Selection methods flip isCheck on the items in
 * place and report whether all are now selected. addOrReduceGoodsNum keeps the quantity between 1
 * and QuantityTotal and writes it to the text field, the item and the DAO in that order;
 * updateShopList copies stored quantities back into items.
 */
package com.ixmetro.main.me.presenter;

import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixmetro.R;
import com.ixmetro.dao.ShoppingCartDao;
import com.ixmetro.gloable.PfwApplation;
import com.ixmetro.main.me.model.ProductModel;
import com.ixmetro.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductCartBiz {
    /*
     * 全选或全不选
    */
    public static boolean selectAll(List<ProductModel.ListBean> list, boolean isSelectAll, ImageView ivCheck) {
        // isSelectAll is the state before the tap and the result is its negation: passing true
        // unchecks every item, shows the unselected icon and returns false.
        boolean isSelect = !isSelectAll;
        checkItem(isSelect, ivCheck);
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(isSelect);
        }
        return isSelect;
    }

    /**
     * Only swaps the icon; it returns its argument unchanged so callers can use the value
     * directly.
     */
    public static boolean checkItem(boolean isSelect, ImageView ivCheck) {
        if (isSelect) {
            ivCheck.setImageResource(R.drawable.icon_yixuan);
        } else {
            ivCheck.setImageResource(R.drawable.icon_weixuan);
        }
        return isSelect;
    }

    /*
     * 用于增加或者减少某件商品的数量
     */
    public static void addOrReduceGoodsNum(boolean isPlus, ProductModel.ListBean goods, EditText tvNum) {

        List<ProductModel.ListBean.LadderMinPriceListBean> ladderList = goods.getLadderMinPriceList();
        // The text must parse as an int. An empty field (the user cleared it) counts from the
        // item's stored count; non-numeric text throws NumberFormatException below.
        String countStr = tvNum.getText().toString();
        if (countStr.isEmpty()) {
            countStr = goods.getNumber();
        }
        int totalNumber = goods.getQuantityTotal();

        Log.e("totalNum", "" + totalNumber);
        if (isPlus) {
            Log.e("num", "" + (Integer.valueOf(countStr) < totalNumber ? false : true) + ",," + countStr);
            // With 5 in stock, a count of 5 stays 5 and a toast reports low stock, a count of 7 is
            // clamped down to 5, and a count of 3 becomes 4.
            if (Integer.valueOf(countStr) >= totalNumber) {
                countStr = String.valueOf(goods.getQuantityTotal());
                ToastUtil.showShortToast(PfwApplation.getAppApplation(), "库存数量不足");
            } else {
                countStr = String.valueOf((Integer.parseInt(countStr)) + 1);
            }
        } else {
            int count = Integer.parseInt(countStr);
            // The count never drops below 1: 3 becomes 2, while 1, 0 or a negative value all
            // become "1".
            if (count > 1) {
                countStr = String.valueOf(count - 1);
            } else {
                countStr = "1";
            }
        }
        String productID = String.valueOf(goods.getProductId());
        Log.e("nummmmmmm", "" + countStr);
        // The same string goes to the field, the item and the DAO, so all three agree after each
        // tap.
        tvNum.setText(countStr);
        goods.setNumber(countStr);
        //保存商品数量
        updateGoodsNumber(productID, countStr);
    }

    /**
     * Toggles the item at groudPosition in place and returns true only if every item is now
     * checked; an index outside the list throws IndexOutOfBoundsException.
     */
    public static boolean selectOne(List<ProductModel.ListBean> list, int groudPosition) {
        boolean isSelected = list.get(groudPosition).isCheck();

        list.get(groudPosition).setCheck(!isSelected);
        return isSelectAllGroup(list);
    }

    /*
     * 判断是否全选
     */
    private static boolean isSelectAllGroup(List<ProductModel.ListBean> list) {
        // An empty list yields true, since no item is unchecked.
        for (int i = 0; i < list.size(); i++) {
            boolean isSelectGroup = list.get(i).isCheck();
            if (!isSelectGroup) {
                return false;
            }
        }
        return true;
    }

    /*
     * 统计选中商品的ID和数量
     */
    public static String[] getShoppingCount(List<ProductModel.ListBean> listGoods) {
        // Both start as "0" and each checked item overwrites them, so the last checked item in
        // list order wins: A checked with "2" and B checked with "3" gives B's id and "3".
        String productId = "0";
        String num="0";
        for (int i = 0; i < listGoods.size(); i++) {
            boolean isSelectd = listGoods.get(i).isCheck();
            List<ProductModel.ListBean.LadderMinPriceListBean> ladderMinPriceList = listGoods.get(i).getLadderMinPriceList();
            if (isSelectd) {
                productId = "" + listGoods.get(i).getProductId();
                num = listGoods.get(i).getNumber();
            }
        }
        String[] infos = new String[2];
        infos[0]=productId;
        infos[1]=num;
        return infos;
    }

    /**
     * Same scan as getShoppingCount, but returns only the id, still taken from the last checked
     * item, or "0" when none is checked.
     */
    public static String getProductId(List<ProductModel.ListBean> list) {
        String productId = "0";
        for (int i = 0; i < list.size(); i++) {
            boolean isSelect = list.get(i).isCheck();
            List<ProductModel.ListBean.LadderMinPriceListBean> ladderMinPriceList = list.get(i).getLadderMinPriceList();
            if (isSelect) {
                productId = list.get(i).getProductId();
            }
        }
        return productId;
    }

    /**
     * Returns a new list holding the same item objects in list order, so editing an entry changes
     * the source item.
     */
    public static List<ProductModel.ListBean> getCheckProduct(List<ProductModel.ListBean> list) {
        List<ProductModel.ListBean> product = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            boolean isSelectd = list.get(i).isCheck();
            if (isSelectd) {
                product.add(list.get(i));
            }

        }
        return product;
    }

    /**
     * 判断用户是否已有选择商品
     */
    public static boolean hasSelectedGoods(List<ProductModel.ListBean> listGoods) {
        // True when the scan found a checked item and the id it kept is not the text "0".
        String[] countInfo = getShoppingCount(listGoods);
        return !"0".equals(countInfo[0]);
    }

    /*
     * 将该商品的相关信息写入数据库中
     */
    public static void addGoodToCart(String productID, String num) {
        ShoppingCartDao.getInstance().saveShoppingInfo(productID, num);
    }

    /*
     * 更新购物车中的商品数量
     */
    public static void updateGoodsNumber(String productID, String num) {
        ShoppingCartDao.getInstance().updateGoodsNum(productID, num);
    }

    /**
     * 读取用户之前添加的商品信息并进行更新
     * @param list
     */
    public static void updateShopList(List<ProductModel.ListBean> list) {
        // A null list or null entries are skipped; items without a ladder list keep their current
        // number.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ProductModel.ListBean scb = list.get(i);
                if (scb != null) {
                    List<ProductModel.ListBean.LadderMinPriceListBean> ladderList = scb.getLadderMinPriceList();
                    if (ladderList != null) {
                        // 从本地读取保存的数量
                        String productID = scb.getProductId();
                        // Whatever the DAO returns is stored as-is, and addOrReduceGoodsNum later
                        // parses it as decimal text.
                        String num = ShoppingCartDao.getInstance().getNumByProductID(productID);
                        list.get(i).setNumber(num);
                    }
                }
            }
        }
    }
}
