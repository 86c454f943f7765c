/*
 * Shows a paged, sortable goods list in one of two modes chosen from the starting intent: a shop's
 * products, or a search by type, factory and keyword with factory, brand, category and attribute
 * filters. User actions change fields such as sortType, page and the filter ids, then call
 * loadGoods(), which asks the presenter. The answers arrive as JSON messages on handler, keyed by
 * what; they fill the list, open pick dialogs or relabel the filter tabs. page is shared between
 * the request side and the handler, which clears the list for page 1 and steps page back after an
 * empty later page.
 */
package com.ixmetro.main.goods;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmetro.R;
import com.ixmetro.main.MainActivity;
import com.ixmetro.main.goods.contract.GoodsContract;
import com.ixmetro.main.goods.model.ChoiceCategoryModel;
import com.ixmetro.main.goods.model.ChoiceCompanyModel;
import com.ixmetro.main.goods.model.GoodsInfoModel;
import com.ixmetro.main.goods.model.GoodsMessageModel;
import com.ixmetro.main.goods.presenter.GoodsPresenter;
import com.ixmetro.main.goods.view.activity.GoodsArrActivity;
import com.ixmetro.main.goods.view.activity.GoodsTypeActivity;
import com.ixmetro.main.goods.view.adapter.GoodsDefaultAdapter;
import com.ixmetro.main.home.view.GroupListActivity;
import com.ixmetro.main.home.view.ProductDetailActivity;
import com.ixmetro.tools.ToolsHelper;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods list of a factory or keyword (search mode: "searchType", "factoryId", "Key") or of a shop
 * (shop mode: "shopId", "shopName", "shopLogo"). Sort tabs and filters reload page 1; pull-up
 * loads the next page.
 */
public class GoodsDetailActivity extends BaseActivity implements GoodsContract.View {
	/**
	 * All bound fields are filled by ButterKnife.bind in onCreate, so none of them can be used
	 * before that call.
	 */
	@BindView(R.id.goods_default_tv)
	TextView goodsDefaultTv;
	@BindView(R.id.goods_xiaoliang_tv)
	TextView goodsXiaoliangTv;
	@BindView(R.id.goods_priece_tv)
	TextView goodsPrieceTv;
	@BindView(R.id.goods_choice_tv)
	TextView goodsChoiceTv;
	@BindView(R.id.bottom_bar)
	LinearLayout bottomBar;
	@BindView(R.id.goods_frame_content)
	FrameLayout goodsFrameContent;
	@BindView(R.id.goods_detail_backleft)
	ImageView goodsDetailBackleft;
	@BindView(R.id.goods_choice_image)
	ImageView goodsChoiceImage;
	@BindView(R.id.goods_detail_backhome)
	ImageView goodsDetailBackhome;
	@BindView(R.id.goods_detail_search)
	EditText goodsDetailSearch;
	@BindView(R.id.search_product_shop)
	TextView searchProductShop;
	@BindView(R.id.search_down)
	ImageView searchDown;
	@BindView(R.id.search_product_ll)
	LinearLayout searchProductLl;
	@BindView(R.id.search_content)
	EditText searchContent;
	@BindView(R.id.actionBar)
	RelativeLayout actionBar;
	@BindView(R.id.right_menu)
	TextView rightMenu;
	@BindView(R.id.search_one_type)
	RelativeLayout searchOneType;
	@BindView(R.id.id_view)
	View idView;
	@BindView(R.id.search_two_type)
	LinearLayout searchTwoType;
	@BindView(R.id.shop_title)
	RelativeLayout shopTitle;
	@BindView(R.id.shop_name)
	TextView ShopName;
	@BindView(R.id.goods_fenlei_tv)
	TextView goodsFenleiTv;
	@BindView(R.id.imageView)
	ImageView imageView;
	@BindView(R.id.textView2)
	ImageView textView2;
	@BindView(R.id.shop_logo)
	ImageView shopLogo;
	@BindView(R.id.imageView_youhuiquan)
	ImageView imageViewYouhuiquan;
	@BindView(R.id.youhuiquan_container)
	LinearLayout youhuiquanContainer;

