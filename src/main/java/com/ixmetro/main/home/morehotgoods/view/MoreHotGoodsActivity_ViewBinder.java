/*
 * Gives ButterKnife a binder for MoreHotGoodsActivity. bind creates the ViewBinding that fills the
 * activity's two view fields from source.
 */
package com.ixmetro.main.home.morehotgoods.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoreHotGoodsActivity_ViewBinder implements ViewBinder<MoreHotGoodsActivity> {

    @Override
    public Unbinder bind(Finder finder, MoreHotGoodsActivity target, Object source) {
        return new MoreHotGoodsActivity_ViewBinding<>(target, finder, source);
    }
}
