/*
 * Shows the Mine tab: the signed-in user's phone, avatar and four order-count badges, or
 * placeholders when no token is stored. Each onResume reads the stored token and either resets to
 * the logged-out view or asks the presenter for user info. The presenter's reply comes back as
 * message 1009 on the handler, which parses it and fills the views or, on status -2, drops the
 * token. Taps go through one onClick that logs out, opens the order list with a state code, opens
 * favourites or addresses, or sends a logged-out user to login.
 */
package com.ixmetro.main.me.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmetro.R;
import com.ixmetro.login.view.LonginActivity;
import com.ixmetro.main.me.contract.MeContract;
import com.ixmetro.main.me.model.BaseModel;
import com.ixmetro.main.me.model.MeInfoModel;
import com.ixmetro.main.me.presenter.MePresenter;
import com.ixmetro.main.me.view.address.MyAddressActivity;
import com.ixmetro.main.me.view.widget.BaseToast;
import com.ixmetro.tools.ToolsHelper;
import com.ixmetro.ui.baseutils.LoadingDialog;
import com.ixmetro.utils.DialogUtil;
import com.ixmetro.utils.SPUtil;
import com.ixmetro.view.CircleImageView;
import com.zhan.framework.ui.fragment.ABaseFragment;

/**
 * The Mine tab: the user's phone, avatar and order counts, the order rows, favourites, addresses,
 * the app's version and logout. Logged out, every entry opens the login screen.
 */
public class MeFragment extends ABaseFragment implements MeContract.View {
    @BindView(R.id.me_phone)
    TextView me_phone;
    @BindView(R.id.me_phone_txt)
    TextView me_phone_txt;
    @BindView(R.id.logout_txt)
    TextView logout_txt;
    @BindView(R.id.me_all_order)
    LinearLayout allOrderRay;
    @BindView(R.id.dfk_ray)
    RelativeLayout dfkRay;
    @BindView(R.id.dfh_ray)
    RelativeLayout dfhRay;
    @BindView(R.id.dsh_ray)
    RelativeLayout dshRay;
    @BindView(R.id.tkz_ray)
    RelativeLayout tkzRay;
    @BindView(R.id.version_lay)
    LinearLayout version_lay;
    @BindView(R.id.version_txt)
    TextView version_txt;
    @BindView(R.id.me_avatar)
    CircleImageView me_avatar;
    @BindView(R.id.daifukuan_lay)
    LinearLayout daifukuanLay;
    @BindView(R.id.daifahuo_lay)
    LinearLayout daifahuoLay;
    @BindView(R.id.daishouhuo_lay)
    LinearLayout daishouhuoLay;
    @BindView(R.id.tuikuanzhon_lay)
    LinearLayout tuikuanzhonLay;
    @BindView(R.id.daifukuan_txt)
    TextView daifukuanTxt;
    @BindView(R.id.daifahuo_txt)
    TextView daifahuoTxt;
    @BindView(R.id.daishouhuo_txt)
    TextView daishouhuoTxt;
    @BindView(R.id.tuikaunzhon_txt)
    TextView tuikuanzhonTxt;
    @BindView(R.id.me_product)
    LinearLayout collectLay;
    @BindView(R.id.me_address)
    LinearLayout addressLay;
    @BindView(R.id.me_money)
    LinearLayout meMoneyLay;
    @BindView(R.id.tuikuan_lay)
    LinearLayout tuikuan_lay;
    @BindView(R.id.tswh_lay)
    LinearLayout tswh_lay;
    @BindView(R.id.me_yhj)
    LinearLayout me_yhj;

    private MeContract.Presenter presenter;
    private LoadingDialog loadingDialog;

    /**
     * Built without a Looper, so it runs messages on the thread that constructs the fragment; the
     * presenter reaches it through getUIHandler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only 1009 is acted on; any other what value is ignored.
            switch (msg.what) {
                // 个人信息
                case 1009:
                    // The reply can arrive after the fragment has left its activity, when
                    // getActivity() is null and the views may be gone, so it is dropped.
                    if (!isAdded()) {
                        break;
                    }
                    // The head is parsed first because BaseModel accepts any shape of msg, while
                    // MeInfoModel expects an object; the full parse runs only when status is 1.
                    BaseModel model = ToolsHelper.parseJson((String) msg.obj, BaseModel.class);
                    if (model == null) {
                        break;
                    }
                    if (model.getStatus() == 1) {
                        MeInfoModel meInfo = ToolsHelper.parseJson((String) msg.obj, MeInfoModel.class);
                        // A status 1 reply with no msg object changes nothing on screen.
                        if (meInfo != null && meInfo.getMsg() != null) {
                            showMeInfo(meInfo.getMsg());
                        }
                    } else {
                        // -2: the token is no longer valid, so the tab goes back to logged out
                        if (model.getStatus() == -2) {
                            SPUtil.remove(getActivity(), "token");
                            showLoggedOut();
                        }
                        // Every status other than 1 shows the server's msg, including -2 after the
                        // reset.
                        BaseToast.showShort(getActivity(), model.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected int inflateContentView() {
        return R.layout.me_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, layoutView);
        // presenter is assigned only in setPresenter, and onResume calls it, so this construction
        // has to have passed the presenter back through setPresenter before the first resume.
        new MePresenter(this);
        try {
            // Shows the installed version with a V prefix, for example versionName 2.1.0 as
            // V2.1.0; if the lookup fails, the layout's own text stays.
            version_txt.setText("V" + getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return layoutView;
    }

    /**
     * Reloads on every return to the tab, so a login or a new order shows at once.
     */
    @Override
    public void onResume() {
        super.onResume();
        String token = SPUtil.get(getActivity(), "token");
        // An empty or missing token counts as logged out, and no request is sent.
        if (TextUtils.isEmpty(token)) {
            showLoggedOut();
        } else {
            presenter.getMeInfo(token);
        }
    }

