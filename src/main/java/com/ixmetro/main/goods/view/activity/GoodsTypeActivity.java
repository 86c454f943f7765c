/*
 * Lets the user pick one goods type from a server-supplied list and returns the choice to the
 * calling screen. On creation it binds views, creates a GoodsPresenter, reads the search type,
 * factory id and key from the starting intent and asks the presenter for matching types. The reply
 * arrives as a message on the handler exposed by getUIHandler, is parsed into typeList and shown
 * through GoodsTypeAdapter. Tapping a row puts the brand name and id into a result with code 1001
 * and finishes.
 */
package com.ixmetro.main.goods.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.main.goods.contract.GoodsContract;
import com.ixmetro.main.goods.model.ChoiceTypeModel;
import com.ixmetro.main.goods.presenter.GoodsPresenter;
import com.ixmetro.main.goods.view.adapter.GoodsTypeAdapter;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.ui.baseutils.TitleBar;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeActivity extends BaseActivity implements GoodsContract.View {
	@BindView(R.id.goods_choice_type_titlebar)
	TitleBar goodsChoiceTypeTitlebar;
	@BindView(R.id.goods_choice_type_lv)
	ListView goodsChoiceTypeLv;
	private static final String SEARCHTYPE = "searchType";
	private int seafrchType = -1;
	private static final String FACTORYID = "factoryId";
	private int factoryId = -1;
	private static final String KEY = "Key";
	private String Key = "";
	private GoodsContract.Presenter presenter;
	/**
	 * Shared with GoodsTypeAdapter, which is built on this same list, so clearing and refilling it
	 * here changes what the adapter shows.
	 */
	private List<ChoiceTypeModel.MsgBean> typeList = new ArrayList<>();
	private GoodsTypeAdapter goodsTypeAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_choice_type);
		ButterKnife.bind(this);
		initView();
		// initData must run after initView, because presenter is assigned only through
		// setPresenter and initData calls it straight away.
		initData();
	}

	@Override
	public void initView() {
		super.initView();

		goodsChoiceTypeTitlebar.setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
			@Override
			public void onLeftIvClick() {
				super.onLeftIvClick();
				finish();
			}
		});
		// The presenter object is not kept here; the presenter field is filled only when
		// setPresenter is called.
		new GoodsPresenter(this);
	}


	@Override
	public void initData() {
		super.initData();
		// Missing int extras default to -1; a missing key extra makes Key null instead of its
		// initial empty string.
		seafrchType = getIntent().getIntExtra(SEARCHTYPE, -1);
		factoryId = getIntent().getIntExtra(FACTORYID, -1);
		Key = getIntent().getStringExtra(KEY);
		presenter.getGoodChoiceType(seafrchType, factoryId, Key);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ChoiceTypeModel choiceTypeModel;
			// Only what 1018 is handled; any other message is ignored.
			switch (msg.what) {
				case 1018:
					// The list is cleared before parsing. An empty msg list or a parse failure
					// leaves typeList empty, and refushData is not called; a parse failure is
					// told with a toast.
					typeList.clear();
					String response = (String) msg.obj;
					try {
						choiceTypeModel = JsonUtils.Parse(response, ChoiceTypeModel.class);
						if (choiceTypeModel.getMsg().size() > 0) {
							typeList.addAll(choiceTypeModel.getMsg());
							//这里是更新的界面
							refushData();
						}
					} catch (MyRuntimeException e) {
						e.printStackTrace();
						ToastUtil.showShortToast(GoodsTypeActivity.this, getString(R.string.error_1));
					}
					break;
			}
		}
	};

	/**
	 * Creates the adapter once over typeList and reuses it on later calls, but reattaches it and
	 * the item listener each time.
	 */
	private void refushData() {
		if (goodsTypeAdapter == null) {
			goodsTypeAdapter = new GoodsTypeAdapter(this, typeList);
		}
		goodsChoiceTypeLv.setAdapter(goodsTypeAdapter);
		goodsTypeAdapter.notifyDataSetChanged();
		//这里是点击事件
		goodsChoiceTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				VdsAgent.onItemClick(this, adapterView, view, i, l);
				// 数据传回
				Intent intent = new Intent();
				// Row index i maps straight into typeList because the adapter was built on that
				// list; a brandId of 7 is sent as the string "7".
				intent.putExtra("goodsType", typeList.get(i).getBrandName());
				intent.putExtra("brandId", typeList.get(i).getBrandId() + "");
				setResult(1001, intent);
				GoodsTypeActivity.this.finish();
			}
		});
	}

	/**
	 * Messages sent to this handler run handleMessage on the main thread, since the handler was
	 * created with the activity.
	 */
	@Override
	public Handler getUIHandler() {
		return handler;
	}

	@Override
	public void showLoading() {
		showLoading(false);
	}

	@Override
	public void hideloading() {
		hideLoading();
	}

	@Override
	protected void hideLoading() {
		super.hideLoading();
	}

	@Override
	protected void showLoading(boolean cancel) {
		super.showLoading(cancel);
	}

	@Override
	public void setPresenter(GoodsContract.Presenter presenter) {
		this.presenter = presenter;
	}
}
