/*
 * Builds the Home tab. onCreateView binds the views, creates the presenter and at once requests
 * both the index and the app version. Answers arrive on the handler by message code. The index
 * answer goes through refreshIndex, which refills the hot list and rebuilds the factory tiles,
 * each of which opens that factory's goods. onDestroyView closes the loading dialog and clears
 * homeHotLv, which the handler checks before it touches any view.
 */
package com.ixmetro.main.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmetro.R;
import com.ixmetro.main.goods.GoodsDetailActivity;
import com.ixmetro.main.home.contract.HomeContract;
import com.ixmetro.main.home.model.HomeMessageModel;
import com.ixmetro.main.home.morehotgoods.view.MoreHotGoodsActivity;
import com.ixmetro.main.home.presenter.HomePresenter;
import com.ixmetro.main.home.view.adapter.HotGoodsAdapter;
import com.ixmetro.tools.ToolsHelper;
import com.ixmetro.ui.baseutils.LoadingDialog;
import com.ixmetro.utils.DialogUtil;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.ToastUtil;
import com.zhan.framework.ui.fragment.ABaseFragment;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The Home tab: factory tiles and hot goods from the index (1014), a "more" entry to the full hot
 * list, and the version check (1031) that tells the user when the server knows a newer app.
 */
public class HomeFragment extends ABaseFragment implements HomeContract.View {
    private HomeContract.Presenter presenter;
    private LinearLayout homeFactoryLl;
    private ListView homeHotLv;
    /**
     * The dialog currently shown, kept so that hideloading can close it; null when no dialog is
     * up.
     */
    private LoadingDialog loadingDialog;
    private List<HomeMessageModel.IndexHotProductListBean> hotList = new ArrayList<>();
    private HotGoodsAdapter hotGoodsAdapter;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Answers that come after the tab was left find no views to fill.
            if (getActivity() == null || homeHotLv == null) {
                return;
            }
            String result = (String) msg.obj;
            try {
                switch (msg.what) {
                    case 1014://首页数据
                        // The three lists sit at the root of the answer.
                        refreshIndex(JsonUtils.Parse(result, HomeMessageModel.class));
                        break;
                    case 1031://版本信息
                        // The server's version data sits under "msg", and a missing key throws and
                        // is caught below.
                        JSONObject version = new JSONObject(result).getJSONObject("msg");
                        int versionCode = getActivity().getPackageManager()
                                .getPackageInfo(getActivity().getPackageName(), 0).versionCode;
                        // Only a higher number shows the toast: a server VersionCode of 12 against
                        // an installed 11 shows the VersionName, while 11 against 11 shows
                        // nothing.
                        if (version.getInt("VersionCode") > versionCode) {
                            ToastUtil.showLongToast(getActivity(), "发现新版本 " + version.optString("VersionName"));
                        }
                        break;
                }
            } catch (Exception e) {
                // Parse failures, missing keys and a package that cannot be found all end here
                // with only a stack trace.
                e.printStackTrace();
            }
        }
    };

    @Override
    protected int inflateContentView() {
        return R.layout.home_fragment_view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        homeFactoryLl = (LinearLayout) view.findViewById(R.id.home_factory_ll);
        homeHotLv = (ListView) view.findViewById(R.id.home_hot_lv);
        // The adapter is given hotList itself, which refreshIndex clears and refills before
        // notifying the adapter.
        hotGoodsAdapter = new HotGoodsAdapter(getActivity(), hotList);
        homeHotLv.setAdapter(hotGoodsAdapter);
        homeHotLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // The tapped position indexes hotList, the list the adapter was built on.
                intent.putExtra("productId", hotList.get(position).getProductId());
                startActivity(intent);
            }
        });
        view.findViewById(R.id.home_more_hot).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(getActivity(), MoreHotGoodsActivity.class));
            }
        });
        // Both requests below run on presenter, which only setPresenter assigns, so the presenter
        // must be registered by this point.
        new HomePresenter(this);
        // These requests are sent on every onCreateView, so a recreated view reloads both.
        presenter.getIndex();
        presenter.getAppVersion();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closing the dialog and nulling homeHotLv before super makes any later answer return
        // early in the handler.
        hideloading();
        homeHotLv = null;
        super.onDestroyView();
    }

    private void refreshIndex(HomeMessageModel model) {
        // The list is cleared before refilling, so a null hot list empties it instead of keeping
        // old rows.
        hotList.clear();
        if (model.getIndexHotProductList() != null) {
            hotList.addAll(model.getIndexHotProductList());
        }
        hotGoodsAdapter.notifyDataSetChanged();
        // Removing the old tiles first stops a repeated index answer from stacking a second set.
        homeFactoryLl.removeAllViews();
        // With no factory list the row stays empty, but the hot list above has already been
        // refreshed.
        if (model.getIndexFactoryList() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Declared final so that each tile's click listener captures its own factory.
        for (final HomeMessageModel.IndexFactoryListBean factory : model.getIndexFactoryList()) {
            // Inflating against the row without attaching gives the tile the row's layout params;
            // the tile is added once its listener is set.
            View tile = inflater.inflate(R.layout.home_factory_item, homeFactoryLl, false);
            ((TextView) tile.findViewById(R.id.home_factory_name)).setText(factory.getFactoryName());
            ImageLoader.getInstance().displayImage("http://www.shop.example" + factory.getImageUrl(),
                    (ImageView) tile.findViewById(R.id.home_factory_image), ToolsHelper.buldDefDisplayImageOptions());
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // searchType 1: the goods of one factory.
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("searchType", 1);
                    intent.putExtra("factoryId", factory.getFactoryId());
                    startActivity(intent);
                }
            });
            homeFactoryLl.addView(tile);
        }
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // Any open dialog is closed first, so only one dialog is referenced at a time.
        hideloading();
        loadingDialog = DialogUtil.showLoading(getActivity(), true);
    }

    @Override
    public void hideloading() {
        DialogUtil.hideLoading(loadingDialog);
        // Cleared so the field never points at a dialog that has been closed.
        loadingDialog = null;
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }
}
