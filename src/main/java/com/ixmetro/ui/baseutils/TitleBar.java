package com.ixmetro.ui.baseutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmetro.R;

/**
 * A title row: a back icon on the left and the title (android:text in the layout).
 */
public class TitleBar extends LinearLayout {
    private final TextView titleTv;
    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.red);
        ImageView backIv = new ImageView(context);
        backIv.setImageResource(R.drawable.icon_back);
        backIv.setContentDescription("back");
        backIv.setPadding(24, 0, 0, 0);
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftIvClick();
                }
            }
        });
        titleTv = new TextView(context);
        titleTv.setTextColor(getResources().getColor(R.color.white));
        titleTv.setTextSize(18);
        titleTv.setPadding(24, 24, 24, 24);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleTv.setText(a.getText(0));
        a.recycle();
        addView(backIv);
        addView(titleTv);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public static class OnTitleBarListener {
        public void onLeftIvClick() {
        }
    }
}
