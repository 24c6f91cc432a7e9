/*
 * Shows the complaint confirmation page with a title and two exits. Both the top-bar button and
 * the next button make the same fragmentNavigator.popUntil call with ComplaintFragment, instead of
 * the goBack used by the other complaint pages.
 */
package com.obrano.trip.module.complaint.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import unnamed.BaseFragment;

/**
 * 投诉提交完成页面
 */
public class ComplaintFinishFragment extends BaseFragment {

    @BindView(R.id.topBar)
    BaseTopBarView mBaseTopBarView;

    @BindView(R.id.tv_next)
    TextView mNextTv;

    @Override
    public View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_complaint_finish, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        mBaseTopBarView.setTitle("投诉提交完成");
        mBaseTopBarView.setButton1(R.drawable.ic_left_arrow_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != fragmentNavigator) {
                    // Guarded against a null navigator, so a tap without one does nothing.
                    fragmentNavigator.popUntil(ComplaintFragment.class);
                }
            }
        });
        mNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != fragmentNavigator) {
                    fragmentNavigator.popUntil(ComplaintFragment.class);
                }
            }
        });

    }

}
