/*
 * Shows a product's text-and-image description in a WebView. onCreateView inflates the layout,
 * binds the WebView with ButterKnife and configures it. It then asks the presenter for the
 * description of the productId argument. A message with what 1022 on the handler from getUIHandler
 * carries a JSON string, which is parsed into a TextImageModel whose mobile description HTML is
 * loaded into the WebView.
 */
package com.ixmetro.main.home.view;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ixmetro.R;
import com.ixmetro.main.goods.contract.GoodsContract;
import com.ixmetro.main.goods.presenter.GoodsPresenter;
import com.ixmetro.main.home.model.TextImageModel;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;
import com.zhan.framework.ui.fragment.ABaseFragment;

public class TextImageFragment extends ABaseFragment implements GoodsContract.View {
    private GoodsContract.Presenter presenter;
    TextImageModel textImageModel;
    @BindView(R.id.text_image_webview)
    WebView textImageWebview;
    /**
     * Created without a Looper, so messages are handled on the thread that constructed the
     * fragment; any what value other than 1022 is ignored.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // text/image description response
                case 1022:
                    // msg.obj must be a String here, otherwise the cast throws ClassCastException.
                    String result =(String) msg.obj;
                      try {
                          textImageModel= JsonUtils.Parse(result,TextImageModel.class);
                          refushTextImageData(textImageModel);
                      } catch (MyRuntimeException e) {
                          e.printStackTrace();
                      };
                    break;
            }
        }
    };

    @Override
    protected int inflateContentView() {
        return R.layout.text_image_view;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.text_image_view,null);
        // Binding must come before initView, because initView uses textImageWebview, which stays
        // null until ButterKnife fills it.
        ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }
    /**
     * Needs a productId string in the arguments, and relies on presenter having been set through
     * setPresenter before getTextImageInfo is called; the new GoodsPresenter is not kept by this
     * method.
     */
    private void initData(){
        new GoodsPresenter(this);
        Bundle arguments=getArguments();
        String priductId=arguments.getString("productId");
        presenter.getTextImageInfo(priductId);
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideloading() {

    }
    public void initView() {

        WebSettings mWebSettings = textImageWebview.getSettings();

        // 设置自适应屏幕，两者合用
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The value is a percentage, so 1 asks for the smallest scale the WebView allows; together
        // with the wide viewport and overview mode below, the page starts zoomed out to fit the
        // width.
        textImageWebview.setInitialScale(1);
        textImageWebview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        textImageWebview.setScrollbarFadingEnabled(false);
        mWebSettings.setDefaultTextEncodingName("UTF-8");// 设置编码格式
        textImageWebview.getSettings().setJavaScriptEnabled(true);
        VdsAgent.setWebChromeClient(textImageWebview, new WebChromeClient());
        // setDisplayZoomControls exists only from API 11, hence the guard; on those versions pinch
        // zoom works without on-screen zoom buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setSupportZoom(true);
        // 设置可以缩放
        mWebSettings.setBuiltInZoomControls(true);
        // 扩大比例的缩放
        mWebSettings.setUseWideViewPort(true);
        // 自适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
    }
    @Override
    public void setPresenter(GoodsContract.Presenter presenter) {
        this.presenter=presenter;
    }
    /**
     * Does nothing when the model or its msg is null, so the WebView keeps whatever it showed
     * before.
     */
    public void refushTextImageData(TextImageModel textImageModel){
        if (textImageModel != null) {
            if (textImageModel.getMsg() != null) {
                textImageWebview.loadDataWithBaseURL("",
                        textImageModel.getMsg().getMobileDescription(),
                        "text/html", "utf-8", null);
            }
        }
    }
}
