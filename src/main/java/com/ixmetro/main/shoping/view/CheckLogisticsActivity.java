/*
 * Shows the shipment tracking for one order. onCreate reads orderId and imgUrl from the launching
 * intent and asks a LogisticsPresenter for data, and the reply comes back as a Message on handler.
 * Message code 1995 carries a JSON string under "msg", which is parsed into expressDataModel and
 * then drawn by initView. Code 1996 carries a text under "msg", which is shown as a short toast.
 * initView reads expressDataModel without a check, which is why the handler calls it right after a
 * non-null parse.
 */
package com.ixmetro.main.shoping.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmetro.R;
import com.ixmetro.main.shoping.adapter.LogisticsAdapter;
import com.ixmetro.main.shoping.contract.LogisticsContract;
import com.ixmetro.main.shoping.model.ExpressDataModel;
import com.ixmetro.main.shoping.presenter.LogisticsPresenter;
import com.ixmetro.ui.baseutils.BaseActivity;
import com.ixmetro.utils.JsonUtils;
import com.ixmetro.utils.MyRuntimeException;
import com.ixmetro.utils.ToastUtil;

public class CheckLogisticsActivity extends BaseActivity implements LogisticsContract.View {
    @BindView(R.id.settlement_backleft)
    ImageView backImg;
    @BindView(R.id.wl_stats)
    TextView wl_status;
    @BindView(R.id.product_imageview)
    ImageView product_imageview;
    @BindView(R.id.logistics_status_textview)
    TextView logisticsStatusTextview;
    @BindView(R.id.acceptance_source)
    TextView acceptance_source;
    @BindView(R.id.waybill_number)
    TextView waybill_number;
    @BindView(R.id.official_telephone)
    TextView official_telephone;
    @BindView(R.id.logistics_listview)
    ListView logistics_listview;

    /**
     * Built in onCreate with this activity as its view; setPresenter can later replace it.
     */
    private LogisticsContract.Presenter presenter;
    private Context mContext;
    private String orderId;
    private String imgUrl;

    /**
     * Null until the handler parses a 1995 reply; everything initView draws comes from it.
     */
    private ExpressDataModel expressDataModel;

    private LogisticsAdapter logisticsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_logistics);
        ButterKnife.bind(this);
        mContext = this;
        presenter = new LogisticsPresenter(this);
        //点击事件处理
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Passes the click to VdsAgent before closing the screen.
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        Intent intentGet = getIntent();
        orderId = intentGet.getStringExtra("orderId");
        imgUrl = intentGet.getStringExtra("imgUrl");
        // Concatenating with "" logs the text "null" when the extra is missing, rather than
        // handing Log a null message.
        Log.e("itnent orderId",orderId + "");
        // An empty orderId sends no request, so the screen keeps its layout defaults.
        if (!(orderId.equals(""))){
            presenter.getLogisticsData(orderId);
        }


    }

    @Override
    public void initView() {
        super.initView();
        // imgUrl is used as a path and appended straight to the fixed host, with no separator
        // added between them.
        ImageLoader.getInstance().displayImage("http://www.shop.example"+imgUrl, product_imageview);
        // getStatus turns the state code into a label; an unknown code leaves this text empty.
        wl_status.setText(getStatus(expressDataModel.getMsg().getExpressState()));
        acceptance_source.setText("承运来源:  "+expressDataModel.getMsg().getExpressName());
        waybill_number.setText("运单编号:  " +expressDataModel.getMsg().getExpressNumber());
        Log.e("list" ,expressDataModel.getMsg().getExpressDataList().toString());
        // A new adapter is built on each call, so a later reply replaces the whole list instead of
        // adding to it.
        logisticsAdapter = new LogisticsAdapter(mContext,expressDataModel.getMsg().getExpressDataList());
        logistics_listview.setAdapter(logisticsAdapter);
        logisticsAdapter.notifyDataSetChanged();
    }

    @Override
    public Handler getUIHandler() {
        return handler;
    }

    @Override
    public void setPresenter(LogisticsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Created without a Looper argument, so it is tied to the Looper of the thread that builds the
     * activity, and handleMessage runs there for anything posted through getUIHandler.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = new Bundle();
            switch (msg.what){
                case 1995:
                    data = (Bundle) msg.obj;
                    String msgdata = data.getString("msg");
                    try {
                        // If parsing throws MyRuntimeException, the error is only printed and
                        // expressDataModel and the screen keep their earlier values.
                        expressDataModel = JsonUtils.Parse(msgdata,ExpressDataModel.class);
                        if (expressDataModel!=null){
                            initView();
                        }

                    } catch (MyRuntimeException e) {
                        e.printStackTrace();
                    }

                    break;
                case 1996:
                    data = (Bundle) msg.obj;
                    ToastUtil.showShortToast(mContext, data.getString("msg"));
                    break;
            }
        }
    };
    /**
     * Maps state codes "0" through "6" to fixed labels; any other code matches no case and returns
     * the empty string.
     */
    private String getStatus(String ExpressState) {
        String logisticsStatus = "";
        switch (ExpressState){
            case "0":
                logisticsStatus = "在途";
                break;
            case "1":
                logisticsStatus = "揽件";
                break;
            case "2":
                logisticsStatus = "疑难";
                break;
            case "3":
                logisticsStatus = "签收";
                break;
            case "4":
                logisticsStatus = "退签";
                break;
            case "5":
                logisticsStatus = "派件";
                break;
            case "6":
                logisticsStatus = "退回";
                break;
        }
        return logisticsStatus;
    }
}
