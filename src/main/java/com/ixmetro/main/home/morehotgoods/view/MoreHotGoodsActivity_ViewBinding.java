/*
 * Looks up the title bar and the pull-to-refresh list by id and stores them in the activity's
 * fields. unbind sets both fields, and the target reference, back to null.
 */
package com.ixmetro.main.home.morehotgoods.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixmetro.R;
import com.ixmetro.ui.baseutils.TitleBar;

public class MoreHotGoodsActivity_ViewBinding<T extends MoreHotGoodsActivity> implements Unbinder {
    protected T target;

    public MoreHotGoodsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.homeGoodshotView = finder.findRequiredViewAsType(source, R.id.home_goodshot_view, "field 'homeGoodshotView'", TitleBar.class);
        target.homeMoreHotLv = finder.findRequiredViewAsType(source, R.id.home_more_hot_lv, "field 'homeMoreHotLv'", PullToRefreshListView.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // Because target is set to null at the end, a second call to unbind throws here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.homeGoodshotView = null;
        target.homeMoreHotLv = null;

        this.target = null;
    }
}
