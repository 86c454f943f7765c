package com.ixmetro.ui.baseutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holds the two pages of the product screen one above the other: the product's scroll view
 * first, the picture-and-text page below it.
 */
public class ScrollViewContainer extends LinearLayout {

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
