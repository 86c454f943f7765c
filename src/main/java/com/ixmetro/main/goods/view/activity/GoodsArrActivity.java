/*
 * Shows a two-pane attribute picker for a goods search. onCreate binds the views, and initView
 * wires both lists and registers the presenter. initData then asks the presenter for the attribute
 * types, using the caller's search extras. The answer comes back on the UI handler as message
 * 1020, which rebuilds the left list and selects the first type. Tapping a type refreshes the
 * right list through showValues, which also records that type as arrIndex. Tapping a value reads
 * arrIndex to return the chosen pair and closes the screen.
 */
package com.ixmetro.main.goods.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ixmetro.R;
import com.ixmetro.main.goods.contract.GoodsContract;
import com.ixmetro.main.goods.model.ChoiceArrModel;
import com.ixmetro.main.goods.presenter.GoodsPresenter;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.ui.baseutils.TitleBar;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Attribute filter: the attribute types on the left, the picked type's values on the right. A
 * value returns "typeId" and "valueId" (Strings) with result code 1002.
 */
public class GoodsArrActivity extends BaseActivity implements GoodsContract.View {
	@BindView(R.id.goods_choice_arr_titlebar)
	TitleBar goodsChoiceArrTitlebar;
	@BindView(R.id.goods_choice_arr_lv)
	ListView goodsChoiceArrLv;
	@BindView(R.id.goods_choice_child_arr_lv)
	ListView goodsChoiceChildArrLv;
	/**
	 * Same extra keys as GoodsTypeActivity: "searchType", "factoryId" and "Key".
	 */
	private static final String SEARCHTYPE = "searchType";
	private static final String FACTORYID = "factoryId";
	private static final String KEY = "Key";
	public static final int RESULT_ARR = 1002;
	private GoodsContract.Presenter presenter;
	/**
	 * Holds the parsed attribute types, and arrNames holds their names at the same positions, so
	 * one left-list position indexes both lists.
	 */
	private List<ChoiceArrModel.MsgBean> arrList = new ArrayList<>();
	private List<String> arrNames = new ArrayList<>();
	/**
	 * Holds the value names of the type at arrIndex, in the same order as that type's value list,
	 * so a right-list position is also the value's index.
	 */
	private List<String> valueNames = new ArrayList<>();
	private ArrayAdapter<String> arrAdapter;
	private ArrayAdapter<String> valueAdapter;
	//当前选中的属性类型
	private int arrIndex = -1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_choice_arr);
		ButterKnife.bind(this);
		initView();
		initData();
	}

	@Override
	public void initView() {
		super.initView();
		goodsChoiceArrTitlebar.setOnTitleBarListener(new TitleBar.OnTitleBarListener() {
			@Override
			public void onLeftIvClick() {
				super.onLeftIvClick();
				finish();
			}
		});
		arrAdapter = new ArrayAdapter<>(this, R.layout.goods_type_item_view, R.id.goods_type_name, arrNames);
		valueAdapter = new ArrayAdapter<>(this, R.layout.goods_type_item_view, R.id.goods_type_name, valueNames);
		goodsChoiceArrLv.setAdapter(arrAdapter);
		goodsChoiceChildArrLv.setAdapter(valueAdapter);
		//选择属性类型,右边显示它的属性值
		goodsChoiceArrLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				VdsAgent.onItemClick(this, adapterView, view, i, l);
				showValues(i);
			}
		});
		// 数据传回
		goodsChoiceChildArrLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				VdsAgent.onItemClick(this, adapterView, view, i, l);
				// showValues sets arrIndex before any value can appear, so it names the type whose
				// values are listed.
				ChoiceArrModel.MsgBean type = arrList.get(arrIndex);
				Intent intent = new Intent();
				// Both ids are sent as text, so a typeId of 7 becomes "7".
				intent.putExtra("typeId", type.getTypeId() + "");
				intent.putExtra("valueId", type.getValues().get(i).getValueId() + "");
				setResult(RESULT_ARR, intent);
				GoodsArrActivity.this.finish();
			}
		});
		// Only setPresenter assigns presenter, and initData uses it right away, so the presenter
		// has to be registered here, before initData runs.
		new GoodsPresenter(this);
	}

	@Override
	public void initData() {
		super.initData();
		// When the caller leaves out an extra, the two ints arrive as -1 and the key arrives as
		// null.
		presenter.getGoodArrType(getIntent().getIntExtra(SEARCHTYPE, -1), getIntent().getIntExtra(FACTORYID, -1), getIntent().getStringExtra(KEY));
	}

	/**
	 * Only message 1020 is handled: the types replace the left list and the first type's values
	 * fill the right one.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1020:
					// Both lists are cleared before parsing, so a reply that fails to parse leaves
					// the left list empty.
					arrList.clear();
					arrNames.clear();
					try {
						ChoiceArrModel choiceArrModel = JsonUtils.Parse((String) msg.obj, ChoiceArrModel.class);
						if (choiceArrModel.getMsg() != null) {
							arrList.addAll(choiceArrModel.getMsg());
						}
					} catch (MyRuntimeException e) {
						e.printStackTrace();
					}
					for (ChoiceArrModel.MsgBean type : arrList) {
						arrNames.add(type.getTypeName());
					}
					arrAdapter.notifyDataSetChanged();
					// The first type is picked automatically, so the right list is filled whenever
					// at least one type exists.
					if (arrList.size() > 0) {
						showValues(0);
					}
					break;
			}
		}
	};

	private void showValues(int i) {
		arrIndex = i;
		valueNames.clear();
		// A type whose value list is null shows an empty right list.
		if (arrList.get(i).getValues() != null) {
			for (ChoiceArrModel.MsgBean.ValuesBean value : arrList.get(i).getValues()) {
				valueNames.add(value.getValueName());
			}
		}
		valueAdapter.notifyDataSetChanged();
	}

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
	public void setPresenter(GoodsContract.Presenter presenter) {
		this.presenter = presenter;
	}
}
