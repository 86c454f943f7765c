/*
 * Lets ButterKnife bind a SettlementInfoProductFragment by creating a
 * SettlementInfoProductFragment_ViewBinding, whose constructor does the lookups and which is
 * returned as the Unbinder.
 */
package com.ixmetro.main.shoping.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 生成 SettlementInfoProductFragment 资源绑定工具
 */
public final class SettlementInfoProductFragment_ViewBinder
        implements ViewBinder<SettlementInfoProductFragment> {
    @Override
    public Unbinder bind(Finder finder, SettlementInfoProductFragment target, Object source) {
        return new SettlementInfoProductFragment_ViewBinding<>(target, finder, source);
    }
}