    private void showMeInfo(MeInfoModel.MsgBean info) {
        me_phone.setText(info.getPhone());
        me_phone_txt.setText("欢迎回来");
        logout_txt.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(info.getPhoto())) {
            // Photo is a path, so it is joined to a fixed host; an empty path keeps whatever image
            // the view already has.
            ImageLoader.getInstance().displayImage("http://www.shop.example" + info.getPhoto(), me_avatar,
                    ToolsHelper.buldDefDisplayImageOptions());
        }
        showCount(daifukuanLay, daifukuanTxt, info.getWaitPayCount());
        showCount(daifahuoLay, daifahuoTxt, info.getWaitSendCount());
        showCount(daishouhuoLay, daishouhuoTxt, info.getWaitReceiveCount());
        showCount(tuikuanzhonLay, tuikuanzhonTxt, info.getRefundCount());
    }

    /**
     * A count badge shows only when there is something to count.
     */
    private void showCount(LinearLayout lay, TextView txt, int count) {
        // The number is written even when the badge is hidden, so a count of 0 leaves the badge
        // GONE with text 0.
        lay.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        txt.setText(String.valueOf(count));
    }

    /**
     * Puts back the placeholders used by both logout paths, the tap and status -2, and hides all
     * four badges by passing 0.
     */
    private void showLoggedOut() {
        me_phone.setText("未登录");
        me_phone_txt.setText("登录后查看订单");
        logout_txt.setVisibility(View.GONE);
        me_avatar.setImageResource(R.drawable.me_avatar_default);
        showCount(daifukuanLay, daifukuanTxt, 0);
        showCount(daifahuoLay, daifahuoTxt, 0);
        showCount(daishouhuoLay, daishouhuoTxt, 0);
        showCount(tuikuanzhonLay, tuikuanzhonTxt, 0);
    }

    /**
     * me_money, tswh_lay, me_yhj and version_lay are bound here but have no screen, so they do
     * nothing.
     */
    @OnClick({R.id.logout_txt, R.id.me_all_order, R.id.dfk_ray, R.id.dfh_ray, R.id.dsh_ray, R.id.tkz_ray,
            R.id.version_lay, R.id.me_product, R.id.me_address, R.id.me_money, R.id.tuikuan_lay,
            R.id.tswh_lay, R.id.me_yhj})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Read before the switch, but the logout case returns without using it, so logout works
        // whether or not a token is stored.
        boolean loggedIn = !TextUtils.isEmpty(SPUtil.get(getActivity(), "token"));
        // screen stays null and orderType stays -1 until a case picks one; the dispatch below
        // tests orderType >= 0 first, so an order case's code must be 0 or more to reach the order
        // list.
        Class<?> screen = null;
        int orderType = -1;
        switch (view.getId()) {
            case R.id.logout_txt:
                SPUtil.remove(getActivity(), "token");
                showLoggedOut();
                BaseToast.showShort(getActivity(), "已退出登录");
                return;
            case R.id.me_all_order:
                orderType = OrderListActivity.ALL_ORDER;
                break;
            case R.id.dfk_ray:
                orderType = OrderListActivity.DFK;
                break;
            case R.id.dfh_ray:
                orderType = OrderListActivity.DFH;
                break;
            case R.id.dsh_ray:
                orderType = OrderListActivity.DSH;
                break;
            case R.id.tkz_ray:
            // Both the refund badge row and the refund entry open the same refund list.
            case R.id.tuikuan_lay:
                orderType = OrderListActivity.TKZ;
                break;
            case R.id.me_product:
                screen = MyProductActivity.class;
                break;
            case R.id.me_address:
                screen = MyAddressActivity.class;
                break;
            // Unhandled ids return before the login check, so they do nothing even when logged
            // out.
            default:
                return;
        }
        // A logged-out tap on any handled entry opens login instead of its target.
        if (!loggedIn) {
            startActivity(new Intent(getActivity(), LonginActivity.class));
        } else if (orderType >= 0) {
            Intent intent = new Intent(getActivity(), OrderListActivity.class);
            intent.putExtra("orderType", orderType);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), screen));
        }
    }

    @Override
    public void showLoading() {
        // Any dialog still shown is hidden first, so a second call does not leave the earlier
        // dialog up with no field pointing to it.
        hideloading();
        loadingDialog = DialogUtil.showLoading(getActivity(), true);
    }

    @Override
    public void hideloading() {
        DialogUtil.hideLoading(loadingDialog);
        loadingDialog = null;
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }

    @Override
    public void setPresenter(MeContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
