/*
 * Stand-in for the base fragment of the author's own framework library (com.zhan.framework),
 * which no registry serves: a support Fragment that inflates the layout its subclass names.
 */
package com.zhan.framework.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ABaseFragment extends Fragment {

    protected abstract int inflateContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(inflateContentView(), container, false);
    }
}
