/*
 * Callbacks a cart screen implements to learn of item quantity or selection changes and of
 * select-all state.
 */
package com.ixmetro.main.me.presenter;

public interface OnShoppingCartChangeListener {
    void onDataChange(String productId, String number);        //当选择的商品属性发生改变时(可以是商品数量的变化以及选中状态的改变)进行回调

    void onSelectItem(boolean isSelectedAll);                    //当选择状态发生改变时进行回调
}