	/**
	 * These are the intent extra keys; initData reads them, and choiceIntent writes the same keys
	 * for the picker screens.
	 */
	private static final String SEARCHTYPE = "searchType";
	private static final String FACTORYID = "factoryId";
	private static final String KEY = "Key";
	private static final String SHOPID = "shopId";
	//排序: 默认 0, 销量 1, 价格 2
	private static final int SORT_DEFAULT = 0;
	private static final int SORT_SALES = 1;
	private static final int SORT_PRICE = 2;
	private int searchType = -1;
	/**
	 * A value of -1 means unset. loadGoods sends a factoryId of -1 as "", but getGoodsInfo,
	 * getGoodChoiceCatgory and getGoodsChoiceCompany receive it as -1.
	 */
	private int factoryId = -1;
	// Unset filters are "" (never null), so the presenter never sends "null".
	private String Key = "";
	private String brandId = "";
	private String productCategoryId = "";
	private String typeId = "";
	private String valueId = "";
	/**
	 * In search mode the sort code goes to the presenter as an int; in shop mode it goes as its
	 * decimal string.
	 */
	private int sortType = SORT_DEFAULT;
	/**
	 * Pages are counted from 1. Pull-down and every sort or filter change reset page to 1, pull-up
	 * adds one, and the handler subtracts one when a later page comes back empty.
	 */
	private int page = 1;
	/**
	 * null in search mode; set in shop mode.
	 */
	private String shopId;
	/**
	 * Only set through setPresenter; initView creates a GoodsPresenter with this view and keeps no
	 * reference to it.
	 */
	private GoodsContract.Presenter presenter;
	private PullToRefreshListView goodsListView;
	/**
	 * This list is shared with the adapter and is only changed in place, followed by
	 * notifyDataSetChanged, so it must not be replaced by a new list.
	 */
	private List<GoodsMessageModel.MsgBean> goodsList = new ArrayList<>();
	private GoodsDefaultAdapter goodsDefaultAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail_view);
		// Binding has to come before initView, which uses the bound views.
		ButterKnife.bind(this);
		initView();
		// initData runs after initView, so the list, adapter and GoodsPresenter already exist when
		// its first load starts.
		initData();
	}

	@Override
	public void initView() {
		super.initView();
		new GoodsPresenter(this);
		// The list is built in code and added to the goods_frame_content container.
		goodsListView = new PullToRefreshListView(this);
		// BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
		goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
		goodsFrameContent.addView(goodsListView);
		goodsDefaultAdapter = new GoodsDefaultAdapter(this, goodsList);
		goodsListView.setAdapter(goodsDefaultAdapter);
		goodsListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				loadGoods();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// page goes up before the request is sent; if that page comes back empty, the
				// handler takes it back down.
				page++;
				loadGoods();
			}
		});
		goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				Intent intent = new Intent(GoodsDetailActivity.this, ProductDetailActivity.class);
				// The refreshable list counts its header as position 0.
				intent.putExtra("productId", goodsList.get(position - 1).getProductId());
				startActivity(intent);
			}
		});
		// Marks the default tab red to match the starting sortType.
		selectSort(goodsDefaultTv);
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		// Shop mode is chosen only by the presence of the shopId extra, whatever its value.
		if (intent.hasExtra(SHOPID)) {
			//店铺模式: the shop id may come as an int or a String
			shopId = String.valueOf(intent.getExtras().get(SHOPID));
			shopTitle.setVisibility(View.VISIBLE);
			ShopName.setText(intent.getStringExtra("shopName"));
			// The logo extra is appended to a fixed base address, so a path is expected here.
			ImageLoader.getInstance().displayImage("http://www.shop.example" + intent.getStringExtra("shopLogo"), shopLogo, ToolsHelper.buldDefDisplayImageOptions());
			// The shop listing takes no factory, brand, category or attribute filter.
			searchProductLl.setVisibility(View.GONE);
			goodsChoiceTv.setVisibility(View.GONE);
			goodsChoiceImage.setVisibility(View.GONE);
			goodsFenleiTv.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
		} else {
			shopTitle.setVisibility(View.GONE);
			// Missing extras leave searchType and factoryId at -1.
			searchType = intent.getIntExtra(SEARCHTYPE, -1);
			factoryId = intent.getIntExtra(FACTORYID, -1);
			// A missing or empty keyword keeps Key at "".
			if (!TextUtils.isEmpty(intent.getStringExtra(KEY))) {
				Key = intent.getStringExtra(KEY);
				searchContent.setText(Key);
			}
		}
		// The first load runs in both modes, after the mode fields have been set.
		loadGoods();
	}

	/**
	 * Loads page `page` with the current sort and filters; the answer comes back as 1008.
	 */
	private void loadGoods() {
		if (shopId != null) {
			// Shop mode passes Key with empty type and category arguments and the sort as a
			// string; for example, SORT_PRICE is sent as "2".
			presenter.getShopProduct(shopId, "", Key, "", "", sortType + "", page);
		} else {
			// A factoryId of 37 is sent as "37" and -1 as ""; buyNum is always "".
			presenter.getSeachGoodsTypeOne(searchType, factoryId == -1 ? "" : factoryId + "", brandId, productCategoryId, sortType, typeId, valueId, "", Key, page);
		}
	}

	/**
	 * Used by the sort tabs and by filterChanged; pull-down does the same steps inline.
	 */
	private void reload() {
		page = 1;
		loadGoods();
	}

	/**
	 * After a filter is picked: reload the list, then ask which names the chosen filters have.
	 */
	private void filterChanged() {
		reload();
		// getGoodsInfo answers as 1016, and its names relabel the factory, brand and category
		// tabs.
		presenter.getGoodsInfo(searchType, factoryId, brandId, productCategoryId, sortType, typeId, valueId, "");
	}

	/**
	 * Colours the chosen tab red and the other two in the normal text colour. It changes nothing
	 * else; the caller sets sortType itself.
	 */
	private void selectSort(TextView tab) {
		for (TextView tv : new TextView[]{goodsDefaultTv, goodsXiaoliangTv, goodsPrieceTv}) {
			tv.setTextColor(getResources().getColor(tv == tab ? R.color.red : R.color.text_color));
		}
	}

	/**
	 * A sort tab sets sortType and reloads page 1 at once. A filter entry either opens a picker
	 * screen for a result, or asks the presenter for a list that comes back through the handler as
	 * a pick dialog.
	 */
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
			case R.id.goods_default_tv:
				sortType = SORT_DEFAULT;
				selectSort(goodsDefaultTv);
				reload();
				break;
			case R.id.goods_xiaoliang_tv:
				sortType = SORT_SALES;
				selectSort(goodsXiaoliangTv);
				reload();
				break;
			case R.id.goods_priece_tv:
				sortType = SORT_PRICE;
				selectSort(goodsPrieceTv);
				reload();
				break;
			case R.id.goods_choice_tv://品牌
				// The brand screen starts with request code 1001, and onActivityResult reads
				// brandId when the result code is 1001.
				startActivityForResult(choiceIntent(GoodsTypeActivity.class), 1001);
				break;
			case R.id.imageView://属性
				startActivityForResult(choiceIntent(GoodsArrActivity.class), GoodsArrActivity.RESULT_ARR);
				break;
			case R.id.goods_fenlei_tv://分类
				// The category list comes back as 1019.
				presenter.getGoodChoiceCatgory(factoryId);
				break;
			case R.id.search_product_shop://厂家
				// The factory list comes back as 1017.
				presenter.getGoodsChoiceCompany(searchType, factoryId, Key);
				break;
			case R.id.right_menu://搜索
				// In both modes the trimmed search text becomes Key and paging starts again from
				// page 1.
				Key = searchContent.getText().toString().trim();
				page = 1;
				if (shopId != null) {
					loadGoods();
				} else {
					// A new keyword search drops the other filters and the sort (it answers in
					// default order), so later sorts and pages keep the same goods as the search.
					sortType = SORT_DEFAULT;
					selectSort(goodsDefaultTv);
					factoryId = -1;
					brandId = "";
					productCategoryId = "";
					typeId = "";
					valueId = "";
					searchProductShop.setText(R.string.goods_factory);
					goodsChoiceTv.setText(R.string.goods_brand);
					goodsFenleiTv.setText(R.string.goods_category);
					// The keyword answer comes back as 1005, which the handler treats like a list
					// page, with page already set to 1.
					presenter.getSearchGoodsContent(searchType, Key);
				}
				break;
			case R.id.goods_detail_backhome:
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra(MainActivity.EXT_KEY_SHOW_PAGE, MainActivity.TAG_HOME);
				// CLEAR_TOP closes the activities stacked above an existing MainActivity, and the
				// extra asks it to show the home tab.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case R.id.youhuiquan_container://优惠券
				Intent couponIntent = new Intent(this, GroupListActivity.class);
				// In search mode shopId is null, so the coupon list gets a null extra.
				couponIntent.putExtra(SHOPID, shopId);
				startActivity(couponIntent);
				break;
		}
	}

	public void onClick() {
		finish();
	}

	/**
	 * Copies searchType, factoryId and Key into the picker intent under the same keys that
	 * initData reads.
	 */
	private Intent choiceIntent(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		intent.putExtra(SEARCHTYPE, searchType);
		intent.putExtra(FACTORYID, factoryId);
		intent.putExtra(KEY, Key);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent leaves every filter as it was.
		if (data == null) {
			return;
		}
		// The branch is chosen by resultCode: 1001 carries brandId, and
		// GoodsArrActivity.RESULT_ARR carries typeId and valueId.
		if (resultCode == 1001) {
			brandId = data.getStringExtra("brandId");
			filterChanged();
		} else if (resultCode == GoodsArrActivity.RESULT_ARR) {
			typeId = data.getStringExtra("typeId");
			valueId = data.getStringExtra("valueId");
			filterChanged();
		}
	}

	/**
	 * A Handler created with no Looper uses the creating thread's looper. This field is set up
	 * during construction, on the main thread, so the cases may touch views and goodsList
	 * directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every answer carries the raw response string in obj.
			String response = (String) msg.obj;
			try {
				switch (msg.what) {
					case 1008://商品列表
					case 1005://关键字搜索
						// The pull spinner stops before parsing, so it ends even if the parse
						// below throws.
						goodsListView.onRefreshComplete();
						// Page 1 replaces the list and later pages append to it; for example, two
						// pages of 20 items give 40 rows.
						if (page == 1) {
							goodsList.clear();
						}
						GoodsMessageModel goodsMessageModel = JsonUtils.Parse(response, GoodsMessageModel.class);
						// An answer counts as data only when status is 1 and msg is a non-empty
						// list.
						if (goodsMessageModel.getStatus() == 1 && goodsMessageModel.getMsg() != null && goodsMessageModel.getMsg().size() > 0) {
							goodsList.addAll(goodsMessageModel.getMsg());
						} else {
							ToastUtil.showShortToast(GoodsDetailActivity.this, page == 1 ? "暂无数据" : "暂无更多数据");
							// The empty page is asked again on the next pull-up.
							if (page > 1) {
								// For example, if page 3 comes back empty, page returns to 2, and
								// the next pull-up asks for 3 again.
								page--;
							}
						}
						goodsDefaultAdapter.notifyDataSetChanged();
						break;
					case 1017://厂家
						final ChoiceCompanyModel company = JsonUtils.Parse(response, ChoiceCompanyModel.class);
						// An empty or missing factory list opens no dialog.
						if (company.getMsg() == null || company.getMsg().isEmpty()) {
							break;
						}
						String[] companyNames = new String[company.getMsg().size()];
						for (int i = 0; i < companyNames.length; i++) {
							companyNames[i] = company.getMsg().get(i).getFactoryName();
						}
						// The tapped index points into company.getMsg() because companyNames was
						// built in the same order.
						showChoice(companyNames, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Setting a factory reloads page 1 and then asks for the new tab
								// names.
								factoryId = company.getMsg().get(which).getFactoryId();
								filterChanged();
							}
						});
						break;
					case 1019://分类
						final ChoiceCategoryModel category = JsonUtils.Parse(response, ChoiceCategoryModel.class);
						if (category.getMsg() == null || category.getMsg().isEmpty()) {
							break;
						}
						String[] categoryNames = new String[category.getMsg().size()];
						for (int i = 0; i < categoryNames.length; i++) {
							categoryNames[i] = category.getMsg().get(i).getCategoryName();
						}
						showChoice(categoryNames, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The category id is stored as a string; for example, 12 becomes
								// "12".
								productCategoryId = category.getMsg().get(which).getCategoryId() + "";
								filterChanged();
							}
						});
						break;
					case 1016://已选筛选的名称
						GoodsInfoModel goodsInfoModel = JsonUtils.Parse(response, GoodsInfoModel.class);
						// Each tab shows the returned name, or its default label when that name is
						// empty.
						if (goodsInfoModel.getMsg() != null) {
							showName(searchProductShop, goodsInfoModel.getMsg().getFactoryName(), R.string.goods_factory);
							showName(goodsChoiceTv, goodsInfoModel.getMsg().getBrandName(), R.string.goods_brand);
							showName(goodsFenleiTv, goodsInfoModel.getMsg().getCategoryName(), R.string.goods_category);
						}
						break;
				}
			} catch (MyRuntimeException e) {
				// A parse failure in any case is only printed, and no toast is shown.
				e.printStackTrace();
			}
		}
	};

	private void showChoice(String[] names, DialogInterface.OnClickListener listener) {
		// The items are plain strings, and the listener receives the index of the tapped row.
		new AlertDialog.Builder(this).setItems(names, listener).show();
	}

	private void showName(TextView tab, String name, int defaultName) {
		if (TextUtils.isEmpty(name)) {
			tab.setText(defaultName);
		} else {
			tab.setText(name);
		}
	}

	@Override
	public Handler getUIHandler() {
		return handler;
	}

	/**
	 * Loading calls from the presenter use the same BaseActivity indicator that the rest of the
	 * activity uses.
	 */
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
