/*
 * Screen showing a title bar and a list view from the goods_choice_band layout; its only behavior
 * is closing itself when the title bar's left icon is tapped.
 */
package com.ixmetro.main.goods.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmetro.R;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.ui.baseutils.TitleBar;

public class GoodsBandActivity extends BaseActivity {
    @BindView(R.id.goods_choice_band_titlebar)
    TitleBar goodsChoiceBandTitlebar;
    @BindView(R.id.goods_choice_band_lv)
    ListView goodsChoiceBandLv;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_choice_band);
        // Binding must follow setContentView so the ids are found in the inflated layout, and must
        // precede initView, which uses the title bar field.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();

        goodsChoiceBandTitlebar.setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
            @Override
            public void onLeftIvClick() {
                super.onLeftIvClick();
                finish();
            }
        });
    }


}
